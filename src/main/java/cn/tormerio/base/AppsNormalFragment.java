/*
 * Child fragment created for an AppsRootFragment. The second constructor takes the root's activity
 * and container and, when that activity exists, its support fragment manager. The no-argument
 * constructor lets the framework recreate the fragment.
 */
package cn.tormerio.base;

public class AppsNormalFragment extends AppsFragment{
	
	public AppsNormalFragment() {
		super();
	}
	
	public AppsNormalFragment(AppsRootFragment navigationFragment,int containerId) {
		super(navigationFragment.currentFragmentActivity,containerId);
		this.navigationFragment = navigationFragment;
		this.currentFragmentActivity = navigationFragment.currentFragmentActivity;
		if(currentFragmentActivity != null)
			manager = currentFragmentActivity.getSupportFragmentManager();
	}
	

}
