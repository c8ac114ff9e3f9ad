/*
 * Lazily builds one shared instance holding the app ID, the merchant ID and the app name. The
 * first getInstance call parses the bundled info file with the given context. Later calls return
 * the same object and ignore their context.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import org.json.JSONObject;

/**
 * 项目信息：应用ID、商户ID、应用名称，读自 assets/projectinfo/doc/data.info
 */
public class AppsProjectInfo {

	private static AppsProjectInfo instance = null;

	public String appID = "";
	public String merchantID = "";
	private String appName = "";

	public static AppsProjectInfo getInstance(Context context) {
		synchronized ("AppsProjectInfo") {
			if (instance == null) {
				instance = new AppsProjectInfo();
				instance.startParse(context);
			}
			return instance;
		}
	}

	protected void startParse(Context context) {
		appName = context.getResources().getString(R.string.app_name);
		try {
			// Each key overrides its default only when present. Any failure while reading or
			// parsing keeps the defaults: empty IDs and the app_name resource.
			JSONObject json = new JSONObject(AppUtilities.startParse(context, "assets/projectinfo/doc/data.info"));
			appID = json.optString("appID", appID);
			merchantID = json.optString("merchantID", merchantID);
			appName = json.optString("appName", appName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getAppID() {
		return appID;
	}

	public String getMerchantID() {
		return merchantID;
	}

	public String getAppName() {
		return appName;
	}
}
