/*
 * Shows one product's detail page: an image pager, price, unit, rating, sales, visit and stock
 * counts, colour and size pickers, an HTML description, and the latest comments. onCreate and
 * onCreateView resolve the server URL and product id, build the views and open the local
 * ShoppingCart table. onResume posts the detail request. Its response fills dataInfo, draws the
 * page and starts the comment and share-link requests. Collect, add-to-cart and buy-now write rows
 * to that one table, told apart by type 1 or 2 and filtered by the colour and size the user
 * picked.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.utilities.AppUtilities;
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
import cn.tormerio.base.views.AppsViewPagerScrollView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.home_page.base.lynx.information.CommentViewFactory;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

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
 * Fragment that is both the HTTP listener for the detail and share-link requests and the click and
 * page-change listener for its own views.
 */
@SuppressLint("ValidFragment")
public class LynxProductListLayout1FragmentNoShopDetail extends AppsNormalFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, HttpRequestListener, LoadingDialogListener
{
	/**
	 * Codes returned by addShopingCar. Callers compare the result against these codes; the collect
	 * branch of onClick checks for the literal 2.
	 */
	public final static int SaveExist = 1;
	public final static int SaveSucesss = 2;
	public final static int SaveFailure = 3;
	/**
	 * Holds both option rows. It is hidden together with liner_title when the product has neither
	 * colours nor sizes.
	 */
	LinearLayout liner_contaiter;
	private TextView title_tv_contaitor_color;
	private TextView title_tv_contaitor_size;
	TextView detail_tv_color;
	TextView detail_tv_size;
	private TextView detail_tv_qulity;
	ImageView detail_tv_img;
	private LinearLayout liner_contaitor_color;
	private LinearLayout liner_contaitor_size;
	private LinearLayout liner_title;

	/**
	 * Shared by initData and getShareLink. getShareLink makes one only if initData has not already
	 * done so.
	 */
	HttpRequest request;

	/**
	 * Kept apart from request so that comment responses go to CommentRequestListener rather than
	 * through the URL check in httpRequestDidFinish.
	 */
	private HttpRequest commentRequest;
	private AppsShowPageAdapter mAppsPageAdapter;
	private ArrayList<AppsImageView> AppsImageViewList;
	private AppsViewPagerScrollView mScrollView;
	private AppsPageControl mAppsPageControl;
	private AppsRatingView mAppsRatingView;
	/**
	 * Detail endpoint URL, rebuilt on each initData call.
	 */
	private String mUrL;
	private ViewPager viewPager;
	private TextView mTextViewBack;
	private TextView mTextViewCollect;
	private TextView mTextViewShare;
	private TextView mTextViewShop;
	private TextView mTextViewComment;
	private TextView mShowTitle;
	private TextView mPrice;
	private TextView ImmediatelyBuy;
	private TextView mShoppingCart;
	private RelativeLayout mRelativeLayout;
	private TextView mTextViewUnit;
	private TextView tv_price_pre;
	private TextView tv_sale_count;
	private TextView tv_visit_count;
	private TextView tv_storage_count;
	private WebView mWebView;
	private AppsEmptyView mAppsEmptyView;

	/**
	 * Set by the caller before showing this page. When true, the products button just pops back
	 * instead of pushing a new product list.
	 */
	public boolean mIsFromProductCerter = false;
	public boolean mIsFromMember = false;
	private boolean IsFromBranch = false;

	public boolean isIsFromBranch()
	{
		return IsFromBranch;
	}

	public void setIsFromBranch(boolean isFromBranch)
	{
		IsFromBranch = isFromBranch;
	}

	/**
	 * Parsed product detail. It stays null until the first detail response parses, and most
	 * handlers check it before use.
	 */
	private SpecialPageInfo dataInfo;
	FragmentActivity mContext;
	private Resources mResources;

	/**
	 * Type values stored in ShoppingCart rows, so cart and collection entries share one table: 2
	 * marks a cart item, 1 marks a collected item.
	 */
	public static int Tab_SHOPPINGCAR = 2;
	public static int Tab_Collect = 1;// 收藏TAB
	/**
	 * Set in onCreateView. If getOrdersDao throws, it stays null.
	 */
	private Dao<ShoppingCart, Integer> ShoppingCartDao = null;

	AppDatabase mDatabaseHelper;

	/**
	 * One map passed to every AppsImageView.startLoadImage call in intShowView, so all pager
	 * images share it.
	 */
	HashMap<String, Object> lmap = new HashMap<String, Object>();
	private String title;
	protected LoadingDialog loginDialog;
	String id;
	private String whichTemplate;
	/**
	 * Filled from the share-link response. It is passed to the app's share dialog, so it is still
	 * null if the share tapped before that response arrives.
	 */
	private String shareLink;
	private String shareLinkUrl;
	private String customizeTabId;
	Bitmap bitmapcollect;

	/**
	 * Last pager page the user selected. intShowView restores it after rebuilding the images.
	 */
	private int selectPosition = 0;

	private LinearLayout latestCommentLayout;
	private LinearLayout latestCommentGapLineLayout;
	AppsCommentInfors mAppsCommentInfors;
	private String ServerUrL;

	public LynxProductListLayout1FragmentNoShopDetail()
	{
		;
	}

