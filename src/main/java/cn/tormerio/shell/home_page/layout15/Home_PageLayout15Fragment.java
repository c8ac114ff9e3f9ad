/*
 * Builds a home-page screen with two image pagers, a row of four icons, three stacked banner
 * images and a horizontally scrolling strip of tiles. onCreate stores the activity context and
 * reads the cache flag, and onCreateView then creates the page adapter, inflates the layout and
 * calls initView, which binds the views and sizes the banners from the screen width. initView
 * needs mContext for the loading dialog, so onCreate must run before it. onResume loads both
 * pagers with eight copies of one image address and builds the tile strip. onDestroy recycles the
 * bitmaps held in imageMap, and both HTTP callbacks dismiss the loading dialog.
 */
package cn.tormerio.shell.home_page.layout15;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowHomePageAdapter;
import cn.tormerio.base.AppsShowImageViewListener;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsPageView;
import cn.tormerio.base.views.AppsPdImagViewPager;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Home_PageLayout15Fragment extends AppsRootFragment implements AppsShowImageViewListener, HttpRequestListener, LoadingDialogListener {

    private static final int DEFAULT_IMAGE = 999;

    private Context mContext;
    /* 定制标签id */
    private String customizedTabId;
    private String ServerUrL;
    private AppsEmptyView aAppsEmptyView;

    private ArrayList<AppsFitnessImageView> AppsImageViewList;

    String url;
    HttpRequest request;
    private AppsShowHomePageAdapter mAppsShowPageAdapter;
    /* 图片对象的集合 */
    private HashMap<String, Object> imageMap = new HashMap<String, Object>();

    private Resources resources;
    /* 是否开启缓存 */
    protected Boolean mOpenCache = false;
    /* 新闻图库对象 */
    private NewsGalleryAdapter mGalleryAdapter;

    /* 进度加载条 */
    protected LoadingDialog loginDialog;


    AppsPdImagViewPager mPdImagViewPager;
    private AppsPdImagViewPager viewPager_bottom;

    private ImageView img_icon_first, img_icon_second, img_icon_three, img_icon_four;
    private ImageView img_ad_a, img_ad_b, img_ad_c;
    private TextView tv_name_first, tv_name_second, tv_name_three, tv_name_four;
    private LinearLayout homepage15_liner_1, homepage15_liner_2, homepage15_liner_3, homepage15_liner_4;
    private HorizontalScrollView homepage15_hscrool_ad;
    public Home_PageLayout15Fragment() {

    }


    public Home_PageLayout15Fragment(AppsFragmentActivity fragment, int fragmentType) {
        super(fragment, fragmentType);
    }

    ArrayList<AppsPageView> list;

    public void initView(View contentView) {
        aAppsEmptyView = (AppsEmptyView) contentView.findViewById(R.id.homepage15_emtyView);

        mPdImagViewPager = (AppsPdImagViewPager) contentView.findViewById(R.id.homepage15_viewPager_top);
        viewPager_bottom = (AppsPdImagViewPager) contentView.findViewById(R.id.homepage15_viewPager_bottom);

        // The dialog is created with mContext, which is assigned in onCreate, and it takes this
        // fragment as its listener so that onCancelLoadingDialog can dismiss it.
        loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);

        mPdImagViewPager.configHW(640, 180);
        // The bottom pager uses the same 610 by 230 pair that sets the banner height below.
        viewPager_bottom.configHW(610, 230);

        img_icon_first = (ImageView) contentView.findViewById(R.id.homepage15_img_icon_first);
        img_icon_second = (ImageView) contentView.findViewById(R.id.homepage15_img_icon_second);
        img_icon_three = (ImageView) contentView.findViewById(R.id.homepage15_img_icon_three);
        img_icon_four = (ImageView) contentView.findViewById(R.id.homepage15_img_icon_four);


        img_ad_a = (ImageView) contentView.findViewById(R.id.homepage15_img_ad_a);
        img_ad_c = (ImageView) contentView.findViewById(R.id.homepage15_img_ad_c);
        img_ad_b = (ImageView) contentView.findViewById(R.id.homepage15_img_ad_b);

        tv_name_first = (TextView) contentView.findViewById(R.id.homepage15_tv_name_first);
        tv_name_second = (TextView) contentView.findViewById(R.id.homepage15_tv_name_second);
        tv_name_three = (TextView) contentView.findViewById(R.id.homepage15_tv_name_three);
        tv_name_four = (TextView) contentView.findViewById(R.id.homepage15_tv_name_four);

        homepage15_liner_1 = (LinearLayout) contentView.findViewById(R.id.homepage15_liner_1);
        homepage15_liner_2 = (LinearLayout) contentView.findViewById(R.id.homepage15_liner_2);
        homepage15_liner_3 = (LinearLayout) contentView.findViewById(R.id.homepage15_liner_3);
        homepage15_liner_4 = (LinearLayout) contentView.findViewById(R.id.homepage15_liner_4);


        homepage15_hscrool_ad = (HorizontalScrollView) contentView.findViewById(R.id.homepage15_hscrool_ad);

        // Subtracting 30 leaves room for the 15-pixel left and right margins, so each banner fills
        // the screen width. For example, with screenWidth 720 the width is 690 and the height is
        // 690*230/610 = 260, because integer division drops the .16.
        int width = AppsSplashActivity.screenWidth - 30;
        int hight = width * 230 / 610;

        img_ad_a.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, hight);
        // Only the first banner gets a top margin of 8. The two below it use a top margin of 0,
        // and the 8-pixel bottom margin of the banner above gives the gap.
        params.setMargins(15, 8, 15, 8);
        img_ad_a.setLayoutParams(params);

        // 每个视图使用独立的布局参数，避免相互覆盖边距
        params = new LinearLayout.LayoutParams(width, hight);
        params.setMargins(15, 0, 15, 8);
        img_ad_b.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(width, hight);
        params.setMargins(15, 0, 15, 8);
        img_ad_c.setLayoutParams(params);

    }

    public void initListener() {

    }

    public void initData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        list = new ArrayList<>();

        resources = getActivity().getResources();
        AppsImageViewList = new ArrayList<AppsFitnessImageView>();
        // The adapter gets the same list instance that AppsImageViewList holds. Image views added
        // to that list later reach the adapter, and its clicks come back to didClick on this
        // fragment.
        mAppsShowPageAdapter = new AppsShowHomePageAdapter(mContext, AppsImageViewList);
        mAppsShowPageAdapter.setAppsShowImageViewListener(this);

        // 加载布局
        View contentView = inflater.inflate(R.layout.fragment_home_page_layout15, container, false);

        // 获取传进来的定制标签id
        customizedTabId = this.fragmentInfo.getCustomizeTabId();
        ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
        // initView must run before initListener and before onResume, because both work with the
        // views that initView binds.
        initView(contentView);
        initListener();
        return contentView;
    }


    @Override
    public void onDestroy() {
        // 回收图片
        for (Map.Entry<String, Object> map : imageMap.entrySet()) {
            // Every value in imageMap is cast to Bitmap, so the map may hold only Bitmaps or null.
            // Any other type throws ClassCastException here during teardown.
            Bitmap bitmap = (Bitmap) map.getValue();
            // A null value is skipped, and so is a bitmap that is already recycled, so an image
            // freed elsewhere is not recycled twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // The bitmaps are freed first, and then the normal teardown in the superclass runs.
        super.onDestroy();
    }


    @Override
    public void didClick(View view, int position) {

    }

    @Override
    public void onResume() {

        super.onResume();

        // setDatas is called on every resume, so the pager contents are replaced each time the
        // fragment comes back to the front. Both pagers get the same list of eight addresses.
        List<String> urls = new ArrayList<String>();
        List<String> titles = new ArrayList<String>();

        for (int i = 0; i < 8; i++) {
            titles.add("");
            urls.add("http://img0.pconline.com.cn/pconline/1304/02/3241362_taobao05.jpg");
        }
        mPdImagViewPager.setDatas(urls);
        viewPager_bottom.setDatas(urls);
        mPdImagViewPager.setNoParentViewScoll(false);
        viewPager_bottom.setNoParentViewScoll(false);

        // A new row of eight tiles is built on each resume, but it is attached only while the
        // scroll view is still empty.
        LinearLayout liner = new LinearLayout(mContext);
        for (int i = 0; i < 8; i++) {
            // The item is inflated with no parent, so the layout params of its root are not
            // applied. The params passed to addView set its size instead.
            View item = getActivity().getLayoutInflater().inflate(R.layout.fragment_home_page_layout14_galleryitem_news, null);
            // Five tile widths are fitted into the screen after 50 pixels are reserved. With
            // screenWidth 720 each tile is (720-50)/5 = 134 pixels wide with a 5-pixel right gap,
            // so about five of the eight fit and the rest scroll into view.
            int width = (AppsSplashActivity.screenWidth - 50) / 5;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 198);
            params.setMargins(0, 0, 5, 0);
            liner.addView(item, params);
        }

        // HorizontalScrollView allows only one direct child, and a second addView throws
        // IllegalStateException. This check keeps a later resume from adding another row.
        if (homepage15_hscrool_ad.getChildCount() == 0) {
            homepage15_hscrool_ad.addView(liner);
        }


        super.showNavigationBar(true);
    }
    @Override
    public void httpRequestDidFinish(HttpRequest request, String tag, String data) {
        // The loading dialog is dismissed as soon as a response arrives, before the data is looked
        // at. The failure callback dismisses it in the same way.
        this.onCancelLoadingDialog();
        if (TextUtils.isEmpty(data) && mOpenCache) {
        }

    }

    @Override
    public void httpRequestDidFail(HttpRequest request, String error) {

        this.onCancelLoadingDialog();

    }

    @Override
    public void onCancelLoadingDialog() {
        // loginDialog exists only after initView has run, so a callback that arrives before the
        // views are built finds it null, and this check skips the dismiss call.
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }
}
