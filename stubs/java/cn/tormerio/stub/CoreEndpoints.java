/*
 * Stand-in for the Apps123 backend's core actions (called by base/AppsFragmentActivity):
 * tabs_checkAppVersion (collection "releases": projectId, device, version, url, upgradeMsg) and
 * mctab_getAlipayBusinessByProject (collection "alipay": projectId, private_key, partner, sellerAccount).
 */
package cn.tormerio.stub;

import com.alibaba.fastjson.JSONObject;

public class CoreEndpoints {

	public static void register(Apps123Server server) {
		// 版本检查: the newest stored release newer than the version sent; its address goes in version (opened) and downloadPath
		server.add("tabs_checkAppVersion", (params, store) -> {
			JSONObject newest = null;
			for (JSONObject release : store.select("releases", "projectId", params.get("projectId"),
					"device", params.get("device"))) {
				if (compare(release.getString("version"), newest == null ? params.get("version")
						: newest.getString("version")) > 0) {
					newest = release;
				}
			}
			JSONObject answer = new JSONObject(true);
			answer.put("status", newest == null ? 0 : 1);
			answer.put("downloadPath", newest == null ? "" : newest.getString("url"));
			answer.put("version", newest == null ? "" : newest.getString("url"));
			answer.put("upgradeMsg", newest == null ? "" : newest.getString("upgradeMsg"));
			return answer;
		});
		// 支付宝账户: the project's config, or {}
		server.add("mctab_getAlipayBusinessByProject", (params, store) -> {
			JSONObject alipay = store.find("alipay", "projectId", params.get("projectId"));
			JSONObject answer = new JSONObject(true);
			if (alipay != null) {
				answer.put("private_key", alipay.getString("private_key"));
				answer.put("partner", alipay.getString("partner"));
				answer.put("sellerAccount", alipay.getString("sellerAccount"));
			}
			return answer;
		});
	}

	/** Dotted versions, part by part as numbers: "1.10" > "1.9". */
	static int compare(String a, String b) {
		String[] x = String.valueOf(a).split("\\.");
		String[] y = String.valueOf(b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Store.num(i < x.length ? x[i].replaceAll("\\D", "") : "0", 0)
					- Store.num(i < y.length ? y[i].replaceAll("\\D", "") : "0", 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
