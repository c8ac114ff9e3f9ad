/*
 * Callback for reacting to a newly selected page position.
 */
package cn.tormerio.shell.home_page.base.lynx3;

public abstract interface PageSelectListener2
{
    public abstract void onPageSelected(int position);
}
