/*
 * Routes messages sent to the fragment's handler: code 1001 calls fragment.onMessageReceived() on
 * the handler's thread, and every other code is ignored. Because super() is given no Looper, the
 * handler binds to the Looper of the thread that constructs it.
 */
package cn.tormerio.shell.home_page.base.lynx2;

import android.os.Handler;
import android.os.Message;

/**
 * 处理接受消息的Handler
 *
 */
final class MessageHandler extends Handler {
	
    final Home_PageLayoutBaseLynxkFragment2 fragment;

    MessageHandler(Home_PageLayoutBaseLynxkFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                fragment.onMessageReceived();
                break;
            default:
                break;
        }
    }
}
