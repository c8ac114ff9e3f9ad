/*
 * Caches one list row's image and name views, so QrcodeListAdapter skips the view lookups when a
 * row is reused.
 */
package cn.tormerio.shell.home_page.base.lynx2;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView image;
	TextView nameText;
	final QrcodeListAdapter adapter;
	
	ViewHolder(QrcodeListAdapter qrcodeListAdapter) {
		this.adapter = qrcodeListAdapter;
	}
	
}
