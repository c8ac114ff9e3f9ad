/*
 * Lists the forum articles stored in the local ORMLite database, or shows an empty view when none
 * are stored. onCreate builds the list, the adapter over it and the DAO, and onCreateView binds
 * the list view. Every onResume calls initData, which reloads all rows so the screen reflects the
 * database each time it is shown.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏 文章
 */

public class Member_layout1Fragment_CollectMyForum extends AppsNormalFragment{
	
    private Context context;
	
	private View rootView;
	
	CollectForumAdapter adapter;
	
	ArrayList<ForumListDetail> forumList;
	
	AppDatabase databaseHelper;
	
	Dao<ForumListDetail, Integer> forumDao  =  null;
	
	private AppsRefreshListView listView;

	private AppsEmptyView emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getActivity();
		/** 初始化列表 */
		forumList = new ArrayList<ForumListDetail>();
		/** 初始化适配器 */
		adapter = new CollectForumAdapter(this,forumList,context);
		/** 初始化数据库操作类 */
		databaseHelper = new AppDatabase(context);
		try {
			/** 获取对象操作类 */
			forumDao = databaseHelper.getForumDetailCommentDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_collectmyforum_view, container, false);
		/** 加載視圖 */
		initView(rootView);
		return rootView;
	}
	
	/** 加載視圖 */
	public void initView(View view) {
		emptyView = (AppsEmptyView) view.findViewById(R.id.collect_forum_emptyview);
		listView = (AppsRefreshListView) view.findViewById(R.id.myforum_colctlistView);
		/** 為列表添加適配器 */
		listView.setAdapter(adapter);
		// No dividers, and both pull gestures are off, so the rows change only through initData on
		// resume.
		listView.setDividerHeight(0);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}
	
	/** 初始化数据 */
	public void initData(){
		// forumList is cleared and refilled in place, so repeated resumes do not duplicate
		// entries.
		try {
			/** 删除集合中的文章 */
			forumList.clear();
			/** 从数据库查询文章 */
			List<ForumListDetail> list = (ArrayList<ForumListDetail>) forumDao.queryForAll();
			/** 判断是否有文章 */
			if (list != null && list.size() > 0) {
				/** 为集合添加集合 */
				forumList.addAll(list);
			}
			// One or more stored rows show the list and hide the empty view; zero rows do the
			// reverse.
			if (forumList != null && forumList.size() > 0) {
				/** 刷新适配器 */
				adapter.setCount(forumList);
				/** 设置空视图为隐藏 */
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}else {
				/** 没有收藏，则显示空视图 */
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
		// The reload runs after the views exist, because initData touches listView and emptyView.
		super.onResume();
		/** 设置标题 */
		this.setTitle(getResources().getString(R.string.from_collect));
		/** 初始化数据 */
		initData();
	}
}