	public LynxProductListLayout1FragmentNoShopDetail(AppsRootFragment rootFragment, int type)
	{
		super(rootFragment, type);
	}

	/*
	 * 获取分享的连接
	 */
	private void getShareLink()
	{
		if (request == null)
		{
			request = new HttpRequest(mContext);
		}
		Map<String, String> requestData = new HashMap<String, String>();
		requestData.put("productId", id);
		requestData.put("jsoncallback", "apps123callback");
		requestData.put("barLinkOrder", "");
		if ("layout14".equals(whichTemplate))
		{
			requestData.put("hasBar", "2");
		}
		else if ("layout15".equals(whichTemplate))
		{
			requestData.put("hasBar", "3");
		}
		else if ("layout16".equals(whichTemplate))
		{
			requestData.put("hasBar", "4");
		}
		// Stored in a field so the response handler can match the reply by URL.
		shareLinkUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getShareLink.action").toString();
		if (loginDialog != null)
			loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
		request.post(LynxProductListLayout1FragmentNoShopDetail.this, shareLinkUrl, requestData);
	}

	/**
	 * Broadcasts an action named "lynxproductCollect" plus the app id, e.g. "lynxproductCollect42"
	 * for app id 42, after a collect toggle.
	 */
	public void SendBroast()
	{

		String mi_state = "lynxproductCollect" + AppsProjectInfo.getInstance(mContext).appID;

		Intent i = new Intent(mi_state);
		mContext.sendBroadcast(i);
	}

	/**
	 * 将产品或加入购物车表中并返回任务状态
	 */
	public int addShopingCar(int Tab, String memberId)
	{
		try
		{
			if (dataInfo != null)
			{
				Map<String, Object> maps = new HashMap<String, Object>();
				maps.put("recordId", dataInfo.getId());
				maps.put("type", Tab);

				// The filter keys match the fields set on the new row below, so a later call with
				// the same selection finds this row.
				if (!TextUtils.isEmpty(dataInfo.getColors()))
				{
					maps.put("colors", colors);
				}
				if (!TextUtils.isEmpty(dataInfo.getSizes()))
				{
					maps.put("sizes", sizes);
				}
				List<ShoppingCart> shoplist = ShoppingCartDao.queryForFieldValues(maps);
				if (shoplist != null && shoplist.size() > 0)
				{
					return SaveExist;
				}
				else
				{

					ShoppingCart shopcart = new ShoppingCart();
					if (!TextUtils.isEmpty(dataInfo.getSizes()))
					{
						shopcart.setSizes(sizes);
					}
					if (!TextUtils.isEmpty(dataInfo.getColors()))
					{
						shopcart.setColors(colors);
					}
					if (!TextUtils.isEmpty(dataInfo.getUnit()))
					{
						shopcart.setUnit(dataInfo.getUnit());
					}
					if (!TextUtils.isEmpty(dataInfo.getUnit_text()))
					{
						shopcart.setUnit_text(dataInfo.getUnit_text());
					}
					if (!TextUtils.isEmpty(dataInfo.getPrice()))
					{
						// Float.valueOf throws NumberFormatException on a non-numeric price. That
						// is not a SQLException, so it is not caught here.
						shopcart.setPrice(Float.valueOf(dataInfo.getPrice()));
					}
					shopcart.setType(Tab);

					if (!TextUtils.isEmpty(memberId))
					{
						shopcart.setMemberId(memberId);
					}

					if (!TextUtils.isEmpty(dataInfo.getPrice()))
					{
						shopcart.setProductCode(dataInfo.getProductCode());
					}

					shopcart.setTitle(dataInfo.getProductName());

					if (dataInfo.getProductImageVOList() != null && dataInfo.getProductImageVOList().size() > 0 && !TextUtils.isEmpty(dataInfo.getProductImageVOList().get(0).getImageURL()))
					{
						shopcart.setImageUrl(dataInfo.getProductImageVOList().get(0).getImageURL());
					}

					if (!TextUtils.isEmpty(dataInfo.getRating()))
					{
						shopcart.setRating(dataInfo.getRating());
					}

					shopcart.setRecordId(dataInfo.getId());
					// 结算页按店铺、型号和规格读取
					shopcart.setBranchInfoId(dataInfo.getBranchInfoId());
					shopcart.setProductName(dataInfo.getProductName());
					// Stores the literal text "[]" as the description.
					shopcart.setDiscrible("[]");
					// The first product mode, if any, is recorded as the chosen mode.
					if (dataInfo.getProductModeList() != null && dataInfo.getProductModeList().size() > 0)
					{
						shopcart.setModeId(dataInfo.getProductModeList().get(0).getId());
					}
					int effect = ShoppingCartDao.create(shopcart);
					if (effect > 0)
					{
						return SaveSucesss;
					}
				}
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return SaveExist;

	}

	/*
	 * 获取最新的评论列表
	 */
	public void initCommentList()
	{
		if (commentRequest == null)
		{
			commentRequest = new HttpRequest(mContext);
		}
		Map<String, String> requestData = new HashMap<String, String>();
		requestData.put("productId", id);
		requestData.put("current", "1");
		requestData.put("jsoncallback", "apps123callback");
		if (loginDialog != null)
			loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));

		commentRequest.post(new CommentRequestListener(LynxProductListLayout1FragmentNoShopDetail.this), commentUrl, requestData);
	}

