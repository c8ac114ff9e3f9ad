/*
 * Binds shopping-cart entries to list rows of two kinds. Entries whose titleFlag is not -1 become
 * header rows with branch name and transport fee; the rest become product rows with title, price,
 * amount, image and up to two properties. getCount returns visibleCount instead of the list size,
 * so showTwoLine and showAllLine switch between a leading part of the list and all of it, and call
 * the submit-order fragment to toggle its expand control. setFragment must run before
 * notifyDataSetChanged, showAllLine or showTwoLine, because all three dereference the fragment.
 */
package cn.tormerio.base.lynx.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** 购物车列表适配器 */
public final class CartAdapter extends BaseListAdapter<ShoppingCart> {
    /** 上下文 */
    private Context                                           context;
    /** 图片显示选项 */
    private DisplayImageOptions                               imageOptions;
    /** 列表项HolderView */
    private CartItemHolder                                    itemHolder;
    /**
     * Holder of the header row being bound; getView reassigns it from the view tag on every call,
     * so it only means something during that call.
     */
    private CartHeadHolder                                    headHolder;
    private LynxProductListLayout1SubmitOrderCarFragment      fragment;
    /**
     * 1 in collapsed mode, which is the initial state, and 2 after showAllLine; it is only stored
     * and read back here.
     */
    private int                                               chooseStatus = 1;
    /**
     * Row count reported by getCount; it can be smaller than items.size(), and then only the first
     * rows of items are shown.
     */
    private int                                               visibleCount;

    public CartAdapter(List<ShoppingCart> items, Context con) {
        super(items, con);
        this.context = con;
        // Images are cached in memory and on disk and decoded as RGB_565, two bytes per pixel
        // instead of four for ARGB_8888; a placeholder shows while loading.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.defuilt_img).build();
        visibleCount = items.size();
    }

    /**
     * Replaces the list, shows all of it and notifies, which can reach fragment.invisibleControl;
     * setListShop does the same but does not notify.
     */
    public void SetFmItemList(ArrayList<ShoppingCart> items) {
        this.items = items;
        visibleCount = items.size();
        this.notifyDataSetChanged();
    }

    public int getChooseStatus() {
        return chooseStatus;
    }

    @Override
    public int getCount() {
        return visibleCount;
    }

