/*
 * Callback BottomAutoPlayViewpage2 invokes with each newly selected page index.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

public interface OnPageSelectedListener {
    public abstract void onPageSelected(int currentPage);
}
