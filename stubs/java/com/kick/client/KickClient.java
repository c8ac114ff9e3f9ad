/*
 * Stand-in for the Kick chat SDK's client (com.kick.client.KickClient): uploads an image to the chat service
 * (multipart "file" to upload_image_uri, answer {status, url}) and delivers a message (send_message_uri).
 * The result is handed to the callback on the main thread.
 */
package com.kick.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.client.action.ActionCallback;
import com.client.action.ActionResult;
import com.kick.util.KickConfig;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class KickClient {
	private static KickClient instance;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized KickClient getInstance(Context context) {
		if (instance == null) {
			instance = new KickClient();
		}
		return instance;
	}

	public void uploadImage(final String path, final String uri, final ProgressBar progressBar, final ActionCallback callback) {
		new Thread() {
			@Override
			public void run() {
				String url = null;
				try {
					MultipartEntity entity = new MultipartEntity();
					entity.addPart("appId", new StringBody(KickConfig.getInstance().getValue("appID", "")));
					entity.addPart("file", new FileBody(new File(path)));
					HttpPost post = new HttpPost(uri);
					post.setEntity(entity);
					HttpResponse response = new DefaultHttpClient().execute(post);
					JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
					if (json.getBoolean("status")) {
						url = json.getString("url");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String link = url;
				mainHandler.post(new Runnable() {
					public void run() {
						progressBar.setProgress(progressBar.getMax());
						callback.performAction(new ActionResult(link == null ? 0 : 1, link));
					}
				});
			}
		}.start();
	}

	/** Delivers a message to the chat service (form post to send_message_uri); true when it answers status 1. */
	boolean deliver(Map<String, String> fields) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> field : fields.entrySet()) {
				form.append(form.length() == 0 ? "" : "&").append(field.getKey()).append('=')
						.append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(
					KickConfig.getInstance().getValue("send_message_uri", "")).openConnection();
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			String answer = new String(connection.getInputStream().readAllBytes(), "UTF-8");
			return new JSONObject(answer.substring(answer.indexOf('{'), answer.lastIndexOf('}') + 1)).getInt("status") == 1;
		} catch (Exception e) {
			return false;
		}
	}
}
