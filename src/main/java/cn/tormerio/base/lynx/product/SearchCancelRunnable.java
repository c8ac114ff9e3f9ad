/*
 * Runnable that pops the search fragment's navigation stack once when run.
 */
package cn.tormerio.base.lynx.product;

final class SearchCancelRunnable implements Runnable {

	final LynxProductListLayoutSearchFragment fragment;

	SearchCancelRunnable(LynxProductListLayoutSearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public final void run() {
		fragment.navigationFragment.pop();
	}
}
