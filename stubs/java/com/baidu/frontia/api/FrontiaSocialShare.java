/*
 * Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaSocialShare: the share service.
 * It keeps what it is given; share() reaches no network: it keeps the last content and target
 * and reports success to the listener.
 */
package com.baidu.frontia.api;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

public class FrontiaSocialShare {

	private Context context;
	private final Map<String, String> clientIds = new HashMap<String, String>();
	private final Map<String, String> clientNames = new HashMap<String, String>();
	private FrontiaSocialShareContent lastContent;
	private String lastMediaType;

	public void setContext(Context context) {
		this.context = context;
	}

	public void setClientId(String mediaType, String clientId) {
		clientIds.put(mediaType, clientId);
	}

	public void setClientName(String mediaType, String clientName) {
		clientNames.put(mediaType, clientName);
	}

	public void share(FrontiaSocialShareContent content, String mediaType, FrontiaSocialShareListener listener,
			boolean isEdit) {
		lastContent = content;
		lastMediaType = mediaType;
		listener.onSuccess();
	}
}
