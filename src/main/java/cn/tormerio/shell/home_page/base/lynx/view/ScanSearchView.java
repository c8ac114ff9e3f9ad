/*
 * Inflates a bar holding a QR icon and a search label, then fills this view with it. The icon
 * opens the scan screen through ScanClickListener and the label opens the search screen through
 * SearchClickListener. Both listeners keep this view as their owner and reach its rootFragment
 * only when clicked.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

public final class ScanSearchView extends LynxBaseView {

	private View rootView;
	private ImageView qrImage;
	private TextView searchText;
	
	/**
	 * rootFragment is set before init so that it is in place by the time any click listener reads
	 * it.
	 */
	public ScanSearchView(Context context, AttributeSet attrs, AppsRootFragment fragment) {
		super(context, attrs);
		this.rootFragment = fragment;
		init();
	}
	
	public ScanSearchView(Context context, AppsRootFragment fragment) {
		super(context);
		this.rootFragment = fragment;
		init();
	}
	
	@Override
	public void init() {
		LayoutInflater inflater = (LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater
				.inflate(
						R.layout.fragment_home_page_base_scode_view,
						null);
		 LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
         LinearLayout.LayoutParams.MATCH_PARENT,
         LinearLayout.LayoutParams.MATCH_PARENT);
		 
		 qrImage = (ImageView) rootView.findViewById(R.id.homepage15_img_er_wei);
		 qrImage .setOnClickListener(new ScanClickListener(this));
		 searchText = (TextView) rootView.findViewById(R.id.homepage15_tv_search);
		 searchText.setOnClickListener(new SearchClickListener(this));
		 addView(rootView, lp);
	}
	
}
