/*
 * Shows a branch's position on a Baidu map and opens driving directions to it on request.
 * onCreateView reads the branch's latitude, longitude, title and address from the fragment
 * arguments, puts one marker there and centers the map on it, so the arguments must be set before
 * the view is created. NaviButton builds a directions URL from the stored latitude, longitude and
 * title plus the user's cached location. It then hands that URL to whatever app views it.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 分店地图：标出分店位置，可导航前往
 */
@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1MapFragment extends AppsNormalFragment {

	/**
	 * Set in onCreateView; the branch marker overlay is added to it there.
	 */
	MapView mapView;
	private String latitude;
	private String longitude;
	private String title;

	public LynxAbout_MerchantLayout1MapFragment() {
		super();
	}

	public LynxAbout_MerchantLayout1MapFragment(AppsRootFragment navigationFragment, int requestCode) {
		super(navigationFragment, requestCode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_map, container, false);
		// The arguments must be present and both coordinates must parse as decimal numbers, or
		// creating the view throws.
		latitude = getArguments().getString("latitude");
		longitude = getArguments().getString("longitude");
		title = getArguments().getString("title");
		mapView = (MapView) view.findViewById(R.id.merchant_mapView);
		view.findViewById(R.id.merchant_map_navi).setOnClickListener(new NaviButtonClickListener(this));
		// 分店位置
		GeoPoint point = new GeoPoint((int) (Double.valueOf(latitude) * 1E6), (int) (Double.valueOf(longitude) * 1E6));
		// The point above is in whole microdegrees, so a latitude of "30.25" becomes 30250000. The
		// marker uses the location_exist drawable and carries the title and the address.
		MapOverlay overlay = new MapOverlay(getResources().getDrawable(R.drawable.location_exist), mapView);
		overlay.items.add(new OverlayItem(point, title, getArguments().getString("address")));
		mapView.getOverlays().add(overlay);
		// Zoom 15 is set before the map is centered on the branch, and refresh() redraws it so the
		// added overlay appears.
		mapView.getController().setZoom(15);
		mapView.getController().setCenter(point);
		mapView.refresh();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is applied again on every resume, not only when the view is first built.
		setTitle(title);
	}

	/**
	 * 导航：从用户当前位置到分店的路线
	 */
	public void NaviButton() {
		String userLatitude = (String) ConfigUtils.readConfig(getActivity(), "cache.data", "UserLocationLatitude", "", 5);
		String userLongitude = (String) ConfigUtils.readConfig(getActivity(), "cache.data", "UserLocationLongitude", "", 5);
		// If no location was cached, the default "" leaves the origin as "latlng:," with only a
		// name. The output=html parameter asks for a web page that ACTION_VIEW can open.
		String url = "http://api.map.baidu.com/direction?origin=latlng:" + userLatitude + "," + userLongitude
				+ "|name:" + getString(R.string.merchant_my_location) + "&destination=latlng:" + latitude + "," + longitude
				+ "|name:" + title + "&mode=driving&output=html";
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
