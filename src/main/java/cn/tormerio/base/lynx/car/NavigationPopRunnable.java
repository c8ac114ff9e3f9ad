/*
 * Pops the online-order fragment's navigation stack, reached through the success dialog listener
 * and its payment handler.
 */
package cn.tormerio.base.lynx.car;

final class NavigationPopRunnable implements Runnable {
    final PaySuccessDialogListener parent;

    NavigationPopRunnable(PaySuccessDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.fragment.navigationFragment.pop();
    }
}
