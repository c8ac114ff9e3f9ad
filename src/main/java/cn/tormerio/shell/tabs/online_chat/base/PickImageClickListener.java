/*
 * Forwards any click on its view to the chat fragment's openImageIntent; the clicked view is not
 * used.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.view.View;

final class PickImageClickListener implements View.OnClickListener {

	final Online_ChatLayoutBaseFragment fragment;

	PickImageClickListener(Online_ChatLayoutBaseFragment chatBaseFragment) {
		this.fragment = chatBaseFragment;
	}

	@Override
	public final void onClick(final View view) {
		fragment.openImageIntent();
	}
}
