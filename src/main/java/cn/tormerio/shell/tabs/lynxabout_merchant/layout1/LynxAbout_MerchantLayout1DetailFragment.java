/*
 * Shows one merchant's detail page: header fields, a company description, a jobs description and a
 * paged product list behind three tabs, plus share, SMS, collect and feedback actions. onCreate
 * builds the three endpoint URLs and the product list; onCreateView builds the adapter and views;
 * onResume posts the merchant request when no record is held, or redraws from the fields it
 * already has. All requests share one HttpRequest, and the two callbacks tell them apart by
 * comparing the request URL with productsUrl, branchUrl and memberUrl. A merchant response with a
 * member id triggers the member request. When the cache switch is on, each response is saved, and
 * failures fall back to the saved copy.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentNoShopDetail;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ReflectionUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ActionDialog;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.base.views.AppsExpansListViewLoadMoreListener;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.database.CollectManager;
import cn.tormerio.shell.home_page.base.lynx.shop.ShopProductAdapter;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lynx关于商家
 *
 */
@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1DetailFragment extends AppsNormalFragment implements View.OnClickListener,
        HttpRequestListener, LoadingDialogListener, AppsExpansListViewLoadMoreListener {
    /**
     * Host activity, taken from getActivity() at the start of onCreate; requests, dialogs, cache
     * calls and resource lookups all use it, so it is null before onCreate runs.
     */
    FragmentActivity activity;
    /**
     * 请求链接
     */
    private String productsUrl = null;
    /**
     * Endpoint for the single-merchant request. Together with tabContentId it is also the cache
     * key, and callbacks route responses by equals() against it, so the three URL fields must
     * differ from each other.
     */
    private String branchUrl = null;
    /**
     * 服务器请求地址
     */
    private String serverUrl;

    /**
     * 请求响应所用的类
     */
    HttpRequest httpRequest;
    /**
     * 加载对话框
     */
    protected LoadingDialog loadingDialog;
    /**
     * 是否是最后一页
     */
    protected boolean isLastPage;
    /**
     * 产品列表
     */
    protected ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> products;
    /**
     * 当前tab选中的索引值
     */
    private int selectedTab = 0;
    /**
     * 企业描述tab索引
     */
    private final int TAB_COMPANY = 0;
    /**
     * 产品tab索引
     */
    private final int TAB_PRODUCTS = 1;
    /**
     * 招聘信息tab索引
     */
    private final int TAB_JOBS = 2;
    /**
     * 分类下产品响应信息
     */
    SpecialPhotoInfoTabVO productsInfo;
    /**
     * 当前页
     */
    private int currentPage = 1;

    private Resources resources;

    /**
     * Set only by the three-argument constructor; sent as the merchant request parameter in
     * onResume and used as the merchant cache key. If it is empty while fromSupplyDemand is true,
     * onCreate shows the no-company dialog.
     */
    private String tabContentId = null;
    /**
     * 产品列表适配器
     */
    private ShopProductAdapter adapter;
    // 产品列表标签ID
    private String customizeTabId;

    /**
     * Current merchant record. Null means nothing has loaded yet, and onResume uses that to decide
     * between posting the merchant request and redrawing. It is replaced by a parsed response or a
     * cached copy.
     */
    SQPageInfo pageInfo;
    /**
     * Tapping the logo is handled by the shared DetailClickListener built in initView.
     */
    AppsImageView logoImage;
    private TextView typeText;
    private TextView titleText;
    private TextView addressText;
    private TextView phoneText;

    private ImageView browseImage;
    // tab标签
    private TextView companyTab;
    private TextView productsTab;
    private TextView jobsTab;
    /**
     * 产品列表
     */
    protected AppsExpansListView listView;
    /**
     * Empty view for the products area only; allContentEmptyView on the next line replaces the
     * whole page when no merchant record can be shown.
     */
    protected AppsEmptyView emptyView;
    private AppsEmptyView allContentEmptyView;

    /**
     * Holds the merchant content; hidden together with operationBar whenever the full-page empty
     * view is shown.
     */
    private ScrollView scrollView;

    /**
     * Shows the merchant's short description as HTML; jobsWebView shows the long description.
     */
    private WebView companyWebView;
    private WebView jobsWebView;
    private RelativeLayout shareLayout;
    private RelativeLayout smsLayout;
    private RelativeLayout collectLayout;
    /**
     * A TextView whose background alone reflects the collected state (sq_collected or sq_collect).
     */
    private TextView collectImage;
    /**
     * Bottom bar with share, SMS and collect; shown only while a merchant record is displayed.
     */
    private LinearLayout operationBar;
    /**
     * This button and the next four share one DetailClickListener set in initView.
     */
    TextView webButton;
    TextView isoAppButton;
    TextView androidAppButton;
    TextView locationButton;
    TextView phoneButton;
    /**
     * Opens the feedback form fragment in onClick, and only after the merchant has loaded.
     */
    private RelativeLayout feedbackLayout;

    /**
     * Member endpoint; its responses are cached under this URL plus the merchant's member id.
     */
    private String memberUrl;
    /**
     * Member record loaded after the merchant; its type decides the person or enterprise label.
     */
    private MicroMallMemberVo member;

    /**
     * When true, a missing merchant record shows the no-company dialog instead of the empty page.
     * Starts false in every constructor and is changed through setFromSQSupply_Demand.
     */
    public boolean fromSupplyDemand;

    /**
     * Set true when the collection store reports this merchant or when a collect call returns 1.
     */
    boolean collected = false;

    /**
     * Read once in onCreate from the "cache.data" config; it gates every cache read and write in
     * this class.
     */
    protected Boolean cacheEnabled = false;

    /**
     * lynx关于商家布局1
     */
    public LynxAbout_MerchantLayout1DetailFragment() {
        super();
        // Starts false; setFromSQSupply_Demand turns it on later.
        fromSupplyDemand = false;
    }

    /**
     * 指定构造方法
     *
     * @param parentFragment 父Fragment
     * @param type
     */
    public LynxAbout_MerchantLayout1DetailFragment(AppsRootFragment parentFragment, int type) {
        // Same as the no-argument form, but attaches the fragment to a parent; tabContentId stays
        // null.
        super(parentFragment, type);
        fromSupplyDemand = false;
    }

    /**
     * 指定构造方法
     *
     * @param parentFragment
     * @param type
     * @param tabContentId
     */
    public LynxAbout_MerchantLayout1DetailFragment(AppsRootFragment parentFragment, int type, String tabContentId) {
        super(parentFragment, type);
        // Without this id the merchant request in onResume is sent with a null tabContentId.
        this.tabContentId = tabContentId;
        fromSupplyDemand = false;
    }

    /**
     * 加载数据
     */
    @SuppressWarnings("static-access")
    private void loadMemberInfo() {
        // While no products are loaded, keeps the page counter at 1, so a later products response
        // is treated as the first page.
        if (products.isEmpty())
            currentPage = 1;
        // Created lazily and shared by all three requests; callbacks are tied to a request only
        // through its URL.
        if (httpRequest == null)
            httpRequest = new HttpRequest(activity);
        Map<String, String> params = new HashMap<String, String>();
        // The key is spelled "customizetabId" here, while the products request uses
        // "customizeTabId".
        params.put("customizetabId", fragmentInfo.getCustomizeTabId()); // 返回标签ID
        params.put("jsoncallback", "apps123callback");
        // Callers invoke this only after checking that the member id is not empty, and pageInfo
        // must already be set.
        params.put("memberId", pageInfo.getMemberId());
        StringBuffer urlStr = new StringBuffer();
        // The dialog is dismissed by onCancelLoadingDialog at the start of both HTTP callbacks.
        if (loadingDialog != null) {
            loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
        }
        // The response comes back in httpRequestDidFinish or httpRequestDidFail with memberUrl as
        // requestUrl.
        httpRequest.post(this, memberUrl, params);
    }

    /**
     * 获取产品
     */
    private void loadProductsPage(int currentPage) {
        // Lazy creation, the same as in the other request paths, because onResume may not have
        // created the client yet.
        if (httpRequest == null) {
            httpRequest = new HttpRequest(activity);
        }
        Map<String, String> params = new HashMap<String, String>();
        // The page comes from the argument; the currentPage field is updated only from the
        // server's reply.
        params.put("current", String.valueOf(currentPage)); // 当前页
        // The merchant id is left out when no record or id is available, so the request then
        // carries only tab and paging parameters.
        if (this.pageInfo != null && this.pageInfo.getId() != null) {
            params.put("branchInfoId", this.pageInfo.getId()); // 商家ID
        }
        // customizeTabId is filled in onCreateView from the product list fragment info, so this
        // must not run before onCreateView.
        params.put("customizeTabId", this.customizeTabId);
        params.put("jsoncallback", "apps123callback");
        params.put("status", "2");
        if (loadingDialog != null) {
            loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
        }
        // Products are routed by productsUrl in the callbacks, for both the first page and later
        // pages.
        httpRequest.post(this, productsUrl, params);
    }

    /**
     * 显示提示对话框
     */
    private void showMessageDialog(String message) {
        // The dialog is shown before its message and button listener are set.
        final ConfirmDialog dialog = new ConfirmDialog(activity, 1);
        dialog.show();
        dialog.setDialogMessage(message);
        // The button listener receives both this fragment and the dialog.
        dialog.setDialogBtClickinterfaceListen(new CancelDialogListener(this, dialog));
    }

    /**
     * 没有创建企业电话本提示框
     */
    private void showNoCompanyDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(activity, 1);
        dialog.show();
        // Shown when this page came from the supply/demand flow and no merchant record exists.
        dialog.setDialogMessage(activity.getResources().getString(R.string.No_created_the_company_Yellow_Pages));

        // Unlike showMessageDialog, the button uses PopDialogListener.
        dialog.setDialogBtClickinterfaceListen(new PopDialogListener(this, dialog));
    }

    /**
     * 选择显示界面
     */
    public void ChooseSelectViewVisibility(int position) {
        // Restyles the three tabs and shows only the panel for position. It does not change
        // selectedTab, so callers pass selectedTab in to restore the current tab. Values other
        // than the three tab constants do nothing.
        switch (position) {
            case TAB_COMPANY:
                this.companyTab.setBackgroundResource(R.drawable.sqmerchant_select);
                this.productsTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                this.jobsTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                this.companyWebView.setVisibility(View.VISIBLE);
                this.jobsWebView.setVisibility(View.GONE);
                this.listView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                break;
            case TAB_PRODUCTS:
                this.companyTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                this.productsTab.setBackgroundResource(R.drawable.sqmerchant_select);
                this.jobsTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                this.companyWebView.setVisibility(View.GONE);
                this.jobsWebView.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                // Products already held are rebound at once; an empty list starts a fresh fetch of
                // page 1.
                if (this.products.size() > 0) {
                    this.adapter.setCount(this.products);
                    this.listView.setAdapter(this.adapter);
                    this.listView.setIsLastPage(this.isLastPage);
                } else {
                    loadProductsPage(1);
                }
                break;
            case TAB_JOBS:
                this.companyTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                this.productsTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                this.jobsTab.setBackgroundResource(R.drawable.sqmerchant_select);
                this.companyWebView.setVisibility(View.GONE);
                this.jobsWebView.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 处理第一层级的缓存数据
     */
    public void DealFirstLevelCacheView(boolean isEmptyContent) {
        // Called from the merchant failure path only when the cache is on; with the cache off the
        // whole method does nothing.
        if (cacheEnabled) {
            SQPageInfo firstCachePageInfo = ReadFirstCacheDate();
            if (firstCachePageInfo != null) {
                // The cached record takes over as if the server had returned it, so the following
                // steps match the success path in httpRequestDidFinish.
                this.pageInfo = firstCachePageInfo;
                this.allContentEmptyView.setVisibility(View.GONE);
                this.scrollView.setVisibility(View.VISIBLE);
                this.operationBar.setVisibility(View.VISIBLE);
                this.refreshViewUI();
                this.ChooseSelectViewVisibility(this.selectedTab);
                // The member request is chained only when the record carries a member id.
                if (!TextUtils.isEmpty(this.pageInfo.getMemberId()))
                    loadMemberInfo();
            } else {
                // With no cached record, the supply/demand flow gets a dialog instead of an empty
                // page.
                if (fromSupplyDemand) {
                    showNoCompanyDialog();
                } else {
                    // isEmptyContent picks the "no content" state over the "no network" state; the
                    // shown caller passes false.
                    if (isEmptyContent) {
                        this.allContentEmptyView.setVisibility(View.VISIBLE);
                        this.scrollView.setVisibility(View.GONE);
                        this.operationBar.setVisibility(View.GONE);
                        this.emptyView.setEmptyContentShow();
                    } else {
                        this.allContentEmptyView.setVisibility(View.VISIBLE);
                        this.scrollView.setVisibility(View.GONE);
                        this.operationBar.setVisibility(View.GONE);
                        this.allContentEmptyView.setNotNetShow();
                    }
                }
            }
        }
    }

    /**
     * 处理MemeberVo的缓存
     */
    public void DealMemberVoCacheView() {
        // The cached member replaces the field only if one exists; otherwise any member already
        // held is kept and redrawn.
        if (cacheEnabled) {
            MicroMallMemberVo firstMemberVo = ReadMemberVoCacheDate();
            if (firstMemberVo != null) {
                this.member = firstMemberVo;
            }
        }
        if (this.member != null)
            this.refreshCompanyOrPersonViewUI();
    }

    /**
     * 处理产品列表的缓存数据
     */
    public void DealProductsCacheView(boolean isEmptyContent) {
        // Mirrors the products branch of httpRequestDidFinish, but reads the saved response for
        // this merchant instead of a fresh one.
        if (cacheEnabled) {
            SpecialPhotoInfoTabVO secondCacheInfo = ReadProductsCacheDate();
            if (secondCacheInfo != null) {
                this.productsInfo = secondCacheInfo;
                if (productsInfo != null) {
                    // The page number comes from the cached response, so the next onLoadMore asks
                    // for the page after it.
                    currentPage = productsInfo.getCurrent();
                }
                if (productsInfo != null && productsInfo.getPageInfoList() != null && productsInfo.getPageInfoList().size() > 0) {
                    // Page 1 replaces the list, and later pages append to it; notifyDataSetChanged
                    // runs between the clear and the refill.
                    if (currentPage == 1) {
                        products.clear();
                        adapter.notifyDataSetChanged();
                    }
                    products.addAll(productsInfo.getPageInfoList());
                    adapter.setCount(products);
                    listView.setAdapter(adapter);
                }
                // Last page once the accumulated count reaches the server total. With a total of
                // 25 and 10 per page: after pages 1 and 2 the list holds 20 < 25, so more can
                // load; page 3 adds 5, and 25 >= 25 marks the last page.
                if (productsInfo != null && products.size() >= productsInfo.getCount()) {
                    isLastPage = true;
                    listView.setIsLastPage(isLastPage);
                } else {
                    isLastPage = false;
                    listView.setIsLastPage(isLastPage);
                }
            }

            // Any products held, cached or earlier, switch the content area to the list whichever
            // tab is selected.
            if (products.size() > 0) {
                this.companyWebView.setVisibility(View.GONE);
                this.jobsWebView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
            } else {
                // The empty state is shown only while the products tab is the selected one, so
                // other tabs are not covered.
                if (selectedTab == TAB_PRODUCTS) {
                    this.emptyView.setVisibility(View.VISIBLE);
                    this.listView.setVisibility(View.GONE);
                    if (isEmptyContent) {
                        this.emptyView.setVisibility(View.VISIBLE);
                        this.listView.setVisibility(View.GONE);
                        this.emptyView.setEmptyContentShow();
                    } else {
                        this.emptyView.setVisibility(View.VISIBLE);
                        this.listView.setVisibility(View.GONE);
                        this.emptyView.setNotNetShow();
                    }
                }
            }
        }
    }

    /**
     * 读取包含商家信息的缓存列表
     */
    public SQPageInfo ReadFirstCacheDate() {
        // Keyed by branchUrl plus tabContentId, matching the saveAndClear call in the merchant
        // success path. Returns null when the cache is off or nothing is stored.
        SQPageInfo pageInfo = null;
        if (cacheEnabled) {
            pageInfo = CacheDatabase.defaultManager().ReadSQBranchesInforsfromDetailCache(activity, branchUrl, tabContentId);
        }
        return pageInfo;
    }

    /**
     * 读取MemberVo信息的缓存列表
     */
    public MicroMallMemberVo ReadMemberVoCacheDate() {
        MicroMallMemberVo info = null;
        if (cacheEnabled) {
            // Keyed by memberUrl plus the member id, so pageInfo must be non-null here.
            info = CacheDatabase.defaultManager().ReadMemberVoCache(activity, memberUrl, this.pageInfo.getMemberId());
        }
        return info;
    }

    /**
     * 读取包含产品列表的缓存数据
     */
    public SpecialPhotoInfoTabVO ReadProductsCacheDate() {
        SpecialPhotoInfoTabVO info = null;
        if (cacheEnabled) {
            // Keyed by productsUrl plus the merchant id, matching the save in the products success
            // path; pageInfo must be set.
            info = CacheDatabase.defaultManager().ReadSpecialPhotoInfoTabVOfromDetailCache(activity, productsUrl, pageInfo.getId());
        }
        return info;
    }

    /**
     * 点击进入产品详情
     *
     * @param index
     */
    public void doOnClick(int index) {
        // Ignores indexes at or beyond the list end and clicks on an empty list.
        if (products.size() > 0 && index < products.size()) {
            Bundle bundle = new Bundle();
            // The detail fragment reads the product id as "mId" and the name as "title" from its
            // arguments.
            bundle.putSerializable("mId", products.get(index).getId());
            bundle.putSerializable("title", products.get(index).getProductName());
            LynxProductListLayout1FragmentNoShopDetail detailFragment = new LynxProductListLayout1FragmentNoShopDetail();
            detailFragment.setArguments(bundle);
            // Pushed onto this fragment's navigation stack.
            navigationFragment.pushNext(detailFragment, true);
        }
    }

    /**
     * 分享描述
     *
     * @return
     */
    public String getShareDesContent() {
        // Returns an empty string when no merchant is loaded.
        String searchText = "";
        String content = "";
        String htmlContent = "";
        String remark = "";
        String share = "";
        if (this.pageInfo != null) {
            content = this.pageInfo.getShortDescription();
            remark = this.pageInfo.getBranchName();
            if (!TextUtils.isEmpty(content)) {
                // Strips HTML tags and then HTML entities, so the share text is plain.
                htmlContent = ResourceUtils.filterHtmlTag(content);
                htmlContent = ResourceUtils.filterHtmlEncoding(htmlContent);
            } else {
                htmlContent = content;
            }
            remark = this.pageInfo.getBranchName();
            // The base budget is 140 words, lowered to 110 when a local logo file can be attached.
            // The branch name and share suffix are then subtracted.
            int wordLimit = 140;
            share = activity.getResources().getString(R.string.share_extra) + "\""
                    + AppsProjectInfo.getInstance(activity).getAppName().toString() + "\"!";
            // 判断是否存在本地缓存图片
            File localFile = null;
            if (!TextUtils.isEmpty(pageInfo.getPic1())) {
                String storagePath = BitmapCache.getInstance().getStoragePath(activity,
                        activity.getPackageName() + "/cachedImages");
                // The cached file name is the last path segment of pic1: a pic1 ending
                // ".../img/logo.jpg" maps to storagePath + "/logo.jpg". getSharePic and
                // getSharePicLocalPath derive the path the same way.
                localFile = new File(storagePath + "/" + pageInfo.getPic1().substring(pageInfo.getPic1().lastIndexOf("/") + 1));
            }
            if (localFile != null && localFile.exists()) {
                wordLimit = 110;
            }
            // With an image attached and a word count of 30 for remark+share, the limit becomes
            // 110 - 30 = 80. A longer description is then passed to splitString with 160.
            wordLimit = wordLimit - ResourceUtils.getWordCount(remark + share);
            searchText = remark + " ";
            if (!TextUtils.isEmpty(htmlContent) && ResourceUtils.getWordCount(htmlContent) > wordLimit) {
                searchText += ResourceUtils.splitString(htmlContent, wordLimit * 2);
            } else {
                searchText += htmlContent;
            }
            // The ellipsis and the share suffix are appended whether or not the description was
            // cut.
            searchText += "......" + share;
        }
        return searchText;
    }

    /**
     * 分享图片
     *
     * @return
     */
    public Bitmap getSharePic() {
        Bitmap bmp = null;
        if (this.pageInfo != null && !TextUtils.isEmpty(this.pageInfo.getPic1())) {
            String storagePath = BitmapCache.getInstance().getStoragePath(activity,
                    activity.getPackageName() + "/cachedImages");
            File file = new File(storagePath + "/" + this.pageInfo.getPic1()
                    .substring(this.pageInfo.getPic1().lastIndexOf("/") + 1));
            if (file.exists()) {
                // Loads only an already cached file and never downloads; returns null when the
                // file is absent.
                bmp = AsyncImageLoader.loadBitmapFromUrl(file.getPath());
            }
        }
        return bmp;
    }

    /**
     * 分享图片
     *
     * @return
     */
    public String getSharePicLocalPath() {
        // Returns the cached logo's path, or null when there is no picture or no cached file.
        if (this.pageInfo != null && !TextUtils.isEmpty(this.pageInfo.getPic1())) {
            String storagePath = BitmapCache.getInstance().getStoragePath(activity, activity.getPackageName() + "/cachedImages");
            File file = new File(storagePath + "/" + this.pageInfo.getPic1().substring(this.pageInfo.getPic1().lastIndexOf("/") + 1));
            if (file.exists()) {
                return file.getPath();
            }
        }
        return null;
    }

    @Override
    public void httpRequestDidFail(HttpRequest httpRequest, String requestUrl) {
        // Dismisses the dialog before any routing, so it closes even for URLs that are not matched
        // below.
        onCancelLoadingDialog();
        if (requestUrl.equals(productsUrl)) {
            if (this.selectedTab == TAB_PRODUCTS) {
                // The cache fallback applies only when the first page failed. A failed later page
                // keeps the list already shown and shows "no network" only if the list is empty.
                if (cacheEnabled && currentPage == 1) {
                    DealProductsCacheView(false);
                } else {
                    if (products.size() <= 0) {
                        this.emptyView.setVisibility(View.VISIBLE);
                        this.listView.setVisibility(View.GONE);
                        this.emptyView.setNotNetShow();
                    }
                }
            }
        } else if (requestUrl.equals(branchUrl)) {
            // With the cache on, DealFirstLevelCacheView decides between cached content, the
            // dialog and an empty page.
            if (cacheEnabled) {
                DealFirstLevelCacheView(false);
            } else {
                // Without the cache the operation bar is left as it was; only the scroll view is
                // hidden.
                if (fromSupplyDemand) {
                    showNoCompanyDialog();
                } else {
                    this.allContentEmptyView.setVisibility(View.VISIBLE);
                    this.allContentEmptyView.setNotNetShow();
                    this.scrollView.setVisibility(View.GONE);
                }
            }
        } else if (requestUrl.equals(memberUrl)) {
            // A failed member request without the cache changes nothing, so the type label stays
            // hidden.
            if (cacheEnabled) {
                DealMemberVoCacheView();
            }
        }
    }

    @Override
    public void httpRequestDidFinish(HttpRequest httpRequest, String requestUrl, String response) {
        onCancelLoadingDialog();
        // An empty body is handled only for the merchant request; empty member or product replies
        // are ignored.
        if (TextUtils.isEmpty(response)) {
            if (requestUrl.equals(branchUrl)) {
                this.allContentEmptyView.setVisibility(View.VISIBLE);
                this.allContentEmptyView.setEmptyContentShow();
                this.scrollView.setVisibility(View.GONE);
                this.operationBar.setVisibility(View.GONE);
            }
        } else {
            if (requestUrl.equals(branchUrl)) {
                if (cacheEnabled) {
                    // The raw response is saved before parsing, so the cache holds the same text
                    // the parser sees.
                    CacheDatabase.defaultManager().saveAndClear(activity, branchUrl, tabContentId, response, 1);
                }
                JSONObject jObject;
                try {
                    // If parsing throws, pageInfo keeps its previous value; on a first load that
                    // is null, which leads to the empty branch below.
                    jObject = AppUtilities.subStringToJSONObject(response);
                    this.pageInfo = SQPageInfo.createFromSQBranchesInforsJSON(jObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same display sequence as the cached path in DealFirstLevelCacheView.
                if (pageInfo != null) {
                    this.allContentEmptyView.setVisibility(View.GONE);
                    this.scrollView.setVisibility(View.VISIBLE);
                    this.operationBar.setVisibility(View.VISIBLE);
                    this.refreshViewUI();
                    this.ChooseSelectViewVisibility(this.selectedTab);
                    // The member request is chained only when a member id is present, so a member
                    // response always follows a merchant record.
                    if (!TextUtils.isEmpty(this.pageInfo.getMemberId()))
                        loadMemberInfo();
                } else {
                    if (fromSupplyDemand) {
                        showNoCompanyDialog();
                    } else {
                        this.allContentEmptyView.setVisibility(View.VISIBLE);
                        this.allContentEmptyView.setEmptyContentShow();
                        this.scrollView.setVisibility(View.GONE);
                        this.operationBar.setVisibility(View.GONE);
                    }
                }
            } else if (requestUrl.equals(memberUrl)) {
                AppLog.i("responseData", response + " |");
                JSONObject jo = AppUtilities.subStringToJSONObject(response);
                if (cacheEnabled) {
                    // Cached under the member id of the merchant record already loaded.
                    CacheDatabase.defaultManager().saveAndClear(activity, memberUrl, this.pageInfo.getMemberId(), response, 1);
                }
                // A body that does not parse to JSON leaves the member unchanged, though it has
                // already been cached.
                if (jo != null) {
                    this.member = MicroMallMemberVo.createFromJSON(jo);
                    if (this.member != null) {
                        this.refreshCompanyOrPersonViewUI();
                    }
                }
            } else if (requestUrl.equals(productsUrl)) {
                try {
                    // createFromJSON may throw JSONException, which skips the rest of this branch,
                    // including the caching below.
                    productsInfo = SpecialPhotoInfoTabVO.createFromJSON(AppUtilities.subStringToJSONObject(response));
                    if (productsInfo != null) {
                        // The server's page number becomes currentPage, and onLoadMore asks for
                        // currentPage + 1.
                        currentPage = productsInfo.getCurrent();
                    }
                    // Cached only when a merchant record exists, because the key is the merchant
                    // id.
                    if (cacheEnabled && pageInfo != null) {
                        CacheDatabase.defaultManager().saveAndClear(activity, productsUrl, pageInfo.getId(), response, 1);
                    }
                    if (productsInfo != null && productsInfo.getPageInfoList() != null && productsInfo.getPageInfoList().size() > 0) {
                        // The first page replaces any earlier list, for example after the products
                        // tab reloads page 1; later pages append.
                        if (currentPage == 1) {
                            products.clear();
                            adapter.notifyDataSetChanged();
                        }
                        products.addAll(productsInfo.getPageInfoList());
                        adapter.setCount(products);
                        listView.setAdapter(adapter);
                    }
                    // Reaching the server total ends paging. If productsInfo is null, isLastPage
                    // becomes false, so load-more stays enabled.
                    if (productsInfo != null && products.size() >= productsInfo.getCount()) {
                        isLastPage = true;
                        listView.setIsLastPage(isLastPage);
                    } else {
                        isLastPage = false;
                        listView.setIsLastPage(isLastPage);
                    }
                    if (products.size() > 0) {
                        companyWebView.setVisibility(View.GONE);
                        jobsWebView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty result shows the empty view only if the user is still on the
                        // products tab.
                        if (selectedTab == TAB_PRODUCTS) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            emptyView.setEmptyContentShow();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化控件
     *
     * @param rootView
     */
    @SuppressLint("ResourceAsColor")
    public void initView(View rootView) {
        // Binds all views and listeners; it does not touch the adapter, but onCreateView builds
        // the adapter before calling it. The type label is a TextView even though its id says
        // ImageView.
        this.typeText = (TextView) rootView.findViewById(R.id.company_person_ImageView);
        this.titleText = (TextView) rootView.findViewById(R.id.textview_title);
        this.addressText = (TextView) rootView.findViewById(R.id.textview_address);
        this.phoneText = (TextView) rootView.findViewById(R.id.textview_phone);
        this.logoImage = (AppsImageView) rootView.findViewById(R.id.imageView1);
        this.browseImage = (ImageView) rootView.findViewById(R.id.browseImageView);
        this.companyTab = (TextView) rootView.findViewById(R.id.merchant_company_infor);
        this.productsTab = (TextView) rootView.findViewById(R.id.merchant_products_infor);
        this.jobsTab = (TextView) rootView.findViewById(R.id.merchant_jobs_infor);
        this.listView = (AppsExpansListView) rootView.findViewById(R.id.products_listView);
        this.emptyView = (AppsEmptyView) rootView.findViewById(R.id.emptyview_base);
        this.allContentEmptyView = (AppsEmptyView) rootView.findViewById(R.id.allcontent_emptyview_base);
        // Scrolling to the end of the list calls onLoadMore on this fragment.
        this.listView.setMAppsExpansListViewLoadMoreListenter(this);

        this.feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.user_feedback);
        this.feedbackLayout.setOnClickListener(this);

        this.scrollView = (ScrollView) rootView.findViewById(R.id.sq_aboutmerchant_scrollview);
        this.companyWebView = (WebView) rootView.findViewById(R.id.company_description);
        this.jobsWebView = (WebView) rootView.findViewById(R.id.jobs_description);
        // Both web views start hidden until ChooseSelectViewVisibility or a tab click shows one.
        this.companyWebView.setVisibility(View.GONE);
        this.jobsWebView.setVisibility(View.GONE);

        this.companyWebView.setHorizontalScrollBarEnabled(false);
        this.companyWebView.setVerticalScrollBarEnabled(true);
        this.jobsWebView.setHorizontalScrollBarEnabled(false);
        this.jobsWebView.setVerticalScrollBarEnabled(true);

        this.shareLayout = (RelativeLayout) rootView.findViewById(R.id.qiye_share);
        this.smsLayout = (RelativeLayout) rootView.findViewById(R.id.qiye_sms);
        this.collectLayout = (RelativeLayout) rootView.findViewById(R.id.qiye_collect);

        this.collectImage = (TextView) rootView.findViewById(R.id.collect_image);
        this.operationBar = (LinearLayout) rootView.findViewById(R.id.qiye_operation_bar);

        this.companyTab.setOnClickListener(this);
        this.productsTab.setOnClickListener(this);
        this.jobsTab.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        this.smsLayout.setOnClickListener(this);
        this.collectLayout.setOnClickListener(this);

        this.webButton = (TextView) rootView.findViewById(R.id.merchant_web_bt);
        this.isoAppButton = (TextView) rootView.findViewById(R.id.merchant_iso_app);
        this.androidAppButton = (TextView) rootView.findViewById(R.id.merchant_android_app);
        this.locationButton = (TextView) rootView.findViewById(R.id.merchant_location_bt);
        this.phoneButton = (TextView) rootView.findViewById(R.id.merchant_phone);

        // One DetailClickListener instance serves the logo and all five action buttons.
        DetailClickListener clickLis = new DetailClickListener(this);
        this.logoImage.setOnClickListener(clickLis);
        this.webButton.setOnClickListener(clickLis);
        this.isoAppButton.setOnClickListener(clickLis);
        this.androidAppButton.setOnClickListener(clickLis);
        this.locationButton.setOnClickListener(clickLis);
        this.phoneButton.setOnClickListener(clickLis);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        // Tab clicks repeat the styling in ChooseSelectViewVisibility, but also record selectedTab
        // so that onResume and the cache paths restore the same tab later.
        switch (v.getId()) {
            case R.id.merchant_company_infor:
                // Clicking the tab that is already showing does nothing, so no layout is redrawn.
                if (companyWebView.getVisibility() == View.VISIBLE)
                    break;
                selectedTab = TAB_COMPANY;
                companyTab.setBackgroundResource(R.drawable.sqmerchant_select);
                productsTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                jobsTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                companyWebView.setVisibility(View.VISIBLE);
                jobsWebView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case R.id.merchant_products_infor:
                // The products tab counts as active when either the list or its empty view is
                // visible, so a second click does not refetch.
                if (listView.getVisibility() == View.VISIBLE || emptyView.getVisibility() == View.VISIBLE)
                    break;
                selectedTab = TAB_PRODUCTS;
                companyTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                productsTab.setBackgroundResource(R.drawable.sqmerchant_select);
                jobsTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                companyWebView.setVisibility(View.GONE);
                jobsWebView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Products already held are rebound; an empty list triggers a page-1 request.
                if (products.size() > 0) {
                    adapter.setCount(products);
                    listView.setAdapter(adapter);
                    listView.setIsLastPage(isLastPage);
                } else {
                    loadProductsPage(1);
                }
                break;
            case R.id.merchant_jobs_infor:
                if (jobsWebView.getVisibility() == View.VISIBLE)
                    break;
                selectedTab = TAB_JOBS;
                companyTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                productsTab.setBackgroundResource(R.drawable.sqmerchant_unselect);
                jobsTab.setBackgroundResource(R.drawable.sqmerchant_select);
                companyWebView.setVisibility(View.GONE);
                jobsWebView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case R.id.qiye_share:
                // Sharing needs a loaded merchant; the dialog's share items are handled by
                // DetailShareDialogListener.
                if (pageInfo != null) {
                    final ActionDialog dialog = new ActionDialog(this.activity);
                    dialog.setCancelable(true);
                    dialog.show();
                    dialog.setDialogShareItemsBtClickinterfaceListen(new DetailShareDialogListener(this, dialog));
                }
                break;
            case R.id.qiye_sms:
                if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getPhone())) {
                    try {
                        // Opens the SMS app addressed to the merchant phone; any failure to start
                        // it is only printed.
                        Uri uri = Uri.parse("smsto:");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.putExtra("address", pageInfo.getPhone());
                        it.setType("vnd.android-dir/mms-sms");
                        startActivityForResult(it, 1002);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.qiye_collect:
                // Users who are not logged in are sent to the member screen, and nothing is
                // collected.
                if (!AppUtilities.isLogin(this.activity)) {
                    AppUtilities.JumpToMember(this.activity);
                } else if (pageInfo != null) {
                    // Snapshot of the merchant saved by the collection store; both boolean flags
                    // are stored as "true" or "false" strings.
                    Map<String, String> entityInfo = new HashMap<String, String>();
                    entityInfo.put("tabId", fragmentInfo.getCustomizeTabId());
                    entityInfo.put("productId", pageInfo.getId());
                    entityInfo.put("picture", pageInfo.getPic1());
                    entityInfo.put("title", pageInfo.getBranchName());
                    entityInfo.put("phone", pageInfo.getTel());
                    entityInfo.put("address", pageInfo.getAddress());
                    if (pageInfo.isAdvertisement()) {
                        entityInfo.put("isAdvertisement", "true");
                    } else {
                        entityInfo.put("isAdvertisement", "false");
                    }
                    if (pageInfo.isRecommend()) {
                        entityInfo.put("isRecommend", "true");
                    } else {
                        entityInfo.put("isRecommend", "false");
                    }
                    // A result of 1 is followed by the collect-success message, 3 by the
                    // cancel-success message, and 0 by the failure message. Other values show
                    // nothing.
                    int result = CollectManager.defaultDao().collect(this.activity, entityInfo);
                    AppLog.e("SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment: == entityInfo : ",
                            entityInfo + " |");
                    if (result == 1) {
                        collected = true;
                        this.collectImage.setBackgroundResource(R.drawable.sq_collected);
                        this.showMessageDialog(this.activity.getResources().getString(R.string.collect_success));
                        // 发送收藏列表更新消息
                        Intent intent = new Intent();
                        // The action is the package name plus " : reloadCollectListData";
                        // receivers must match this exact string.
                        intent.setAction(this.activity.getPackageName() + " : reloadCollectListData");
                        this.activity.sendBroadcast(intent);
                    } else if (result == 3) {
                        // Shows the uncollected icon; the collected field is not changed here.
                        this.collectImage.setBackgroundResource(R.drawable.sq_collect);
                        this.showMessageDialog(this.activity.getResources().getString(R.string.collect_cancel_success));
                        // 发送收藏列表更新消息
                        Intent intent = new Intent();
                        intent.setAction(this.activity.getPackageName() + " : reloadCollectListData");
                        this.activity.sendBroadcast(intent);
                    } else if (result == 0) {
                        this.showMessageDialog(this.activity.getResources().getString(R.string.collect_faile));
                    }
                }
                break;
            case R.id.user_feedback:
                if (pageInfo != null) {
                    // The cast requires the host activity to be an AppsFragmentActivity.
                    AppsFragmentActivity parentActivity = (AppsFragmentActivity) activity;
                    // Builds the form fragment by class name through its (AppsFragmentActivity,
                    // int) constructor, passing 0.
                    AppsFragment fragment = (AppsFragment) ResourceUtils.createInstanceByConstructor(
                            "cn.tormerio.shell.tabs.flexi_form.layout1.Flexi_FormLayout1Fragment",
                            new Class[]{AppsFragmentActivity.class, int.class},
                            new Object[]{parentActivity, 0});

                    // 通过反射设置表单的商家来源
                    try {
                        // Each setter is optional: a missing method is skipped, and call failures
                        // are only printed, so the form still opens.
                        Method setIsFromBranch = ReflectionUtils.getDeclaredMethod(fragment, "setIsFromBranch", boolean.class);
                        if (setIsFromBranch != null) {
                            setIsFromBranch.invoke(fragment, true);
                        }
                        Method setBranchName = ReflectionUtils.getDeclaredMethod(fragment, "setBranchName", String.class);
                        if (setBranchName != null) {
                            setBranchName.invoke(fragment, pageInfo.getBranchName());
                        }

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }

                    // The same info object is assigned before and after pushNext, so anything
                    // pushNext writes to fragmentInfo is overwritten afterward.
                    AppsFragmentInfo saveTab = fragment.fragmentInfo = AppUtilities.getAppsFragmentInfo(AppUtilities.getLynxFlexiFormFragmentInfo(this.activity));
                    navigationFragment.pushNext(fragment, true);
                    fragment.fragmentInfo = saveTab;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come first, because every later step here uses activity as its context.
        this.activity = getActivity();
        // 获取本地缓存开关的状态
        this.cacheEnabled = (Boolean) ConfigUtils.readConfig(activity,
                "cache.data", "OpenCache", false, 2);
        // 初始化参数
        this.serverUrl = AppsDataInfo.getInstance(activity).getServer();
        // This fragment is the dialog listener, so cancelling the dialog calls
        // onCancelLoadingDialog.
        this.loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
        // Created here, before onCreateView passes it to the adapter; every later clear and addAll
        // acts on this list.
        this.products = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
        // 获取分类数据
        StringBuffer productsUrlStr = new StringBuffer();
        // The three URLs are built from the configured server before super.onCreate, so they exist
        // before any request.
        productsUrl = productsUrlStr.append(this.serverUrl).append("/Apps123/tabs_getZXProductListByCategory.action").
                toString();
        // 获取商家
        StringBuffer branchUrlStr = new StringBuffer();
        branchUrl = branchUrlStr.append(this.serverUrl).append("/Apps123/tabs_getSingleBranchInfo.action").toString();
        // 获取MemberVo
        StringBuffer memberUrlStr = new StringBuffer();
        memberUrl = memberUrlStr.append(this.serverUrl).append("/Apps123/tabs_getMember.action").toString();
        super.onCreate(savedInstanceState);
        // Checked after super.onCreate, so setFromSQSupply_Demand must be called before the
        // fragment is created for this check to apply.
        if (fromSupplyDemand && TextUtils.isEmpty(this.tabContentId)) {
            showNoCompanyDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain every id that initView looks up.
        View rootView = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_detail_view,
                container, false);
        this.resources = this.activity.getResources();
        // The products request sends this product list tab id, not the id from this fragment's own
        // info.
        this.customizeTabId = AppUtilities.getLynxProductListFragmentInfo(this.activity).getCustomizeTabId();
        // 初始化基本适配器
        this.adapter = new ShopProductAdapter(this.products, activity);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCancelLoadingDialog() {
        // Called by both HTTP callbacks and when the dialog itself is cancelled; it simply
        // dismisses the dialog.
        if (this.loadingDialog != null)
            this.loadingDialog.dismiss();
    }

    @Override
    public void onLoadMore() {
        // Paging stops once isLastPage is set; otherwise the page after the server-reported
        // currentPage is requested.
        if (!this.isLastPage) {
            loadProductsPage(this.currentPage + 1);
        }
    }

    @Override
    public void onResume() {
        // On the first resume the merchant request is posted; after that the page is redrawn from
        // the fields already held, without a new request.
        if (this.pageInfo == null) {
            if (httpRequest == null)
                httpRequest = new HttpRequest(activity);
            Map<String, String> params = new HashMap<String, String>();
            // A null tabContentId is sent as is.
            params.put("tabContentId", this.tabContentId);
            params.put("jsoncallback", "apps123callback");
            if (loadingDialog != null) {
                loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
            }
            httpRequest.post(this, branchUrl, params);
        } else {
            // Redraws the header, then restores the selected tab, which for products may start a
            // page-1 fetch when the list is empty.
            this.refreshViewUI();
            this.ChooseSelectViewVisibility(this.selectedTab);
            // Reuses a member already loaded and requests one only if none is held and the record
            // has a member id.
            if (this.member != null) {
                this.refreshCompanyOrPersonViewUI();
            } else if (!TextUtils.isEmpty(this.pageInfo.getMemberId())) {
                loadMemberInfo();
            }
        }
        // The superclass runs after the request is posted or the view is redrawn.
        super.onResume();
    }

    /**
     * 刷新企业或个人标识
     */
    public void refreshCompanyOrPersonViewUI() {
        // A member type of "1" shows the person label, and any other non-empty type shows the
        // enterprise label. An empty type leaves the label as it was.
        if (member != null && !TextUtils.isEmpty(member.getType())) {
            typeText.setVisibility(View.VISIBLE);
            if (member.getType().equals("1")) {
                typeText.setText(R.string.sq_person);
            } else {
                typeText.setText(R.string.sq_enterprise);
            }
        }
    }

    /**
     * 刷新控件界面
     */
    @SuppressLint("ResourceAsColor")
    public void refreshViewUI() {
        if (pageInfo != null) {
            // The location counts as present only when both latitude and longitude are non-empty
            // and neither equals "0".
            if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getLatitude())
                    && !TextUtils.isEmpty(pageInfo.getLongitude()) && !pageInfo.getLatitude().equals("0") &&
                    !pageInfo.getLongitude().equals("0")) {
                locationButton.setBackgroundResource(R.drawable.location_exist);
            } else {
                locationButton.setBackgroundResource(R.drawable.location_un_exist);
            }
            this.titleText.setText(this.pageInfo.getBranchName());
            // Both descriptions are loaded as HTML with an empty base URL.
            this.companyWebView.loadDataWithBaseURL("", this.pageInfo.getShortDescription(), "text/html",
                    "UTF-8", "");
            this.jobsWebView.loadDataWithBaseURL("", this.pageInfo.getLongDescription(), "text/html",
                    "UTF-8", "");
            if (!TextUtils.isEmpty(this.pageInfo.getPic1())) {
                // Requests a resized logo by putting a size tag before the last dot. If dip2px
                // gives 172 and 180, then ".../logo.jpg" becomes ".../logo_r172x180.jpg".
                String picSize = String.format("_r%dx%d",
                        DensityUtils.dip2px(this.activity, 86.0F), DensityUtils.dip2px(this.activity, 90.0F));
                String mainPicUrl = this.pageInfo.getPic1();
                mainPicUrl = mainPicUrl.substring(0, mainPicUrl.lastIndexOf(".")) + picSize + mainPicUrl.substring(
                        mainPicUrl.lastIndexOf("."), mainPicUrl.length());
                this.logoImage.startLoadImage(mainPicUrl, 0, true);
            } else {
                // With no picture, the logo background is cleared.
                this.logoImage.setBackgroundDrawable(null);
            }
            this.addressText.setText(this.pageInfo.getAddress());
            this.phoneText.setText(this.pageInfo.getTel());
            if (!TextUtils.isEmpty(this.pageInfo.getWebUrl())) {
                webButton.setBackgroundResource(R.drawable.web_exist);
            } else {
                webButton.setBackgroundResource(R.drawable.web_un_exist);
            }
            if (!TextUtils.isEmpty(this.pageInfo.getAndroidUrl())) {
                androidAppButton.setBackgroundResource(R.drawable.android_app_exist);
            } else {
                androidAppButton.setBackgroundResource(R.drawable.android_app_unexist);
            }
        }

        // 查询是否收藏过了
        if (CollectManager.defaultDao().isCollected(this.activity, this.pageInfo.getId())) {
            // Set when the collection store already lists this merchant id; otherwise the icon
            // shows uncollected.
            collected = true;
            this.collectImage.setBackgroundResource(R.drawable.sq_collected);
        } else {
            this.collectImage.setBackgroundResource(R.drawable.sq_collect);
        }
    }

    /**
     * 设置是否从供求详情跳转过来
     *
     * @param fromSQSupply_Demand
     */
    public void setFromSQSupply_Demand(boolean fromSQSupply_Demand) {
        // Read in onCreate and in the failure paths, so set it before the fragment is created.
        this.fromSupplyDemand = fromSQSupply_Demand;
    }
}
