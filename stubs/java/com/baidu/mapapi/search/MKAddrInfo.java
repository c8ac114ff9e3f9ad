/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.MKAddrInfo: a geocoding result.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {

	public GeoPoint geoPt;

	public MKGeocoderAddressComponent addressComponents = new MKGeocoderAddressComponent();
}
