/*
 * Shows one product's detail screen and lets the user mark it as a favorite, add it to the local
 * cart, share it or open related screens. onCreate reads the product id and other arguments, and
 * onCreateView opens the ShoppingCart DAO and binds the views. Each onResume posts the detail
 * request. httpRequestDidFinish parses the reply into dataInfo, attrs and productModeList,
 * requests the shipping fee for the first model, then calls intShowView to fill the screen and
 * initCommentList to load comments. onClick handles the taps. One local table holds favorites
 * (type 1) and cart rows (type 2), and both types are matched on recordId.
 */
package cn.tormerio.base.lynx.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.lynx.product.custom_view.PropertyView;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.base.vo.mode.AttributeKeyListBean;
import cn.tormerio.base.vo.mode.ProductMode;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.home_page.base.lynx.information.CommentViewFactory;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品模板详情页<br>
 * data：传入商品的ID
 * 
 */
@SuppressLint("ValidFragment")
public class LynxProductListLayout1FragmentDetail extends AppsNormalFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, HttpRequestListener, LoadingDialogListener {

    private WebView mWebView;
    private ScrollView mScrollView;
    private RelativeLayout mRelativeLayout;
    private RelativeLayout relative;
    protected LoadingDialog loginDialog;

    private AppsEmptyView mAppsEmptyView;
    private AppsShowPageAdapter mAppsPageAdapter;
    private ArrayList<AppsImageView> AppsImageViewList;
    private ViewPager viewPager;
    private AppsPageControl mAppsPageControl;
    private TextView mShowTitle;
    private TextView mPrice;
    private TextView mTextViewBack;
    private TextView mTextViewShop;
    private TextView mTextViewComment;
    private TextView ImmediatelyBuy;
    private TextView mShoppingCart;
    private TextView mTextViewCollect;
    private TextView mTextViewShare;
    private TextView mTextViewUnit;
    private TextView txtMianyi;
    private View txtBuy;
    private TextView tv_sale_count, tv_visit_count, tv_price_pre, tv_storage_count;
    TextView textTransport;
    private TextView title_tv_contaitor_color, title_tv_contaitor_size;
    TextView detail_tv_color, detail_tv_size;
    private TextView detail_tv_qulity;
    private LinearLayout liner_contaitor_color, liner_contaitor_size, liner_title;
    LinearLayout liner_contaiter;
    LinearLayout shoppingCostManager;
    private View relativeModelOne;
    private View linearModelTwo;
    View linearBuy;
    private View linearProductInfo;
    private AppsRatingView mAppsRatingView;
    private LinearLayout latestCommentLayout;
    private LinearLayout latestCommentGapLineLayout;
    private ImageView imgPhone;
    private View imagePhone;
    View callPhone;
    private PropertyView propertyView;
    private AppsRatingView mAppsRatingView2;
    ImageView detail_tv_img;
    Bitmap bitmapcollect;

    /**
     * Opened in onCreateView. Rows with type Tab_Collect are favorites and rows with type
     * Tab_SHOPPINGCAR are cart entries, so every query here filters on type as well as recordId.
     */
    private Dao<ShoppingCart, Integer> ShoppingCartDao = null;
    AppDatabase mDatabaseHelper;

    /**
     * Read from the optional "isCenter" argument. It only matters in phone-consultation mode,
     * where a true value gives the call button a fixed size of 262 by 40 dp.
     */
    private boolean isCenter;
    /**
     * Comment-list endpoint, built in onCreate from the server address and posted by
     * initCommentList.
     */
    String commentUrl;
    private HttpRequest commentRequest;
    AppsCommentInfors mAppsCommentInfors;

    public LynxProductListLayout1FragmentDetail() {
    }

    @SuppressLint("ValidFragment")
    public LynxProductListLayout1FragmentDetail(AppsRootFragment navigationFragment, int position) {
        super(navigationFragment, position);
    }

    SpecialPhotoInfoTabVO.SpecialPageInfo dataInfo;
    HttpRequest request;
    /**
     * Passed to every gallery image's startLoadImage call, so all pages of the gallery share this
     * one map.
     */
    HashMap<String, Object> lmap = new HashMap<String, Object>();
    private String mUrL;
    private String ServerUrL;
    public String id;
    private String showName, telNum;
    /**
     * Overwritten from the "purpose" argument in onCreate. The display logic reads
     * dataInfo.getPurpose() instead of this field.
     */
    private String purpose = "1";
    /**
     * Index of the visible gallery page. onPageSelected updates it, and intShowView restores it
     * after rebuilding the pages.
     */
    private int selectPosition = 0;
    /**
     * When true, the product-list button pops back to the caller instead of pushing a new list
     * fragment.
     */
    public boolean mIsFromProductCerter = false;
    public boolean mIsFromMember = false;
    private boolean IsFromBranch = false;
    FragmentActivity mContext;
    int state = 0;
    /**
     * Currently chosen color and size. intShowView sets each to the first option, and
     * addShopingCar writes them into the cart row and uses them in the duplicate check.
     */
    String colors = "";
    String sizes = "";
    /**
     * While this is 1, the collect, buy and add-to-cart clicks return without doing anything.
     */
    int status = -1;
    private Resources mResources;
    private String title;
    private List<String> list_color;
    private List<String> list_size;
    /**
     * Ensures the off-shelf dialog appears only once per fragment instance. intShowView sets it to
     * 1 after the first showing, so later redraws after onResume skip the dialog.
     */
    private int enterFlag = -1;
    /**
     * Any value other than -1 makes intShowView gray out the buy buttons when the product status
     * is 1.
     */
    private int shopEnter = -1;

    /**
     * Parsed only from the first detail reply, because of the null check in httpRequestDidFinish.
     * Later refreshes keep the list from the first reply.
     */
    private List<ProductMode> productModeList;
    /**
     * Model the user picked, supplied through setTargetMode. It is required for cart adds and is
     * cleared at the end of each onResume.
     */
    private ProductMode targetMode;
    private List<AttributeKeyListBean> attrs;

