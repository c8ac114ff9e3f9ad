/*
 * Base fragment for message modules. onCreate builds a MessageProvider from the subclass's tab id
 * and sort order, and an adapter over it. onCreateView inflates the subclass layout, binds the
 * list in init, then calls addNarbarView and initData in that order. Subclasses add messages
 * through messProvider and call scrollMyListViewToBottom to reload and jump to the last row.
 */
package cn.tormerio.base.tabs.message_center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.tormerio.base.AppsRootFragment;

/**
 * 消息类模块（在线客服等）的基类：消息列表及其本地消息库
 */
public abstract class Message_CenterLayoutBaseFragment extends AppsRootFragment {

	// 服务器地址
	protected String ServerUrL;

	// 本模块的消息
	public MessageProvider messProvider;

	/**
	 * Created in onCreate, so it exists before init binds it to the list.
	 */
	public MessageListAdapter listAdapter;

	protected ListView listView;

	public abstract String getCustomizeTabID();

	// 页面布局
	protected abstract int getLayout();

	// 列表控件的ID
	protected abstract int getListViewName();

	// 加载数据
	protected abstract void initData();

	// 列表是否按时间升序
	protected abstract boolean isAccendingOrder();

	// 点击消息是否进入详情
	protected abstract boolean isHaveDetailView();

	// 导航栏上的按钮
	public void addNarbarView() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getCustomizeTabID and isAccendingOrder are read once here; later changes do not affect
		// the provider.
		messProvider = new MessageProvider(getActivity(), getCustomizeTabID(), isAccendingOrder());
		listAdapter = new MessageListAdapter(getActivity(), messProvider);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayout(), container, false);
		// init must come first, because initData and scrolling rely on listView being set.
		init(view);
		addNarbarView();
		initData();
		return view;
	}

	protected void init(View view) {
		listView = (ListView) view.findViewById(getListViewName());
		listView.setAdapter(listAdapter);
		// Triggers the first load from the provider.
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * 刷新列表并滚动到最后一条
	 */
	public void scrollMyListViewToBottom() {
		listAdapter.notifyDataSetChanged();
		// With an empty list this selects position -1.
		listView.setSelection(listAdapter.getCount() - 1);
	}
}
