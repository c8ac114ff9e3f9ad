/*
 * Holds the title and selection-image views of one province row, together with the ProvinceAdapter
 * it belongs to.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商圈名录中省份的基本ItemHolder <br>
 * @package: cn.tormerio.shell.tabs.lynxabout_merchant.layout1
 * @class: ListItemHolder
 */
final class ListItemHolder {
	public TextView titleView;
	ImageView selectImageView;
	
	final ProvinceAdapter host;
	
	ListItemHolder(ProvinceAdapter host) {
		this.host = host;
	}
}
