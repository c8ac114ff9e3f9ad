/*
 * Shows a search box and sends its text to the rest of the app as a "productSearch" broadcast.
 * onCreateView binds the box and the search button. A tap on the button trims the text, broadcasts
 * it, and 100 ms later runs SearchBackRunnable when the text is blank or SearchCancelRunnable
 * otherwise, each built with this fragment. onResume shows the navigation bar and the product
 * title, and onDestroy hides the keyboard using the box's window token, so the view must have been
 * created first.
 */
package cn.tormerio.base.lynx.product;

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
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 产品搜索 Fragment
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class LynxProductListLayoutSearchFragment extends AppsRootFragment
		implements View.OnClickListener {
	/**
	 * 上下文环境
	 */
	private FragmentActivity activity;
	/**
	 * 搜索框
	 */
	private EditText searchEdit;
	/**
	 * 搜索按钮
	 */
	private TextView searchButton;

	/**
	 * 空的产品搜索Fragment 构造方法
	 */
	public LynxProductListLayoutSearchFragment() {
		super();
	}

	/**
	 * 产品搜索Fragment 构造方法
	 * @param aContext
	 * @param index
	 */
	public LynxProductListLayoutSearchFragment(
			AppsFragmentActivity aContext, int index) {
		super(aContext, index);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_tv_search:
			// Trimming makes text of only spaces count as blank, so it goes out as "" under
			// "text".
			String text = searchEdit.getText().toString().trim();
			if (TextUtils.isEmpty(text)) {
				Intent intent = new Intent();
				intent.putExtra("text", "");
				intent.setAction("productSearch");
				activity.sendBroadcast(intent);
				// Both branches send the same broadcast; only the runnable posted afterwards
				// differs with the text.
				new Handler().postDelayed(new SearchBackRunnable(this), 100);
			} else {
				Intent intent = new Intent();
				intent.putExtra("text", text);
				intent.setAction("productSearch");
				activity.sendBroadcast(intent);
				new Handler().postDelayed(new SearchCancelRunnable(this), 100);
			}
			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onClick uses activity to broadcast, and onResume and onDestroy use it as well.
		activity = getActivity();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * cn.tormerio.base.AppsRootFragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater
				.inflate(
						R.layout.fragment_base_lynx_product_search,
						container, false);
		searchEdit = (EditText) view.findViewById(R.id.search_et_search);
		searchButton = (TextView) view.findViewById(R.id.search_tv_search);
		searchButton.setOnClickListener(this);
		return view;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// 隐藏虚拟键盘
		ResourceUtils.hideKeyboard(activity,
				searchEdit.getWindowToken());
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		super.showNavigationBar(true);
		setTitle(activity.getResources().getString(R.string.product));
	}
	
	
}
