/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapController: keeps the map's centre and zoom.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private GeoPoint center;
	private float zoom;

	public void setCenter(GeoPoint center) {
		this.center = center;
	}

	public GeoPoint getCenter() {
		return center;
	}

	public float setZoom(float zoom) {
		this.zoom = zoom;
		return zoom;
	}
}