    @Override
    public ShoppingCart getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a header, meaning any titleFlag other than -1, and type 0 is a product; both
        // values must stay below getViewTypeCount.
        return items.get(position).getTitleFlag() != -1 ? 1 : 0;
    }

    /**
     * Counts only entries whose titleFlag is exactly 1, while getItemViewType treats every value
     * except -1 as a header.
     */
    public int getTitleCount(List<ShoppingCart> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTitleFlag() == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case 0:
                    convertView = LayoutInflater
                            .from(context)
                            .inflate(
                                    R.layout.adapter_base_lynx_car_submitorder_view,
                                    null);
                    itemHolder = new CartItemHolder(this, convertView);
                    convertView.setTag(itemHolder);

                    break;

                case 1:
                    convertView = LayoutInflater
                            .from(context)
                            .inflate(
                                    R.layout.adapter_base_lynx_car_submitorder_head,
                                    null);
                    headHolder = new CartHeadHolder(this, convertView);
                    convertView.setTag(headHolder);

                    break;
            }
        } else {
            // getViewTypeCount returns 2, so a recycled view comes from a row of the same type and
            // the tag cast matches the holder made when it was inflated.
            switch (getItemViewType(position)) {
                case 0:
                    itemHolder = (CartItemHolder) convertView.getTag();

                    break;

                case 1:
                    headHolder = (CartHeadHolder) convertView.getTag();

                    break;
            }
        }

        ShoppingCart item = this.items.get(position);

        if (item.getTitleFlag() != -1) {
            // Only a header at position 0 hides its divider line; later headers show it.
            if (position == 0) {
                headHolder.lineView.setVisibility(View.GONE);
            } else {
                headHolder.lineView.setVisibility(View.VISIBLE);
            }

            headHolder.branchNameView.setText(item.getBranchName());
            // Set back to visible because a recycled header may have hidden it in the code "0"
            // branch below.
            headHolder.transportNameView.setVisibility(View.VISIBLE);

            DecimalFormat df = new DecimalFormat("0.00");

            int totalTransportFee = item.getTotalTransportFee();
            int minTransportFee = item.getMinTransportFee();

            // The larger fee is shown, never below zero: total 12 with minimum 10 shows ¥12.00,
            // total 8 with minimum 10 shows ¥10.00, and total -5 with minimum -3 shows ¥0.00.
            if (totalTransportFee > minTransportFee) {
                headHolder.transportPriceView.setText("¥"
                        + df.format((totalTransportFee < 0) ? 0 : totalTransportFee));
            } else {
                headHolder.transportPriceView.setText("¥"
                        + df.format( (minTransportFee >= 0) ? minTransportFee : 0));
            }

            // code为"0"时隐藏运费名称并显示原因
            if (item.getCode().equals("0")) {
                headHolder.transportNameView.setVisibility(View.GONE);
                headHolder.transportPriceView.setText(item.getReason());
            }

        } else {
            // 初始化标题视图
            itemHolder.titleView.setText(item.getTitle());
            DecimalFormat df = new DecimalFormat("0.00");
            itemHolder.priceView.setText("¥" + df.format(item.getPrice()));
            itemHolder.countView.setText(String.valueOf(item.getAmount()));

            if (item.getImageUrl() != null) {
                // 初始化图片
                ImageLoader.getInstance().displayImage(item.getImageUrl(),
                        itemHolder.imageView, imageOptions);
            }

            // The describe field holds a JSON array. Element 0 fills colorView, element 1 fills
            // sizeView, and a view is hidden when its element is missing, so ["Red"] shows only
            // the color.
            List<?> properties = (List<?>) JSON.parse(item.getDiscrible());
            if (properties != null && properties.size() > 0) {
                String color = (String) properties.get(0);
                itemHolder.colorView.setText(color);
                itemHolder.colorView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.colorView.setVisibility(View.GONE);
            }

            if (properties != null && properties.size() > 1) {
                String size = (String) properties.get(1);
                itemHolder.sizeView.setText(size);
                itemHolder.sizeView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.sizeView.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // After every refresh, the fragment's expand control is hidden when there are at most
        // three entries, or exactly four of which two are flagged 1, such as header, product,
        // header, product.
        if (items.size() <= 3
                || (items.size() == 4 && getTitleCount(items) == 2)) {
            fragment.invisibleControl();
        }
    }

    public void setChooseStatus(int chooseStatus) {
        this.chooseStatus = chooseStatus;
    }

    public void setFragment(LynxProductListLayout1SubmitOrderCarFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Swaps the list and makes all of it visible without notifying; the caller must call
     * notifyDataSetChanged to redraw.
     */
    public void setListShop(List<ShoppingCart> items) {
        this.items = items;
        visibleCount = items.size();
    }

    /**
     * Expanded mode: every entry becomes visible, and the fragment shows its list control before
     * the redraw.
     */
    public void showAllLine() {
        chooseStatus = 2;
        visibleCount = items.size();
        fragment.showListControl();
        notifyDataSetChanged();
    }

    /**
     * Collapsed mode checks the first four entries. Header, product, header, product shows 4 rows;
     * header, product, product, product shows 3; a list shorter than four is shown whole.
     */
    public void showTwoLine() {
        chooseStatus = 1;
        if (items.size() >= 4) {
            List<ShoppingCart> list = items.subList(0, 4);

            if (getTitleCount(list) == 2
                    && list.get(list.size() - 1).getTitleFlag() == -1) {
                visibleCount = 4;
            } else {
                visibleCount = 3;
            }

        } else {
            visibleCount = items.size();
        }
        fragment.dismmisListControl();
        notifyDataSetChanged();
    }

}
