/*
 * Background POST to a server action URL built at construction from the callback fragment's server
 * address. execute receives ready-made "key=value" strings, which doInBackground joins with "&"
 * and sends as a UTF-8 body. The whole response body, or null on any exception, is then passed
 * with the URL to the callback on the main thread.
 */
package cn.tormerio.base.request;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import cn.tormerio.base.vo.AppsDataInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 按接口名请求服务器（/Apps123/<action>.action），参数为 "key=value" 形式，结果交给回调
 */
public class RequestTask extends AsyncTask<String, Void, String> {

	private final String url;
	private final RequestCallback callback;

	/**
	 * @param callback 发起请求的Fragment（由其Activity得到服务器地址）
	 */
	public RequestTask(String action, RequestCallback callback) {
		this.callback = callback;
		// The callback must also be a Fragment attached to an activity, or the cast or server
		// lookup fails here.
		this.url = AppsDataInfo.getInstance(((Fragment) callback).getActivity()).getServer() + "/Apps123/" + action
				+ ".action";
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			StringBuffer body = new StringBuffer();
			for (String param : params) {
				// "&" is added only before the second and later params, e.g. "a=1", "b=2" gives
				// "a=1&b=2".
				body.append(body.length() > 0 ? "&" : "").append(param);
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4 KB chunks until read returns no more bytes.
			for (int n; (n = in.read(buffer)) > 0;) {
				result.write(buffer, 0, n);
			}
			in.close();
			return result.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the callback still runs, with null as the result.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// onPostExecute runs on the main thread, so the callback may touch views.
		callback.onCallResult(url, result);
	}
}
