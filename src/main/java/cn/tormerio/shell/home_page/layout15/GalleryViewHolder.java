/*
 * Caches the views of one inflated gallery item and is stored as that view's tag, so
 * NewsGalleryAdapter skips repeated lookups.
 */
package cn.tormerio.shell.home_page.layout15;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class GalleryViewHolder {
	ImageView imageIcon;
	TextView nameText;
	TextView priceText;
	LinearLayout container;
	
	final NewsGalleryAdapter adapter;

	GalleryViewHolder(NewsGalleryAdapter adapter) {
		this.adapter = adapter;
	}
}
