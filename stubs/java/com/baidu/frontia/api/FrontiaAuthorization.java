/*
 * Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaAuthorization: only its MediaType (the share targets).
 */
package com.baidu.frontia.api;

public class FrontiaAuthorization {

	public enum MediaType {
		SINAWEIBO, QZONE, QQFRIEND, WEIXIN, WEIXIN_FRIEND, WEIXIN_TIMELINE, SMS, COPYLINK
	}
}
