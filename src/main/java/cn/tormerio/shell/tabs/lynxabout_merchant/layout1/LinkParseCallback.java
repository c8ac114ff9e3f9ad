/*
 * Background task that reads the "link" string out of a JSON text given at construction.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import cn.tormerio.base.utilities.TaskCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LinkParseCallback implements TaskCallback {

	final LynxAbout_MerchantLayout1LinkFragment fragment;

	final String link;

	LinkParseCallback(LynxAbout_MerchantLayout1LinkFragment linkFragment, String link) {
		this.fragment = linkFragment;
		this.link = link;
	}

	@Override
	public Object callback() {
		JSONObject jsonobject=null;
		// This local variable shadows the field, which holds the raw JSON input.
		String link = null;
		try {
			jsonobject = new JSONObject(this.link);
			link = jsonobject.getString("link");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns null if the JSON cannot be parsed or has no "link" key.
		return link;
	}

}
