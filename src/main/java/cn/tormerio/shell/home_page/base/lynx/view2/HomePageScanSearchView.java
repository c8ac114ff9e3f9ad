/*
 * Builds the home-page header with a scan button and a search box. init inflates the layout and
 * gives each control its own listener object. Each listener holds a reference to this view and
 * uses its inherited rootFragment to push the next screen, so the fragment must be set before the
 * controls are tapped.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 首页扫码和搜索view
 * 
 */
public final class HomePageScanSearchView extends LynxBaseView {
	/** 扫码button **/
	private ImageView scanButton;
	/** 搜索box **/
	private TextView searchBox;
	private View rootView;

	public HomePageScanSearchView(Context context, AttributeSet attrs,
			AppsRootFragment rootFragment) {
		super(context, attrs);
		this.rootFragment = rootFragment;
		init();
	}

	public HomePageScanSearchView(Context context, AppsRootFragment rootFragment) {
		super(context);
		this.rootFragment = rootFragment;
		init();
	}

	@Override
	public void init() {
		rootView = ((LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.fragment_home_page_base_scode_view2, null);
		LinearLayout.LayoutParams linerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		// Tapping the scan icon opens the QR scan screen through QrScanClickListener.
		scanButton = (ImageView) rootView.findViewById(R.id.homepage15_img_er_wei);
		scanButton.setOnClickListener(new QrScanClickListener(this));
		
		// The search box is a TextView, not an input field; tapping it opens a separate search
		// screen.
		searchBox = (TextView) rootView.findViewById(R.id.homepage15_tv_search);
		searchBox.setOnClickListener(new SearchClickListener(this));

		this.addView(rootView, linerParams);

	}
}
