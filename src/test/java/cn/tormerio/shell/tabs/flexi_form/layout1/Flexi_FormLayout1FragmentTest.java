/*
 * Robolectric tests for the flexible form tab, whose fields come from the stub server on port
 * 18080. Setup opens the tab in a container activity and waits until the 姓名 field appears. Tests
 * then fill inputs, tick options and press 提交, and check the dialogs and the records stored under
 * flexiFormRecords. The shared title-bar button switches the tab to the list of submitted records.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Flexi_FormLayout1FragmentTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;
	/**
	 * The fragment_content container; every text lookup and tap in these tests goes through it.
	 */
	private View root;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", Flexi_FormLayout1Fragment.class.getName());
		intent.putExtra("customizedTabId", "1009");
		intent.putExtra("sysTabName", "Flexi-Form");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "表单");
		intent.putExtra("index", 9);
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		root = activity.findViewById(R.id.fragment_content);
		Screen.waitFor(() -> Screen.texts(root).contains("姓名"));
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Types into the input under the field's title. */
	private void type(String label, String text) {
		((EditText) ((ViewGroup) Screen.find(root, label).getParent()).getChildAt(1)).setText(text);
	}

	private void submit() {
		Screen.click(root, "提交");
	}

	@Test
	public void theServersFieldsAreShownAndAValidFormIsStoredThenListed() {
		// Every label, option and photo button comes from the server's form definition.
		List<String> texts = Screen.texts(root);
		for (String label : new String[] { "填写说明", "预约看房", "请留下您的联系方式，我们将尽快与您联系", "姓名", "人数", "邮箱",
				"留言", "看房日期", "看房时间", "户型", "一居", "付款方式", "贷款", "照片", "拍照", "相册" }) {
			assertTrue(label + " in " + texts, texts.contains(label));
		}
		type("姓名", "张三");
		type("邮箱", "zhang@example.com");
		((CheckBox) Screen.find(root, "两居")).setChecked(true);
		((RadioButton) Screen.find(root, "贷款")).setChecked(true);
		submit();

		Screen.waitFor(() -> Screen.dialogTexts().contains("提交成功"));
		// Each record keeps its values under fields, keyed by field title. A checkbox or radio
		// stores the picked text, and an untouched text field stores an empty string.
		JSONObject fields = server.store.list("flexiFormRecords").getJSONObject(0).getJSONObject("fields");
		assertEquals("张三", fields.getString("姓名"));
		assertEquals("zhang@example.com", fields.getString("邮箱"));
		assertEquals("两居", fields.getString("户型"));
		assertEquals("贷款", fields.getString("付款方式"));
		assertEquals("", fields.getString("留言"));

		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
		// After the success dialog is closed, the shared button switches to the list of submitted
		// records.
		activity.findViewById(R.id.sharedButton).performClick();
		// Each record reads as title:value text. A photo that was never taken shows as empty
		// rather than as null.
		Screen.waitFor(() -> Screen.texts(root).stream().anyMatch(t -> t.contains("姓名:张三") && t.contains("户型:两居")));
		// 未拍照的照片一项为空
		assertTrue(Screen.texts(root).stream().anyMatch(t -> t.contains("照片:") && !t.contains("照片:null")));
	}

	@Test
	public void anErrorPageForTheFormShowsTheFailure() {
		// Replaces the form handler with an HTML error page, which must end in 提交失败.
		server.add("tabs_saveFlexiForm", (params, store) -> "<html>502 Bad Gateway</html>");
		type("姓名", "张三");
		type("邮箱", "zhang@example.com");
		submit();
		Screen.waitFor(() -> Screen.dialogTexts().contains("提交失败"));
	}

	@Test
	public void anEmptyRequiredFieldOrABadEmailIsRefusedWithTheFieldsTitle() {
		// An empty form fails first on the required 姓名, and the message names that field.
		submit();
		assertTrue(Screen.dialogTexts().contains("姓名不能为空"));
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");

		type("姓名", "张三");
		// zhang@ fails the email check, and neither refused attempt stores a record.
		type("邮箱", "zhang@");
		submit();
		assertTrue(Screen.dialogTexts().contains("邮箱格式不正确"));
		assertTrue(server.store.list("flexiFormRecords").isEmpty());
	}
}
