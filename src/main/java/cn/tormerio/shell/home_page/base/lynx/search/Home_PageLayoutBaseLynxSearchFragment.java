/*
 * Runs one search, either products, shop branches, or news entries, picked by the "type" argument
 * ("1", "2", anything else) for the "key" text. onCreate reads the arguments and the tab ids.
 * onCreateView wires the refreshable list. The first onResume posts the page request and creates
 * the three adapters. Each response arrives in httpRequestDidFinish, which clears the matching
 * list on page 1 or appends to it on later pages. It then sets lastPage by comparing the list size
 * with the server's total, and switches between the list and the empty view.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.base.vo.nh.SQBrancherVo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint rule is suppressed because the class declares a constructor with arguments next to the
 * no-argument one.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayoutBaseLynxSearchFragment extends AppsRootFragment implements
		HttpRequestListener, LoadingDialogListener {
	
	FragmentActivity activity;
	private EditText searchEdit;

	private TextView searchButton;
	private LinearLayout linearLayout;
	private AppsRefreshListView listView;
	protected LoadingDialog loadingDialog;
	private HttpRequest httpRequest;
	private AppsEmptyView emptyView;
	/**
	 * Guards onResume so the initial search and adapter creation happen once; later resumes only
	 * reattach an adapter.
	 */
	private boolean loaded = false;
	private RadioGroup radioGroup;
	private String server;
	private Boolean cacheEnabled;
	String type;
	String key;
	String productTabId;
	String shopTabId;
	String newsTabId;
	/**
	 * Start at 0, so the first request sends "0" as current. Each response then overwrites the
	 * field with the page the server reports.
	 */
	int productPage = 0;
	int memberPage = 0;
	int newsPage = 0;
	/**
	 * True once the loaded list holds at least the server's total count; shared by all three
	 * search types.
	 */
	private boolean lastPage;
	private ProductListAdapter productAdapter;
	List<SQPageInfo> memberList ;
	ArrayList<SpecialPageInfo> productList;
	private Home_PageLayoutBaseLynxMemberListViewAdapter memberAdapter;
	private Home_PageLayoutBaseLynxSearchNewsListAdapter newsAdapter;
	LinkedList<SQPageInfo> newsList = new LinkedList<SQPageInfo>();
	/**
	 * Needed so the framework can recreate the fragment; it then gets its state from getArguments
	 * in onCreate.
	 */
	public Home_PageLayoutBaseLynxSearchFragment(){
		
	}
	public Home_PageLayoutBaseLynxSearchFragment(AppsFragmentActivity context,
			int layoutResId) {
		super(context, layoutResId);
	}
	/**
	 * Chooses the adapter for the current type and copies lastPage onto the list view, so a
	 * reattached list keeps its paging state.
	 */
	private void refreshAdapter() {
		if (type.equals("1")) {
			listView.setAdapter(productAdapter);
		} else if (type.equals("2")) {
			listView.setAdapter(memberAdapter);
		} else {
			listView.setAdapter(newsAdapter); 
		}
		if (!lastPage) {
			listView.setIsLastPage(false);
		} else {
			listView.setIsLastPage(true);
			listView.setPullLoadEnable(true);
		}
	}
	/**
	 * Posts a product-name search for one page; the reply comes back to httpRequestDidFinish or
	 * httpRequestDidFail because this fragment is the listener. The HttpRequest is created once
	 * and shared by all three searches.
	 */
	final void searchProducts(String id,String text,String page) {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", id);
		params.put("jsoncallback", "apps123callback");
		params.put("productName", text);
		params.put("status", "2");
		params.put("current", page);
		
		String httpUrl = new StringBuffer().append(server)
				.append("/Apps123/tabs_getZXProductListByCategory.action")
				.toString();
		// The dialog opened here is closed by onCancelLoadingDialog from either callback.
		if (loadingDialog != null)
			loadingDialog.show(ResourceUtils.getString(activity,
					R.string.str_loading));
		httpRequest.post(this, httpUrl, params);

	}
	/**
	 * Same request pattern as searchProducts, but the text is sent as branchName to the branch
	 * endpoint.
	 */
	final void searchBranches(String id,String text,String page) {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", id);
		params.put("jsoncallback", "apps123callback");
		params.put("branchName", text);
		params.put("current", page);
		String httpUrl = new StringBuffer().append(server)
				.append("/Apps123/mctab_getAllBranchInfoByPage.action")
				.toString();
		if (loadingDialog != null)
			loadingDialog.show(ResourceUtils.getString(activity,
					R.string.str_loading));
		httpRequest.post(this, httpUrl, params);
	}
	

	
	/**
	 * The news search sends the text as searchKey to the photo-info endpoint.
	 */
	final void searchPhotoInfo(String id,String text,String page) {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", id);
		params.put("jsoncallback", "apps123callback");
		params.put("searchKey", text);
		params.put("current", page);
		
		String httpUrl = new StringBuffer().append(server)
				.append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action")
				.toString();
		if (loadingDialog != null)
			loadingDialog.show(ResourceUtils.getString(activity,R.string.str_loading));
		httpRequest.post(this, httpUrl, params);
		
	}
	@Override
	public void httpRequestDidFail(HttpRequest request, String response) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	@Override
	public void httpRequestDidFinish(HttpRequest request, String httpurl, String reponse) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		// An empty response only stops the indicators; list contents and visibility stay
		// unchanged.
		if (!TextUtils.isEmpty(reponse)) {
			if (type.equals("1")) {
				try {
					JSONObject jsonObject = AppUtilities.subStringToJSONObject(reponse);
					
					SpecialPhotoInfoTabVO v = SpecialPhotoInfoTabVO.createFromJSON(jsonObject);
						if (v != null) {
							// Page 1 from the server marks a fresh search, so earlier results are
							// cleared before the new ones are appended.
							productPage = v.getCurrent();
							if (v.getPageInfoList() != null) {
								if (productPage == 1) {
									productList.clear();
									productAdapter.notifyDataSetChanged();
								}
								if (v.getPageInfoList() != null
										&& v.getPageInfoList().size() > 0) {
									productList.addAll( v.getPageInfoList());
					
								}
								
							}
							// setCount runs only with items present; an empty result leaves the
							// adapter's earlier count in place.
							if (productList.size() > 0) {
								productAdapter.setCount(productList);
							}

							// Example: total count 25 and 20 items loaded gives lastPage false, so
							// pull-to-load fetches the next page. At 25 of 25 it becomes true.
							if (productList != null&& productList.size() < v.getCount()) {
								lastPage = false;
								listView.setIsLastPage(false);
								listView.setPullLoadEnable(true);
							} else {
								lastPage = true;
								listView.setIsLastPage(true);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// Runs even when parsing failed, so visibility always matches the current
					// product list.
					if (productList.size() > 0) {

						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);

					} else {

						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						emptyView.setEmptyShow();
					}
			} else if (type.equals("2")) {
				JSONObject jsonObject = AppUtilities.subStringToJSONObject(reponse);
					SQBrancherVo sqBrancherVo = null;
					try {
						// A JSONException leaves sqBrancherVo null, and only the visibility step
						// below runs.
						sqBrancherVo = SQBrancherVo.createFromJSON(jsonObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (sqBrancherVo != null) {
						memberPage = sqBrancherVo.getCurrent();
						if (memberPage == 1) {
							memberList.clear();
							memberAdapter.notifyDataSetChanged();
						}
						
					List<SQPageInfo> v = sqBrancherVo.getPageInfolist();
					// An empty or missing page list leaves lastPage and the list view's paging
					// flags as they were.
					if (v != null && v.size()>0) 
						{
						if (memberPage == 1) {
							memberList.clear();
							memberAdapter.notifyDataSetChanged();
						}
						memberList.addAll(v); 
						memberAdapter.setCount(memberList);
							if (memberList != null&& memberList.size() < sqBrancherVo.getCount()) {
								lastPage = false;
								listView.setIsLastPage(false);
								listView.setPullLoadEnable(true);
							} else {
								lastPage = true;
								listView.setIsLastPage(true);
							}
						}
					}

				if (memberList.size() > 0) {

					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);

				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyShow();
				}

			} else {
				
				JSONObject jsonObject = AppUtilities.subStringToJSONObject(reponse);
					SQPageInfo v;
						try {
							// A parse error sets v to null, and the news list keeps its earlier
							// contents.
							v = SQPageInfo.createPhotoInfoTabFromJSON(jsonObject);
						} catch (JSONException e) {
							v = null;
						}
						if (v!=null) {
							newsPage = v.getCurrent() ;
							if (newsPage == 1) {
								newsList.clear();

								newsAdapter.notifyDataSetChanged();
							}
							List<SQPageInfo>list = new ArrayList<SQPageInfo>();
							// The parsed object must carry a non-null page list here, because its
							// size is read without a check.
							for (int i = 0; i < v.getPageInfolist().size(); i++) {
								list.add(v.getPageInfolist().get(i));
							}
								newsList.addAll(list);
								newsAdapter.setCount(newsList);
								newsAdapter.notifyDataSetChanged();
								if (newsList!= null	&& newsList.size() < v.getCount()) {
									lastPage = false;
									listView.setIsLastPage(false);
									listView.setPullLoadEnable(true);
								} else {
									lastPage = true;
									listView.setIsLastPage(true);
								}
						}

				
				if (newsList.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyShow();
				}
			}

		}
	}
	/**
	 * On the first resume all lists are still empty, so both views stay hidden until a response
	 * arrives.
	 */
	public void initListView() {
		if (productList.size() > 0 || memberList.size() > 0
				|| newsList.size() > 0) {

			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {

			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyShow();
		}
	}

	public void initListener() {
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// Both listeners receive this fragment, which is how refresh and item taps reach its
		// state.
		listView.setRefreshListViewListener(new SearchRefreshListener(this));
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		

	}

	/**
	 * The text box, button, container and radio group are looked up but hidden; only the list and
	 * empty view are shown later.
	 */
	public void initView(View v) {
		emptyView = (AppsEmptyView) v.findViewById(R.id.homepage15_search_emtyView);
		linearLayout = (LinearLayout) v.findViewById(R.id.liner);
		searchButton = (TextView) v.findViewById(R.id.homepage15_search_tv_search);
		searchEdit = (EditText) v.findViewById(R.id.homepage15_search_et_search);
		radioGroup = (RadioGroup) v.findViewById(R.id.homepage_searh_radgroup);
		listView = (AppsRefreshListView) v.findViewById(R.id.listView);
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		linearLayout.setVisibility(View.GONE);
		radioGroup.setVisibility(View.GONE);

	}
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog,
				this);
		// productTabId falls back to "" when the info or its tab id is null. shopTabId and
		// newsTabId fall back only when the info itself is null.
		productTabId = AppUtilities.getLynxProductListFragmentInfo(activity) == null
				? "" : AppUtilities.getLynxProductListFragmentInfo(activity).getCustomizeTabId() == null ? ""
				: AppUtilities.getLynxProductListFragmentInfo(activity).getCustomizeTabId();
		shopTabId = AppUtilities.getLynxShopNameListFragmentInfo(activity) == null ? ""
				: AppUtilities.getLynxShopNameListFragmentInfo(activity).getCustomizeTabId();
		newsTabId = AppUtilities.getLynxNewsListFragmentInfo(activity) == null ? "" :
			AppUtilities.getLynxNewsListFragmentInfo(activity).getCustomizeTabId();
		server = AppsDataInfo.getInstance(activity).getServer();
		// Reads the OpenCache entry of the "cache.data" config, defaulting to false.
		cacheEnabled = (Boolean) ConfigUtils.readConfig(activity,
				"cache.data", "OpenCache", false,
				2);
		// The arguments must carry "type", because onResume and the response handler call equals
		// on it directly.
		type = getArguments().getString("type");
		key = getArguments().getString("key");
		// Fresh lists per creation; the adapters made in onResume wrap these exact instances, so
		// appending here changes what they show.
		productList = new ArrayList<SpecialPageInfo>();
		memberList = new ArrayList<SQPageInfo>();
		newsList = new LinkedList<SQPageInfo>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			 ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(
				R.layout.fragment_home_page_base_lynx_search_list, container,
				false);
		initView(v);
		initListener();
		return v;
	}
	@Override
	public void onResume() {
		
		super.onResume();
		initListView();
		// The request is posted before the adapters exist. They must be created in this same call,
		// because the response handler calls notifyDataSetChanged and setCount on them.
		if (!loaded) {
			if (type.equals("1")) {
				searchProducts(productTabId,key, productPage+"");
			} else if (type.equals("2")) {
				searchBranches(shopTabId,key, memberPage+"");
			} else {
				searchPhotoInfo(newsTabId,key, newsPage+"");
			}
			newsAdapter = new Home_PageLayoutBaseLynxSearchNewsListAdapter(newsList,activity);
			memberAdapter = new Home_PageLayoutBaseLynxMemberListViewAdapter(memberList,activity);
			productAdapter = new ProductListAdapter(productList,activity);
			refreshAdapter();
			loaded = true;
		}else{
			refreshAdapter();
		}
		// The title follows the same type mapping as the search, compared without case this time.
		super.showNavigationBar(true);
		if (type.equalsIgnoreCase("1")) {
			setTitle(this.getResources().getString(R.string.product));
		} else if (type.equalsIgnoreCase("2")) {
			setTitle(this.getResources().getString(R.string.shopname));
		} else {
			setTitle(this.getResources().getString(R.string.news));
		}
	}
}
