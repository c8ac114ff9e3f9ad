/*
 * Receives bitmaps loaded for ProductListAdapter rows, rounds their corners and keeps them in the
 * adapter's bitmapCache keyed by URL, so later getView calls find them there.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ImageLoadListener;

final class BitmapLoadCallback implements ImageLoadListener {
final ProductListAdapter adapter;
BitmapLoadCallback(ProductListAdapter productListAdapter) {
	adapter = productListAdapter;
}
@Override
public void imageLoaded(Object bmps, String imageUrl) {
	if(bmps != null){
		Bitmap bit = (Bitmap) bmps;
		bit = AppUtilities.getRoundedCornerBitmap(bit);
		if(bit != null){
			adapter.bitmapCache.put(imageUrl, bit);
		}
	}
}
}
