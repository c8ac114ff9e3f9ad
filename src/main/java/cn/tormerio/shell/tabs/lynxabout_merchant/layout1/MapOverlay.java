/*
 * Baidu map overlay whose markers come from the public items list.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

final class MapOverlay extends ItemizedOverlay<OverlayItem> {

	/**
	 * Backs createItem and size, so the entries in this list are what the overlay reports.
	 */
	public List<OverlayItem> items = new ArrayList<OverlayItem>();

	private Context context = null;

	private Button button = null;

	Toast toast = null;

	static PopupOverlay popupOverlay = null;

	public MapOverlay(Drawable drawable, MapView mapview) {
		super(drawable, mapview);

	}

	@Override
	protected OverlayItem createItem(int index) {
		return items.get(index);
	}

	@Override
	public int size() {
		return items.size();
	}

	/**
	 * Tapping a marker is consumed and does nothing else.
	 */
	@Override
	protected boolean onTap(int index) {

		return true;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapview) {
		// A tap on the map runs the default handling, then returns false so the tap is not
		// consumed.
		super.onTap(p, mapview);
		return false;
	}

}
