/*
 * A fragment that shows a bar of categories above a pull-to-refresh list of items and loads both
 * from the server. It first requests the category list. It fills chooseView with it and takes the
 * selected category's code as categoryId. Then it requests the items of that category one page at
 * a time. Both replies come back through httpRequestDidFinish or httpRequestDidFail, which tell
 * them apart by comparing the url with categoryUrl and pageUrl. When caching is on, the category
 * reply and each category's first page are stored in CacheDatabase and read back when a request
 * fails or returns nothing. Subclasses supply the tab id, the list adapter, item clicks and their
 * own listeners.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsChooseView;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.AppsChooseViewListener;
import cn.tormerio.base.views.AppsChooseAdapter;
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

/**
 * 分类图文列表，抽象类
 */

public abstract class Photo_Info_Tab_Level3Layout_Choose_BaseFragment extends AppsRootFragment implements HttpRequestListener,LoadingDialogListener,
		AppsItemClickListener,ItemClickListener,AppsChooseViewListener,RefreshListViewListener{

    /**
     * Index into categories of the highlighted category; reFreshView reads
     * categories.get(selectedIndex), so it must stay below categories.size(), and
     * ScrollToPositionListener scrolls the bar to it.
     */
    protected int selectedIndex = 0;
    protected AppsRefreshListView listView;
    protected String serverAddress;
    // 页信息
    protected List<PageInfo> pages;

	protected ArrayList<CategoryVO> categories;
    // 分类适配器
    protected AppsChooseAdapter adapter;
    protected AppsEmptyView emptyView;
    protected LoadingDialog loadingDialog;
    /**
     * Decided by comparing the number of loaded items with the server's total count; while true,
     * onLoadMore sends no request.
     */
    private boolean lastPage;
    protected String categoryCode;
    /**
     * Page number last reported by the server; load-more asks for the page after it.
     */
    protected int currentPage = 1;
    /**
     * Package-visible; loadPage creates it only if missing, while loadCategories always replaces
     * it.
     */
    HttpRequest httpRequest;
    /**
     * Stays null until loadPage runs; callbacks compare the reply url with it to recognise page
     * replies.
     */
    private String pageUrl = null;
    private FragmentActivity activity;
	//添加分类及其分类id
	protected AppsChooseView chooseView;
    protected TextView selectedTab;
    protected ImageView selectedLine;
    /**
     * Set by loadCategories and compared with the reply url to recognise category replies; also a
     * cache key.
     */
    protected String categoryUrl= null;
    /**
     * Code of the selected category, set in reFreshView, sent with every page request and used as
     * part of the page cache key.
     */
    protected String categoryId;
    /**
     * Raised in onCreateView and onResume, and cleared by ScrollToPositionListener once it has
     * scrolled the bar.
     */
    boolean pendingScroll = false;
    /**
     * Read from configuration in onCreate; false unless the "OpenCache" entry turns it on.
     */
    protected Boolean cacheEnabled = false;

    /**
     * Sent as customizeTabId in both requests and used as part of every cache key.
     */
    protected abstract String getTabId();
    /**
     * Called in onCreateView before listView, chooseView and emptyView are looked up, so on first
     * creation those fields are still null when it runs.
     */
    public abstract void setListent();
    /**
     * 加载page
     */
    private void loadPage(int current) {
        String[] requestParams = new String[]{
                String.format("customizeTabId=%s", getTabId()),
                String.format("current=%s", Integer.valueOf(current)),
                String.format("categoryId=%s", categoryId)
        };
        // Reuses the request object made by loadCategories when there is one.
        if (httpRequest == null) {
            httpRequest = new HttpRequest(activity);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("customizeTabId", getTabId());
        // The page number is sent as text, e.g. loadPage(3) sends current=3.
        params.put("current", String.valueOf(current));
        params.put("categoryCode",categoryCode);
        params.put("categoryId",categoryId);
        params.put("jsoncallback", "apps123callback");
        // 请求分页数据
        pageUrl = new StringBuffer().append(serverAddress)
                .append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action")
                .toString();
        if (loadingDialog != null) {
            loadingDialog.show(ResourceUtils.getString(activity,
                    R.string.str_loading));
        }
        // The reply arrives later in httpRequestDidFinish or httpRequestDidFail with this url.
        httpRequest.post(this, pageUrl, params);
    }

    @Override
    public void didClick(View view, int position) {
	}

    /**
     * Whatever the url, both list animations stop and the dialog closes. A failed page request
     * with caching on restores the cache only for page 1, so a failed load-more leaves the items
     * already shown in place.
     */
    @Override
    public void httpRequestDidFail(HttpRequest src, String url) {

        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();
        if (url.equals(pageUrl)) {
            if(cacheEnabled) {
                if(currentPage == 1){
                    DealCacheView(false);
                }
            }else{
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setNotNetShow();
            }

        }else if(url.equals(categoryUrl)){
            if(cacheEnabled) {
                DealFirstLevelCacheView(false);
            }else{
                chooseView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyView.setNotNetShow();
            }
        }
    }

    /**
     * Restores the selected category's cached first page. When nothing is cached, loadingFinished
     * chooses between the empty-content view (the server answered with nothing) and the no-network
     * view. E.g. 10 cached items with a total of 25 keep load-more enabled; 25 of 25 marks the
     * last page.
     */
    public void DealCacheView(boolean loadingFinished){
        if(cacheEnabled) {
            PhotoInfoTabVO loader  =  ReadSecondCacheDate();
            if(null != loader) {
                currentPage = loader.getCurrent();
                showPages(loader.getPageInfolist(),loader.getCurrent() == 1 ? (byte) 0 : (byte) 1);
                if(pages !=null && pages.size() < loader.getCount()) {
                    lastPage = false;
                    listView.setIsLastPage(false);
                    listView.setPullLoadEnable(true);
                }else {
                    lastPage = true;
                    listView.setIsLastPage(true);
                }
            }else {

                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                if (loadingFinished) {
                    emptyView.setEmptyContentShow();
                } else {
                    emptyView.setNotNetShow();
                }
            }
        }
    }

    /**
     * Appends the cached categories and shows the bar if any exist. Otherwise it hides the bar and
     * list and shows the empty view, with the same loadingFinished choice as DealCacheView.
     */
    public void DealFirstLevelCacheView(boolean loadingFinished){
        if(cacheEnabled) {
            ArrayList<CategoryVO> cache = ReadFirstCacheDate();
            categories.addAll(cache);
            if(categories !=null && categories.size() > 0) {
                reFreshView();
            }else {

                if(loadingFinished){
                    chooseView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    emptyView.setEmptyContentShow();
                }else{
                    chooseView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    emptyView.setNotNetShow();
                }
            }
        }


    }

    /**
     * Returns an empty list when caching is off; otherwise whatever the database holds under
     * categoryUrl and the tab id.
     */
    public ArrayList<CategoryVO> ReadFirstCacheDate(){
        ArrayList<CategoryVO> data = new ArrayList<CategoryVO>();
        if(cacheEnabled){
            data = CacheDatabase.defaultManager().ReadCategoryVOfromDetailCache(activity, categoryUrl, getTabId());
        }
        return data;
    }

    /**
     * Returns null when caching is off; the key includes categoryId, so each category has its own
     * cached first page.
     */
    public PhotoInfoTabVO ReadSecondCacheDate(){
        PhotoInfoTabVO data = null;
        if(cacheEnabled){
            data = CacheDatabase.defaultManager().ReadPhotoInfofromDetailCacheHasCategorycode(activity, pageUrl, getTabId(), categoryId);
        }
        return data;
    }

    /**
     * Empty replies are handled first and end the method; non-empty ones are parsed according to
     * which url they answer.
     */
    @Override
    public void httpRequestDidFinish(HttpRequest src, String url, String result) {
        listView.stopLoadMore();
        listView.stopRefresh();
        onCancelLoadingDialog();
        if (TextUtils.isEmpty(result) && url.equals(categoryUrl)){
            if(!cacheEnabled){
                chooseView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyView.setEmptyContentShow();
                return;
            }
            DealFirstLevelCacheView(true);
            return;
        }else if(TextUtils.isEmpty(result) && url.equals(pageUrl)){
            if(!cacheEnabled){
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyView.setEmptyContentShow();
                return;
            }else{
                DealCacheView(true);
                return;
            }
        }
        if (url.equals(pageUrl)) {
            try {
                PhotoInfoTabVO loader = PhotoInfoTabVO
                        .createFromJSON(AppUtilities.subStringToJSONObject(result));
                if (loader != null) {
                    currentPage = loader.getCurrent();
                    showPages(loader.getPageInfolist(), loader.getCurrent() == 1 ? (byte) 0 : (byte) 1);
                }
                // Only page 1 is stored, as the raw reply with categoryId, so ReadSecondCacheDate
                // can later rebuild the start of the list.
                if (cacheEnabled) {
                    if (currentPage == 1) {
                        if (cacheEnabled) {
                            CacheDatabase.defaultManager().saveHasCateGoryID(activity, pageUrl, getTabId(), result, 1, categoryId);
                        }
                    }

                }

                // E.g. after two pages of 10 with a server count of 35, pages holds 20 < 35 and
                // load-more stays on; once 35 are held it becomes the last page.
                if (pages != null && pages.size() < loader.getCount()) {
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
        }else if(url.equals(categoryUrl)){
				// Cleared first so a new reply replaces the old list; if parsing fails the list
				// stays empty and the empty view appears.
				categories.clear();
				JSONArray arr;
				try {
                    arr = AppUtilities.subStringToJSONArray(result);
					if(arr != null){

                        if(cacheEnabled){
                            // The raw reply is stored under categoryUrl and the tab id, which
                            // ReadFirstCacheDate reads back.
                            CacheDatabase.defaultManager().saveAndClear(activity, categoryUrl, getTabId(), result, 1);
                        }
						// 分类存储
						for (int i = 0; i < arr.length(); i++) {
							categories.add(CategoryVO.createFromJSON(arr
									.getJSONObject(i)));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(categories !=null && categories.size() > 0) {
					reFreshView();
				}else {
					chooseView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				}
			}
	}

	/**
	 * The host activity is cast to FragmentActivity, so any other host throws ClassCastException
	 * here.
	 */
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

    /**
     * 显示数据，添加数据
     * @param _pages 返回的数据
     * @param oper 0初始化添加数据，1加载更多
     */
    private void showPages(List<PageInfo> _pages, byte oper) {
        // Mode 0 replaces pages with the new batch and builds a fresh adapter, but only while
        // attached. Mode 1 appends to the existing list, which keeps the adapter's data in step.
        if (oper == 0) {
            if (_pages != null && activity != null) {
                pages = _pages;
                listView.setAdapter(createAdapter(pages));
            }
        } else if (oper == 1) {
            if (_pages != null && _pages.size() > 0) {
                pages.addAll(_pages);
            }
        } else {
            throw new RuntimeException(
                    "oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
        }

        // Visibility depends only on the batch just received, not on the accumulated list.
        if (_pages != null) {
            if (_pages.size() > 0) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                //当根据分类的id，没有获取到数据的时候也显示一个空界面
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyView.setEmptyContentShow();
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setEmptyContentShow();
        }
    }
	/**
     * 由子类创建列表适配器
     */
    protected abstract AppsArrayAdapter<PageInfo> createAdapter(List<PageInfo>  pages);

    @Override
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id) ;

	/**
	 * E.g. with currentPage 2, this requests page 3.
	 */
	@Override
	public void onLoadMore() {
		if (!lastPage) {
			loadPage(this.currentPage + 1);
		}
	}

	/**
	 * Always reloads from page 1, whose reply replaces pages through mode 0 of showPages.
	 */
	@Override
	public void onRefresh() {
		loadPage(1);
	}
	/**
	 * Runs after onAttach, so activity is set; getArguments() must be non-null and may carry the
	 * "code" value sent as categoryCode.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 服务器地址
		serverAddress = AppsDataInfo.getInstance(this.activity).getServer();
		pages = new ArrayList<PageInfo>();
		categories = new ArrayList<CategoryVO>();
		Bundle args = getArguments();
        categoryCode = (String)args.get("code");
        cacheEnabled = (Boolean) ConfigUtils.readConfig(activity, "cache.data", "OpenCache", false, 2);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level3_base_choose, container, false);
        // The adapter wraps the same categories list that the callbacks refill, and reFreshView
        // hands it the current contents.
        pendingScroll = true;
        // 适配
        adapter = new AppsChooseAdapter(categories,activity);
        setListent();

		listView = (AppsRefreshListView) view.findViewById(R.id.layout1_listView);
		chooseView = (AppsChooseView)view.findViewById(R.id.appschooseView);
		chooseView.SetAppsChooseViewClickListent(this);
        emptyView = (AppsEmptyView) view.findViewById(R.id.level3_layout1_empty);
        listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
        listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
        // Created last; loadPage and loadCategories check it for null before showing it.
        loadingDialog=new LoadingDialog(activity, R.style.LoadingDialog, this);
		return view;
	}

    /**
     * 首先：设置监听完成后，获取分类数据，根据当前网络状态，如果，没有网络，此时去数据库获取数据库数据
     * 然后，存储数据一级分类数据，再在一级分类选中时，根据一级分类选中id，去请求二级数据列表
     * 此时，再一次根据网络，选择从网络请求数据，还是从，数据库读取数据，此时无需区分是读取一级数据还是二级数据
     */
	@Override
	public void onResume() {
		// Categories survive view recreation, so returning to the fragment redraws from memory
		// instead of asking the server again.
		if(categories != null && categories.size() > 0) {
			reFreshView();
		}else {
			loadCategories();
		}
        ViewTreeObserver vto = chooseView.getViewTreeObserver();
        // A new pre-draw listener is added on every resume and never removed; pendingScroll limits
        // it to one scroll per resume.
        pendingScroll = true;
        vto.addOnPreDrawListener(new ScrollToPositionListener(this));
		super.onResume();
	}
	//加载分类
	protected void loadCategories(){
		// Always a new request object, which loadPage then reuses.
		httpRequest = new HttpRequest(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", getTabId());
		params.put("jsoncallback", "apps123callback");
		// 请求分类
		categoryUrl = new StringBuffer().append(serverAddress)
                .append("/Apps123/tabs_getPhotoInfoTabCategory.action")
                .toString();
		if(loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		} 
		httpRequest.post(this, categoryUrl, params);
			
	}
	
	/**
	 * Requires a non-empty categories list and an in-range selectedIndex. It sets categoryId from
	 * the selected category. Then it loads page 1 for that category if no items are held, or
	 * rebuilds the list adapter over the items already loaded.
	 */
	public void reFreshView(){
        chooseView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        adapter.setCount(categories);
		chooseView.getAppsLayout().setAdapter(adapter);
		// The selected item's view is built with no convertView or parent, and its label and
		// underline are coloured as selected.
		View view = adapter.getView(selectedIndex, null, null);
		categoryId = categories.get(selectedIndex).getCode();
		if(view != null){
			TextView selectedView = (TextView) view
					.findViewById(R.id.gallery_bt);
			ImageView lineView = selectedLine = (ImageView) view
					.findViewById(R.id.gallery_line);
			selectedTab = selectedView;
			selectedTab.setBackgroundColor(0);
			selectedTab.setTextColor(activity.getResources().getColor(
					R.color.category_select_color));
			lineView.setBackgroundColor(activity.getResources().getColor(
					R.color.category_select_color));
			if(pages!=null && pages.size() <= 0) {
				onRefresh();
			}else {
				listView.setAdapter(createAdapter(pages));
				if (lastPage) {
					listView.setIsLastPage(true);
				}
			}
		}
	}
}