    private String customizeTabId;
    /**
     * Return codes of addShopingCar. The method also returns -1 when a cart add has no model
     * selected.
     */
    public static final int SaveExist = 1;
    public static final int SaveSucesss = 2;
    public static final int SaveFailure = 3;
    /**
     * Values stored in the ShoppingCart type column to tell favorites (1) apart from cart rows
     * (2).
     */
    public static int Tab_Collect = 1;
    public static int Tab_SHOPPINGCAR = 2;

    /**
     * ACTION_CALL dials the number directly rather than opening the dialer, which on Android needs
     * the CALL_PHONE permission.
     */
    final void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        mContext.startActivity(intent);

    }

    /**
     * The broadcast action is a fixed prefix plus the project's appID, so a receiver must register
     * that exact string to hear about favorite changes.
     */
    public void SendBroast() {
        String intentName = "lynxproductCollect" + AppsProjectInfo.getInstance(mContext).appID;
        Intent intent = new Intent(intentName);
        mContext.sendBroadcast(intent);
    }

    /**
     * Returns SaveSucesss if a new row is created, SaveFailure if create reports zero rows, and -1
     * if a cart add has no chosen model. Otherwise it returns SaveExist, which covers a matching
     * row already existing, a null dataInfo and a caught SQLException. For favorites (type 1) the
     * model is the chosen one, or else the first model. For cart rows (type 2) a chosen model is
     * required.
     */
    public int addShopingCar(int type, String memberId) {
        int result = SaveExist;
        ProductMode mode = null;
        if (type == 1) {
            if (targetMode != null) {
                mode = targetMode;
            } else if (dataInfo.getPurpose().equals("2") || productModeList.size() < 1) {

            } else {
                mode = productModeList.get(0);
            }
        } else if (type == 2) {
            if (targetMode != null) {
                mode = targetMode;
            } else {
                // With no model chosen, the user gets a prompt and the page scrolls down 600
                // pixels toward the model selector. The -1 result tells onClick to stop.
                Toast.makeText(mContext, mContext.getString(R.string.please_make_choice), Toast.LENGTH_SHORT).show();
                mScrollView.smoothScrollTo(0, 600);
                return -1;
            }
        }
        try {
            if (dataInfo != null) {
                // These values are also the duplicate key: recordId, type, modeId when a model
                // exists, and colors and sizes only when the product defines them. A product
                // without options therefore matches on recordId, type and model alone.
                Map<String, Object> fieldValues = new HashMap<String, Object>();
                fieldValues.put("recordId", dataInfo.getId());
                fieldValues.put("type", type);
                String attr = null;
                if (mode != null) {
                    List<String> list = new ArrayList<String>();
                    // The model's comma-separated attributes become a JSON array string, for
                    // example "Red,XL" becomes ["Red","XL"], which is stored as the row's
                    // description.
                    String[] split = mode.getOriginalAttr().split(",");
                    for (int i = 0; i < split.length; i++) {
                        list.add(split[i]);
                    }
                    attr = JSON.toJSONString(list);
                    fieldValues.put("modeId", mode.getId());
                }
                if (!TextUtils.isEmpty(dataInfo.getColors())) {
                    fieldValues.put("colors", colors);
                }
                if (!TextUtils.isEmpty(dataInfo.getSizes())) {
                    fieldValues.put("sizes", sizes);
                }
                List<ShoppingCart> queryForFieldValues = ShoppingCartDao.queryForFieldValues(fieldValues);
                // A new row is inserted only when no matching row exists. A duplicate leaves
                // result at SaveExist and the table unchanged.
                if (queryForFieldValues == null || queryForFieldValues.size() < 1) {
                    ShoppingCart table = new ShoppingCart();
                    if (!TextUtils.isEmpty(dataInfo.getSizes())) {
                        table.setSizes(sizes);
                    }
                    if (!TextUtils.isEmpty(dataInfo.getColors())) {
                        table.setColors(colors);
                    }
                    if (!TextUtils.isEmpty(dataInfo.getUnit())) {
                        table.setUnit(dataInfo.getUnit());
                    }
                    if (!TextUtils.isEmpty(dataInfo.getUnit_text())) {
                        table.setUnit_text(dataInfo.getUnit_text());
                    }
                    if (!TextUtils.isEmpty(mPrice.getText().toString())) {
                        // The price is taken from the displayed text, not from dataInfo, so it
                        // reflects the chosen model's price. The text must hold "￥" followed by a
                        // number: "￥12.50" splits into "" and "12.50", giving 12.5.
                        table.setPrice(Float.valueOf(mPrice.getText().toString().split("￥")[1]));
                    }
                    if (attr != null) {
                        table.setDiscrible(attr);
                    }
                    table.setTitle(dataInfo.getProductName());
                    if (mode != null) {
                        table.setModeId(mode.getId());
                        table.setModelName(mode.getModelName());
                    }
                    table.setType(type);
                    if (!TextUtils.isEmpty(memberId)) {
                        table.setMemberId(memberId);
                    }
                    if (!TextUtils.isEmpty(dataInfo.getBranchName())) {
                        table.setBranchName(dataInfo.getBranchName());
                    }
                    // The product code is copied only when the price field is non-empty.
                    if (!TextUtils.isEmpty(dataInfo.getPrice())) {
                        table.setProductCode(dataInfo.getProductCode());
                    }
                    if (dataInfo.getProductImageVOList() != null && dataInfo.getProductImageVOList().size() > 0 && !TextUtils.isEmpty(dataInfo.getProductImageVOList().get(0).getImageURL())) {
                        table.setImageUrl(dataInfo.getProductImageVOList().get(0).getImageURL());
                    }
                    if (!TextUtils.isEmpty(dataInfo.getRating())) {
                        table.setRating(dataInfo.getRating());
                    }
                    table.setRecordId(dataInfo.getId());
                    if (!TextUtils.isEmpty(dataInfo.getBranchInfoId())) {
                        table.setBranchInfoId(dataInfo.getBranchInfoId());
                    }

                    if (!TextUtils.isEmpty(dataInfo.getProductName())) {
                        table.setProductName(dataInfo.getProductName());
                    }

                    if (!TextUtils.isEmpty(dataInfo.getPurpose())) {
                        table.setPurpose(dataInfo.getPurpose());
                    }

                    if (!TextUtils.isEmpty(dataInfo.getShowName())) {
                        table.setShowName(dataInfo.getShowName());
                    }
                    // Every new row starts with an amount of 1.
                    table.setAmount(1);
                    // ORMLite's create returns the number of rows inserted, so a value above zero
                    // means success.
                    int create = ShoppingCartDao.create(table);
                    if (create > 0) {
                        result = SaveSucesss;
                    } else {
                        result = SaveFailure;
                    }
                }
            }
        } catch (SQLException e) {
            // The exception is only printed, so the method returns the initial SaveExist.
            e.printStackTrace();
        }

        return result;
    }

    public int getShopEnter() {
        return shopEnter;
    }

    @Override
    public void httpRequestDidFail(HttpRequest request, String message) {
        onCancelLoadingDialog();
        mScrollView.setVisibility(View.GONE);
        mAppsEmptyView.setVisibility(View.VISIBLE);
        mAppsEmptyView.setNotNetShow();
        mTextViewShop.setVisibility(View.GONE);
    }

    @Override
    public void httpRequestDidFinish(HttpRequest request, String tag, String response) {
        Log.i("data------", response);
        onCancelLoadingDialog();
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject substringToJSONObject = AppUtilities.subStringToJSONObject(response);
                // When the conversion yields null, dataInfo keeps its earlier value. On a first
                // load it stays null and the expired message appears; on a refresh the old data is
                // drawn again.
                if (substringToJSONObject != null) {
                    dataInfo = SpecialPhotoInfoTabVO.SpecialPageInfo.createFromJSON(substringToJSONObject);
                    attrs = JSON.parseArray(substringToJSONObject.getString("attributeKeyVOList"), AttributeKeyListBean.class);
                    if (productModeList == null) {
                        productModeList = JSON.parseArray(substringToJSONObject.getString("productModelList"), ProductMode.class);
                    }

                    // The shipping fee is requested for the first model, before the page is drawn,
                    // so the fee area can fill in independently.
                    if (productModeList.size() > 0) {
                        initShoppingCosts(productModeList.get(0));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (dataInfo != null) {
                intShowView();
                initCommentList();
            } else {
                mScrollView.setVisibility(View.GONE);
                mAppsEmptyView.setVisibility(View.VISIBLE);
                mAppsEmptyView.setEmptyContentShow("商品已过期不存在");
                mTextViewShop.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Only recordId and type 1 are matched, so the memberId argument does not narrow the lookup.
     * Returns false when dataInfo is null or the query throws.
     */
    public boolean iSexistInCollectTab(String memberId) {
        boolean result = false;
        if (dataInfo != null) {
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            fieldValues.put("recordId", dataInfo.getId());
            fieldValues.put("type", Tab_Collect);
            List<ShoppingCart> queryForFieldValues;
            try {
                queryForFieldValues = ShoppingCartDao.queryForFieldValues(fieldValues);
                if (queryForFieldValues != null && queryForFieldValues.size() > 0) {
                    result = true;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reuses one HttpRequest across calls and always asks for page "1". The loading dialog is
     * shown here, and the reply goes to DetailCommentRequestListener, not to this fragment's own
     * callbacks.
     */
    public void initCommentList() {
        if (commentRequest == null)
            commentRequest = new HttpRequest(mContext);

        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", id);
        params.put("current", "1");
        params.put("jsoncallback", "apps123callback");

        if (loginDialog != null) {
            loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
        }

        commentRequest.post(new DetailCommentRequestListener(this), commentUrl, params);
    }

    /**
     * Builds a new HttpRequest on every call and posts the product id to the detail action. The
     * reply arrives in httpRequestDidFinish or httpRequestDidFail.
     */
    protected void initData() {
        request = new HttpRequest(mContext);
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", id);
        params.put("useOfStore", "1");
        params.put("jsoncallback", "apps123callback");
        params.put("type", "1");

        StringBuffer url = new StringBuffer();
        url = url.append(ServerUrL).append("/Apps123/tabs_getZXProductDetail.action");
        mUrL = url.toString();
        if (loginDialog != null) {
            loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
        }

        request.post(this, mUrL, params);

    }

    /**
     * Skips phone-consultation products, since their shipping area is hidden anyway. Otherwise it
     * reads the cached user city. A value of zero or one character shows the location-unavailable
     * text instead of sending a request. The request field is replaced here, the same field
     * initData assigns.
     */
    public void initShoppingCosts(ProductMode mode) {
        if (dataInfo.getPurpose().equals("2")) {//电话咨询不显示运费
            return;
        }
        String modelId = mode.getId();
        request = new HttpRequest(mContext);
        String city = (String) ConfigUtils.readConfig(mContext, "cache.data", "UserCity", "", 5);
        // For example, an empty cached city ("") fails this check, so the fee is never requested.
        if (city.length() <= 1) {
            TextView tips = (TextView) shoppingCostManager.findViewById(R.id.txt_no_data);
            tips.setText(mContext.getString(R.string.can_not_get_location_info));
            tips.setVisibility(View.VISIBLE);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("modelId", modelId);
        params.put("cityName", city);
        params.put("jsoncallback", "apps123callback");
        StringBuffer url = new StringBuffer();
        url = url.append(ServerUrL).append("/Apps123/tabs_culculateProdTransportFee.action");
        // The city is handed to the callback along with the fragment, so the reply can be shown
        // for the city it was computed for.
        request.post(new ShippingCostCallback(this, city), url.toString(), params);
    }

    /**
     * Only finds views and attaches listeners; nothing depends on dataInfo. It runs inside
     * onCreateView, after mAppsPageAdapter exists, because the pager gets that adapter here.
     */
    public void initView(View view) {
        mScrollView = (ScrollView) view.findViewById(R.id.scrollview);
        viewPager = (ViewPager) view.findViewById(R.id.viewpage);
        mTextViewBack = (TextView) view.findViewById(R.id.back);
        mTextViewCollect = (TextView) view.findViewById(R.id.collect);
        mTextViewShare = (TextView) view.findViewById(R.id.share);
        mTextViewBack.setOnClickListener(this);
        mTextViewCollect.setOnClickListener(this);
        mTextViewShare.setOnClickListener(this);

        // The gallery and its container are both sized to screen width by screen width, giving a
        // square image area.
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppsSplashActivity.screenWidth, AppsSplashActivity.screenWidth);
        viewPager.setLayoutParams(layoutParams);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.viewpage_relative);
        mRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(AppsSplashActivity.screenWidth, AppsSplashActivity.screenWidth));
        viewPager.setAdapter(mAppsPageAdapter);
        mAppsPageControl = (AppsPageControl) view.findViewById(R.id.pagecontrol);
        viewPager.setOnPageChangeListener(this);

        mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.base_detail_empty);

        mShowTitle = (TextView) view.findViewById(R.id.show_title);
        mPrice = (TextView) view.findViewById(R.id.price);
        ImmediatelyBuy = (TextView) view.findViewById(R.id.mian_cell_textview1_buy1);
        mShoppingCart = (TextView) view.findViewById(R.id.add_shopping_car);
        mTextViewUnit = (TextView) view.findViewById(R.id.detail_textview_unit);
        tv_price_pre = (TextView) view.findViewById(R.id.tv_price_pre);
        tv_sale_count = (TextView) view.findViewById(R.id.sale_count);
        tv_storage_count = (TextView) view.findViewById(R.id.storage_count);
        tv_visit_count = (TextView) view.findViewById(R.id.tv_visit_count);
        textTransport = (TextView) view.findViewById(R.id.text_transport);
        ImmediatelyBuy.setOnClickListener(this);
        mShoppingCart.setOnClickListener(this);

        mTextViewShop = (TextView) view.findViewById(R.id.detail_shop);
        mTextViewComment = (TextView) view.findViewById(R.id.tv_comment);
        mTextViewComment.setOnClickListener(this);
        latestCommentLayout = (LinearLayout) view.findViewById(R.id.latestCommentLayout);
        latestCommentGapLineLayout = (LinearLayout) view.findViewById(R.id.latestCommentGapLineLayout);
        mTextViewShop.setOnClickListener(this);
        // IsFromBranch is read only here, so setIsFromBranch must be called before the view is
        // created to take effect.
        if (IsFromBranch)// 从分店列表进入时隐藏
            mTextViewShop.setVisibility(View.GONE);
        else
            mTextViewShop.setVisibility(View.VISIBLE);

        mWebView = (WebView) view.findViewById(R.id.webview);
        // A color value of 0 is fully transparent, so the page background shows through the
        // product description.
        mWebView.setBackgroundColor(0); // 设置背景色
        mWebView.setVisibility(View.GONE);

        // setFlags replaces every paint flag with strike-through, which crosses out the original
        // price.
        tv_price_pre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        Bitmap b1 = BitmapCache.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/icon-sc-back.png");
        mTextViewBack.setBackgroundDrawable(new BitmapDrawable(b1));

        Bitmap b2 = BitmapCache.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/icon-sc-share.png");
        mTextViewShare.setBackgroundDrawable(new BitmapDrawable(b2));

        // Kept in a field so the collect button can go back to the plain icon after a favorite is
        // removed.
        bitmapcollect = BitmapCache.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/icon-sc-favorites.png");
        mTextViewCollect.setBackgroundDrawable(new BitmapDrawable(bitmapcollect));

        title_tv_contaitor_color = (TextView) view.findViewById(R.id.title_tv_contaitor_color);
        title_tv_contaitor_size = (TextView) view.findViewById(R.id.title_tv_contaitor_size);

        detail_tv_color = (TextView) view.findViewById(R.id.detail_tv_color);
        detail_tv_size = (TextView) view.findViewById(R.id.detail_tv_size);
        detail_tv_qulity = (TextView) view.findViewById(R.id.detail_tv_qulity);
        detail_tv_img = (ImageView) view.findViewById(R.id.detail_tv_img);

        liner_contaitor_color = (LinearLayout) view.findViewById(R.id.liner_contaitor_color);
        liner_contaitor_size = (LinearLayout) view.findViewById(R.id.liner_contaitor_size);
        liner_contaiter = (LinearLayout) view.findViewById(R.id.liner_contaiter);
        liner_title = (LinearLayout) view.findViewById(R.id.liner_title);

        mAppsRatingView = (AppsRatingView) view.findViewById(R.id.degrees_view);
        mAppsRatingView2 = (AppsRatingView) view.findViewById(R.id.degrees_view1);
        txtMianyi = (TextView) view.findViewById(R.id.tv_mianyi);

        imgPhone = (ImageView) view.findViewById(R.id.img_phone);
        callPhone = view.findViewById(R.id.mian_cell_textview1_buy_linear);
        callPhone.setOnClickListener(this);
        linearModelTwo = view.findViewById(R.id.liner_model_two);
        linearBuy = view.findViewById(R.id.lin_buy);
        relativeModelOne = view.findViewById(R.id.relative_mode_one);
        imagePhone = view.findViewById(R.id.img_phone);
        txtBuy = view.findViewById(R.id.mian_cell_textview1_buy1);
        propertyView = (PropertyView) view.findViewById(R.id.property_view);
        propertyView.setDetailFragment(this);
        shoppingCostManager = (LinearLayout) view.findViewById(R.id.linear_shopping_costs_manager);
        linearProductInfo = view.findViewById(R.id.linear_fragment_attr);
    }

    @SuppressWarnings("deprecation")
    public void intShowView() {

        try {
            mShowTitle.setText(dataInfo.getProductName());
            try {
                // The unit label is the currency plus "/" and the filtered unit name when a unit
                // exists, otherwise just the currency. Any error is swallowed so the rest can
                // still render.
                if (!TextUtils.isEmpty(dataInfo.getUnit())) {
                    mTextViewUnit.setText(AppUtilities.filterCurrency(dataInfo.getCurrency(), mContext) + "/" + ResourceUtils.filterUnit(dataInfo.getUnit().toString(), dataInfo.getUnit_text()));
                } else {
                    mTextViewUnit.setText(AppUtilities.filterCurrency(dataInfo.getCurrency(), mContext));
                }
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(dataInfo.getRating())) {
                mAppsRatingView.setRating(dataInfo.getRating().charAt(0));
                mAppsRatingView2.setRating(dataInfo.getRating().charAt(0));
            }
            if (!TextUtils.isEmpty(dataInfo.getPrice())) {
                // The price string is shown with two decimals, for example "12.5" becomes
                // "￥12.50". setDefaultPrice may later overwrite it with the first model's price.
                double lowprice = Double.valueOf(dataInfo.getPrice());
                DecimalFormat df = new DecimalFormat("0.00");
                mPrice.setText("￥" + df.format(lowprice));
            }

            // The description is HTML loaded with no base URL, and the WebView only becomes
            // visible once loaded.
            mWebView.loadDataWithBaseURL(null, dataInfo.getRemark(), "text/html", "utf-8", null);
            mWebView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gallery pages are rebuilt only when the reply has images, so an empty list leaves the
        // previous pages in place. The list is cleared and the adapter notified before refilling,
        // which removes the old pages.
        if (dataInfo.getImageArrList().size() > 0) {
            AppsImageViewList.clear();
            mAppsPageAdapter.notifyDataSetChanged();
            // At most 5 images are shown. For example, 8 URLs produce 5 pages and 3 produce 3.
            int length = dataInfo.getImageArrList().size() > 5 ? 5 : dataInfo.getImageArrList().size();
            for (int i = 0; i < length; i++) {
                AppsImageView mAppsImageView = new AppsImageView(mContext);
                mAppsImageView.startLoadImage(dataInfo.getImageArrList().get(i), 0, true, lmap);
                AppsImageViewList.add(mAppsImageView);
            }

            if (AppsImageViewList.size() > 0) {
                mAppsPageAdapter.setCount(AppsImageViewList);
                mAppsPageControl.setPageSize(AppsImageViewList.size());
                mAppsPageControl.setCurrentPage(selectPosition);
                viewPager.setCurrentItem(selectPosition);
            }
            mAppsPageAdapter.notifyDataSetChanged();
        }

        // The collect icon is set only for logged-in users. The favorite lookup ignores the member
        // id, so any stored favorite of this product counts.
        if (AppUtilities.isLogin(mContext)) {
            String memberId = (String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5);
            boolean iSexistInCollectTab = iSexistInCollectTab(memberId);
            if (!iSexistInCollectTab) {
                mTextViewCollect.setBackgroundDrawable(new BitmapDrawable(bitmapcollect));

            } else {
                mTextViewCollect.setBackgroundResource(R.drawable.icon_sc_favorites_added);
            }

        }

        liner_title.setOnClickListener(new ExpandToggleClickListener2(this));
        String colors2 = dataInfo.getColors();
        String sizes2 = dataInfo.getSizes();
        // Colors arrive as one comma-separated string. The first one is preselected and shown, so
        // "Red,Blue" shows "颜色-Red " and sets colors to "Red".
        if ((!TextUtils.isEmpty(colors2))) {
            List<String> asList = Arrays.asList(colors2.split(","));
            LynxProductListLayoutDeailView colorView = new LynxProductListLayoutDeailView(mContext);
            colorView.setDatas(asList);
            liner_contaitor_color.removeAllViews();
            liner_contaitor_color.addView(colorView);
            if (asList.size() > 0) {
                detail_tv_color.setText("颜色-" + asList.get(0) + " ");
                colors = asList.get(0);
                colorView.setOnButtonItemOnClickListener(new ColorItemClickListener(this, asList));
            }

        } else {
            liner_contaitor_color.setVisibility(View.GONE);
            title_tv_contaitor_color.setVisibility(View.GONE);

        }

        // Same handling for sizes. The first size becomes the default sizes value used in cart
        // rows.
        if ((!TextUtils.isEmpty(sizes2))) {
            List<String> asList = Arrays.asList(sizes2.split(","));

            LynxProductListLayoutDeailView colorView = new LynxProductListLayoutDeailView(mContext);
            colorView.setDatas(asList);
            liner_contaitor_size.removeAllViews();
            liner_contaitor_size.addView(colorView);
            if (asList.size() > 0) {
                sizes = asList.get(0);
                detail_tv_size.setText("尺寸-" + asList.get(0));
                colorView.setOnButtonItemOnClickListener(new SizeItemClickListener(this, asList));
            }

        } else {
            liner_contaitor_size.setVisibility(View.GONE);
            title_tv_contaitor_size.setVisibility(View.GONE);

        }

        // With neither colors nor sizes, the whole option section and its header are hidden.
        if ((TextUtils.isEmpty(sizes2) && TextUtils.isEmpty(colors2))) {
            liner_contaiter.setVisibility(View.GONE);
            liner_title.setVisibility(View.GONE);

        }

        tv_sale_count.setText(dataInfo.getBuyCount());
        tv_visit_count.setText(dataInfo.getReadTimes());
        callPhone.setVisibility(View.VISIBLE);
        linearBuy.setVisibility(View.VISIBLE);
        // An empty purpose means normal purchase mode (1). Purpose 2 is phone consultation: it
        // hides the buy bar, price comparison, shipping and attributes, and turns the main button
        // into a call button.
        int lm = 1;
        if (!TextUtils.isEmpty(dataInfo.getPurpose()))
            lm = Integer.parseInt(dataInfo.getPurpose());

        if (lm == 1) {
            linearModelTwo.setVisibility(View.GONE);
            txtBuy.setOnClickListener(new CallPhoneButtonClickListener(this));
        } else if (lm == 2) {
            linearBuy.setVisibility(View.GONE);
            ImmediatelyBuy.setText("电话咨询");
            imgPhone.setVisibility(View.VISIBLE);
            callPhone.setOnClickListener(new CallTelClickListener(this));
            relativeModelOne.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataInfo.getShowName())) {
                txtMianyi.setText(dataInfo.getShowName());
            }
            tv_price_pre.setVisibility(View.GONE);
            if (isCenter) {
                callPhone.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 262), DensityUtils.dip2px(mContext, 40)));
            }
            imagePhone.setOnClickListener(new CallTelBackupClickListener(this));
            txtBuy.setOnClickListener(new CallTelSecondClickListener(this));
            shoppingCostManager.setVisibility(View.GONE);
            linearProductInfo.setVisibility(View.GONE);
        }

        propertyView.initData(attrs);
        propertyView.setModeList(productModeList);
        // Status 1 is treated as off-shelf. The confirm dialog shows only on the first draw
        // (enterFlag), and the buy buttons turn gray only when shopEnter was set.
        int staus = Integer.parseInt(dataInfo.getStatus());
        if (staus == 1 && enterFlag == -1) {
            final ConfirmDialog dialog = new ConfirmDialog(mContext, 1);
            dialog.show();
            dialog.setDialogMessage("商品已下架");
            dialog.setDialogBtClickinterfaceListen(new DetailDialogListener(this, dialog));
            dialog.setOnDismissListener(new DetailDismissListener(this));
            enterFlag = 1;
        }
        if (staus == 1 && shopEnter != -1) {
            callPhone.setBackgroundResource(R.drawable.lynxproductlist_bg_border_detail_buy_gray);
            linearBuy.setBackgroundResource(R.drawable.lynxproductlist_bg_border_detail_buy_gray);

        }
        // Runs last, so the first model's price, original price and stock replace the
        // product-level price set above.
        setDefaultPrice();
        // Scrolls back to the top so a redraw from onResume does not leave the user mid-page.
        mScrollView.smoothScrollTo(0, 0);

    }

    public boolean isIsFromBranch() {
        return IsFromBranch;
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.micromall_products:// micro商品列表
                if (mIsFromProductCerter) {
                    navigationFragment.pop();
                } else {
                    AppsFragmentInfo info = fragmentInfo;
                    fragmentInfo = new AppsFragmentInfo();
                    fragmentInfo.setCustomizeTabId(info.getCustomizeTabId());
                    fragmentInfo.setTitle(mContext.getResources().getString(R.string.micromall_products));
                    fragmentInfo.setSysTabName(info.getSysTabName());
                    fragmentInfo.setLayout(info.getLayout());
                    // The list fragment is created by reflection from its class name, with a
                    // constructor taking (AppsRootFragment, int).
                    AppsFragment mAppsFragment = (AppsFragment) ResourceUtils.createInstanceByConstructor(
                            "cn.tormerio.shell.tabs.lynxproductlist.layout1.LynxProductListLayout1Fragment", new Class[]{AppsRootFragment.class, int.class}, new Object[]{
                                    navigationFragment, 0});
                    navigationFragment.pushNext(mAppsFragment, true);
                    mAppsFragment.fragmentInfo = fragmentInfo;
                }
                break;
            case R.id.micromall_shoping_car:// micro购物车列表
                // fragmentIsExist returns the stack index of an existing cart fragment, or a
                // negative value when none exists. Popping back to it avoids stacking a second
                // cart.
                int fragmentIsExist = navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);
                if (fragmentIsExist >= 0) {
                    navigationFragment.pop(fragmentIsExist);
                } else {
                    AppsFragmentInfo info = fragmentInfo;
                    fragmentInfo = new AppsFragmentInfo();
                    fragmentInfo.setCustomizeTabId(info.getCustomizeTabId());
                    fragmentInfo.setTitle(mContext.getResources().getString(R.string.micro_car));
                    fragmentInfo.setSysTabName(info.getSysTabName());
                    fragmentInfo.setLayout(info.getLayout());
                    LynxProductListLayout1CarFragment mAppsFragment30 = new LynxProductListLayout1CarFragment(navigationFragment, 0);
                    navigationFragment.pushNext(mAppsFragment30, true);
                    mAppsFragment30.fragmentInfo = fragmentInfo;
                }

                break;
            case R.id.micromall_member:// micro会员列表
                AppsFragmentInfo info = fragmentInfo;
                fragmentInfo = new AppsFragmentInfo();
                fragmentInfo.setCustomizeTabId(info.getCustomizeTabId());
                fragmentInfo.setTitle(mContext.getResources().getString(R.string.micro_member));
                fragmentInfo.setSysTabName(info.getSysTabName());
                fragmentInfo.setLayout(info.getLayout());
                AppsFragment mAppsFragment31 = (AppsFragment) ResourceUtils.createInstanceByConstructor(
                        "cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment", new Class[]{AppsRootFragment.class, int.class}, new Object[]{navigationFragment, 0});
                navigationFragment.pushNext(mAppsFragment31, true);
                mAppsFragment31.fragmentInfo = fragmentInfo;
                break;
            case R.id.back:
                navigationFragment.pop();
                break;
            case R.id.collect:
                if (status == 1)
                    return;
                // Logged-out users are sent to login. Otherwise the tap toggles the favorite: it
                // inserts a type 1 row if none exists, or deletes it. Either change updates the
                // icon and sends the favorite broadcast.
                if (!AppUtilities.isLogin(mContext)) {
                    AppUtilities.LoginMember(mContext);
                } else {
                    String memberId = (String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5);
                    boolean iSexistInCollectTab = iSexistInCollectTab(memberId);
                    if (!iSexistInCollectTab) {
                        int addShopingCar = addShopingCar(LynxProductListLayout1FragmentDetail.Tab_Collect, memberId);
                        // The icon and broadcast change only on SaveSucesss. A SaveFailure or
                        // exception leaves the screen as it was.
                        if (addShopingCar == LynxProductListLayout1FragmentDetail.SaveSucesss) {
                            String string = mContext.getResources().getString(R.string.micro_mall_collect_success);
                            Toast.makeText(mContext, string, 500).show();
                            mTextViewCollect.setBackgroundResource(R.drawable.icon_sc_favorites_added);
                            SendBroast();
                        }
                    } else {
                        removeFromCollectTab(memberId);
                        String string = mContext.getResources().getString(R.string.micro_mall_collect_remove);
                        Toast.makeText(mContext, string, 500).show();
                        mTextViewCollect.setBackgroundDrawable(new BitmapDrawable(bitmapcollect));
                        SendBroast();

                    }
                }
                break;
            case R.id.share:
                if (dataInfo != null) {
                    // Shares the product name as subject and title. If the first product image is
                    // already in the local image cache, the file is attached. The text is built
                    // only when the product has a description.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT, dataInfo.getProductName());
                    intent.putExtra(Intent.EXTRA_TITLE, dataInfo.getProductName());
                    String imgUrl = null;
                    if (dataInfo.getProductImageVOList() != null && dataInfo.getProductImageVOList().size() > 0) {
                        imgUrl = dataInfo.getProductImageVOList().get(0).getImageURL();
                    }
                    File imageFile = null;
                    if (!TextUtils.isEmpty(imgUrl)) {
                        String cachePath = BitmapCache.getInstance().getStoragePath(mContext, mContext.getPackageName() + "/cachedImages");
                        // The cached file name is the last path segment of the image URL, for
                        // example ".../img/p1.jpg" maps to cachePath + "/p1.jpg".
                        imageFile = new File(cachePath + "/" + imgUrl.substring(imgUrl.lastIndexOf("/") + 1));
                        if (imageFile.exists()) {
                            Uri imageUri = Uri.fromFile(imageFile);
                            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        }
                    }

                    String remark = dataInfo.getRemark();
                    String title = dataInfo.getProductName();
                    if (!TextUtils.isEmpty(remark)) {
                        remark = ResourceUtils.filterHtmlTag(remark);
                        remark = ResourceUtils.filterHtmlEncoding(remark);
                        String localTitle = title;

                        String localContent = null;
                        String appName = AppsProjectInfo.getInstance(mContext).getAppName();
                        // The pattern "(XXX)" matches the literal text XXX, which is replaced by
                        // the app name in double quotes.
                        localContent = mContext.getResources().getString(R.string.share_content).replaceAll("(XXX)", "\"" + appName + "\"");

                        // The text budget is 140 characters, or 110 when an image is attached. The
                        // title and trailing share text are subtracted first.
                        int maxLength = 140;
                        if (imageFile != null && imageFile.exists()) {
                            maxLength = 110;
                        }

                        int titleLength = ResourceUtils.getWordCount(localTitle + " " + localContent);
                        maxLength -= titleLength;

                        int contentLength = remark.length();
                        // Example: a budget of 140 minus a title-plus-share count of 40 leaves
                        // 100. A 150-character description is cut to 94 characters, making room
                        // for the six dots. Math.max keeps a negative budget from breaking
                        // substring.
                        if (contentLength > maxLength) {
                            maxLength -= 6;
                            remark = remark.substring(0, Math.max(maxLength, 0));
                            remark = localTitle + " " + remark + "......" + localContent;
                        } else {
                            remark = localTitle + " " + remark + localContent;
                        }
                        intent.putExtra("sms_body", remark);
                        intent.putExtra(Intent.EXTRA_TEXT, remark);
                    }

                    // The chooser is titled with the product name and started with request code
                    // 11.
                    mContext.startActivityForResult(Intent.createChooser(intent, dataInfo.getProductName()), 11);

                }
                break;
            case R.id.tv_comment:
                toCommentList();
                break;
            case R.id.mian_cell_textview1_buy_linear:
                // Buy now first adds a cart row for the chosen model. Only the -1 result (no model
                // chosen) stops navigation; an existing row or a failed insert still goes on to
                // the cart.
                if (status == 1)
                    return;
                if (dataInfo != null) {
                    int addShopingCar = addShopingCar(LynxProductListLayout1FragmentDetail.Tab_SHOPPINGCAR, null);
                    if (addShopingCar == -1) {
                        return;
                    }
                }

                int fragmentIsExist2 = navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);
                if (fragmentIsExist2 >= 0) {
                    navigationFragment.pop(fragmentIsExist2);
                } else {
                    LynxProductListLayout1CarFragment mAppsFragment30 = new LynxProductListLayout1CarFragment(navigationFragment, 0);
                    navigationFragment.pushNext(mAppsFragment30, true);
                }
                break;
            case R.id.add_shopping_car:
                if (status == 1)
                    return;
                // Add to cart shows a dialog only for a new row or an existing row, offering to
                // keep browsing or open the cart. A failed insert returns without any message.
                if (dataInfo != null) {
                    int addShopingCar = addShopingCar(LynxProductListLayout1FragmentDetail.Tab_SHOPPINGCAR, null);
                    if (addShopingCar == -1) {
                        return;
                    }
                    String string;
                    if (addShopingCar == LynxProductListLayout1FragmentDetail.SaveSucesss) {
                        string = mContext.getResources().getString(R.string.micro_mall_add_shopingcar);
                    } else if (addShopingCar == LynxProductListLayout1FragmentDetail.SaveFailure) {
                        return;
                    } else {
                        string = mContext.getResources().getString(R.string.micro_mall_exist_shopingcar);
                    }

                    AppsDialog dialog = new AppsDialog(mContext);
                    dialog.show();
                    dialog.setDialogMessage(string);
                    dialog.setDialogLeftButText(R.string.micro_mall_stroll);
                    dialog.setDialogRightButText(R.string.micro_mall_shopingcar);
                    dialog.setDialogBtClickinterfaceListen(new CarFragmentDialogListener(this, dialog));
                }
                break;
            case R.id.detail_shop:
                // Opens the shop detail with the branch id and product name as its arguments. When
                // either is missing, both are passed as empty strings.
                if (dataInfo != null && !TextUtils.isEmpty(dataInfo.getBranchInfoId()) && !TextUtils.isEmpty(dataInfo.getProductName())) {
                    Home_PageLayaoutBaseLynxFragmentShopDetail mShopDetail = new Home_PageLayaoutBaseLynxFragmentShopDetail(this);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Id", dataInfo.getBranchInfoId());
                    bundle.putSerializable("title", dataInfo.getProductName());
                    mShopDetail.setArguments(bundle);
                    navigationFragment.pushNext(mShopDetail, true);
                } else {
                    Home_PageLayaoutBaseLynxFragmentShopDetail mShopDetail = new Home_PageLayaoutBaseLynxFragmentShopDetail(this);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Id", "");
                    bundle.putSerializable("title", "");
                    mShopDetail.setArguments(bundle);
                    navigationFragment.pushNext(mShopDetail, true);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = getActivity();
        loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
        ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
        ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
        super.onCreate(savedInstanceState);
        id = (String) getArguments().get("mId");
        purpose = (String) getArguments().get("purpose");
        showName = (String) getArguments().get("showName");
        telNum = (String) getArguments().get("telNum");
        // isCenter is optional; when the argument is absent the field keeps its default of false.
        Object object = getArguments().get("isCenter");
        if (object != null) {
            isCenter = (Boolean) object;
        }
        this.customizeTabId = fragmentInfo.getCustomizeTabId();
        list_color = new ArrayList<String>();
        list_size = new ArrayList<String>();
        StringBuffer url = new StringBuffer();
        url = url.append(ServerUrL).append("/Apps123/tabs_getCommentList.action");
        commentUrl = url.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_base_lynx_products_detail_view, container, false);
        mResources = mContext.getResources();
        loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
        AppsImageViewList = new ArrayList<AppsImageView>();
        mAppsPageAdapter = new AppsShowPageAdapter(mContext, AppsImageViewList);
        mDatabaseHelper = new AppDatabase(mContext);

        try {
            ShoppingCartDao = mDatabaseHelper.getOrdersDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        AsyncImageLoader imageLoader = this.imageLoader;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Called on every pager scroll event so the enclosing ScrollView does not take over
        // horizontal swipes on the gallery.
        viewPager.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

        viewPager.getParent().requestDisallowInterceptTouchEvent(true);

    }

    @Override
    public void onPageSelected(int index) {
        selectPosition = index;
        mAppsPageControl.setCurrentPage(selectPosition);

    }

    @Override
    public void onResume() {
        super.onResume();
        showNavigationBar(false);
        setTitle("");
        if (dataInfo != null) {
            intShowView();
            initData();
            initCommentList();
        } else {
            initData();
        }
        targetMode = null;
    }

    /**
     * Rebuilds the latest-comments area from mAppsCommentInfors, one view per CommentVO from
     * CommentViewFactory. A non-empty list gets a centered "all comments" button of 227 by 40 dp
     * with 5 dp margins. The separator line shows only when there is at least one comment.
     */
    public void refreshCommentView() {
        latestCommentLayout.removeAllViews();
        if (mAppsCommentInfors != null && mAppsCommentInfors.getPageList() != null) {
            List<CommentVO> commentVOs = mAppsCommentInfors.getPageList();
            for (int i = 0; i < commentVOs.size(); i++) {
                CommentVO vo = commentVOs.get(i);
                View commentView = new CommentViewFactory().getView(mContext, vo);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                latestCommentLayout.addView(commentView, params);
            }

            if (mAppsCommentInfors.getPageList().size() > 0) {
                {
                    Button button = new Button(mContext);
                    button.setPadding(0, 0, 0, 0);
                    button.setText(mContext.getResources().getString(R.string.sqphoto_info_base_comment_all_title));
                    button.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 227), DensityUtils.dip2px(mContext, 40));
                    params.gravity = Gravity.CENTER;
                    params.bottomMargin = DensityUtils.dip2px(mContext, 5);
                    params.topMargin = DensityUtils.dip2px(mContext, 5);
                    latestCommentLayout.addView(button, params);
                    button.setOnClickListener(new CommentListClickListener2(this));
                }
            }
        }
        if (mAppsCommentInfors != null && mAppsCommentInfors.getPageList() != null && mAppsCommentInfors.getPageList().size() > 0) {
            latestCommentGapLineLayout.setVisibility(View.VISIBLE);
        } else {
            latestCommentGapLineLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Deletes only the first row matching this product as a favorite. The member id does not take
     * part in the match.
     */
    public void removeFromCollectTab(String memberId) {
        if (dataInfo != null) {
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            fieldValues.put("recordId", dataInfo.getId());
            fieldValues.put("type", Tab_Collect);
            List<ShoppingCart> queryForFieldValues;
            try {
                queryForFieldValues = ShoppingCartDao.queryForFieldValues(fieldValues);
                if (queryForFieldValues != null && queryForFieldValues.size() > 0) {
                    int deleteById = ShoppingCartDao.deleteById(queryForFieldValues.get(0).getId());
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the first model's price, its original price with a "元" suffix, and its stock. For
     * example, a price of 9.9 shows "￥9.90". Nothing changes when there are no models.
     */
    public void setDefaultPrice() {
        if (productModeList != null && productModeList.size() > 0) {
            ProductMode productMode = productModeList.get(0);
            DecimalFormat df = new DecimalFormat("0.00");
            double lowprice = Double.valueOf(productMode.getPrice());
            mPrice.setText("￥" + df.format(lowprice));
            tv_price_pre.setText("￥" + df.format(productMode.getOriginalprice()) + "元");
            tv_storage_count.setText(productMode.getStock());
        }
    }

    public void setIsFromBranch(boolean isFromBranch) {
        this.IsFromBranch = isFromBranch;
    }

    /**
     * Same display as setDefaultPrice, but for the chosen model; it does nothing until
     * setTargetMode has supplied one.
     */
    public void setPrice() {
        if (targetMode != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            mPrice.setText("￥" + df.format(targetMode.getPrice()));
            tv_price_pre.setText("￥" + df.format(targetMode.getOriginalprice()) + "元");
            tv_storage_count.setText(targetMode.getStock());
        }
    }

    public void setShopEnter(int shopEnter) {
        this.shopEnter = shopEnter;
    }

    public void setTargetMode(ProductMode targetMode) {
        this.targetMode = targetMode;
    }

    /**
     * Opens the full comment list, passing the tab title and this product's id as arguments.
     */
    public void toCommentList() {
        Bundle extras = new Bundle();
        extras.putString("title", fragmentInfo.getTitle());
        extras.putString("id", id);
        LynxProductListLayout1FragmentDetailComment commentFragment = new LynxProductListLayout1FragmentDetailComment(navigationFragment, 0);
        commentFragment.setArguments(extras);
        navigationFragment.pushNext(commentFragment, true);
    }


}
