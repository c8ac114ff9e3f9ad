/*
 * On the first draw after showUi, scrolls the carousel to the current product's cached offset and
 * starts the 101 auto-advance loop. It then clears initialized so that later draws skip this step;
 * returning true lets each draw proceed.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.view.ViewTreeObserver;

final class PreDrawScrollListener implements ViewTreeObserver.OnPreDrawListener {

	final ProductCarouselView owner;

	PreDrawScrollListener(ProductCarouselView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreDraw() {
		if (owner.productList.size() > 0 && owner.adapter.leftCache.size() > 0
				&& owner.initialized) {
			int length = owner.adapter.leftCache.get(owner.currentIndex);
			owner.ScrollTo(length);
			owner.scrollHandler.sendEmptyMessage(101);
			owner.initialized = false;
		}
		return true;
	}

}
