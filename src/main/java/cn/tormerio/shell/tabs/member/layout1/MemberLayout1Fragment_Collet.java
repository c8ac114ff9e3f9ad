/*
 * Shows the member's saved items in one ListView under four selectable tabs, and each call to
 * setSelect swaps the adapter, the click listeners and the tab backgrounds. onCreate sets the
 * context, creates the four backing lists and registers a TabSelectReceiver for four per-app
 * action strings. onCreateView then builds the adapters, the database helper and the views that
 * setSelect needs, so it must run before the first onResume. Three tabs fill their lists from
 * CollectManager through getSQCollectList, keyed by a customize tab id, while the product tab
 * queries ShoppingCart rows through an ORMLite Dao by the stored memberId. The receiver is
 * unregistered in onDestroy.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CollectManager;
import cn.tormerio.base.database.entity.SQEntity;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.post.SQPageAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MemberLayout1Fragment_Collet extends AppsNormalFragment implements
		android.view.View.OnClickListener {

	Context context;
	public boolean autoSelect = true;
	ArrayList<HashMap<String, String>> mapList = null;
	private BroadcastReceiver receiver;
	public TextView infoTab;
	public TextView shopTab;
	public TextView productTab;
	private TextView postTab;
	Dao<ShoppingCart, Integer> productDao = null;
	ArrayList<ShoppingCart> productList;
	ProductListAdapter productAdapter;
	NewsListAdapter infoAdapter;
	protected ArrayList<SQPageInfo> postList;
	cn.tormerio.base.lynx.post.SQPageAdapter postAdapter;
	ShopListAdapter shopAdapter;
	ArrayList<SQPageInfo> infoList;
	private Dao<SQEntity, Integer> entityDao = null;
	ArrayList<SQPageInfo> shopList;
	cn.tormerio.base.database.AppDatabase dbHelper;
	ListView listView;
	private RelativeLayout carView;
	/**
	 * These are compile-time constants (final, with constant initialisers), which is what lets
	 * setSelect use them as switch case labels; currentTab always holds one of them.
	 */
	private final int productTabId = 3;
	private final int shopTabId = 2;
	private final int infoTabId = 1;
	private final int postTabId = 4;

	/**
	 * Starts on the info tab, so the first onResume shows that tab; onClick changes it only when a
	 * different tab is tapped.
	 */
	int currentTab = infoTabId;

	public MemberLayout1Fragment_Collet() {
		super();
	}

	/**
	 * @param parentFragment
	 *            The parent fragment to which the menu belongs.
	 * @param currentPosition
	 *            The position in the parent Fragment's menu to which this
	 *            fragment corresponds.
	 */
	public MemberLayout1Fragment_Collet(AppsRootFragment parentFragment,
			int currentPosition) {
		super(parentFragment, currentPosition);
	}

	/**
	 * Builds one action string per tab by appending the app ID to a fixed prefix, so broadcasts
	 * carrying another app ID don't match. The null check keeps repeated calls from registering a
	 * second receiver. It also needs context, which is why onCreate assigns that first.
	 */
	public void RegisterReeiverBoast() {
		String productStr = "lynxproductCollect"
				+ AppsProjectInfo.getInstance(context).appID;
		String shopStr = "lynxShopCollect"
				+ AppsProjectInfo.getInstance(context).appID;
		String infoStr = "lynxInformationCollect"
				+ AppsProjectInfo.getInstance(context).appID;
		String postStr = "lynxPostCollect"
				+ AppsProjectInfo.getInstance(context).appID;

		if (receiver == null) {
			receiver = new TabSelectReceiver(this, productStr, shopStr, infoStr,
					postStr);
			IntentFilter filter = new IntentFilter();
			filter.addAction(productStr);
			filter.addAction(shopStr);
			filter.addAction(infoStr);
			filter.addAction(postStr);
			context.registerReceiver(receiver, filter);
		}
	}

	public void getProductList() {
		// Clears first so that, if the query throws SQLException, productList stays empty and
		// setSelect shows carView instead of stale rows.
		productList.clear();
		try {
			// Reads the memberId that the register screen saves under MicroMallloginFile;
			// queryForFieldValues returns only rows whose memberId and type both equal the map's
			// values.
			String memberId = (String) ConfigUtils.readConfig(context,
					"MicroMallloginFile", "memberId", null, 5);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("memberId", memberId);
			map.put("type", 1);
			// dbHelper is created in onCreateView, so this works only after the view has been
			// built.
			productDao = dbHelper.getOrdersDao();
			productList = (ArrayList<ShoppingCart>) productDao
					.queryForFieldValues(map);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Refills whichever collect list belongs to sysTabid by comparing it with each tab's customize
	 * tab id; an empty or null id changes nothing. The three checks are independent, so an id that
	 * matches several tab infos refills each of those lists.
	 */
	public void getSQCollectList(String sysTabid) {
		Log.i("gdc", "tabid" + sysTabid);

		if (!TextUtils.isEmpty(sysTabid)) {
			AppsDataInfo dataInfo = AppsDataInfo.getInstance(context);
			if (!dataInfo.getHomePageLayout().equals("layout16")
					&& !dataInfo.getHomePageLayout().equals("layout17")) {
				if (AppUtilities.getLynxNewsListFragmentInfo(context) != null) {
					// getInformationCollect list
					if (sysTabid
							.equals(AppUtilities
									.getLynxNewsListFragmentInfo(context)
									.getCustomizeTabId())) {
						// Clearing empties the list object the adapter was built with; the field
						// is then pointed at the list getCollectList returns, and setSelect passes
						// that list to the adapter through setCount.
						infoList.clear();
						infoList = (ArrayList<SQPageInfo>) CollectManager
								.defaultDao()
								.getCollectList(context, sysTabid);
					}
				}
			} else if (dataInfo.getHomePageLayout().equals("layout16")
					|| dataInfo.getHomePageLayout().equals("layout17")) {
				if (sysTabid != null) {
					infoList.clear();
					infoList = (ArrayList<SQPageInfo>) CollectManager
							.defaultDao().getCollectList(context, sysTabid);
				}
			}
			if (AppUtilities.getLynxShopNameListFragmentInfo(context) != null) {
				// getshopCollect list
				if (sysTabid
						.equals(AppUtilities
								.getLynxShopNameListFragmentInfo(context)
								.getCustomizeTabId())) {
					shopList.clear();
					shopList = (ArrayList<SQPageInfo>) CollectManager
							.defaultDao().getCollectList(context, sysTabid);
				}
			}
			if (AppUtilities.getPostFragmentInfo(context) != null) {
				// get post collect list
				if (sysTabid.equals(AppUtilities
						.getPostFragmentInfo(context).getCustomizeTabId())) {
					postList.clear();
					postList = (ArrayList<SQPageInfo>) CollectManager
							.defaultDao().getCollectList(context, sysTabid);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already current does nothing, so the list is rebuilt only on an
		// actual switch.
		switch (v.getId()) {
		case R.id.hangyezixun_txt:
			if (currentTab != infoTabId) {
				currentTab = infoTabId;
				setSelect();
			}
			break;

		case R.id.shangpu_txt:
			if (currentTab != shopTabId) {
				currentTab = shopTabId;
				setSelect();
			}
			break;

		case R.id.chanpin_txt:
			if (currentTab != productTabId) {
				currentTab = productTabId;
				setSelect();
			}
			break;
		case R.id.post_txt:
			if (currentTab != postTabId) {
				currentTab = postTabId;
				setSelect();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		infoList = new ArrayList<SQPageInfo>();
		productList = new ArrayList<ShoppingCart>();
		shopList = new ArrayList<SQPageInfo>();
		postList = new ArrayList<SQPageInfo>();
		// Registered once per fragment creation and removed in onDestroy, so the receiver lives
		// for the fragment's whole lifetime.
		RegisterReeiverBoast();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_tabs_member_layout1__collect_view, container,
				false);
		infoAdapter = new NewsListAdapter(infoList, context);
		shopAdapter = new ShopListAdapter(shopList, context);
		productAdapter = new ProductListAdapter(productList, context);
		postAdapter = new SQPageAdapter(postList, context);
		// Created here rather than in onCreate, so getProductList can run only once the view
		// exists.
		dbHelper = new cn.tormerio.base.database.AppDatabase(context);
		infoTab = (TextView) rootView.findViewById(R.id.hangyezixun_txt);
		shopTab = (TextView) rootView.findViewById(R.id.shangpu_txt);
		productTab = (TextView) rootView.findViewById(R.id.chanpin_txt);
		postTab = (TextView) rootView.findViewById(R.id.post_txt);

		postTab.setOnClickListener(this);
		infoTab.setOnClickListener(this);
		shopTab.setOnClickListener(this);
		productTab.setOnClickListener(this);
		carView = (RelativeLayout) rootView.findViewById(R.id.micro_car_view);
		listView = (ListView) rootView
				.findViewById(R.id.micro_mall_layout1_collect_listView);
		listView.setDividerHeight(0);

		return rootView;
	}

	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Re-runs the current tab's load on every resume, so items added or removed on other
		// screens show up when the user returns.
		setSelect();
		super.onResume();
		setTitle(getResources().getString(R.string.my_collect));
	}

	/**
	 * Each case highlights its tab, attaches that tab's adapter and listeners, and reloads the
	 * data. It then shows carView only when the list is null or empty; for example, an empty
	 * shopList makes carView VISIBLE and skips setCount.
	 */
	public void setSelect() {
		switch (currentTab) {

		case infoTabId:
			infoTab.setBackgroundResource(R.drawable.zixu_selected_bar);
			shopTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			productTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			postTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			listView.setAdapter(infoAdapter);
			if (!AppsDataInfo.getInstance(context).getHomePageLayout()
					.equals("layout16")
					&& !AppsDataInfo.getInstance(context).getHomePageLayout()
							.equals("layout17")) {
				getSQCollectList(AppUtilities
						.getLynxNewsListFragmentInfo(context)
						.getCustomizeTabId());
			} else {
				// Under layout16 or layout17, the info data comes from every tab whose trimmed
				// name and tag equal the two fixed values, compared ignoring case. If several tabs
				// match, each call replaces infoList, so the last match wins.
				List<AppsFragmentInfo> allFragmentInfos = AppsDataInfo
						.getInstance(context).getAllTabList();
				for (int i = 0; i < allFragmentInfos.size(); i++) {
					AppsFragmentInfo appsFragmentInfo = allFragmentInfos.get(i);
					if (appsFragmentInfo.getSysTabName().trim()
							.equalsIgnoreCase("Photo-Info-Tab-Level2")
							&& appsFragmentInfo.getSysTabNameTag().trim()
									.equalsIgnoreCase("LynxPhoto_H_Info_Tab_Level2")) {
						getSQCollectList(appsFragmentInfo.getCustomizeTabId());
					}

				}
			}
			if ((infoList != null && infoList.size() > 0)) {
				infoAdapter.setCount(infoList);
				carView.setVisibility(View.GONE);
			} else {
				carView.setVisibility(View.VISIBLE);
			}
			listView.setOnItemClickListener(new CollectItemClickListener(this));
			listView.setOnItemLongClickListener(new CollectItemLongClickListener2(
					this));
			break;

		case shopTabId:
			infoTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			shopTab.setBackgroundResource(R.drawable.zixu_selected_bar);
			productTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			postTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			listView.setAdapter(shopAdapter);

			getSQCollectList(AppUtilities.getLynxShopNameListFragmentInfo(
					context).getCustomizeTabId());
			if ((shopList != null && shopList.size() > 0)) {
				shopAdapter.setCount(shopList);
				carView.setVisibility(View.GONE);
			} else {
				carView.setVisibility(View.VISIBLE);
			}

			if ((shopList != null && shopList.size() > 0)) {
				shopAdapter.setCount(shopList);
			}
			listView.setOnItemClickListener(new CollectItemClickListener2(this));
			listView.setOnItemLongClickListener(new CollectItemLongClickListener3(
					this));
			break;

		case productTabId:
			infoTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			shopTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			productTab.setBackgroundResource(R.drawable.zixu_selected_bar);
			postTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			// Any exception while loading or binding is printed and the rest of this case is
			// skipped, so the tab can end up highlighted without the cart listeners attached.
			try {
				listView.setAdapter(productAdapter);
				getProductList();
				if ((productList != null && productList.size() > 0)) {
					productAdapter.setCount(productList);
					carView.setVisibility(View.GONE);
				} else {
					carView.setVisibility(View.VISIBLE);
				}
				listView.setOnItemClickListener(new CartItemClickListener(this));
				listView.setOnItemLongClickListener(new CartItemLongClickListener(
						this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case postTabId:
			postTab.setBackgroundResource(R.drawable.zixu_selected_bar);
			infoTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			shopTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			productTab.setBackgroundResource(R.drawable.zixu_unselected_bar);
			listView.setAdapter(postAdapter);

			getSQCollectList(AppUtilities.getPostFragmentInfo(context)
					.getCustomizeTabId());
			if ((postList != null && postList.size() > 0)) {
				postAdapter.setCount(postList);
				carView.setVisibility(View.GONE);
			} else {
				carView.setVisibility(View.VISIBLE);
			}
			listView.setOnItemClickListener(new PhotoItemClickListener(this));
			listView.setOnItemLongClickListener(new CollectItemLongClickListener(
					this));
			break;

		default:
			break;
		}
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException when the receiver isn't registered; the
	 * catch keeps onDestroy from failing in that case.
	 */
	public void unRegisterReeiverBoast() {
		try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