	/**
	 * Built in onCreate from ServerUrL.
	 */
	String commentUrl;

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String errorString)
	{
		onCancelLoadingDialog();
		mScrollView.setVisibility(View.GONE);
		mAppsEmptyView.setVisibility(View.VISIBLE);
		mAppsEmptyView.setNotNetShow();
		return;

	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url, String responseString)
	{
		Log.i("data------", responseString);
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(responseString))
		{
			if (url.equals(shareLinkUrl))
			{
				try
				{
					JSONObject JSON = AppUtilities.subStringToJSONObject(responseString);
					if (JSON != null)
					{
						String key = "shareLink";
						if (JSON.has(key))
						{
							shareLink = JSON.getString(key);
						}
					}
				}
				catch (Exception e)
				{

					e.printStackTrace();
				}

			}
			else
			{
				try
				{
					JSONObject JSONObj = AppUtilities.subStringToJSONObject(responseString);
					if (JSONObj != null)
					{
						// A JSONException leaves dataInfo at its previous value, so a re-fetch
						// that fails to parse still redraws the last good data.
						dataInfo = SpecialPageInfo.createFromJSON(JSONObj);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				if (dataInfo != null)
				{
					intShowView();
					initCommentList();
				}
				else
				{
					mScrollView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setEmptyContentShow();
				}
				// Runs after every non-empty detail reply, whether or not parsing worked, so the
				// share link is refreshed on each resume.
				getShareLink();

			}

		}

	}

	/**
	 * Deletes the first collect row matching this product's record id. A SQLException is printed
	 * and ignored.
	 */
	public void removeFromCollectTab(String memberId)
	{
		if (dataInfo != null)
		{
			Map<String, Object> maps = new HashMap<String, Object>();
			maps.put("recordId", dataInfo.getId());
			maps.put("type", Tab_Collect);
			List<ShoppingCart> shoplist;
			try
			{
				shoplist = ShoppingCartDao.queryForFieldValues(maps);

				if (shoplist != null && shoplist.size() > 0)
				{
					ShoppingCartDao.deleteById(shoplist.get(0).getId());
					return;
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * True when at least one row with this product's record id and the collect type exists. A null
	 * dataInfo or a SQLException gives false.
	 */
	public boolean iSexistInCollectTab(String memberId)
	{
		if (dataInfo != null)
		{
			Map<String, Object> maps = new HashMap<String, Object>();
			maps.put("recordId", dataInfo.getId());
			maps.put("type", Tab_Collect);
			try
			{
				List<ShoppingCart> shoplist = ShoppingCartDao.queryForFieldValues(maps);

				if (shoplist != null && shoplist.size() > 0)
				{

					return true;
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Starts the product detail request. It makes a fresh HttpRequest on each call, which
	 * getShareLink then reuses. useOfStore is always sent as "1".
	 */
	protected void initData()
	{
		request = new HttpRequest(mContext);
		Map<String, String> requestData = new HashMap<String, String>();
		requestData.put("productId", id);
		requestData.put("useOfStore", "1");
		requestData.put("jsoncallback", "apps123callback");
		mUrL = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getZXProductDetail.action").toString();
		if (loginDialog != null)
			loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
		request.post(LynxProductListLayout1FragmentNoShopDetail.this, mUrL, requestData);
	}

	/**
	 * Binds the views and wires the click and page listeners. onCreateView must create
	 * mAppsPageAdapter before this runs, because it is set on the pager here.
	 */
	public void initView(View view)
	{
		mScrollView = (AppsViewPagerScrollView) view.findViewById(R.id.scrollview);
		viewPager = (ViewPager) view.findViewById(R.id.viewpage);
		mTextViewBack = (TextView) view.findViewById(R.id.back);
		mTextViewCollect = (TextView) view.findViewById(R.id.collect);
		mTextViewShare = (TextView) view.findViewById(R.id.share);
		mTextViewBack.setOnClickListener(this);
		mTextViewCollect.setOnClickListener(this);
		mTextViewShare.setOnClickListener(this);
		// The pager and its wrapper get the same fixed size: full screen width, and a height equal
		// to that width times the factor, truncated to an int.
		int scale = (int) (AppsSplashActivity.screenWidth * 0.81666666f);
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(AppsSplashActivity.screenWidth, scale));
		mRelativeLayout = (RelativeLayout) view.findViewById(R.id.viewpage_relative);
		mRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(AppsSplashActivity.screenWidth, scale));
		viewPager.setAdapter(mAppsPageAdapter);
		mAppsPageControl = (AppsPageControl) view.findViewById(R.id.pagecontrol);
		viewPager.setOnPageChangeListener(this);
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.base_detail_empty);
		/* 标题 */
		mShowTitle = (TextView) view.findViewById(R.id.show_title);
		mPrice = (TextView) view.findViewById(R.id.price);
		mAppsRatingView = (AppsRatingView) view.findViewById(R.id.degrees_view);
		ImmediatelyBuy = (TextView) view.findViewById(R.id.mian_cell_textview1_buy1);
		mShoppingCart = (TextView) view.findViewById(R.id.add_shopping_car);
		mTextViewUnit = (TextView) view.findViewById(R.id.detail_textview_unit);
		tv_price_pre = (TextView) view.findViewById(R.id.tv_price_pre);
		tv_sale_count = (TextView) view.findViewById(R.id.sale_count);
		tv_storage_count = (TextView) view.findViewById(R.id.storage_count);
		tv_visit_count = (TextView) view.findViewById(R.id.tv_visit_count);

		ImmediatelyBuy.setOnClickListener(this);
		mShoppingCart.setOnClickListener(this);

		mTextViewComment = (TextView) view.findViewById(R.id.tv_comment);
		mTextViewComment.setOnClickListener(this);

		latestCommentLayout = (LinearLayout) view.findViewById(R.id.latestCommentLayout);
		latestCommentGapLineLayout = (LinearLayout) view.findViewById(R.id.latestCommentGapLineLayout);

		mWebView = (WebView) view.findViewById(R.id.webview);
		// Transparent background; the WebView stays hidden until intShowView loads the
		// description.
		mWebView.setBackgroundColor(0);
		mWebView.setVisibility(View.GONE);
		// The original price is shown struck through.
		tv_price_pre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		Bitmap bitmap;
		bitmap = BitmapCache.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/icon-sc-back.png");
		BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
		mTextViewBack.setBackgroundDrawable(bitmapDrawable);

		bitmap = BitmapCache.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/icon-sc-share.png");
		bitmapDrawable = new BitmapDrawable(bitmap);
		mTextViewShare.setBackgroundDrawable(bitmapDrawable);

		// Kept in a field so the plain collect icon can be restored when an item is removed from
		// the collection.
		bitmapcollect = BitmapCache.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/icon-sc-favorites.png");
		bitmapDrawable = new BitmapDrawable(bitmapcollect);
		mTextViewCollect.setBackgroundDrawable(bitmapDrawable);

		title_tv_contaitor_color = (TextView) view.findViewById(R.id.title_tv_contaitor_color);
		title_tv_contaitor_size = (TextView) view.findViewById(R.id.title_tv_contaitor_size);
		detail_tv_color = (TextView) view.findViewById(R.id.detail_tv_color);
		detail_tv_size = (TextView) view.findViewById(R.id.detail_tv_size);
		detail_tv_qulity = (TextView) view.findViewById(R.id.detail_tv_qulity);
		detail_tv_img = (ImageView) view.findViewById(R.id.detail_tv_img);
		liner_contaitor_color = (LinearLayout) view.findViewById(R.id.liner_contaitor_color);
		liner_contaitor_size = (LinearLayout) view.findViewById(R.id.liner_contaitor_size);
		liner_contaiter = (LinearLayout) view.findViewById(R.id.liner_contaiter);
		/* 标题 */
		liner_title = (LinearLayout) view.findViewById(R.id.liner_title);
	}

	/**
	 * Draws dataInfo into the views; the caller must ensure dataInfo is non-null. Errors in the
	 * title, price, rating and description block are printed and the remaining steps still run.
	 * The image, collect-state, option and count steps after it are not guarded.
	 */
	public void intShowView()
	{
		try
		{
			/* 标题 */
			mShowTitle.setText((dataInfo.getProductName()));
			try
			{
				// 当单位为null时，则不显示单位
				if (!TextUtils.isEmpty(dataInfo.getUnit()))
				{
					// e.g. currency symbol plus "/" plus the filtered unit name. Any exception
					// leaves the unit label as it was.
					mTextViewUnit.setText(AppUtilities.filterCurrency(dataInfo.getCurrency(), mContext) + "/" + ResourceUtils.filterUnit(dataInfo.getUnit().toString(), dataInfo.getUnit_text()));
				}
				else
				{
					mTextViewUnit.setText(AppUtilities.filterCurrency(dataInfo.getCurrency(), mContext));
				}
			}
			catch (Exception e)
			{

			}
			if (!TextUtils.isEmpty(dataInfo.getPrice()))
			{
				double price = Double.valueOf(dataInfo.getPrice());
				mPrice.setText(String.valueOf(price));

			}
			if (!TextUtils.isEmpty(dataInfo.getRating()))
			{
				mAppsRatingView.setRating(dataInfo.getRating().charAt(0));
			}

			// This overwrites the plain text set just above with two decimals, e.g. a price of
			// "12.5" ends up as "12.50".
			if (!TextUtils.isEmpty(dataInfo.getPrice()))
			{
				double price = Double.valueOf(dataInfo.getPrice());
				DecimalFormat df = new DecimalFormat("0.00");
				mPrice.setText(df.format(price));
			}

			// The remark is loaded as inline HTML with no base URL.
			mWebView.loadDataWithBaseURL(null, dataInfo.getRemark(), "text/html", "utf-8", null);
			mWebView.setVisibility(View.VISIBLE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Images are rebuilt only when the list is non-empty. Otherwise the previous pager content
		// is kept.
		int len = dataInfo.getImageArrList().size();
		if (len > 0)
		{
			// The list is cleared and the adapter notified before new views are added, so the
			// pager never holds views from an earlier draw.
			AppsImageViewList.clear();
			mAppsPageAdapter.notifyDataSetChanged();
			for (int i = 0; i < dataInfo.getImageArrList().size(); i++)
			{
				AppsImageView temp = new AppsImageView(mContext);
				temp.startLoadImage(dataInfo.getImageArrList().get(i), 0, true, lmap);
				AppsImageViewList.add(temp);
			}
			if (AppsImageViewList.size() > 0)
			{

				mAppsPageAdapter.setCount(AppsImageViewList);
				mAppsPageControl.setPageSize(AppsImageViewList.size());
				// Restores the page the user was on, so a redraw on resume does not jump back to
				// the first image.
				mAppsPageControl.setCurrentPage(selectPosition);
				viewPager.setCurrentItem(selectPosition);
			}

			mAppsPageAdapter.notifyDataSetChanged();
		}

		// The collect icon reflects the stored row only for a logged-in member; otherwise it keeps
		// the plain icon set in initView.
		if (AppUtilities.isLogin(mContext))
		{
			String memberId = (String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5);

			boolean isexist = iSexistInCollectTab(memberId);
			if (!isexist)
			{
				BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmapcollect);
				mTextViewCollect.setBackgroundDrawable(bitmapDrawable);
			}
			else
			{
				mTextViewCollect.setBackgroundResource(R.drawable.icon_sc_favorites_added);
			}
		}
		liner_title.setOnClickListener(new ExpandToggleClickListener(LynxProductListLayout1FragmentNoShopDetail.this));

		// These locals shadow the colors and sizes fields, hence the explicit this. when storing
		// the default selection.
		String colors = dataInfo.getColors();
		String sizes = dataInfo.getSizes();

		if (!TextUtils.isEmpty(colors))
		{
			// The comma-separated list becomes buttons. Its first entry is preselected, e.g.
			// "red,blue" shows "颜色-red " and stores "red" for addShopingCar.
			final List<String> lits = Arrays.asList(colors.split(","));
			LynxProductListLayoutDeailView view = new LynxProductListLayoutDeailView(mContext);
			view.setDatas(lits);
			liner_contaitor_color.removeAllViews();
			liner_contaitor_color.addView(view);
			if (lits.size() > 0)
			{
				detail_tv_color.setText("颜色-" + lits.get(0) + " ");
				this.colors = lits.get(0);
				view.setOnButtonItemOnClickListener(new ColorSelectListener(LynxProductListLayout1FragmentNoShopDetail.this, lits));
			}

		}
		else
		{
			liner_contaitor_color.setVisibility(View.GONE);
			title_tv_contaitor_color.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(sizes))
		{
			final List<String> lits = Arrays.asList(sizes.split(","));
			LynxProductListLayoutDeailView view = new LynxProductListLayoutDeailView(mContext);
			view.setDatas(lits);
			liner_contaitor_size.removeAllViews();
			liner_contaitor_size.addView(view);
			if (lits.size() > 0)
			{
				this.sizes = lits.get(0);
				detail_tv_size.setText("尺寸-" + lits.get(0));
				view.setOnButtonItemOnClickListener(new SizeSelectListener(LynxProductListLayout1FragmentNoShopDetail.this, lits));
			}
		}
		else
		{
			liner_contaitor_size.setVisibility(View.GONE);
			title_tv_contaitor_size.setVisibility(View.GONE);
		}
		// With no options at all, the whole option section and its expandable title are hidden.
		if (TextUtils.isEmpty(sizes) && TextUtils.isEmpty(colors))
		{
			liner_contaiter.setVisibility(View.GONE);
			liner_title.setVisibility(View.GONE);
		}
		// Same formatting as the current price, followed by currency and unit, e.g. "20 " plus the
		// currency becomes "20.00 " plus the currency. Exceptions while formatting leave the text
		// unchanged.
		if (!TextUtils.isEmpty(dataInfo.getOriginalPrice()))
		{
			double price = Double.valueOf(dataInfo.getOriginalPrice());
			DecimalFormat df = new DecimalFormat("0.00");
			try
			{
				if (!TextUtils.isEmpty(dataInfo.getUnit()))
				{
					tv_price_pre.setText(df.format(price) + " " + AppUtilities.filterCurrency(dataInfo.getCurrency(), mContext) + "/"
							+ ResourceUtils.filterUnit(dataInfo.getUnit().toString(), dataInfo.getUnit_text()));

				}
				else
				{
					tv_price_pre.setText(df.format(price) + " " + AppUtilities.filterCurrency(dataInfo.getCurrency(), mContext));
				}
			}
			catch (Exception e)
			{

			}
		}

		tv_sale_count.setText(dataInfo.getBuyCount());
		tv_visit_count.setText(dataInfo.getReadTimes());
		tv_storage_count.setText(dataInfo.getQuantity());
	}

	/**
	 * Currently selected colour and size. They start empty, are set by intShowView and the
	 * selection listeners, and are read by addShopingCar.
	 */
	String colors = "";
	String sizes = "";
	int state = 0;

	@Override
	public void onCancelLoadingDialog()
	{
		if (loginDialog != null)
		{
			loginDialog.dismiss();
		}

	}

	@Override
	public void onClick(View view)
	{
		// This local id shadows the product-id field for the rest of this method.
		int id = view.getId();
		// 将产品或加入购物车表中并返回任务状态
		int isexist;
		switch (id)
		{
		case R.id.micromall_products:
			if (mIsFromProductCerter)
			{
				navigationFragment.pop();
			}
			else
			{
				// The new info object also replaces this fragment's own fragmentInfo field, not
				// just the pushed fragment's. It copies tab id, system tab name and layout, with a
				// new title.
				AppsFragmentInfo info = fragmentInfo;
				fragmentInfo = new AppsFragmentInfo();
				fragmentInfo.setCustomizeTabId(info.getCustomizeTabId());
				fragmentInfo.setTitle(mContext.getResources().getString(R.string.micromall_products));
				fragmentInfo.setSysTabName(info.getSysTabName());
				fragmentInfo.setLayout(info.getLayout());
				// Built by class name through the (AppsRootFragment, int) constructor.
				AppsFragment productFragment = (AppsFragment) ResourceUtils.createInstanceByConstructor("cn.tormerio.shell.tabs.lynxproductlist.layout1.LynxProductListLayout1Fragment",
						new Class<?>[] {AppsRootFragment.class, int.class}, new Object[] {navigationFragment, 0});
				navigationFragment.pushNext(productFragment, true);
				productFragment.fragmentInfo = fragmentInfo;
			}

			break;
		case R.id.micromall_shoping_car:

			// A negative index means no cart page is on the navigation stack. Otherwise it pops
			// back to the existing one instead of stacking a second.
			int isShopCar = navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);
			if (isShopCar < 0)
			{
				AppsFragmentInfo info = fragmentInfo;
				fragmentInfo = new AppsFragmentInfo();
				fragmentInfo.setCustomizeTabId(info.getCustomizeTabId());
				fragmentInfo.setTitle(mContext.getResources().getString(R.string.micro_car));
				fragmentInfo.setSysTabName(info.getSysTabName());
				fragmentInfo.setLayout(info.getLayout());
				LynxProductListLayout1CarFragment mCardFragment = new LynxProductListLayout1CarFragment(navigationFragment, 0);
				navigationFragment.pushNext(mCardFragment, true);
				mCardFragment.fragmentInfo = fragmentInfo;
			}
			else
			{
				navigationFragment.pop(isShopCar);
			}

			break;
		case R.id.micromall_member:
			AppsFragmentInfo info = fragmentInfo;
			fragmentInfo = new AppsFragmentInfo();
			fragmentInfo.setCustomizeTabId(info.getCustomizeTabId());
			fragmentInfo.setTitle(mContext.getResources().getString(R.string.micro_member));
			fragmentInfo.setSysTabName(info.getSysTabName());
			fragmentInfo.setLayout(info.getLayout());
			AppsFragment mLayout1Fragment = (AppsFragment) ResourceUtils.createInstanceByConstructor("cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment",
					new Class<?>[] {AppsRootFragment.class, int.class}, new Object[] {navigationFragment, 0});
			navigationFragment.pushNext(mLayout1Fragment, true);
			mLayout1Fragment.fragmentInfo = fragmentInfo;
			break;
		case R.id.back:
			navigationFragment.pop();
			break;
		case R.id.collect:
			// Not logged in: opens the member login instead of toggling.
			if (!AppUtilities.isLogin(mContext))
			{
				AppUtilities.LoginMember(mContext);
			}
			else
			{
				// Toggles collection. If there is no collect row, one is added, and on success the
				// icon changes, a toast shows and a broadcast is sent. If a row exists, it is
				// deleted, the plain icon is restored and a broadcast is sent.
				String memberId = (String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5);

				boolean isexist2 = iSexistInCollectTab(memberId);
				if (!isexist2)
				{
					isexist = addShopingCar(1, memberId);
					if (isexist == 2)
					{
						Toast toast = Toast.makeText(mContext, mContext.getResources().getString(R.string.micro_mall_collect_success), 500);
						toast.show();
						mTextViewCollect.setBackgroundResource(R.drawable.icon_sc_favorites_added);
						SendBroast();
					}
				}
				else
				{
					removeFromCollectTab(memberId);
					Toast toast = Toast.makeText(mContext, mContext.getResources().getString(R.string.micro_mall_collect_remove), 500);
					toast.show();
					BitmapDrawable bitmapDrawablical = new BitmapDrawable(bitmapcollect);
					mTextViewCollect.setBackgroundDrawable(bitmapDrawablical);
					SendBroast();
				}
			}
			break;
		case R.id.share:
			// Unless startPage is 1, it uses the host activity's share dialog with the fetched
			// share link and first image URL. With startPage 1 it builds a system share intent
			// instead.
			if (AppConfig.startPage != 1) {
			try
			{
				if (dataInfo.getProductImageVOList() != null && dataInfo.getProductImageVOList().size() > 0)
				{
					((AppsFragmentContainerActivity) mContext).showShareDialog(getResources().getString(R.string.app_name), dataInfo.getProductName(), shareLink,
							dataInfo.getProductImageVOList().get(0).getImageURL());
				}
				else
				{
					((AppsFragmentContainerActivity) mContext).showShareDialog(getResources().getString(R.string.app_name), dataInfo.getProductName(), shareLink, null);
				}
			}
			catch (NullPointerException e)
			{
				e.printStackTrace();
			}
			}else {
				if (dataInfo == null)
				{
					return;
				}
				// 调用分享功能
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, dataInfo.getProductName());
				shareIntent.putExtra(Intent.EXTRA_TITLE, dataInfo.getProductName());

				String imageUrl = null;
				if (dataInfo.getProductImageVOList() != null && dataInfo.getProductImageVOList().size() > 0)
				{
					imageUrl = dataInfo.getProductImageVOList().get(0).getImageURL();
				}
				// 如果有图片，则应将图片和文字一起带入分享
				File fileKa = null;
				if (!TextUtils.isEmpty(imageUrl))
				{
					// The first image is attached only if it is already in the local image cache.
					// The file name is the part of the URL after its last "/".
					String targetDir = BitmapCache.getInstance().getStoragePath(mContext, mContext.getPackageName() + "/" + "cachedImages");
					fileKa = new File(targetDir + "/" + imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
					if (fileKa.exists())
					{
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileKa));
					}
				}
				String msg = null;
				String shareContent = dataInfo.getRemark();
				String shareTitle = dataInfo.getProductName();
				if (!TextUtils.isEmpty(shareContent))
				{
					msg = ResourceUtils.filterHtmlTag(shareContent);
					msg = ResourceUtils.filterHtmlEncoding(msg);
					String title = dataInfo.getProductName();
					// replaceAll treats "(XXX)" as a regex group. So each plain XXX in the
					// template becomes the quoted app name, and any surrounding parentheses stay.
					String postfix = mContext.getResources().getString(R.string.share_content).replaceAll("(XXX)", "\"" + AppsProjectInfo.getInstance(mContext).getAppName() + "\"");
					// Text budget: 140 characters, or 110 when an image is attached, minus the
					// word count of title, space and postfix. Example: budget 140 with 40 used
					// leaves 100. A 150-character body is cut to 94 characters and then gets
					// "......". Math.max keeps the cut index from going negative.
					int limitWordNum = 140;
					if (fileKa != null && fileKa.exists())
					{
						// 带图片分享时字数上限为110
						limitWordNum = 110;
					}
					limitWordNum -= ResourceUtils.getWordCount(title + " " + postfix);
					if (msg.length() > limitWordNum)
					{
						msg = msg.substring(0, Math.max(0, limitWordNum - 6));
						msg = shareTitle + " " + msg + "......" + postfix;
					}
					else
					{
						msg = shareTitle + " " + msg + postfix;
					}
					shareIntent.putExtra("sms_body", msg);
					shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
				}
				// 设置分享标题
				Intent chooseIntent = Intent.createChooser(shareIntent, dataInfo.getProductName());
				// 向系统请求分享
				mContext.startActivityForResult(chooseIntent, 11);
			}
			break;
		case R.id.tv_comment:
			toCommentList();
			break;
		// Buy now: adds the item as a cart row, ignoring whether it already existed, then shows
		// the cart page. It pops back to the cart if it is already on the stack, or pushes a new
		// one.
		case R.id.mian_cell_textview1_buy1:

			if (dataInfo != null)
			{
				addShopingCar(2, null);
			}
			// 判断购物车是否已经打开
			int isShopCar1 = navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);
			if (isShopCar1 < 0)
			{
				LynxProductListLayout1CarFragment mCardFragment = new LynxProductListLayout1CarFragment(navigationFragment, 0);
				navigationFragment.pushNext(mCardFragment, true);
			}
			else
			{
				navigationFragment.pop(isShopCar1);
			}
			break;
		case R.id.add_shopping_car:
			if (dataInfo != null)
			{
				// SaveSucesss and SaveExist each pick a message for the dialog. SaveFailure
				// returns without a dialog.
				isexist = addShopingCar(2, null);
				String cotent = "";
				// 添加成功判断
				if (isexist == SaveSucesss)
				{
					cotent = mContext.getResources().getString(R.string.micro_mall_add_shopingcar);
				}
				else if (isexist == SaveFailure)
				{
					return;
				}
				else if (isexist == SaveExist)
				{
					cotent = mContext.getResources().getString(R.string.micro_mall_exist_shopingcar);
				}

				final AppsDialog shoppingCarDialog = new AppsDialog(mContext);
				shoppingCarDialog.show();
				shoppingCarDialog.setDialogMessage(cotent);
				shoppingCarDialog.setDialogLeftButText(R.string.micro_mall_stroll);
				shoppingCarDialog.setDialogRightButText(R.string.micro_mall_shopingcar);
				shoppingCarDialog.setDialogBtClickinterfaceListen(new CarDialogListener(LynxProductListLayout1FragmentNoShopDetail.this, shoppingCarDialog));
			}
			break;
		// Opens the store page with the branch id and product name. If either is missing, both are
		// passed as empty strings.
		case R.id.detail_shop:// 店铺
			if (dataInfo != null && !TextUtils.isEmpty(dataInfo.getBranchInfoId()) && !TextUtils.isEmpty(dataInfo.getProductName()))
			{
				Home_PageLayaoutBaseLynxFragmentShopDetail infoExistStoreDetail = new Home_PageLayaoutBaseLynxFragmentShopDetail();
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("Id", dataInfo.getBranchInfoId());
				mBundle.putSerializable("title", dataInfo.getProductName());
				infoExistStoreDetail.setArguments(mBundle);
				navigationFragment.pushNext(infoExistStoreDetail, true);
			}
			else
			{
				Home_PageLayaoutBaseLynxFragmentShopDetail infoExistStoreDetail = new Home_PageLayaoutBaseLynxFragmentShopDetail();
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("Id", "");
				mBundle.putSerializable("title", "");
				infoExistStoreDetail.setArguments(mBundle);
				navigationFragment.pushNext(infoExistStoreDetail, true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The context, template, loading dialog and server URL are set before super.onCreate.
		// ServerUrL must exist before commentUrl is built below.
		mContext = (FragmentActivity) getActivity();
		whichTemplate = AppsDataInfo.getInstance(mContext).getHomePageLayout();
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();

		super.onCreate(savedInstanceState);
		// The product id arrives as the "mId" argument. A fragment created without arguments fails
		// here.
		id = (String) getArguments().get("mId");

		customizeTabId = fragmentInfo.getCustomizeTabId();
		list_color = new ArrayList<String>();
		list_size = new ArrayList<String>();
		commentUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getCommentList.action").toString();
	}

	private List<String> list_color;
	private List<String> list_size;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_base_lynxiniormation_products_no_shop_detail_view, container, false);
		mResources = mContext.getResources();
		// The loading dialog is recreated for each new view, replacing the one made in onCreate.
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		// The image list and adapter must exist before initView, which attaches the adapter to the
		// pager.
		AppsImageViewList = new ArrayList<AppsImageView>();
		mAppsPageAdapter = new AppsShowPageAdapter(mContext, AppsImageViewList);
		mDatabaseHelper = new AppDatabase(mContext);
		try
		{
			ShoppingCartDao = mDatabaseHelper.getOrdersDao();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		initView(v);
		return v;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onPageScrollStateChanged(int scrollState)
	{
		// Smooth scrolling of the outer scroll view is turned off on each pager state change and
		// back on while the pager is being dragged.
		mScrollView.setSmoothScrollingEnabled(false);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		mScrollView.setSmoothScrollingEnabled(true);
	}

	/**
	 * Keeps the dot indicator and selectPosition in step with the pager.
	 */
	@Override
	public void onPageSelected(int position)
	{
		this.selectPosition = position;
		mAppsPageControl.setCurrentPage(position);
	}

	@Override
	public void onResume()
	{
		// On a return visit it first redraws from cached data, then fetches fresh detail and
		// comments. On the first visit it only fetches, and the reply triggers the draw.
		super.onResume();
		showNavigationBar(false);
		setTitle("");
		if (dataInfo != null)
		{
			intShowView();
			initData();
			initCommentList();
		}
		else
		{
			initData();
		}
	}

	/**
	 * Rebuilds the comment area from mAppsCommentInfors. It adds one full-width view per comment,
	 * then, if there is at least one, a 227x40 dp "view all" button with 5 dp top and bottom
	 * margins. The separator line shows only when there is a comment.
	 */
	public void refreshCommentView()
	{
		latestCommentLayout.removeAllViews();
		if (mAppsCommentInfors != null && mAppsCommentInfors.getPageList() != null)
		{
			List<CommentVO> comments = mAppsCommentInfors.getPageList();
			for (int i = 0; i < comments.size(); i++)
			{
				CommentVO temp = comments.get(i);
				View view = new CommentViewFactory().getView(mContext, temp);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				latestCommentLayout.addView(view, layoutParams);
			}
			if (mAppsCommentInfors.getPageList().size() > 0)
			{

				Button viewMoreButton = new Button(mContext);
				viewMoreButton.setPadding(0, 0, 0, 0);
				viewMoreButton.setText(mContext.getResources().getString(R.string.sqphoto_info_base_comment_all_title));
				viewMoreButton.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 227), DensityUtils.dip2px(mContext, 40));
				layoutParam1.gravity = Gravity.CENTER;
				layoutParam1.bottomMargin = DensityUtils.dip2px(mContext, 5);
				layoutParam1.topMargin = DensityUtils.dip2px(mContext, 5);
				latestCommentLayout.addView(viewMoreButton, layoutParam1);

				viewMoreButton.setOnClickListener(new CommentListClickListener(LynxProductListLayout1FragmentNoShopDetail.this));
			}
		}

		if (mAppsCommentInfors != null && mAppsCommentInfors.getPageList() != null && mAppsCommentInfors.getPageList().size() > 0)
		{
			latestCommentGapLineLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			latestCommentGapLineLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the full comment list, passing this page's title and the product id.
	 */
	public void toCommentList()
	{
		LynxProductListLayout1FragmentDetailComment comment_Fragment = new LynxProductListLayout1FragmentDetailComment(navigationFragment, 0);
		Bundle bundle = new Bundle();
		bundle.putString("title", fragmentInfo.getTitle());
		bundle.putString("id", id);
		comment_Fragment.setArguments(bundle);
		navigationFragment.pushNext(comment_Fragment, true);
	}
}
