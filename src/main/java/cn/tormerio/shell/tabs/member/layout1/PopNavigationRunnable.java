/*
 * Pops the change-password fragment's navigation stack once each time it is run.
 */
package cn.tormerio.shell.tabs.member.layout1;

final class PopNavigationRunnable implements Runnable {
	final MemberLayout1Fragment_ChangePassword fragment;

	PopNavigationRunnable(MemberLayout1Fragment_ChangePassword password) {
		this.fragment = password;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
