/*
 * Lists the form submissions saved locally for one tab. It reads the tab id and title from the
 * fragment arguments, loads the stored messages of type 3 through PushMessageManager, and shows
 * each one as a row with the send time on the first line and the body below. The rows are shown in
 * a plain single-line-item ListView built in code.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.tormerio.apn.client.MessageInfo;
import cn.tormerio.apn.client.PushMessageManager;
import cn.tormerio.base.AppsNormalFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 已提交的表单列表：本地保存的表单提交记录（MessageInfo，mType 3），新的在前
 */
public class Flexi_Form_BaseShowFlexiForm_Fragment extends AppsNormalFragment {

	public Flexi_Form_BaseShowFlexiForm_Fragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setTitle(getArguments().getString("title"));
		List<String> rows = new ArrayList<String>();
		// The arguments must hold both "title" and "customizeTabId"; the list follows the order
		// getMessages returns.
		for (MessageInfo message : PushMessageManager.getInstance(getActivity()).getMessages(
				getArguments().getString("customizeTabId"), 3, false)) {
			// The send date is formatted with the device's default locale and time zone; each
			// literal "#^*+#" in the body becomes a line break, splitting it into lines.
			rows.add(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(message.getSendDate())) + "\n"
					+ message.getBody().replace("#^*+#", "\n"));
		}
		ListView listView = new ListView(getActivity());
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
		return listView;
	}
}
