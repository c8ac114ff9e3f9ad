/*
 * Receives tab-selection broadcasts and calls setSelect on the fragment only when the action
 * belongs to the tab the fragment currently has open, with tabs numbered 1 to 4.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TabSelectReceiver extends BroadcastReceiver {
	
	final MemberLayout1Fragment_Collet fragment;
	
	final String tab3Action;
	final String tab2Action;
	final String tab1Action;
	final String tab4Action;
	
	TabSelectReceiver(MemberLayout1Fragment_Collet member_layout1fragment_collet,
			String key_tab3_selectaction, String key_tab2_selectaction,
			String key_tab1_selectaction, String key_tab4_selectaction) {
		this.fragment = member_layout1fragment_collet;
		this.tab3Action = key_tab3_selectaction;
		this.tab2Action = key_tab2_selectaction;
		this.tab1Action = key_tab1_selectaction;
		this.tab4Action = key_tab4_selectaction;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each action maps to one tab number: the tab2 action with currentTab 2 calls setSelect,
		// while the same action with currentTab 3 does nothing. Actions that match none of the
		// four are ignored.
		if (intent.getAction().equals(tab3Action)) {
			if(fragment.currentTab==3){
				fragment.setSelect();
			}
		}else if(intent.getAction().equals(tab2Action)){
			if(fragment.currentTab==2){
				fragment.setSelect();
			}
		} else if(intent.getAction().equals(tab1Action)){
			if(fragment.currentTab==1){
				fragment.setSelect();
			}
		} else if(intent.getAction().equals(tab4Action)){
			if(fragment.currentTab==4){
				fragment.setSelect();
			}
		}
	}
}
