/*
 * Second chat layout variant: it gives the base chat fragment its main layout, incoming and
 * outgoing cell layouts and list view id, each looked up by name in the host package.
 */
package cn.tormerio.shell.tabs.online_chat.layout2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.shell.tabs.online_chat.base.Online_ChatLayoutBaseFragment;

public class Online_ChatLayout2Fragment extends Online_ChatLayoutBaseFragment {
	/**
	 * Captured in onCreate before super.onCreate, so the id getters below can use it even when the
	 * base class calls them during its own onCreate.
	 */
	FragmentActivity activity;
	
	@Override
	protected int getLayout() {
		return getResources().getIdentifier("fragment_tabs_online_chat_layout2_main_view", "layout",
				activity.getPackageName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getIncomingMsgCellLayout() {
		return activity.getResources().getIdentifier("adapter_tabs_online_chat_layout2_cell_incoming", "layout", activity.getPackageName());
	}

	@Override
	protected int getOutgoingMsgCellLayout() {
		return activity.getResources().getIdentifier("adapter_tabs_online_chat_layout2_cell_outgoing", "layout", activity.getPackageName());
	}
	
	@Override
	protected int getListViewName() {
		return getResources().getIdentifier("online_chat_list_view", "id", activity.getPackageName());
	}

}
