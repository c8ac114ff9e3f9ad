/*
 * Loads a parsed link into the link fragment's web view, adding a scheme and tracking it as
 * currentUrl.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.ResultCallback;

final class LinkLoadCallback implements ResultCallback {

	final LynxAbout_MerchantLayout1LinkFragment fragment;

	LinkLoadCallback(LynxAbout_MerchantLayout1LinkFragment linkFragment) {
		this.fragment = linkFragment;
	}

	@Override
	public void callback(Object object) {
		try {
			String link = ResourceUtils.objToString(object);
			// An empty link, or one equal to currentUrl, is loaded without being rewritten.
			if (!ResourceUtils.stringIsEmpty(link) && !ResourceUtils.isEqual(fragment.currentUrl, link)) {
				if(!link.contains("http://") && !link.contains("https://")){
					StringBuffer buffer = new StringBuffer();
					buffer.append("http://").append(link);
					link = buffer.toString();
				}
				fragment.currentUrl = link;
			}
			fragment.webView.loadUrl(link);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
