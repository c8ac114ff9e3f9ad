/*
 * Shows a list of photo-info categories fetched from the server and opens an information fragment
 * for the tapped one. onCreate builds the category URL, shows the loading dialog and posts the
 * request. onCreateView builds the list view and an adapter over the shared productClasses list.
 * httpRequestDidFinish refills that list when the reply's URL matches categoryUrl.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout8;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentIormation;
import cn.tormerio.shell.home_page.base.lynx3.model.ProductClass;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：界面布局
 * 
 * 作用：该类继承了AppsRootFragment，显示分类列表
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout8Fragment extends AppsRootFragment implements AdapterView.OnItemClickListener, HttpRequestListener, LoadingDialogListener {

	private Map<String, AppsFragment> fragments = new HashMap<String, AppsFragment>();

	private ListView listView;
	private ProductClassAdapter adapter;

	private FragmentActivity activity;

	protected LoadingDialog loadingDialog;
	HttpRequest requestHelper;

	private String categoryUrl; // 获取分类的URL
	/**
	 * Shared by the adapter and the reply handler. It is cleared and refilled in place, so the
	 * adapter keeps holding the same list object.
	 */
	private List<ProductClass> productClasses = new ArrayList<ProductClass>();

	public Photo_Info_Tab_Level2Layout8Fragment(AppsFragmentActivity context, int index) {
		super(context, index);
		// This fragment is its own navigation fragment, so onItemClick pushes the next screen onto
		// this stack.
		this.navigationFragment = this;
	}

	public Photo_Info_Tab_Level2Layout8Fragment() {
		super();
	}

	/**
	 * 打开URL
	 */
	public void OpenUrl(String url) {

		Intent intent = new Intent();
		// Starts whichever activity handles ACTION_VIEW for the parsed URI, for example a browser
		// for a web link.
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String requestUrl) {

	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String requestUrl, String result) {
		if (!TextUtils.isEmpty(result)) {

			// Only the category reply is parsed; a reply for any other URL skips straight to
			// dismissing the dialog.
			if (requestUrl.equalsIgnoreCase(categoryUrl)) {
				try {

					// Keeps the text from index 16 up to, but not including, the last character,
					// and parses that as a JSON array. A reply shorter than 17 characters throws
					// here and is caught below.
					result = result.substring(16, result.length() - 1);
					if (result != null) {
						List<ProductClass> productClassesList = JSON.parseArray(result, ProductClass.class);
						this.productClasses.clear();
						productClasses.addAll(productClassesList);
						adapter.notifyDataSetChanged();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// The dialog is dismissed only for a non-empty reply.
			loadingDialog.dismiss();
		}

	}

	public void initListener() {
		listView.setOnItemClickListener(this);

	}

	public void initView(View view) {
		listView = (ListView) view.findViewById(R.id.listView_layou1);
		// Passes the list view as the auto-size view and zero for both resource ids, because
		// ProductClassAdapter inflates its own row layout.
		adapter = new ProductClassAdapter(getActivity(), 0, 0, productClasses, listView);
		listView.setAdapter(adapter);
	}

	@Override
	public void onCancelLoadingDialog() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this.getActivity();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		if (requestHelper == null) {
			requestHelper = new HttpRequest(activity);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("jsoncallback", "apps123callback");
		map.put("current", "1");
		// fragmentInfo must already be set at this point, since its tab id goes into the request.
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		categoryUrl = new StringBuffer().append(AppsDataInfo.getInstance(activity).getServer())
				.append("/Apps123/tabs_getPhotoInfoTabCategory.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		requestHelper.post(this, categoryUrl, map);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated layout must contain listView_layou1, which initView looks up.
		View view = inflater.inflate(R.layout.fragment_more_layout1, container, false);
		initView(view);
		initListener();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Home_PageLayaoutBaseLynxFragmentIormation photoBaseFragment = new Home_PageLayaoutBaseLynxFragmentIormation();
		Bundle bundle = new Bundle();
		// position indexes productClasses directly; this matches the rows because the adapter is
		// built over the same list.
		bundle.putString("tabId", productClasses.get(position).getCode());
		bundle.putString("inforName", productClasses.get(position).getItemName());
		bundle.putString("customizedTabId", productClasses.get(position).getCustomizeTabId());
		photoBaseFragment.setArguments(bundle);
		this.navigationFragment.pushNext(photoBaseFragment, true);

	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
