/*
 * Drives a two-level photo list: a category strip on top and a paged pull-to-refresh list of
 * PageInfo items below, with subclasses supplying the tab id, listeners, adapter and item clicks.
 * onResume either redraws categories or calls initData, whose category reply reaches reFreshView;
 * that sets the selected category code and requests page 1 through onRefresh. Replies arrive in
 * httpRequestDidFinish or httpRequestDidFail and are told apart only by comparing the URL with
 * FirstUrl or SecordtUrl. processPhotoInfoTabList replaces or extends the list, and with caching
 * on, category lists and first pages are stored and can be read back when a request fails or
 * returns empty.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsChooseAdapter;
import cn.tormerio.base.views.AppsChooseView;
import cn.tormerio.base.views.AppsChooseViewListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.RefreshListViewListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微相册
 */
public abstract class Photo_Info_Tab_Level2Layout_Choose_BaseFragment extends AppsRootFragment implements HttpRequestListener, LoadingDialogListener, AppsItemClickListener, ItemClickListener, AppsChooseViewListener, RefreshListViewListener {

	/**
	 * 二级栏目页面相关变量定义开始
	 */
	private static final byte LISTOPER_ADD = 1;

	/**
	 * RELOAD replaces the page list and builds a new adapter; ADD appends to the current list;
	 * processPhotoInfoTabList throws on any other value.
	 */
	private static final byte LISTOPER_RELOAD = 0;

	protected Context mContext;
	/** 微相册是否开启来缓存 **/
	protected Boolean mOpenCache = false;
	protected LoadingDialog loginDialog;

	/** 微相册二级列表 **/
	protected AppsRefreshListView m_vCategoryListView;
	/** 微相册顶部的分类 **/
	protected AppsChooseView mAppsChooseView;
	/** 微相册分类适配器 **/
	protected AppsChooseAdapter mPhotoInfoTabLevel2layout2ChooseBaseAdapter;
	/** 微相册选择的分类下边的滚动线 **/
	protected ImageView mCategorySelectLine;
	/** 微相册选择分类的 **/
	protected TextView mSelectTextView;

	/** 微相册空的view **/
	protected AppsEmptyView mAppsEmptyView;
	/**
	 * Index into mCategoryVOList of the selected category; reFreshView reads its code and the
	 * pre-draw listener scrolls to it, so it must stay below the list size.
	 */
	protected int mSelectposition = 0;

	/**
	 * Page number of the last page reply; onLoadMore asks for current + 1, and only page 1 is
	 * cached.
	 */
	protected int current = 1;

	private String ServerUrL;
	/** 微相册选择的编号 **/
	protected String mCategorycode;

	/** 一级列表分类 **/
	private String FirstUrl = null;
	/** 服务器请求Url **/
	private String SecordtUrl = null;
	/** 微相册顶部的分类列表 **/
	protected ArrayList<CategoryVO> mCategoryVOList;
	/** 微相册是否是最后一页 **/
	private boolean isLastPage;

	/**
	 * Made in initData and reused for every later request; onRefresh creates one if initData has
	 * not run.
	 */
	HttpRequest request;

	/** 微相册分页列表的数据源 **/
	protected List<PageInfo> m_aPageInfos;
	/**
	 * Built on RELOAD and in reFreshView through getListViewAdapyer; an ADD calls
	 * notifyDataSetChanged on it, so a reload must come first.
	 */
	private AppsArrayAdapter<PageInfo> mListAdapter;

	/** 二级栏目页面相关变量定义结束 */

	/**
	 * 获得自定义标签ID
	 */
	protected abstract String getCustomizeTabId();

	/*
	 * 设置监听 - 由子类实现
	 */
	public abstract void setListent();

	/**
	 * 微相册适配器赋值
	 */
	protected abstract AppsArrayAdapter<PageInfo> getListViewAdapyer(List<PageInfo> m_aPageInfos);

	/**
	 * 微相册处理二级列表缓存View
	 */
	public void DealCacheView(boolean ISCACHE) {
		// With caching on, rebuilds the list from the stored first page of mCategorycode; with
		// nothing stored it shows the empty view as empty content when ISCACHE is true (empty
		// reply) or as no network when false (failed request).
		if (mOpenCache) {
			PhotoInfoTabVO m_Vo = ReadSecondCacheDate();
			if (m_Vo != null) {
				current = m_Vo.getCurrent();
				processPhotoInfoTabList(m_Vo.getPageInfolist(),
						m_Vo.getCurrent() == 1 ? LISTOPER_RELOAD : LISTOPER_ADD);
				// Last page once the loaded count reaches the total: 20 loaded of a count of 45
				// keeps loading enabled, 45 of 45 stops it.
				if (m_aPageInfos == null || m_aPageInfos.size() >= m_Vo.getCount()) {
					isLastPage = true;
					m_vCategoryListView.setIsLastPage(true);
				} else {
					isLastPage = false;
					m_vCategoryListView.setIsLastPage(false);
					m_vCategoryListView.setPullLoadEnable(true);
				}
			} else {
				mAppsEmptyView.setVisibility(View.VISIBLE);
				m_vCategoryListView.setVisibility(View.GONE);
				if (ISCACHE) {
					mAppsEmptyView.setEmptyContentShow();
				} else {
					mAppsEmptyView.setNotNetShow();
				}
			}
		}
	}

