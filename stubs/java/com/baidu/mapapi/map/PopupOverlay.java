/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.PopupOverlay: the bubble shown over a tapped point
 * (the app only declares one).
 */
package com.baidu.mapapi.map;

public class PopupOverlay extends Overlay {
}
