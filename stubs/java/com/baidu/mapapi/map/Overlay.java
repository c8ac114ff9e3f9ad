/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: a layer kept in MapView.getOverlays().
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
