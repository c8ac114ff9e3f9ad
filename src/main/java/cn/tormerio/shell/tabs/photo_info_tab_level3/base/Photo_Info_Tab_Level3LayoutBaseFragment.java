/*
 * Base for paged photo-info list screens. Subclasses supply the adapter; this class requests
 * pages, merges them into items, and falls back to cached or empty views. onRefresh(page) posts a
 * request for one page, and httpRequestDidFinish parses the reply. It reloads the list for page 1,
 * appends any other page, and sets the last-page state from the total count. On failure or an
 * empty reply, DealCacheView shows the cached first page if caching is on, or else an empty or
 * no-network view. onAttach must run before onCreate, which uses the activity.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.Category;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 布局基础
 * 
 * @param <V>
 */
public abstract class Photo_Info_Tab_Level3LayoutBaseFragment<V extends VO> extends AppsRootFragment implements HttpRequestListener, LoadingDialogListener, AppsItemClickListener,
		ItemClickListener {

	protected LoadingDialog loadingDialog;

	protected HttpRequest requestHelper; // 网络连接的helper

	protected String serverUrl; // 服务器地址

	protected String listUrl; // 获取列表的URL
	protected Category category;

	/*
	 * Local child views
	 */
	protected AppsRefreshListView listView; // Listview
	/**
	 * After a reload this is the adapter's list, and appended pages are added to the same list.
	 */
	protected List<V> items;

	/**
	 * Set once the loaded item count reaches the server's total; onLoadMore sends no request while
	 * it is true.
	 */
	protected boolean lastPage = false;
	/**
	 * The page last requested; it is decremented when a later page fails, so the next load-more
	 * asks for that page again.
	 */
	protected int currentPage;

	protected View rootView;
	protected AppsEmptyView emptyView;
	
	private FragmentActivity activity;

	private AppsArrayAdapter<V> adapter;


	protected Boolean loadMoreEnabled = true;
	protected Boolean cacheEnabled = false;

	/**
	 * 构造函数（缺省）
	 */
	public Photo_Info_Tab_Level3LayoutBaseFragment() {
		super();
	}

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	public Photo_Info_Tab_Level3LayoutBaseFragment(AppsFragmentActivity activity, int index) {
		super(activity, index);
	}

	/**
	 * 处理缓存view
	 * 
	 * @param isShow
	 *            是否处于服务端无数据状态，true:无数据，false：无网络
	 */
	public void DealCacheView(boolean isShow) {

		// The cache fallback shows the stored first page and decides on load-more from its total
		// count. With no cache data, the empty view replaces the list.
		if (cacheEnabled) {
			// 获取缓存数据
			Category categorys = ReadCacheDate();
			if (categorys != null) {
				// 处理缓存并展现
				category = categorys;
				// The cached category reloads the list when its current page is 1 and is appended
				// otherwise.
				applyList((List<V>) (List) categorys.getListCategoryChild(), categorys.getCurrent() == 1 ? (byte) 0 : (byte) 1);
				// Example: 10 items against a count of 25 leaves more pages, so load-more is
				// switched on.
				if (items != null && items.size() < categorys.getCount()) {
					lastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				} else {
					lastPage = true;
					listView.setIsLastPage(true);
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);

				if (isShow) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}

		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

			if (isShow) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * 读取缓存数据
	 */
	public Category ReadCacheDate() {

		if (cacheEnabled) {
			// Returns the entry stored under the list URL and tab id; httpRequestDidFinish saves
			// that entry only for page 1.
			return CacheDatabase.defaultManager().ReadCategoryfromDetailCache(activity, listUrl, fragmentInfo.getCustomizeTabId());
		} else {
			return null;
		}
	}

	protected abstract AppsArrayAdapter<V> createAdapter(List<V> items);

	/**
	 * oper: 0 重新加载列表，1 追加到列表
	 */
	protected final void applyList(List<V> items, byte oper) {
		// A reload happens only when the activity is attached, because the adapter needs it;
		// otherwise items and adapter stay unchanged.
		if (oper == 0) {
			if (items != null && activity != null) {
				this.items = items;
				adapter = createAdapter(items);
				listView.setAdapter(adapter);
			}
		} else if (oper == 1) {
			if (items != null) {
				if (items != null && items.size() > 0) {
					// Appending needs an earlier reload, because this.items must already be
					// non-null.
					this.items.addAll(items);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		} else {
			throw new RuntimeException("oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
		}
		// Whatever the operation, an empty item list switches to the empty-content view.
		if (this.items == null || this.items.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String requestUrl) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// 处理缓存
		if (items == null || items.size() == 0) {
			// Nothing is shown yet, so the cache or the no-network view is used.
			DealCacheView(false);
		} else if (currentPage > 1) {
			// Example: if page 3 fails, currentPage drops to 2, and the next load-more raises it
			// back to 3 and asks for that page again.
			currentPage--;
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public void httpRequestDidFinish(HttpRequest request, String requestUrl, String result) {
		// The dialog and both pull indicators are stopped first, so they end whatever the reply
		// holds.
		onCancelLoadingDialog();

		listView.stopLoadMore();
		listView.stopRefresh();

		// An empty reply counts as no server data, so the fallback shows the empty-content
		// message.
		if (TextUtils.isEmpty(result)) {
			DealCacheView(true);
		} else {
			if (result != null) {
				try {
					// Only a JSONException is caught here and it leaves the list unchanged; other
					// exceptions are not caught.
					PhotoInfoTabVO photoInfo = PhotoInfoTabVO.createFromJSON(AppUtilities.subStringToJSONObject(result));

					// 缓存数据，只有第一页的时候才缓存
					if (cacheEnabled && photoInfo.getCurrent() == 1) {
						// Only page 1 is cached, under the list URL and tab id that ReadCacheDate
						// reads back.
						CacheDatabase.defaultManager().save(activity, listUrl, fragmentInfo.getCustomizeTabId(), result, 1);
					}

					byte oper = photoInfo.getCurrent() == 1 ? (byte) 0 : (byte) 1;
					applyList((List<V>) (List) photoInfo.getPageInfolist(), oper);

					if (items != null && items.size() < photoInfo.getCount()) {
						lastPage = false;
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					} else {
						lastPage = true;
						listView.setIsLastPage(true);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	public void initListener() {
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
	}

	public void initView(View view) {
		listView = (AppsRefreshListView) view.findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		// 无数据界面的view和点击事件
		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview_base);
		setRefreshListViewLoadMoreEnable();

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(activity).getServer();

		// Caching stays off unless the OpenCache config entry says otherwise.
		cacheEnabled = (Boolean) ConfigUtils.readConfig(activity, "cache.data", "OpenCache", false, 2);

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level3_base, container, false);

		rootView = view;
		initView(view);
		initListener();
		// Items still held by this instance are shown again without a request. Otherwise saved
		// items are restored, and page 1 is requested only when neither exists.
		if (savedInstanceState != null || items != null) {
			if (items != null) {
				listView.setIsLastPage(lastPage);
				applyList(items, (byte) 0);
				return view;
			} else { // items == null, filled by savedInstanceState
				// Restored items start at page 0 with load-more open, so the next load-more
				// requests page 1, which reloads the list.
				lastPage = false;
				currentPage = 0;
				items = (List<V>) savedInstanceState.getSerializable("data");
				if (items != null) {
					// now items may be null if serialize error
					applyList(items, (byte) 0);
					return view;
				}
			}
		}
		onRefresh();
		return view;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (items != null && position < items.size()) {
			V photoInfoTabVO3 = items.get(position);
			Bundle bundle = new Bundle();
			bundle.putSerializable("pageinfo", photoInfoTabVO3);
			Photo_Info_Tab_level3_LayoutDetailFragment photo_Info_Tab_level3_LayoutDetailFragment = new Photo_Info_Tab_level3_LayoutDetailFragment(this, 0);
			photo_Info_Tab_level3_LayoutDetailFragment.setArguments(bundle);
			// Pushes onto this fragment's own stack and passes the tapped item as pageinfo.
			this.pushNext(photo_Info_Tab_level3_LayoutDetailFragment, true);
		}
	}

	@Override
	public void onLoadMore() {
		// Example: after page 2 has loaded, load-more requests page 3 unless the last page was
		// reached.
		if (!lastPage) {
			currentPage++;
			onRefresh(currentPage);
		}
	}

	@Override
	public void onRefresh() {
		onRefresh(1);
	}

	/**
	 * 下拉刷新，显示第page页的内容
	 * 
	 * @param page
	 *            要显示的页码
	 */
	protected void onRefresh(int page) {
		currentPage = page;
		if (requestHelper == null) {
			requestHelper = new HttpRequest(activity);
		}

		// 加载数据POST参数
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		map.put("current", String.valueOf(page));
		map.put("jsoncallback", "apps123callback");
		// listUrl is rebuilt on each request and is also the cache key.
		listUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTabList.action").toString();
		
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		requestHelper.post(this, listUrl, map);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The list is stored as a Serializable, and onCreateView reads it back under data when the
		// fragment is recreated.
		outState.putSerializable("data", (Serializable) items);

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 设置是否允许下拉加载更多
	 */
	public void setRefreshListViewLoadMoreEnable() {
		// Load-more is always turned on here; httpRequestDidFinish and DealCacheView later mark
		// the last page.
		loadMoreEnabled = true;
		listView.setPullLoadEnable(true);
	}

}
