/*
 * Receives a bitmap from the image loader, rounds its corners with AppUtilities, and stores the
 * result in the adapter's imageCache under the message string. OrderAdapter.getView later reads
 * that cache by image path. Null bitmaps and failed rounding leave the cache unchanged.
 */
package cn.tormerio.base.lynx.order;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ImageLoadListener;

	  final class AdapterImageLoadListener implements ImageLoadListener
	   {
	      final OrderAdapter adapter;

	      AdapterImageLoadListener(OrderAdapter p_this)
	      {
	         adapter = p_this;
	      }
	      @Override
	      public final void imageLoaded(Object images, String message)
	      {
	         if (images != null) {
	           
	               Bitmap roundImages = AppUtilities.getRoundedCornerBitmap((Bitmap) images);
	              
	               if (roundImages != null) {
	                  adapter.imageCache.put(message, roundImages);
	               }
	        	   
	         }
	      }
	   }
