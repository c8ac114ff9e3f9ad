/*
 * Before a frame is drawn, scrolls the category bar once to the offset of the selected category.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.base;

import android.view.ViewTreeObserver;

final class ScrollToPositionListener implements ViewTreeObserver.OnPreDrawListener {
	final Photo_Info_Tab_Level3Layout_Choose_BaseFragment fragment ;
	ScrollToPositionListener(Photo_Info_Tab_Level3Layout_Choose_BaseFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public final boolean onPreDraw() {
     	    // Nothing happens until the adapter's offset list has an entry for selectedIndex; the
     	    // check repeats on each pre-draw pass while pendingScroll stays true.
     	    if (this.fragment.selectedIndex < this.fragment.adapter.itemOffsets.size() && fragment.pendingScroll ) {
     		    int scrollPos = this.fragment.adapter.itemOffsets.get(this.fragment.selectedIndex);
                this.fragment.chooseView.ScrollTo(scrollPos);
                fragment.pendingScroll = false;
            }
        
        // Returning true lets the current frame draw.
        return true;
      
    }

}
