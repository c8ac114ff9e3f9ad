/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.MKDrivingRouteResult: a search result type
 * (this stand-in never searches for it).
 */
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}
