/*
 * Sends form-encoded POST requests off the main thread and reports each result back on the main
 * thread. post wraps the call in a RequestThread and runs it on AsyncTask's serial executor, so
 * requests run one at a time in the order they were submitted. doPost's response string is then
 * handed to a ResultRunnable, which is posted to a Handler on the main looper. The cancelled flag
 * is shared by all requests of one instance and is checked only at delivery time. A null result
 * from doPost becomes httpRequestDidFail; any other result becomes httpRequestDidFinish.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 异步http请求：在后台线程中以表单方式POST参数，在主线程中回调HttpRequestListener
 * (请求按发出的顺序逐个执行，回调也按此顺序)
 */
public class HttpRequest {

	/**
	 * Bound to the main looper, so results reach the UI thread no matter which thread created this
	 * object.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/** 请求是否已取消，取消后不再回调 */
	private boolean cancelled = false;

	public HttpRequest(Context context) {
		super();
	}

	/**
	 * 发送POST请求
	 * @param listener 回调
	 * @param url 请求地址
	 * @param params 表单参数
	 */
	public void post(HttpRequestListener listener, String url, Map<String, String> params) {
		// Each new post lifts any earlier cancel, for this request and for earlier ones still
		// waiting to be delivered.
		cancelled = false;
		// SERIAL_EXECUTOR is process-wide and runs one task at a time, so a slow request delays
		// every later one. RequestThread is only used as a Runnable here and is never started as
		// its own thread.
		AsyncTask.SERIAL_EXECUTOR.execute(new RequestThread(listener, url, params));
	}

	/**
	 * layout16首页使用的POST请求
	 */
	public void postLayout16(HttpRequestListener listener, String url, Map<String, String> params) {
		// Behaves exactly like post, with no extra handling.
		post(listener, url, params);
	}

	/**
	 * 取消请求
	 */
	public void cancelRequest() {
		// Only drops results not yet delivered; a network call already in progress keeps running.
		cancelled = true;
	}

	/**
	 * 以表单方式POST参数，返回服务器的内容，失败时返回null
	 */
	static String doPost(String url, Map<String, String> params) {
		try {
			StringBuffer buffer = new StringBuffer();
			// With null params the body is empty, but the POST is still sent.
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (buffer.length() > 0) {
						buffer.append("&");
					}
					// Keys and values are UTF-8 URL-encoded and joined with & in the map's
					// iteration order, so {q:"a b", x:null} becomes q=a+b&x= (a null value is sent
					// as an empty one).
					buffer.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
							.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// The connect limit is 15 s and the read limit is 30 s; a timeout throws, is caught
			// below and turns into null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(buffer.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, including other 2xx codes, counts as failure, and the
			// body is not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buff = new byte[4096];
			int len = 0;
			// Reads in 4 KB chunks until end of stream and buffers the whole body in memory.
			while ((len = in.read(buff)) != -1) {
				bytes.write(buff, 0, len);
			}
			in.close();
			conn.disconnect();
			// Decodes the body as UTF-8, whatever charset the response declares.
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 后台请求线程，完成后回到主线程回调
	 */
	private final class RequestThread extends Thread {
		private final HttpRequestListener listener;
		private final String url;
		private final Map<String, String> params;

		RequestThread(HttpRequestListener listener, String url, Map<String, String> params) {
			this.listener = listener;
			this.url = url;
			this.params = params;
		}

		@Override
		public void run() {
			// doPost runs here on the executor's background thread; only the finished string
			// crosses to the main thread.
			handler.post(new ResultRunnable(listener, url, doPost(url, params)));
		}
	}

	/**
	 * 在主线程中回调请求结果
	 */
	private final class ResultRunnable implements Runnable {
		private final HttpRequestListener listener;
		private final String url;
		private final String result;

		ResultRunnable(HttpRequestListener listener, String url, String result) {
			this.listener = listener;
			this.url = url;
			this.result = result;
		}

		@Override
		public void run() {
			// Checked on the main thread when the result is delivered, so a cancel made after the
			// network call finished still suppresses the callback.
			if (cancelled) {
				return;
			}
			if (result != null) {
				listener.httpRequestDidFinish(HttpRequest.this, url, result);
			} else {
				listener.httpRequestDidFail(HttpRequest.this, url);
			}
		}
	}
}
