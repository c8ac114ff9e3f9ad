package cn.tormerio.shell.home_page.base.lynx3;

final class RefreshRunnable  implements Runnable  {
    final Home_PageLayoutBaseLynxkFragment3 fragment;

    RefreshRunnable(Home_PageLayoutBaseLynxkFragment3 fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void run() {
		fragment.handler.sendEmptyMessage(1001);
	}
}
