/*
 * Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaSocialShareListener: the result of a share.
 */
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {

	void onSuccess();

	void onFailure(int errorCode, String errorMessage);

	void onCancel();
}
