/*
 * Robolectric test of the message center detail fragment. It stores a push message, converts it
 * into the detail's MessageCenterInfors and pushes the detail onto the tab's root fragment. It
 * then checks that the title, body and time are shown, that sharing passes the body text, and that
 * a confirmed delete removes the message and closes the detail.
 */
package cn.tormerio.shell.tabs.message_center.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.Screen;
import cn.tormerio.apn.client.MessageInfo;
import cn.tormerio.apn.client.PushMessageManager;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.vo.MessageCenterInfors;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Message_CenterLayout1FragmentDetailTest {

	@Test
	public void aStoredMessageIsShownSharedAndDeleted() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", AppsRootFragment.class.getName());
		intent.putExtra("customizedTabId", "1012");
		intent.putExtra("sysTabName", "Message-Center");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "消息中心");
		// The container starts AppsRootFragment for tab 1012, so the detail below is pushed onto
		// that root.
		AppsFragmentContainerActivity activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent)
				.setup().get();
		PushMessageManager store = PushMessageManager.getInstance(activity);
		MessageInfo info = new MessageInfo();
		info.setTabID("1012");
		info.setTitle("新楼盘开盘");
		info.setBody("<p>本周六新楼盘开盘，欢迎莅临</p>");
		info.setSendDate(1700000000000L);
		// The message is stored first and then read back by its id, so the detail gets the stored
		// copy.
		store.putMessage(info);
		// 消息 -> 消息中心的一条消息 (AppUtilities), 传给详情
		MessageCenterInfors message = new MessageCenterInfors();
		AppUtilities.getMessageCenterFrommMessageCenterInfors(message, store.getMessageById(info.getId()));
		Bundle args = new Bundle();
		args.putSerializable("showcenterInfors", message);
		args.putString("mTitle", "消息中心");
		args.putString("CustomizeId", "1012");
		// The detail takes the root fragment it is pushed onto; its arguments carry the converted
		// message under showcenterInfors.
		Message_CenterLayout1FragmentDetail detail = new Message_CenterLayout1FragmentDetail(activity.rootFragment, 0);
		detail.setArguments(args);
		activity.rootFragment.pushNext(detail, true);
		Screen.waitFor(() -> detail.getView() != null);
		View root = detail.getView();
		assertTrue(Screen.texts(root).contains("新楼盘开盘"));
		// The body is shown as text with its HTML tags as written.
		assertTrue(Screen.texts(root).contains("<p>本周六新楼盘开盘，欢迎莅临</p>"));
		assertTrue(Screen.texts(root).contains("时间：" + message.getTime()));

		Screen.click(root, "分享");
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The share chooser wraps an intent whose text is the body with the <p> tags removed.
		assertEquals("本周六新楼盘开盘，欢迎莅临", share.getStringExtra(Intent.EXTRA_TEXT));

		Screen.click(root, "删除");
		assertTrue(Screen.dialogTexts().contains("确定要删除这条消息吗？"));
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
		// After confirming, the message is gone from the store and the detail is removed from its
		// fragment manager.
		assertNull(store.getMessageById(info.getId()));
		Screen.waitFor(() -> !detail.isAdded());
	}
}
