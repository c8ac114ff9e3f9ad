/*
 * Base for a refreshable list that loads its data in numbered levels through the subclass's
 * loadLevel: level 1 on first view creation and on pull-to-refresh, currentLevel + 1 on load-more.
 * Subclasses feed results back through bindData, which either replaces the list and its adapter or
 * appends to it, and toggles the empty view. The loading dialog made in onCreate is shown and
 * hidden by subclasses through showLoading and dismissLoading.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 相册分级列表基础
 */
public abstract class Photo_Gallery_Layout_LevelFragment<T> extends AppsRootFragment implements AppsItemClickListener,
		LoadingDialogListener {

	protected AppsRefreshListView refreshListView;
	protected AppsEmptyView emptyView;
	protected LoadingDialog loadingDialog;
	/**
	 * Not changed in this class; subclasses set it after loading a level, otherwise load-more
	 * keeps asking for currentLevel + 1 from the same value, level 1 at the start.
	 */
	protected int currentLevel;
	protected List<T> datas;

	protected abstract AppsArrayAdapter<T> createAdapter(List<T> datas);

	protected abstract void loadLevel(int level);

	protected void showLoading() {
		loadingDialog.show(ResourceUtils.getString(getActivity(), R.string.str_loading));
	}

	protected void dismissLoading() {
		loadingDialog.dismiss();
	}

	/**
	 * oper: 0 重新加载列表，1 追加到列表
	 */
	protected void bindData(List<T> list, byte oper) {
		// A null datas takes the replace path even for an append, since there is no list yet to
		// add to.
		if (oper == 0 || datas == null) {
			datas = list;
			refreshListView.setAdapter(createAdapter(datas));
		} else {
			datas.addAll(list);
		}
		// For example, a replace with an empty list shows the empty view in its empty-content
		// state; any non-empty result hides it.
		emptyView.setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
		if (datas.size() == 0) {
			emptyView.setEmptyContentShow();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level3_base, container, false);
		refreshListView = (AppsRefreshListView) view.findViewById(R.id.listView);
		refreshListView.setRefreshListViewListener(this);
		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview_base);
		loadLevel(1);
		return view;
	}

	@Override
	public void onRefresh() {
		loadLevel(1);
	}

	@Override
	public void onLoadMore() {
		loadLevel(currentLevel + 1);
	}

	@Override
	public void onCancelLoadingDialog() {
		dismissLoading();
	}
}
