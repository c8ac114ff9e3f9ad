/*
 * Hosts member login. onCreate registers a receiver for a per-app broadcast action, then installs
 * a MemberLayout1Fragment as root of fragment_content with this activity as its listener and the
 * member fragment info attached. onDestroy removes the receiver.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 會員登入
 */
public class MemberLayout1LoginActivity extends MemberLayout1ContainerActivity {

	/** 廣播接收者 */
	private BroadcastReceiver receiver;

	/** 註冊廣播 */
	public void RegisterReeiverBoast() {
		if (receiver == null) {
			receiver = new LoginFinishReceiver(this);
		}
		// For example, app id 42 gives "member42", which differs from the "mircroMember" action
		// the user-information fragment listens on.
		String action = "member" + AppsProjectInfo.getInstance(this).appID;
		IntentFilter myIntFilter = new IntentFilter();
		myIntFilter.addAction(action);
		this.registerReceiver(receiver, myIntFilter);
	}
	
	/** 取消註冊廣播 */
	public void unRegisterReeiverBoast() {
		// unregisterReceiver throws IllegalArgumentException if the receiver is not registered.
		// The catch keeps onDestroy going to super.
		try {
			this.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/** 註冊廣播接受者 */
		this.RegisterReeiverBoast();
		memberFragment = new MemberLayout1Fragment(this,R.id.fragment_content);
		
		AppsFragmentInfo fragmentInfo = AppUtilities.getMemberAppsFragmentInfo(this);
		// finish() does not return from onCreate, so the lines below still run, with fragmentInfo
		// null in that case.
		if (fragmentInfo == null) {
			finish();
		}
		memberFragment.fragmentInfo = fragmentInfo;
		memberFragment.setFragmentListener(this);
		memberFragment.pushRoot(R.id.fragment_content, true, null);
	}

	@Override
	public void onDestroy() {
		/** 取消註冊廣播接受者 */
		this.unRegisterReeiverBoast();
		super.onDestroy();
	}
}
