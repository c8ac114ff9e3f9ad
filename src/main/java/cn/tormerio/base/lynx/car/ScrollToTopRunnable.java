/*
 * Scrolls the fragment's scrollView to x 0 and the stored scrollPosition, which is the top only
 * when that value is 0.
 */
package cn.tormerio.base.lynx.car;

final class ScrollToTopRunnable implements Runnable {
    final LynxProductListLayout1SubmitOrderCarFragment    fragment;

    ScrollToTopRunnable(LynxProductListLayout1SubmitOrderCarFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.scrollView.scrollTo(0, fragment.scrollPosition);
    }
}