	/**
	 * 微相册处理一级列表缓存View
	 */
	public void DealFirstLevelCacheView(boolean ISCACHE) {
		if (mOpenCache) {
			mCategoryVOList.addAll(ReadFirstCacheDate());
			if (mCategoryVOList != null && mCategoryVOList.size() > 0) {
				reFreshView();
			} else {
				if (ISCACHE) {
					mAppsChooseView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					m_vCategoryListView.setVisibility(View.GONE);
					mAppsEmptyView.setEmptyContentShow();
				} else {
					mAppsChooseView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					m_vCategoryListView.setVisibility(View.GONE);
					mAppsEmptyView.setNotNetShow();
				}
			}
		}
	}

	/**
	 * 微相册读取二级列表缓存
	 */
	public PhotoInfoTabVO ReadSecondCacheDate() {
		// The stored page is keyed by SecordtUrl, the tab id and the category code, so it matches
		// only a first page saved for the same category.
		return mOpenCache ? CacheDatabase.defaultManager().ReadPhotoInfofromDetailCacheHasCategorycode(mContext,
				SecordtUrl, getCustomizeTabId(), mCategorycode) : null;
	}

	/**
	 * 微相册读取一级列表缓存
	 */
	public ArrayList<CategoryVO> ReadFirstCacheDate() {
		ArrayList<CategoryVO> m_Vo = new ArrayList<CategoryVO>();
		return mOpenCache ? CacheDatabase.defaultManager().ReadCategoryVOfromDetailCache(mContext, FirstUrl,
				getCustomizeTabId()) : m_Vo;
	}

	/** 微相册是否需要滚动到选中的分类 */
	boolean isScrooto = false;

