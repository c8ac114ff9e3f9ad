/*
 * Search screen that broadcasts the trimmed input text under the action "shopSearch" plus the
 * project's app id. Input that is empty, or only spaces, broadcasts an empty string and schedules
 * SearchPopRunnable. Any other text schedules SearchPopAltRunnable. Both runnables are posted 100
 * ms after the broadcast.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1_SearchFragment extends AppsRootFragment implements View.OnClickListener {
	
	private EditText searchInput;
	private TextView searchButton;
	private FragmentActivity activity;
	
	public LynxAbout_MerchantLayout1_SearchFragment() {
		super();
	}

	public LynxAbout_MerchantLayout1_SearchFragment(AppsFragmentActivity navigationFragment, int requestCode) {
		super(navigationFragment, requestCode);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_tv_search:
			//获取进行检索的文字
			String text = searchInput.getText().toString().trim();
			// Because the text is trimmed first, input of only spaces takes this branch and sends
			// "".
			if (TextUtils.isEmpty(text)) {
				Intent mIntent = new Intent();
				mIntent.putExtra("text", "");
				mIntent.setAction("shopSearch" + AppsProjectInfo.getInstance(activity).appID);
				activity.sendBroadcast(mIntent);
				new Handler().postDelayed(new SearchPopRunnable(this),100);
			} else {
				//将进行检索的文字，广播到需要接收的页面上
				Intent mIntent = new Intent();
				mIntent.putExtra("text", text);
				mIntent.setAction("shopSearch" + AppsProjectInfo.getInstance(activity).appID);
				activity.sendBroadcast(mIntent);
				new Handler().postDelayed(new SearchPopAltRunnable(this),100);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured here and used in onClick, onDestroy and onResume, so onClick and onResume need
		// onCreate to have run first.
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_search_layout1_view, container, false);
	    
		searchInput = (EditText) view.findViewById(R.id.search_et_search);
		searchButton = (TextView) view.findViewById(R.id.search_tv_search);
		searchButton.setOnClickListener(this);
	    
		return view;
	}

	@Override
	public void onDestroy() {
		// Hides the keyboard using the input's window token; this needs searchInput from
		// onCreateView.
		ResourceUtils.hideKeyboard(activity, searchInput.getWindowToken());
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		super.showNavigationBar(true);
		this.setTitle(activity.getResources().getString(R.string.shop_feedback));
	}
}
