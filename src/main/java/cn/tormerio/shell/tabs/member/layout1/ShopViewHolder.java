/*
 * Holds a store row's image and text views; ShopListAdapter fills a new one on every bind, because
 * the row's tag later carries the store data instead.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 门店ViewHolder
 */
public final class ShopViewHolder {
final ShopListAdapter adapter;
public ShopViewHolder(ShopListAdapter shopListAdapter) {
	adapter = shopListAdapter;
}
ImageView imageView;
// 门店地址
TextView addressView;
// 门店电话
TextView phoneView;
// 门店名称
TextView titleView;

}
