/*
 * Holds the icon and label views of one share grid cell for reuse.
 */
package cn.tormerio.base;

import android.widget.ImageView;
import android.widget.TextView;

final class ShareGridHolder {
	final ShareGridAdapter owner;
	
	ShareGridHolder(ShareGridAdapter shareGridAdapter) {
		owner = shareGridAdapter;
	}

	ImageView imageIcon;
	TextView textName;
}