	@Override
	public void httpRequestDidFail(HttpRequest Request, String url) {
		// The dialog and both list spinners stop whichever request failed; a URL matching neither
		// field changes nothing else.
		onCancelLoadingDialog();
		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		if (url.equals(SecordtUrl)) {
			if (mOpenCache) {
				// Only a failed first page falls back to the cache; a failed later page leaves the
				// shown list as it is.
				if (current == 1)
					DealCacheView(false);
			} else if (m_aPageInfos == null || m_aPageInfos.size() == 0) {
				// Without caching, the no-network view replaces the list only when nothing has
				// been loaded yet.
				m_vCategoryListView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setNotNetShow();
			}
		} else if (url.equals(FirstUrl)) {
			if (mOpenCache) {
				DealFirstLevelCacheView(false);
			} else {
				mAppsChooseView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				m_vCategoryListView.setVisibility(View.GONE);
				mAppsEmptyView.setNotNetShow();
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String responseText) {
		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		onCancelLoadingDialog();
		PhotoInfoTabVO m_Vo = null;
		// An empty body shows the empty-content view with caching off; with caching on the stored
		// data is used with ISCACHE true, so a missing cache also shows empty content.
		if (TextUtils.isEmpty(responseText)) {
			if (url.equals(FirstUrl)) {
				if (!mOpenCache) {
					mAppsChooseView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					m_vCategoryListView.setVisibility(View.GONE);
					mAppsEmptyView.setEmptyContentShow();
					return;
				}
				DealFirstLevelCacheView(true);
				return;
			} else if (url.equals(SecordtUrl)) {
				if (!mOpenCache) {
					mAppsEmptyView.setVisibility(View.VISIBLE);
					m_vCategoryListView.setVisibility(View.GONE);
					mAppsEmptyView.setEmptyContentShow();
					return;
				}
				DealCacheView(true);
				return;
			}
		}
		if (url.equals(SecordtUrl)) {
			try {
				JSONObject object = AppUtilities.subStringToJSONObject(responseText);
				m_Vo = PhotoInfoTabVO.createFromJSON(object);
				if (m_Vo != null) {
					// The reply's own current field decides the operation: current 1 reloads the
					// list, current 3 appends to it.
					current = m_Vo.getCurrent();
					processPhotoInfoTabList(m_Vo.getPageInfolist(), m_Vo.getCurrent() != 1 ? LISTOPER_ADD
							: LISTOPER_RELOAD);
				}
				// Only first pages are stored, under the category code, as the raw response text.
				if (mOpenCache && current == 1) {
					if (mOpenCache) {
						CacheDatabase.defaultManager().saveHasCateGoryID(mContext, SecordtUrl, getCustomizeTabId(),
								responseText, 1, mCategorycode);
					}
				}
				if (m_aPageInfos == null || m_aPageInfos.size() >= m_Vo.getCount()) {
					isLastPage = true;
					m_vCategoryListView.setIsLastPage(true);
				} else {
					isLastPage = false;
					m_vCategoryListView.setIsLastPage(false);
					m_vCategoryListView.setPullLoadEnable(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (url.equals(FirstUrl)) {
			// Cleared first so a repeated category request replaces the strip's items instead of
			// adding duplicates.
			mCategoryVOList.clear();
			try {
				JSONArray array = AppUtilities.subStringToJSONArray(responseText);
				if (array != null) {
					if (mOpenCache) {
						// The raw category reply is stored before parsing, and only when it yields
						// an array.
						CacheDatabase.defaultManager().saveAndClear(mContext, FirstUrl, getCustomizeTabId(),
								responseText, 1);
					}
					for (int i = 0; i < array.length(); i++) {
						// If one element fails to parse, the elements already added stay in the
						// list.
						mCategoryVOList.add(CategoryVO.createFromJSON(array.getJSONObject(i)));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Any category shows the strip and loads its list; none, including after a parse
			// error, shows empty content.
			if (mCategoryVOList != null && mCategoryVOList.size() > 0) {
				reFreshView();
			} else {
				mAppsChooseView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				m_vCategoryListView.setVisibility(View.GONE);
				mAppsEmptyView.setEmptyContentShow();
			}
		}

	}

	/**
	 * 微相册初始化控件
	 */
	protected void iniView(View v) {
		// Binds the strip, list and empty view from v and makes this fragment the listener for
		// strip taps, item clicks, refresh and load-more; it needs mContext, so it runs after
		// onCreate.
		m_vCategoryListView = (AppsRefreshListView) v.findViewById(R.id.layout2_listView);
		mAppsChooseView = (AppsChooseView) v.findViewById(R.id.appschooseView);
		mAppsChooseView.SetAppsChooseViewClickListent(this);
		mAppsEmptyView = (AppsEmptyView) v.findViewById(R.id.level2_layout2_empty);
		m_vCategoryListView.setPullLoadEnable(true);
		m_vCategoryListView.setPullRefreshEnable(true);
		m_vCategoryListView.setDividerHeight(0);
		// 微相册分页列表的内容点击事件
		m_vCategoryListView.setOnItemClickListener(this);
		m_vCategoryListView.setRefreshListViewListener(this);
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
	}

	/**
	 * 初始化微相册顶部分类数据
	 */
	protected void initData() {
		// Posts the category request with the tab id and callback name; the reply returns through
		// httpRequestDidFinish, matched by the FirstUrl built here.
		request = new HttpRequest(mContext);
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		FirstUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getPhotoInfoTabCategory.action")
				.toString();
		if (loginDialog != null)
			loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
		request.post(this, FirstUrl, params);
	}

	/**
	 * 初始化微相册分页列表数据请求地址数据
	 */
	protected void initSecordData() {
		// 参数数组只构建，不保存
		String[] LISTOPER_ADD_get = { String.format("customizeTabId=%s", getCustomizeTabId()) };
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null)
			loginDialog.dismiss();
	}

	@Override
	public void didClick(View paramView, int paramInt) {
	}

	@Override
	public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

	@Override
	public void onLoadMore() {
		// Ignored once the last page is reached; otherwise fetches the page after the last one
		// received.
		if (!isLastPage) {
			onRefresh(current + 1);
		}
	}

	@Override
	public void onRefresh() {
		onRefresh(1);
	}

	/**
	 * 获取微相册分页列表数据
	 */
	protected void onRefresh(int current) {
		String[] LISTOPER_ADD_get = { String.format("customizeTabId=%s", getCustomizeTabId()),
				String.format("current=%s", current), String.format("categoryId=%s", mCategorycode) };
		if (request == null) {
			request = new HttpRequest(mContext);
		}
		// For the second page of category "12" the body holds current=2 and categoryId=12 along
		// with the tab id and callback name.
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", getCustomizeTabId());
		params.put("current", String.valueOf(current));
		params.put("categoryId", mCategorycode);
		params.put("jsoncallback", "apps123callback");
		// SecordtUrl is the same for every page and category, so replies are matched by URL alone
		// and the page number comes from the reply body.
		SecordtUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action")
				.toString();
		if (loginDialog != null)
			loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
		request.post(this, SecordtUrl, params);
	}

	@Override
	public void onResume() {
		if (mCategoryVOList != null && mCategoryVOList.size() > 0) {
			reFreshView();
		} else {
			initData();
		}
		ViewTreeObserver vto = mAppsChooseView.getViewTreeObserver();
		isScrooto = true;
		// Before each draw while isScrooto is set, scrolls the strip so the selected category
		// comes into view and records the selection in AppsChooseView.choosePosition.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (isScrooto) {
					View view = mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(mSelectposition, null, null);
					int left = view.getLeft();
					int width = view.getWidth();
					int mheight = mAppsChooseView.getAppsLayout().getHeight();
					// The offset is the item's centre minus the strip height: left 400, width 100
					// and height 80 give 400 + 50 - 80 = 370.
					int moveX = left + (width / 2) - mheight;
					// Scrolls only for a positive offset when the item lies past height plus half
					// its width (400 > 130 above) or is the last category.
					if (moveX > 0
							&& (left > (mheight + (width / 2)) || (mPhotoInfoTabLevel2layout2ChooseBaseAdapter
									.getCount() == mSelectposition + 1))) {
						mAppsChooseView.getAppsLayout().scrollBy(moveX, 0);
					}
					AppsChooseView.choosePosition = mSelectposition;
				}
				return true;
			}
		});
		super.onResume();
	}

	/**
	 * 微相册处理微相册分页列表数据
	 */
	protected void processPhotoInfoTabList(List<PageInfo> m_aPageInfos, byte listOper) {
		// RELOAD adopts the given list as the data and builds a new adapter, but only with a
		// non-null list and a context; ADD appends a non-empty page to the current list and
		// refreshes the adapter.
		if (listOper == LISTOPER_RELOAD) {
			// 预览的分页列表页面
			if (m_aPageInfos != null && mContext != null) {
				this.m_aPageInfos = m_aPageInfos;
				mListAdapter = getListViewAdapyer(m_aPageInfos);
				m_vCategoryListView.setAdapter(mListAdapter);
			}
		} else if (listOper == LISTOPER_ADD) {
			// 预览的分页列表页面
			if (m_aPageInfos != null && m_aPageInfos.size() > 0) {
				this.m_aPageInfos.addAll(m_aPageInfos);
				mListAdapter.notifyDataSetChanged();
			}
		} else {
			throw new RuntimeException("oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
		}
		// The parameter shadows the field, so visibility follows the page just received.
		if (m_aPageInfos != null && m_aPageInfos.size() > 0) {
			mAppsEmptyView.setVisibility(View.GONE);
			m_vCategoryListView.setVisibility(View.VISIBLE);
		} else {
			mAppsEmptyView.setVisibility(View.VISIBLE);
			m_vCategoryListView.setVisibility(View.GONE);
			mAppsEmptyView.setEmptyContentShow();
		}
	}

	/**
	 * 刷新显示顶部分类
	 */
	public void reFreshView() {
		// Shows the strip, hands it the categories and sets mCategorycode from mSelectposition;
		// the list must be non-empty, as get throws for an index out of range.
		mAppsChooseView.setVisibility(View.VISIBLE);
		mAppsEmptyView.setVisibility(View.GONE);
		mPhotoInfoTabLevel2layout2ChooseBaseAdapter.setCount(mCategoryVOList);
		mAppsChooseView.getAppsLayout().setAdapter(mPhotoInfoTabLevel2layout2ChooseBaseAdapter);
		View view = mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(mSelectposition, null, null);
		mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
		if (view != null) {
			TextView celltextView = ((TextView) (view.findViewById(R.id.gallery_bt)));
			ImageView selectmCategorySelectLine = mCategorySelectLine = ((ImageView) (view.findViewById(R.id.gallery_line)));
			mSelectTextView = celltextView;
			mSelectTextView.setBackgroundColor(0);
			mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.category_select_color));
			selectmCategorySelectLine.setBackgroundColor(mContext.getResources()
					.getColor(R.color.category_select_color));
			// Pages already held are shown again with a new adapter and the last-page flag
			// restored; an empty list triggers a page-1 request.
			if (m_aPageInfos == null || m_aPageInfos.size() > 0) {
				mListAdapter = getListViewAdapyer(m_aPageInfos);
				m_vCategoryListView.setAdapter(mListAdapter);
				if (isLastPage) {
					m_vCategoryListView.setIsLastPage(true);
				}
			} else {
				onRefresh();
			}
		}

	}

	/**
	 * 微相册初始化通用属性
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		m_aPageInfos = new ArrayList<PageInfo>();
		mCategoryVOList = new ArrayList<CategoryVO>();
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
	}

	/**
	 * 初始化下拉加载更多的控件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_base_choose,
				container, false);
		isScrooto = true;
		// The adapter is made before setListent, and setListent runs before iniView, so subclasses
		// see the adapter but not yet the views.
		mPhotoInfoTabLevel2layout2ChooseBaseAdapter = new AppsChooseAdapter(mCategoryVOList, mContext);
		setListent();
		iniView(v);
		return v;
	}
}
