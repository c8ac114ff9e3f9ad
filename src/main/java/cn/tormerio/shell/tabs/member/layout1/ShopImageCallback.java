/*
 * This is the load callback that ShopListAdapter hands to the image loader; its imageLoaded takes
 * no action on the bitmap or URL.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.utilities.ImageLoadListener;

final class ShopImageCallback implements ImageLoadListener {
final ShopListAdapter adapter;
ShopImageCallback(ShopListAdapter shopListAdapter) {
	adapter = shopListAdapter;
}
@Override
public void imageLoaded(Object bmps, String imageUrl) {
	
}

}
