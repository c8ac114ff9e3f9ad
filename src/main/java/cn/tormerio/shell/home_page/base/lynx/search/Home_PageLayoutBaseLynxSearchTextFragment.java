/*
 * Shows a search screen with a keyword box and three selectable tabs for products, shop names and
 * news. It highlights the chosen tab and, when the search button is tapped, opens a result
 * fragment in the navigation stack. Product searches push a product list fragment given the
 * keyword and the customize tab id read in onCreate. Shop-name and news searches push a search
 * fragment given a type code and the keyword. The activity saved in onCreate supplies toasts and
 * colours, and the views bound in initView must exist before onResume restyles them.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListNoFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 旺铺搜索Fragment
 *
 */
@SuppressLint("ValidFragment")
public class Home_PageLayoutBaseLynxSearchTextFragment extends AppsRootFragment
		implements OnClickListener {
	/** Product */
	private final int productTabIndex = 0;
	/** News */
	private final int newsTabIndex = 2;
	/** Shop name */
	private final int shopNameTabIndex = 1;

	private RelativeLayout productLayout, shopNameLayout, newsLayout;
	private TextView productText, shopNameText, newsText;
	private TextView searchButton;
	private EditText searchInput;

	/**
	 * Holds one of the three tab indices. These must stay compile-time constants because they are
	 * used as case labels in onClick and setSelectstatus.
	 */
	private int selectedTab = productTabIndex;

	private FragmentActivity activity;
	
	private String customizeTabId;

	/**
	 * Binds the search box, the button and the three tab layouts and texts, and routes all four
	 * clicks to onClick.
	 */
	public void initView(View view) {
		searchButton = (TextView) view
				.findViewById(R.id.homepage15_search_tv_search);
		searchInput = (EditText) view
				.findViewById(R.id.homepage15_search_et_search);

		productLayout = (RelativeLayout) view
				.findViewById(R.id.homepage_searh_radio_product);
		shopNameLayout = (RelativeLayout) view
				.findViewById(R.id.homepage_searh_radio_shopname);
		newsLayout = (RelativeLayout) view
				.findViewById(R.id.homepage_searh_radio_news);

		productText = (TextView) view
				.findViewById(R.id.homepage_searh_radio_product_text);
		shopNameText = (TextView) view
				.findViewById(R.id.homepage_searh_radio_shopname_text);
		newsText = (TextView) view
				.findViewById(R.id.homepage_searh_radio_news_text);

		productLayout.setOnClickListener(this);
		shopNameLayout.setOnClickListener(this);
		newsLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	/**
	 * Constructor
	 */
	public Home_PageLayoutBaseLynxSearchTextFragment() {
		super();
	}

	/**
	 * Passes the activity and child count to AppsRootFragment; the no-argument constructor remains
	 * so the framework can recreate the fragment.
	 */
	public Home_PageLayoutBaseLynxSearchTextFragment(
			AppsFragmentActivity activity, int childCount) {
		super(activity, childCount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homepage15_search_tv_search:
			// The keyword is trimmed, so input of spaces alone counts as empty and only shows a
			// toast.
			String searchText = searchInput.getText().toString().trim();
			if (TextUtils.isEmpty(searchText)) {
				Toast.makeText(activity, "请输入关键字！", Toast.LENGTH_SHORT).show();
			} else {
				Bundle Arg;
				Home_PageLayoutBaseLynxSearchFragment Fragment = new Home_PageLayoutBaseLynxSearchFragment();
				Arg = new Bundle();
				switch (selectedTab) {
				// For products, the keyword, the tab id and a searchEnter marker go in a separate
				// bundle for a product list fragment opened with pushNext.
				case productTabIndex:
					Arg.putString("type", "1");
					Home_PageBaseLynxProductsListNoFragment baseLynxProductsListNoFragment = new Home_PageBaseLynxProductsListNoFragment();
					Bundle bundle = new Bundle();
					bundle.putString("text", searchText);
					bundle.putString("customizeTabId", customizeTabId);
					bundle.putString("searchEnter", "searchEnter");
					baseLynxProductsListNoFragment.setArguments(bundle);
					this.navigationFragment.pushNext(baseLynxProductsListNoFragment,
							true);
					break;
				// Shop-name and news searches share one search fragment type. They are told apart
				// by type 2 or 3, get the keyword as key, and are opened with push rather than
				// pushNext.
				case shopNameTabIndex:
					Arg.putString("type", "2");
					Arg.putString("key", searchText);
					Fragment.setArguments(Arg);
					this.navigationFragment.push(Fragment, true);
					break;
				case newsTabIndex:
					Arg.putString("type", "3");
					Arg.putString("key", searchText);
					Fragment.setArguments(Arg);
					this.navigationFragment.push(Fragment, true);
					break;
				default:
					break;
				}
			}
			break;
		// Tab taps only change the selection and restyle; no search runs until the button is
		// tapped.
		case R.id.homepage_searh_radio_product:
			selectedTab = productTabIndex;
			setSelectstatus();
			break;
		case R.id.homepage_searh_radio_shopname:
			selectedTab = shopNameTabIndex;
			setSelectstatus();
			break;
		case R.id.homepage_searh_radio_news:
			selectedTab = newsTabIndex;
			setSelectstatus();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getActivity();
		// A null customize tab id is stored as an empty string.
		customizeTabId = AppUtilities.getLynxProductListFragmentInfo(activity)
				.getCustomizeTabId() == null ? ""
				: AppUtilities.getLynxProductListFragmentInfo(activity)
						.getCustomizeTabId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// 初始化主View
		View view = inflater.inflate(
				R.layout.fragment_home_page_base_lynx_search, container, false);
		// view初始化
		initView(view);
		return view;
	}

	@Override
	public void onDestroy() {
		// Hides the soft keyboard tied to the search box; this needs onCreateView to have run so
		// that searchInput is set.
		ResourceUtils.hideKeyboard(activity, searchInput.getWindowToken());
		super.onDestroy();

	}

	@Override
	public void onResume() {
		// 设置选择样式
		setSelectstatus();
		// The highlight has just been reapplied; the navigation bar is then shown and the title
		// set to the search string resource.
		super.onResume();
		super.showNavigationBar(true);
		setTitle(getResources().getString(R.string.search));
	}

	/**
	 * The selected tab gets the search_select_kuang background and white text, and the other two
	 * get the home_sear_text background and black text; an unknown index changes nothing.
	 */
	public void setSelectstatus() {
		switch (selectedTab) {
		case productTabIndex:
			productLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.search_select_kuang));
			shopNameLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.home_sear_text));
			newsLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.home_sear_text));
			productText.setTextColor(activity.getResources().getColor(
					R.color.white));
			shopNameText.setTextColor(activity.getResources().getColor(
					R.color.black));
			newsText.setTextColor(activity.getResources().getColor(R.color.black));
			break;
		case shopNameTabIndex:
			productLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.home_sear_text));
			shopNameLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.search_select_kuang));
			newsLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.home_sear_text));
			productText.setTextColor(activity.getResources().getColor(R.color.black));
			shopNameText.setTextColor(activity.getResources().getColor(
					R.color.white));
			newsText.setTextColor(activity.getResources().getColor(R.color.black));
			break;
		case newsTabIndex:
			productLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.home_sear_text));
			shopNameLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.home_sear_text));
			newsLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.search_select_kuang));
			productText.setTextColor(activity.getResources().getColor(R.color.black));
			shopNameText.setTextColor(activity.getResources().getColor(R.color.black));
			newsText.setTextColor(activity.getResources().getColor(R.color.white));
			break;

		default:
			break;
		}
	}
}
