/*
 * Two-hook callback: one takes a title string, the other no argument.
 */
package cn.tormerio.base;

public interface FragmentContainerListener {

	public void appsFragmentContainerActivityResumeTitle();

	public void appsFragmentContainerActivitySetTitle(String title);
}
