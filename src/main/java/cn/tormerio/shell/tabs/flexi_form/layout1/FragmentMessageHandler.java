/*
 * A Handler that only keeps a reference to the form fragment and overrides no methods.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

import android.os.Handler;

final class FragmentMessageHandler extends Handler {
	final Flexi_FormLayout1Fragment fragment;

	FragmentMessageHandler(Flexi_FormLayout1Fragment fragment) {
		this.fragment = fragment;
	}
}
