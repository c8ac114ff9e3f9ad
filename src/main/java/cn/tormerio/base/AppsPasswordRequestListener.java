/*
 * Receives the password HTTP response and sets AppConfig.isTablet from it. On failure the flag
 * becomes false. On success, a JSON object is pulled out of the response and parsed into the
 * AppsPasswordInfo singleton, and the flag becomes true only when a non-empty private key results.
 */
package cn.tormerio.base;

import android.text.TextUtils;

import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.AppsPasswordInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class AppsPasswordRequestListener implements HttpRequestListener {

	final AppsFragmentActivity	activity;

	AppsPasswordRequestListener(final AppsFragmentActivity activity) {
		this.activity = activity;
	}
	


	@Override
	public final void httpRequestDidFail(final HttpRequest request, final String url) {
		AppConfig.isTablet = false;
		
	}

	@Override
	public final void httpRequestDidFinish(final HttpRequest request, final String url, final String response) {
		// An empty response, or one holding no JSON object, leaves the flag as it was.
		if (!TextUtils.isEmpty(response)) {
			JSONObject json = AppUtilities.subStringToJSONObject(response);
			if (json != null) {
				try {
					AppsPasswordInfo.getInstance(this.activity).parseJSON(
							json.toString());
					if (!TextUtils.isEmpty(AppsPasswordInfo.getInstance(
							this.activity).getPrivate_key())) {
						// The key is read back from the singleton after parsing; an empty key also
						// leaves the flag unchanged.
						AppConfig.isTablet = true;
					}

				} catch (JSONException e) {
					// Any parse or other error forces the flag false, even if an earlier response
					// had set it true.
					AppConfig.isTablet = false;
					e.printStackTrace();
				} catch (Exception e) {
					AppConfig.isTablet = false;
					e.printStackTrace();
				}
			}
		}

	}
}
