/*
 * Shows one shop's detail page: name, picture, address, phone, a company description, a job
 * description and a paged product list. The shop's record, the member record and product pages are
 * each loaded over HTTP by a POST, and both callbacks tell the replies apart by comparing the
 * reply URL with the three URLs built in onCreate. The shop record, mSQEnterprise, is shared
 * state: the other requests, the buttons and the sharing helpers read it, so most of them act only
 * once it is loaded. With caching on, each reply is stored, and on failure the stored copy is
 * shown instead. SelectView records the chosen tab, and the same tab is shown again after each
 * reload.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.database.CollectManager;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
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
 * 商家详情
 */
@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentShopDetail extends AppsNormalFragment implements View.OnClickListener,
        HttpRequestListener, LoadingDialogListener, AppsExpansListViewLoadMoreListener, ShopItemClickCallback {

    /**
     * Product list endpoint, built in onCreate; a reply from this URL is handled as one page of
     * products.
     */
    private String SecordtUrl = null;
    /**
     * Shop record endpoint; a reply from this URL is parsed into mSQEnterprise.
     */
    private String url = null;
    private TextView mTextViewAddress;//地址
    private ImageView browseImageView;//没有图片时，显示浏览图标
    private TextView mTextViewphone;//电话


    private TextView mTextTitle;//标题
    private ShopProductAdapter mAdapter;
    private String id;
    /**
     * Chosen tab, compared against the three constants below, and reapplied by
     * ChooseSelectViewVisibility after each shop load or resume.
     */
    private int SelectView = 0; //0:已选择公司，1：已选择产品，2：已选择职位
    private final int CompanyViewSelect = 0;
    private final int ProductSelect = 1;
    private final int JobSelect = 2;
    private String ServerUrL;
    /**
     * Product list, which calls back onLoadMore to ask for the next page.
     */
    protected AppsExpansListView mListView;
    /**
     * Products from every page loaded so far, in page order; the adapter is handed this same list.
     */
    protected ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> mProductList;
    /**
     * 是否是最后一页数据
     */
    protected boolean isLastPage;
    /**
     * 压缩后的图片
     */
    AppsImageView mImageView;
    /**
     * 返回的总的信息
     */
    SpecialPhotoInfoTabVO vo;
    /**
     * 标题
     */
    String title;

    //提示加载页面
    protected LoadingDialog loginDialog;
    /**
     * 当前页码
     */
    private int current = 1;
    /**
     * The three tab headers; the chosen one gets the select background and the other two the
     * unselect one.
     */
    private TextView mTextViewCompany;//公司信息
    private TextView mTextViewProductInfor;//产品信息
    private TextView mTextViewJobsInfor;//招聘信息
    /**
     * Shows the shop's short description as HTML.
     */
    private WebView mCompanyWebView;//公司网页
    /**
     * Shows the shop's long description as HTML.
     */
    private WebView mJobsWebView;//招聘网页
    private RelativeLayout RelativeLayoutShare;//分享图片
    private RelativeLayout mRelativeLayoutCollect;//收藏图片

    private LinearLayout mLinearLayoutBar;
    private RelativeLayout mRelativeLayoutSMS;//短信图片
    private ScrollView mScrollView;
    /**
     * Created lazily by the first request method that needs it, then reused for every later
     * request.
     */
    HttpRequest request;
    /**
     * Copy of the shop Id argument, used as the key when reading the shop and product caches.
     */
    private String mId = null;
    /**
     * Parsed shop record, from the network or the cache; null until one has loaded, and onResume
     * uses that null to decide whether to request it.
     */
    SQPageInfo mSQEnterprise;
    private RelativeLayout mRelativeLayoutFeedbcak;//意见反馈
    private TextView mCollectImage;//收藏图片
    /**
     * Set true once the shop is seen as collected.
     */
    boolean isExist = false;
    /**
     * Member record, loaded by memberId after the shop is known; its type picks the person or
     * enterprise label.
     */
    private MicroMallMemberVo mMemberVo;//会员，判断是设么性质的账号
    private TextView mPerOrCompanyTextView;//判断是设么性质的账号需要显示的Textview
    private String UserURL;//判断是设么性质的账号的对应的url
    /**
     * Read from config in onCreate; when false, no reply is cached and no cache is read.
     */
    protected Boolean mOpenCache = false;//是否开启缓存
    protected AppsEmptyView mAppsEmptyView;
    private AppsEmptyView AllContentAppsEmptyView;
    FragmentActivity mContext;
    private Resources resources;
    /**
     * Tab id sent with product page requests and read in onCreate.
     */
    private String customizeTabIdPro;//产品的customizeTabId，请求的时候需要
    /**
     * Tab id sent with member requests and read in onCreate.
     */
    private String customizeTabIdPeople;//人员的customizeTabId，请求的时候需要

    /**
     * Android recreates fragments through the public no-argument constructor, so this one must
     * stay; it leaves parantFragment null.
     */
    @SuppressLint("ValidFragment")
    public Home_PageLayaoutBaseLynxFragmentShopDetail() {
    }

    /**
     * Passes the parent fragment and quit flag up to the base fragment.
     */
    @SuppressLint("ValidFragment")
    public Home_PageLayaoutBaseLynxFragmentShopDetail(AppsRootFragment parentFragment, int fragmentQuitFlag) {
        super(parentFragment, fragmentQuitFlag);
    }

    /**
     * Set only by the constructor below; when present, onCreate calls setShopEnter(1) on it.
     */
    private LynxProductListLayout1FragmentDetail parantFragment;

    /**
     * Used when this page is opened from a product detail; the base class's no-argument
     * constructor runs.
     */
    @SuppressLint("ValidFragment")
    public Home_PageLayaoutBaseLynxFragmentShopDetail(LynxProductListLayout1FragmentDetail parantFragment) {
        this.parantFragment = parantFragment;

    }

    /**
     * 创建提示框
     */
    private void createDialog(String message) {
        // Confirm dialog holding the given message; the dialog is shown before its message is set.
        ConfirmDialog dialog = new ConfirmDialog(mContext, 1);
        dialog.show();
        dialog.setDialogMessage(message);
        // Button clicks go to ShopDialogCancelListener, which receives this fragment and the
        // dialog.
        dialog.setDialogBtClickinterfaceListen(new ShopDialogCancelListener(this,dialog));
    }

    /**
     * 弹出Fragment
     */
    private void createExitFragmentDialog() {
        // Shown when no shop record can be loaded and the page was opened from supply and demand;
        // the message comes from a string resource.
        ConfirmDialog dialog = new ConfirmDialog(mContext, 1);
        dialog.show();
        dialog.setDialogMessage(mContext.getResources().getString(R.string.No_created_the_company_Yellow_Pages));
        // Button clicks go to ShopDialogPopListener rather than the cancel listener.
        dialog.setDialogBtClickinterfaceListen(new ShopDialogPopListener(this,dialog));
    }

    /**
     * Set through setFromSQSupply_Demand before onCreate runs. When true, a missing Id or a failed
     * shop load brings up the exit dialog instead of the empty view.
     */
    public boolean IsFromSQSupply_Demand = false;

    /**
     * 设置是否来自供求信息
     *
     * @param isFromSupplyDemand
     */
    public void setFromSQSupply_Demand(boolean isFromSupplyDemand) {
        // Read in onCreate, so it only takes effect when set before the fragment is created.
        IsFromSQSupply_Demand = isFromSupplyDemand;
    }

    /**
     * 请求会员信息
     */
    private void initMemberData() {
        // Sets the product page counter back to 1 before posting the member request.
        current = 1;
        if (request == null)
            request = new HttpRequest(mContext);

        Map<String, String> params = new HashMap<String, String>();
        // Key spelled customizetabId, with a lowercase t; the product request uses customizeTabId.
        params.put("customizetabId", customizeTabIdPeople);//人员的customizeTabId
        params.put("jsoncallback", "apps123callback");
        // Requires mSQEnterprise to be loaded; callers first check that its memberId is non-empty.
        params.put("memberId", mSQEnterprise.getMemberId());
        StringBuffer infosPostStringBuffer = new StringBuffer();
        if (loginDialog != null)
            loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
        // The reply comes back through httpRequestDidFinish or httpRequestDidFail, matched on
        // UserURL.
        request.post(this, UserURL, params);

    }

    /**
     * 创建选择界面
     *
     * @param type
     */
    public void ChooseSelectViewVisibility(int type) {
        // Shows the panel for tab type and highlights its header; 0 is company, 1 is products, 2
        // is jobs, and any other value changes nothing.
        switch (type) {
            case 0:
                mTextViewCompany.setBackgroundResource(R.drawable.sqmerchant_select);
                mTextViewProductInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
                mTextViewJobsInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
                mCompanyWebView.setVisibility(View.VISIBLE);
                mJobsWebView.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mAppsEmptyView.setVisibility(View.GONE);
                break;
            // For products, an empty list triggers a request for page 1. A non-empty list is
            // re-bound to the adapter and given the saved last-page flag, so the list is not
            // fetched again.
            case 1:
                mTextViewCompany.setBackgroundResource(R.drawable.sqmerchant_unselect);
                mTextViewProductInfor.setBackgroundResource(R.drawable.sqmerchant_select);
                mTextViewJobsInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
                mCompanyWebView.setVisibility(View.GONE);
                mJobsWebView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mAppsEmptyView.setVisibility(View.GONE);
                if (mProductList.size() > 0) {
                    mAdapter.setCount(mProductList);
                    mListView.setAdapter(mAdapter);
                    mListView.setIsLastPage(isLastPage);
                } else {
                    InProductData(1);
                }
                break;
            // Jobs tab: shows only the long-description web view.
            case 2:
                mTextViewCompany.setBackgroundResource(R.drawable.sqmerchant_unselect);
                mTextViewProductInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
                mTextViewJobsInfor.setBackgroundResource(R.drawable.sqmerchant_select);
                mCompanyWebView.setVisibility(View.GONE);
                mJobsWebView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mAppsEmptyView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 一级缓存内容显示
     *
     * @param isEmpty
     */
    public void DealFirstLevelCacheView(boolean isEmpty) {
        // Does nothing unless caching is on. Called after the shop request fails, it tries the
        // cached shop record first.
        if (mOpenCache) {
            // Reads the cached shop record, keyed by url and mId.
            SQPageInfo sqpageInfo = ReadFirstCacheDate();
            if (sqpageInfo != null) {
                mSQEnterprise = sqpageInfo;
                AllContentAppsEmptyView.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                mLinearLayoutBar.setVisibility(View.VISIBLE);
                refreshViewUI();
                ChooseSelectViewVisibility(SelectView);
                // As with a network load, the member record is requested only when the shop has a
                // memberId.
                if (!TextUtils.isEmpty(mSQEnterprise.getMemberId())) {
                    initMemberData();
                }
            } else {
                // With no cached record, an entry from supply and demand gets the exit dialog.
                // Otherwise isEmpty picks an empty-content view (true) or a no-network view
                // (false).
                if (IsFromSQSupply_Demand) {
                     createExitFragmentDialog();
                } else if (isEmpty) {
                    AllContentAppsEmptyView.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                    mLinearLayoutBar.setVisibility(View.GONE);
                    mAppsEmptyView.setEmptyContentShow();
                } else {
                    AllContentAppsEmptyView.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                    mLinearLayoutBar.setVisibility(View.GONE);
                    AllContentAppsEmptyView.setNotNetShow();
                }
            }
        }
    }

    /**
     * 公司or个人缓存显示
     *
     */
    public void DealMemberVoCacheView() {
        // With caching on, a cached member replaces mMemberVo. If no cache is found, an existing
        // mMemberVo is still used to draw the label.
        if (mOpenCache) {
            MicroMallMemberVo memVo = ReadMemberVoCacheDate();
            if (memVo != null)
                mMemberVo = memVo;
        }
        if (mMemberVo != null)
            refreshCompanyOrPersonViewUI();
    }

    /**
     * 产品缓存显示
     * @param isEmpty
     */
    public void DealProductsCacheView(boolean isEmpty) {
        // Same steps as a product page reply, but taken from the cache, which is keyed by
        // SecordtUrl and mId. Called when page 1 fails with caching on.
        if (mOpenCache) {
            SpecialPhotoInfoTabVO productvo = ReadProductsCacheDate();
            if (productvo != null) {
                // Restoring the page number from the cache lets onLoadMore continue from the right
                // page.
                vo = productvo;
                if (vo != null)
                    current = vo.getCurrent();
                if (vo != null && vo.getPageInfoList() != null && vo.getPageInfoList().size() > 0) {
                    // Page 1 replaces the list; other pages are appended to it.
                    if (current == 1) {
                        mProductList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mProductList.addAll(vo.getPageInfoList());
                    mAdapter.setCount(mProductList);
                    mListView.setAdapter(mAdapter);
                }
                // Last page once the collected count reaches the server's total; for example, a
                // total of 25 with pages of 10 gives 10, 20, then 25, and only the third page sets
                // the flag.
                if (vo != null && mProductList.size() >= vo.getCount()) {
                    isLastPage = true;
                    mListView.setIsLastPage(isLastPage);
                } else {
                    isLastPage = false;
                    mListView.setIsLastPage(isLastPage);
                }
            }
            // Any product shows the list and hides the web views, whatever tab is chosen. An empty
            // list shows the empty view only when the products tab is the chosen one.
            if (mProductList.size() > 0) {
                mCompanyWebView.setVisibility(View.GONE);
                mJobsWebView.setVisibility(View.GONE);
                mAppsEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            } else {
                if (SelectView == ProductSelect) {
                    mAppsEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    // isEmpty picks the empty-content view (true) or the no-network view (false);
                    // the visibility calls above are repeated inside each branch.
                    if (isEmpty) {
                        mAppsEmptyView.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        mAppsEmptyView.setEmptyContentShow();
                    } else {
                        mAppsEmptyView.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        mAppsEmptyView.setNotNetShow();
                    }
                }
            }
        }
    }

    /**
     * 加载更多,在这里获取产品信息
     *
     * @param current
     */
    protected void InProductData(int current) {
        // Posts a request for one product page, keyed by the shop id from mSQEnterprise, so the
        // shop must be loaded first.
        if (request == null)
            request = new HttpRequest(mContext);
        Map<String, String> params = new HashMap<String, String>();
        // Page number as text, for example "2" when onLoadMore asks for the page after 1.
        params.put("current", String.valueOf(current));
        params.put("branchInfoId", mSQEnterprise.getId());
        params.put("customizeTabId", customizeTabIdPro);//产品的customizeTabId
        // Fixed status value 2 sent with every product request.
        params.put("status", "2");
        params.put("jsoncallback", "apps123callback");
        if (loginDialog != null)
            loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
        // The reply is matched on SecordtUrl in the callbacks, which then update current and the
        // list.
        request.post(this, SecordtUrl, params);
    }

    /**
     * 请求公司信息***一级页面
     */
    protected void IntData() {
        // Requests the shop record by the Id argument; called from onResume while mSQEnterprise is
        // null.
        if (request == null)
            request = new HttpRequest(mContext);
        Map params = new HashMap();
        // Raw Map is used here, so the key and values are not type-checked.
        params.put("tabContentId", id);
        params.put("jsoncallback", "apps123callback");
        if (loginDialog != null) {
            loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
        }
        // The reply arrives in httpRequestDidFinish, matched on url.
        request.post(this, url, params);
        Log.i("cx", "url+++++产品--" + url);
        Log.i("cx", "params+++++产品--" + params);

    }

    /**
     * 读取SQPageInfo缓存 一级页面的
     */
    public SQPageInfo ReadFirstCacheDate() {
        // Each Read...CacheDate method returns null when caching is off, so callers only need a
        // null check.
        return mOpenCache ? CacheDatabase.defaultManager()
                .ReadSQBranchesInforsfromDetailCache(mContext, url, mId) : null;
    }

    /**
     * 读取MemberVo的缓存
     */
    public MicroMallMemberVo ReadMemberVoCacheDate() {
        // Keyed by UserURL and the shop's memberId, the same key httpRequestDidFinish saves the
        // member reply under; needs mSQEnterprise to be loaded.
        return mOpenCache ? CacheDatabase.defaultManager().ReadMemberVoCache(mContext, UserURL,
                mSQEnterprise.getMemberId()) : null;
    }

    /**
     * 读取SpecialPhotoInfoTabVO的缓存
     */
    public SpecialPhotoInfoTabVO ReadProductsCacheDate() {
        // Keyed by SecordtUrl and mId, the shop Id argument.
        return mOpenCache ? CacheDatabase.defaultManager().ReadSpecialPhotoInfoTabVOfromDetailCache(mContext,
                SecordtUrl, mId) : null;
    }

    /**
     * Every request field is set up before super.onCreate. The Id and title arguments must be
     * present, because getArguments() is used without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hosting activity is kept as the context for requests, dialogs, caches and resources.
        mContext = getActivity();
        // OpenCache config flag, defaulting to false when it is not set.
        mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
        ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
        loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
        // Id names the shop; mId keeps a copy as the cache key.
        id = getArguments().getString("Id");
        mId = id;
        title = getArguments().getString("title");
        mProductList = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
        StringBuffer buffer = new StringBuffer();
        // Each endpoint is the server base from AppsDataInfo plus a fixed action path, for example
        // the base followed by /Apps123/tabs_getSingleBranchInfo.action for the shop.
        SecordtUrl = buffer.append(ServerUrL).append("/Apps123/tabs_getZXProductListByCategory.action").toString();
        url = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getSingleBranchInfo.action").toString();
        StringBuffer buffer1 = new StringBuffer();
        UserURL = buffer1.append(ServerUrL).append("/Apps123/tabs_getMember.action").toString();
        // The product and shop-list tab ids come from their fragments' settings and are sent with
        // the product and member requests.
        customizeTabIdPro = AppUtilities.getLynxProductListFragmentInfo(mContext).getCustomizeTabId();
        customizeTabIdPeople = AppUtilities.getLynxShopNameListFragmentInfo(mContext).getCustomizeTabId();
        super.onCreate(savedInstanceState);
        // Opened from supply and demand with no Id, the page asks to exit at once instead of
        // loading.
        if (IsFromSQSupply_Demand && TextUtils.isEmpty(mId)) {
            createExitFragmentDialog();
        } else {
            // A parent set by the product-detail constructor is told the shop was entered, with
            // the value 1.
            if (parantFragment!=null) {
                parantFragment.setShopEnter(1);
            }
        }
    }

    /**
     * Inflates the layout, builds the adapter over the shared product list and binds the views;
     * product clicks come back to doOnClick.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_base_lynxinshop_detail, container, false);
        resources = mContext.getResources();
        // Reads Id and title from the arguments again; they were already read in onCreate.
        id = (String) getArguments().get("Id");
        title = (String) getArguments().get("title");
        // The adapter holds the same list object as mProductList, so later clear and addAll calls
        // act on its data too.
        mAdapter = new ShopProductAdapter(mProductList, mContext);
        mAdapter.SetproductClickListen(this);
        // initView must run before any request reply, because the reply handlers touch these
        // views.
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化view
     *
     * @param v
     */
    public void initView(View v) {
        // Finds every view and sets click listeners. The list also gets this fragment as its
        // load-more listener, and the web views start hidden until a tab is chosen.
        mPerOrCompanyTextView = (TextView) v.findViewById(R.id.company_person_ImageView);
        mTextTitle = (TextView) v.findViewById(R.id.textview_title);
        mTextViewAddress = (TextView) v.findViewById(R.id.textview_address);
        mTextViewphone = (TextView) v.findViewById(R.id.textview_phone);
        mImageView = (AppsImageView) v.findViewById(R.id.imageView1);
        //添加一个浏览的图标
        browseImageView = (ImageView) v.findViewById(R.id.browseImageView);
        mTextViewCompany = (TextView) v.findViewById(R.id.merchant_company_infor);
        mTextViewProductInfor = (TextView) v.findViewById(R.id.merchant_products_infor);
        mTextViewJobsInfor = (TextView) v.findViewById(R.id.merchant_jobs_infor);
        //产品列表
        mListView = (AppsExpansListView) v.findViewById(R.id.products_listView);
        mAppsEmptyView = (AppsEmptyView) v.findViewById(R.id.emptyview_base);
        AllContentAppsEmptyView = (AppsEmptyView) v.findViewById(R.id.allcontent_emptyview_base);
        //添加加载更多的监听
        mListView.setMAppsExpansListViewLoadMoreListenter(this);
        // This scroll view and the bottom bar are hidden together when no shop can be shown, and
        // shown again when one loads.
        mScrollView = (ScrollView) v.findViewById(R.id.sq_aboutmerchant_scrollview);
        mCompanyWebView = (WebView) v.findViewById(R.id.company_description);
        mJobsWebView = (WebView) v.findViewById(R.id.jobs_description);
        mCompanyWebView.setVisibility(View.GONE);
        mJobsWebView.setVisibility(View.GONE);
        mCompanyWebView.setHorizontalScrollBarEnabled(false);
        mCompanyWebView.setVerticalScrollBarEnabled(true);
        mJobsWebView.setHorizontalScrollBarEnabled(false);
        mJobsWebView.setVerticalScrollBarEnabled(true);
        RelativeLayoutShare = (RelativeLayout) v.findViewById(R.id.qiye_share);
        mRelativeLayoutSMS = (RelativeLayout) v.findViewById(R.id.qiye_sms);
        mRelativeLayoutCollect = (RelativeLayout) v.findViewById(R.id.qiye_collect);
        mCollectImage = (TextView) v.findViewById(R.id.collect_image);
        mLinearLayoutBar = (LinearLayout) v.findViewById(R.id.qiye_operation_bar);
        mRelativeLayoutFeedbcak = (RelativeLayout) v.findViewById(R.id.user_feedback);
        mRelativeLayoutFeedbcak.setOnClickListener(this);
        mTextViewCompany.setOnClickListener(this);
        mTextViewProductInfor.setOnClickListener(this);
        mTextViewJobsInfor.setOnClickListener(this);
        RelativeLayoutShare.setOnClickListener(this);
        mRelativeLayoutSMS.setOnClickListener(this);
        mRelativeLayoutCollect.setOnClickListener(this);
        merchant_web_btTextView = (TextView) v.findViewById(R.id.merchant_web_bt);
        merchant_iso_appTextView = (TextView) v.findViewById(R.id.merchant_iso_app);
        merchant_android_appTextView = (TextView) v.findViewById(R.id.merchant_android_app);
        merchant_location_btTextView = (TextView) v.findViewById(R.id.merchant_location_bt);
        merchant_phoneTextView = (TextView) v.findViewById(R.id.merchant_phone);
        // One ShopDetailClickListener serves the picture and the five shop buttons, taking this
        // fragment as its argument.
        ShopDetailClickListener shopDetailClickListener = new ShopDetailClickListener(this);
        mImageView.setOnClickListener(shopDetailClickListener);
        merchant_web_btTextView.setOnClickListener(shopDetailClickListener);
        merchant_iso_appTextView.setOnClickListener(shopDetailClickListener);
        merchant_android_appTextView.setOnClickListener(shopDetailClickListener);
        merchant_location_btTextView.setOnClickListener(shopDetailClickListener);
        merchant_phoneTextView.setOnClickListener(shopDetailClickListener);

    }
    /**
     * Called by the loading dialog and at the start of each request callback, so the spinner
     * closes whether the request succeeds or fails.
     */
    @Override
    public void onCancelLoadingDialog() {
        if (loginDialog != null)
            loginDialog.dismiss();
    }

    /**
     * 发出广播，让收藏列表进行数据的更新
     */
    public void SendBroast() {
        // Broadcast action is "lynxShopCollect" plus the project's appID; the listener's filter
        // must use the same action string.
        String action = "lynxShopCollect" + AppsProjectInfo.getInstance(mContext).appID;
        Intent i = new Intent(action);
        mContext.sendBroadcast(i);
    }
    /**
     * 网络请求失败
     *
     * @param httpRequest
     */
    @Override
    public void httpRequestDidFail(HttpRequest httpRequest, String url) {
        // Routes a failure by the URL that failed.
        this.onCancelLoadingDialog();
        // A failed product page changes the view only when the products tab is chosen.
        if (url.equals(SecordtUrl)) {
            if (SelectView == ProductSelect) {
                // Only page 1 falls back to the cache; a failed later page leaves the loaded pages
                // as they are.
                if (mOpenCache && current == 1) {
                    DealProductsCacheView(false);
                } else {
                    // Shows no-network only when there are no products at all.
                    if (mProductList.size() <= 0) {
                        mAppsEmptyView.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        mAppsEmptyView.setNotNetShow();
                    }
                }
            }
        } else if (url.equals(this.url)) {
            // Shop request failed: with caching on, the cached copy is shown or the no-network
            // view. With caching off, an entry from supply and demand gets the exit dialog.
            if (mOpenCache) {
                DealFirstLevelCacheView(false);
            } else {
                if (IsFromSQSupply_Demand){
                    createExitFragmentDialog();
                }else{
                    AllContentAppsEmptyView.setVisibility(View.VISIBLE);
                    AllContentAppsEmptyView.setNotNetShow();
                    mScrollView.setVisibility(View.GONE);
                }

            }
        } else if (url.equals(UserURL)) {
            // A failed member request only tries the cache; with no cache and no earlier member,
            // the label stays as it was.
            if (mOpenCache)
                DealMemberVoCacheView();
        }
    }

    /**
     * 网络请求成功  处理数据
     *
     * @param httpRequest
     * @param response
     */
    @Override
    public void httpRequestDidFinish(HttpRequest httpRequest, String url, String response) {
        // Handles a successful reply, chosen by URL. An empty reply is handled only for the shop
        // request; for the other URLs it is ignored.
        this.onCancelLoadingDialog();
        // An empty shop reply means no shop: hides the content and bar, shows empty content and a
        // no-shop toast.
        if (TextUtils.isEmpty(response)) {
            if (url.equals(this.url)) {
                AllContentAppsEmptyView.setVisibility(View.VISIBLE);
                AllContentAppsEmptyView.setEmptyContentShow();
                mScrollView.setVisibility(View.GONE);
                mLinearLayoutBar.setVisibility(View.GONE);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_shop), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            if (url.equals(this.url)) {
                // The raw reply is cached before parsing, keyed by url and mId, so a reply that
                // fails to parse is still stored.
                if (mOpenCache)
                    CacheDatabase.defaultManager().saveAndClear(mContext, this.url, mId, response, 1);
                // Any parse exception is printed, leaving mSQEnterprise as it was before this
                // reply.
                try {
                    mSQEnterprise = SQPageInfo.createFromSQBranchesInforsJSON(AppUtilities
                            .subStringToJSONObject(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With a shop record, shows content, fills it, reapplies the chosen tab, then
                // requests the member record. A product load, if one is needed, starts from
                // ChooseSelectViewVisibility.
                if (mSQEnterprise != null) {
                    AllContentAppsEmptyView.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    mLinearLayoutBar.setVisibility(View.VISIBLE);
                    refreshViewUI();
                    ChooseSelectViewVisibility(SelectView);
                    if (!TextUtils.isEmpty(mSQEnterprise.getMemberId())) {
                        initMemberData();
                    }
                } else {
                    // No shop record: an entry from supply and demand gets the exit dialog;
                    // otherwise the empty-content view is shown.
                    if (IsFromSQSupply_Demand) {
                        createExitFragmentDialog();
                    } else {
                        AllContentAppsEmptyView.setVisibility(View.VISIBLE);
                        AllContentAppsEmptyView.setEmptyContentShow();
                        mScrollView.setVisibility(View.GONE);
                        mLinearLayoutBar.setVisibility(View.GONE);
                    }
                }

            } else if (url.equals(UserURL)) {
                AppLog.i("responseData", response + " |");
                // The reply is turned into a JSON object, and the member record is built only when
                // that object is not null.
                JSONObject jsonobj = AppUtilities.subStringToJSONObject(response);
                // Cached under the shop's memberId, the same key ReadMemberVoCacheDate reads.
                if (mOpenCache)
                    CacheDatabase.defaultManager().saveAndClear(mContext, UserURL, mSQEnterprise.getMemberId(),
                            response, 1);
                if (jsonobj != null) {
                    mMemberVo = MicroMallMemberVo.createFromJSON(jsonobj);
                    if (mMemberVo != null)
                        refreshCompanyOrPersonViewUI();
                }
            } else if (url.equals(SecordtUrl)) {
                try {
                    // Parses one product page. current takes the page number the server returns,
                    // and the next onLoadMore asks for one more than that.
                    vo = SpecialPhotoInfoTabVO.createFromJSON(AppUtilities.subStringToJSONObject(response));
                    if (vo != null)
                        current = vo.getCurrent();
                    // Saved under the shop's own id, and only once the shop record is known.
                    if (mOpenCache && mSQEnterprise != null)
                        CacheDatabase.defaultManager().saveAndClear(mContext, SecordtUrl, mSQEnterprise.getId(),
                                response, 1);
                    // A page with no items leaves the list unchanged but still updates the
                    // last-page flag below.
                    if (vo != null && vo.getPageInfoList() != null && vo.getPageInfoList().size() > 0) {
                        if (current == 1) {
                            mProductList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mProductList.addAll(vo.getPageInfoList());
                        mAdapter.setCount(mProductList);
                        mListView.setAdapter(mAdapter);
                    }
                    // With vo null, for example when parsing returns nothing, the flag is cleared
                    // so loading more stays possible.
                    if (vo != null && mProductList.size() >= vo.getCount()) {
                        isLastPage = true;
                        mListView.setIsLastPage(isLastPage);
                    } else {
                        isLastPage = false;
                        mListView.setIsLastPage(isLastPage);
                    }
                    // As in DealProductsCacheView, products show the list whatever tab is chosen;
                    // an empty result shows empty content only on the products tab.
                    if (mProductList.size() > 0) {
                        mCompanyWebView.setVisibility(View.GONE);
                        mJobsWebView.setVisibility(View.GONE);
                        mAppsEmptyView.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    } else {
                        if (SelectView == ProductSelect) {
                            mAppsEmptyView.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            mAppsEmptyView.setEmptyContentShow();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Each tab click first checks whether its panel is already showing, so clicking the
        // current tab does nothing.
        switch (view.getId()) {
            case R.id.merchant_company_infor:
                // Company tab, acting only while the company web view is hidden.
                if (mCompanyWebView.getVisibility() != View.VISIBLE) {
                    SelectView = CompanyViewSelect;
                    mTextViewCompany.setBackgroundResource(R.drawable.sqmerchant_select);
                    mTextViewProductInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
                    mTextViewJobsInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
                    mCompanyWebView.setVisibility(View.VISIBLE);
                    mJobsWebView.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                    mAppsEmptyView.setVisibility(View.GONE);
                }
                break;
            case R.id.merchant_products_infor:
                // The products tab also counts as open while its empty view is visible, so
                // clicking it again does not re-request page 1.
                if (mListView.getVisibility() != View.VISIBLE && mAppsEmptyView.getVisibility() != View.VISIBLE) {
                    SelectView = ProductSelect;
                    mTextViewCompany.setBackgroundResource(R.drawable.sqmerchant_unselect);
                    mTextViewProductInfor.setBackgroundResource(R.drawable.sqmerchant_select);
                    mTextViewJobsInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
                    mCompanyWebView.setVisibility(View.GONE);
                    mJobsWebView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mAppsEmptyView.setVisibility(View.GONE);
                    if (mProductList.size() > 0) {
                        mAdapter.setCount(mProductList);
                        mListView.setAdapter(mAdapter);
                        mListView.setIsLastPage(isLastPage);
                    } else {
                        // No products yet: fetches page 1, and its reply fills the list.
                        InProductData(1);
                    }
                }
                break;
            case R.id.merchant_jobs_infor:
                if (mJobsWebView.getVisibility() != View.VISIBLE) {
                    SelectView = JobSelect;
                    mTextViewCompany.setBackgroundResource(R.drawable.sqmerchant_unselect);
                    mTextViewProductInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
                    mTextViewJobsInfor.setBackgroundResource(R.drawable.sqmerchant_select);
                    mCompanyWebView.setVisibility(View.GONE);
                    mJobsWebView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    mAppsEmptyView.setVisibility(View.GONE);
                }
                break;
            case R.id.qiye_share:
                // Share needs a loaded shop; the item buttons are handled by
                // ShopShareDialogListener, which receives this fragment and the dialog.
                if (mSQEnterprise != null) {
                    ActionDialog mActionDialog = new ActionDialog(mContext);
                    mActionDialog.setCancelable(true);
                    mActionDialog.show();
                    // ShopShareDialogListener receives this fragment, presumably to reach the
                    // public share getters at the end of this class.
                    mActionDialog.setDialogShareItemsBtClickinterfaceListen(new ShopShareDialogListener(this,mActionDialog));
                }
                break;

            case R.id.qiye_sms:
                // 短信信息
                if (mSQEnterprise != null && !TextUtils.isEmpty(mSQEnterprise.getPhone())) {
                    // Opens the SMS app with the shop phone as the address; request code 1002 is
                    // passed to startActivityForResult.
                    try {
                        Uri uri = Uri.parse("smsto:");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.putExtra("address", mSQEnterprise.getPhone());
                        // Any exception, such as no activity able to handle the intent, is printed
                        // rather than thrown.
                        it.setType("vnd.android-dir/mms-sms");
                        startActivityForResult(it, 1002);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.qiye_collect:
                // 收藏信息
                if (!AppUtilities.isLogin(mContext)) {
                    AppUtilities.JumpToMember(mContext);
                } else {
                    // A logged-in user's click builds the collect record from the shop fields;
                    // flags are stored as the strings "true" or "false".
                    if (mSQEnterprise != null) {
                        // 收藏
                        Map<String, String> entityInfo = new HashMap<String, String>();
                        // The tab id comes from the shop-list fragment settings, the same value
                        // sent as customizeTabIdPeople.
                        entityInfo.put("tabId", AppUtilities.getLynxShopNameListFragmentInfo(mContext).getCustomizeTabId());
                        Log.d("gdc","------->CustomizeTabId--商铺"+AppUtilities.getLynxShopNameListFragmentInfo(mContext).getCustomizeTabId());
                        entityInfo.put("productId", mSQEnterprise.getId());
                        entityInfo.put("picture", mSQEnterprise.getPic1());
                        entityInfo.put("title", mSQEnterprise.getBranchName());
                        entityInfo.put("phone", mSQEnterprise.getTel());
                        entityInfo.put("address", mSQEnterprise.getAddress());
                        if (mSQEnterprise.isAdvertisement()) {
                            entityInfo.put("isAdvertisement", "true");
                        } else {
                            entityInfo.put("isAdvertisement", "false");
                        }
                        if (mSQEnterprise.isRecommend()) {
                            entityInfo.put("isRecommend", "true");
                        } else {
                            entityInfo.put("isRecommend", "false");
                        }
                        // The status code picks the result: 1 shows the collected icon and a
                        // success dialog, 3 shows the uncollected icon and a cancel-success
                        // dialog, and 0 shows a failure dialog.
                        int collectStatus = CollectManager.defaultDao().collect(mContext, entityInfo);

                        AppLog.e("SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment: == entityInfo : ", entityInfo + " |");
                        // Both the 1 and 3 outcomes broadcast, so the collection list can update.
                        if (collectStatus == 1) {
                            isExist = true;
                            mCollectImage.setBackgroundResource(R.drawable.sq_collected);
                            createDialog(mContext.getResources().getString(R.string.collect_success));
                            SendBroast();
                        } else if (collectStatus == 3) {
                            mCollectImage.setBackgroundResource(R.drawable.sq_collect);
                            createDialog(mContext.getResources().getString(R.string.collect_cancel_success));
                            SendBroast();
                        } else if (collectStatus == 0) {
                            createDialog(mContext.getResources().getString(R.string.collect_faile));
                        }
                    }
                }
                break;
            case R.id.user_feedback:
                if (mSQEnterprise != null) {
                    // Feedback builds a form fragment by class name through reflection, passing
                    // the activity and 0 to its constructor.
                    AppsFragmentActivity fragmentActivity = (AppsFragmentActivity) mContext;
                    // Constructor parameter types and values must line up in order: the activity,
                    // then an int of 0.
                    Class<?>[] constructType = new Class<?>[]{AppsFragmentActivity.class, int.class};
                    String className = "cn.tormerio.shell.tabs.flexi_form.layout1.Flexi_FormLayout1Fragment";

                    Object[] constructParams = new Object[]{fragmentActivity, 0};
                    // Requires mContext to be an AppsFragmentActivity, because of the cast above.
                    AppsFragment fragment = (AppsFragment) ResourceUtils.createInstanceByConstructor(className,
                            constructType, constructParams);
                    try {
                        // Each setter is looked up by name and parameter type and called only when
                        // found, so a form without it still opens.
                        Method setIsFromBranch = ReflectionUtils.getDeclaredMethod(fragment, "setIsFromBranch",
                                boolean.class);
                        // Marks the form as coming from a branch, then passes the shop name.
                        if (setIsFromBranch != null)
                            setIsFromBranch.invoke(fragment, true);
                        Method setBranchName = ReflectionUtils.getDeclaredMethod(fragment, "setBranchName", String.class);
                        if (setBranchName != null) {
                            setBranchName.invoke(fragment, mSQEnterprise.getBranchName());
                        }
                    } catch (IllegalArgumentException e1) {
                        e1.printStackTrace();
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    // The form takes its settings from the flexi-form fragment settings, wrapped
                    // by getAppsFragmentInfo.
                    AppsFragmentInfo appsfragmentInfo = AppUtilities.getAppsFragmentInfo(
                            AppUtilities.getLynxFlexiFormFragmentInfo(mContext));
                    // fragmentInfo is assigned both before and after pushNext, so the fragment
                    // holds it on either side of the push.
                    fragment.fragmentInfo = appsfragmentInfo;
                    navigationFragment.pushNext(fragment, true);
                    fragment.fragmentInfo = appsfragmentInfo;
                }
                break;
        }
    }

    /**
     * 刷新商家界面数据
     */
    public void refreshViewUI() {
        if (mSQEnterprise != null) {
            // The location button shows as available only when both coordinates are non-empty and
            // neither is the string "0".
            if (mSQEnterprise != null
                    && !TextUtils.isEmpty(mSQEnterprise.getLatitude())
                    && !TextUtils.isEmpty(mSQEnterprise.getLongitude())
                    && !mSQEnterprise.getLatitude().equals("0")
                    && !mSQEnterprise.getLongitude().equals("0")) {
                merchant_location_btTextView.setBackgroundResource(R.drawable.location_exist);
            } else {
                merchant_location_btTextView.setBackgroundResource(R.drawable.location_un_exist);
            }
            // Fills the header, both description web views, the picture, the address, the phone
            // and the button states from mSQEnterprise.
            mTextTitle.setText(mSQEnterprise.getBranchName());
            // Both descriptions load as HTML text with an empty base URL, UTF-8 encoding and no
            // history URL.
            mCompanyWebView.loadDataWithBaseURL("", mSQEnterprise.getShortDescription(), "text/html", "UTF-8",
                    "");
            mJobsWebView.loadDataWithBaseURL("", mSQEnterprise.getLongDescription(), "text/html", "UTF-8", "");


            // Requests a resized picture by putting a size tag before the extension. For example,
            // if dip2px gives 172 and 180, then img/a.jpg becomes img/a_r172x180.jpg.
            if (!TextUtils.isEmpty(mSQEnterprise.getPic1())) {
                String widthString = "_r%dx%d";
                String imgWH = String.format(widthString, DensityUtils.dip2px(mContext, 86.0F),
                        DensityUtils.dip2px(mContext, 90.0F));
                String imgname = "";
                String pic1 = mSQEnterprise.getPic1();
                // The picture name must contain a dot; substring throws when lastIndexOf returns
                // -1.
                imgname = pic1.substring(0, pic1.lastIndexOf(".")) + imgWH
                        + pic1.substring(pic1.lastIndexOf("."), pic1.length());
                mImageView.startLoadImage(imgname, 0, true);
            } else {
                // With no picture, the background is cleared and the browse icon is shown in its
                // place.
                mImageView.setBackgroundDrawable(null);
                //没有图片，显示浏览图标
                browseImageView.setVisibility(View.VISIBLE);
            }
            mTextViewAddress.setText(mSQEnterprise.getAddress());
            mTextViewphone.setText(mSQEnterprise.getTel());
            // The web and Android-app buttons switch between their exist and un-exist images by
            // whether the URL is non-empty.
            if (!TextUtils.isEmpty(mSQEnterprise.getWebUrl())) {
                merchant_web_btTextView.setBackgroundResource(R.drawable.web_exist);
            } else {
                merchant_web_btTextView.setBackgroundResource(R.drawable.web_un_exist);
            }
            if (!TextUtils.isEmpty(mSQEnterprise.getAndroidUrl())) {
                merchant_android_appTextView.setBackgroundResource(R.drawable.android_app_exist);
            } else {
                merchant_android_appTextView.setBackgroundResource(R.drawable.android_app_unexist);
            }

        }
        // Collection state is read again on every refresh, so the icon follows changes made
        // elsewhere; this check runs outside the null guard above.
        if(CollectManager.defaultDao().isCollected(mContext, mSQEnterprise.getId())) {
            isExist = true;
            mCollectImage.setBackgroundResource(R.drawable.sq_collected);
        } else {
            mCollectImage.setBackgroundResource(R.drawable.sq_collect);
        }
    }

    /**
     * 判断是设么性质的账号并刷新
     */
    public void refreshCompanyOrPersonViewUI() {
        // Needs a member with a non-empty type: "1" shows the person label, and any other value
        // shows the enterprise label.
        if (mMemberVo != null && !TextUtils.isEmpty(mMemberVo.getType())) {
            mPerOrCompanyTextView.setVisibility(View.VISIBLE);
            if (mMemberVo.getType().equals("1")) {
                mPerOrCompanyTextView.setText(R.string.sq_person);
            } else {
                mPerOrCompanyTextView.setText(R.string.sq_enterprise);
            }
        }
    }

    @Override
    public void onResume(){
        //刷新产品界面
        if (mSQEnterprise == null) {
            // First resume, or no shop loaded yet, requests the shop record.
            IntData();
        } else {
            // A loaded shop is redrawn from memory, and the member is requested only if it is not
            // yet loaded.
            refreshViewUI();
            ChooseSelectViewVisibility(SelectView);
            if (mMemberVo != null) {
                refreshCompanyOrPersonViewUI();
            } else {
                if (!TextUtils.isEmpty(mSQEnterprise.getMemberId())) {
                    initMemberData();
                }
            }
        }
        // super.onResume runs after the refresh, then the title is set from the shop-list fragment
        // settings.
        super.onResume();
        setTitle(AppUtilities.getLynxShopNameListFragmentInfo(mContext).getTitle());
    }
    /**
     * 加载更多监听
     */
    @Override
    public void onLoadMore() {
        // Asks for the page after current while the last-page flag is unset; for example, after
        // page 2 it requests page 3.
        if (!isLastPage) {
            InProductData(current + 1);
        }
    }


    //产品列表的点击事件
    @Override
    public void doOnClick(int position) {

    }

    /**
     * Shop action buttons bound in initView and sharing ShopDetailClickListener; refreshViewUI
     * sets the location, web and Android images.
     */
    TextView merchant_web_btTextView;
    TextView merchant_iso_appTextView;
    TextView merchant_android_appTextView;
    TextView merchant_location_btTextView;
    TextView merchant_phoneTextView;

    /**
     * 获取分享的描述
     */
    public String getShareDesContent() {
        // Builds share text as the shop name, the cleaned description, "......" and an app credit,
        // fitted to a 140-word-count budget.
        String result = "";
        if (mSQEnterprise != null) {
            String australia = mSQEnterprise.getShortDescription();
            mSQEnterprise.getBranchName();
            if (!TextUtils.isEmpty(australia))
                australia = ResourceUtils.filterHtmlEncoding(ResourceUtils.filterHtmlTag(australia));
            String branchName = mSQEnterprise.getBranchName();// 商户名称
            String appname = mContext.getResources().getString(R.string.share_extra) + "\""
                    + AppsProjectInfo.getInstance(mContext).getAppName().toString() + "\"!";
            // Word-count budget for the whole share text.
            int total = 140;
            // 有本地图片时可用字数减少
            int imgWillUseCount = 30;
            // A locally cached picture, found by the last path segment of pic1 in the cachedImages
            // storage folder, costs 30 from the budget.
            File f = null;
            if (!TextUtils.isEmpty(mSQEnterprise.getPic1())) {
                String proStorage = BitmapCache.getInstance().getStoragePath(mContext,
                        mContext.getPackageName() + "/cachedImages");
                String pathpro = proStorage + "/"
                        + mSQEnterprise.getPic1().substring(mSQEnterprise.getPic1().lastIndexOf("/") + 1);
                f = new File(pathpro);
            }
            // Takes the 30 from the budget only when the picture file exists on disk.
            total = (f != null && f.exists()) ? total - imgWillUseCount : total;
            // The variable is reused here to hold the name and credit word count, which is taken
            // from what is left.
            imgWillUseCount = ResourceUtils.getWordCount((branchName + appname));
            total = total - imgWillUseCount;

            // Worked case: 140, minus 30 for a picture, gives 110; a name and credit counting 40
            // leave 70, so a longer description goes to splitString with 2 × 70 = 140.
            if (!TextUtils.isEmpty(australia) && ResourceUtils.getWordCount(australia) > total) {
                australia = ResourceUtils.splitString(australia, 2 * total);
            }

            // The "......" is always added, even when the description was not shortened.
            result = branchName + " " + australia + "......" + appname;

        }
        return result;
    }
    /**
     * 获取分享的图片
     */
    public Bitmap getSharePic() {
        // Returns the shop picture decoded from its locally cached file, or null when there is no
        // shop, no picture name or no cached file.
        Bitmap result = null;
        if (mSQEnterprise != null && !TextUtils.isEmpty(mSQEnterprise.getPic1())) {
            String proStorage = BitmapCache.getInstance().getStoragePath(mContext,
                    mContext.getPackageName() + "/cachedImages");
            // Cache file name is the part of pic1 after its last slash, for example a.jpg from
            // img/a.jpg; a name with no slash is used whole.
            String pathpro = proStorage + "/"
                    + mSQEnterprise.getPic1().substring(mSQEnterprise.getPic1().lastIndexOf("/") + 1);
            File f = new File(pathpro);
            if (f.exists()) {
                result = AsyncImageLoader.loadBitmapFromUrl(f.getPath());
            }

        }
        return result;
    }

    /**
     * 获取分享的图片路径
     */
    public String getSharePicLocalPath() {
        // Same lookup as getSharePic, but returns the cached file's path instead of decoding it,
        // or null when the file is missing.
        String result = null;
        if (mSQEnterprise != null && !TextUtils.isEmpty(mSQEnterprise.getPic1())) {
            String proStorage = BitmapCache.getInstance().getStoragePath(mContext,
                    mContext.getPackageName() + "/cachedImages");
            String pathpro = proStorage + "/"
                    + mSQEnterprise.getPic1().substring(mSQEnterprise.getPic1().lastIndexOf("/") + 1);
            File f = new File(pathpro);
            if (f.exists()) {
                result = f.getPath();
            }

        }
        return result;
    }
}
