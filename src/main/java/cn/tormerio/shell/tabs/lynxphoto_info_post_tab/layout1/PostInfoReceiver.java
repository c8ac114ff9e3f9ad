/*
 * Receives the post-info broadcast and only marks the fragment, so that its next SetData call,
 * such as in onResume, reloads page 1 instead of reusing loaded rows.
 */
package cn.tormerio.shell.tabs.lynxphoto_info_post_tab.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PostInfoReceiver extends BroadcastReceiver {
    final LynxPhoto_Info_Post_TabLayout1Fragment fragment;
    PostInfoReceiver(LynxPhoto_Info_Post_TabLayout1Fragment fragment){
        this.fragment=fragment;
    }
	  @Override
      public final void onReceive(Context context, Intent intent) {
		fragment.refreshFlag = true;
      
     }

}
