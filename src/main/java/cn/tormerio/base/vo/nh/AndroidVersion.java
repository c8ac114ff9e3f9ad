/*
 * Reads a version-check answer from a JSON object into a holder whose fields are set only by the
 * static factory.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检查结果：status不为0表示有新版本，version为新版本的下载地址
 */
public class AndroidVersion {
	private int status;
	private String downloadPath;
	private String version;
	private String upgradeMsg;

	/**
	 * status is required, and getInt throws JSONException when it is missing or not numeric. The
	 * three string fields use optString, so an absent key gives an empty string instead of
	 * failing.
	 */
	public static AndroidVersion getVersionJson(JSONObject json) throws JSONException {
		AndroidVersion androidVersion = new AndroidVersion();
		androidVersion.status = json.getInt("status");
		androidVersion.downloadPath = json.optString("downloadPath");
		androidVersion.version = json.optString("version");
		androidVersion.upgradeMsg = json.optString("upgradeMsg");
		return androidVersion;
	}

	public int getStatus() {
		return status;
	}
	public String getDownloadPath() {
		return downloadPath;
	}
	public String getVersion() {
		return version;
	}
	public String getUpgradeMsg() {
		return upgradeMsg;
	}
}
