/*
 * Receives an asynchronously loaded image for CartController, rounds its corners and stores it in
 * the adapter's URL-keyed cache. A null image or a null rounding result leaves the cache
 * unchanged.
 */
package cn.tormerio.base.lynx.car;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ImageLoadListener;

final class CartImageLoadListener implements ImageLoadListener {
	final CartController adapter;

	CartImageLoadListener(CartController adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Object o, String imageUrl) {
		if (o != null) {
			Bitmap bp = AppUtilities.getRoundedCornerBitmap((Bitmap) o);
			if(bp != null){
				adapter.imageCache.put(imageUrl, bp);
			}
		}

	}
}
