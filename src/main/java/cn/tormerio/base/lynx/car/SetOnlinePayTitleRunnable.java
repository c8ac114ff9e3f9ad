/*
 * Runnable that sets the online-order fragment's title to "在线支付" (online payment) when it runs.
 */
package cn.tormerio.base.lynx.car;

final class SetOnlinePayTitleRunnable implements Runnable {
    final LynxProductListLayout1SubmitOnlineOrderFragment  fragment;

    SetOnlinePayTitleRunnable(
            LynxProductListLayout1SubmitOnlineOrderFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.setTitle("在线支付");
    }
}
