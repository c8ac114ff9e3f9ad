/*
 * Shows a detail page in a fragment, filled from a PageInfo passed in the fragment's arguments.
 * onAttach keeps the host activity, and onCreateView inflates the layout and hands it to initView.
 * initView sets the title, shows a price row with rating and price only when the "show_price" flag
 * is true, and loads the HTML description into a WebView.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/******************************************************
 * 
 * Title:详细页面
 * 
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_level3_LayoutDetailFragment extends AppsNormalFragment{
	private FragmentActivity activity;
	public Photo_Info_Tab_level3_LayoutDetailFragment() {
		super();
	}

	/**
	 * Android lint flags fragments with non-default constructors, and this annotation turns off
	 * that check.
	 */
	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_level3_LayoutDetailFragment(AppsRootFragment parent,
			int requestCode) {
		super(parent, requestCode);
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity or this cast throws; onAttach runs before
		// onCreateView, so the field is set when it is read there.
		this.activity = (FragmentActivity) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		activity.findViewById(R.id.sharedButton);
		
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level3_base_detail, container, false);
		initView(view);
		return view;
	}
	public void initView(final View view) {
		Bundle bundle = getArguments();
		// Arguments must hold a PageInfo under "pageinfo"; getBoolean gives false when
		// "show_price" is absent.
		final PageInfo pageInfo = (PageInfo) bundle.getSerializable("pageinfo");
		boolean showPrice = bundle.getBoolean("show_price");
		
		((TextView)view.findViewById(R.id.textview_title)).setText(pageInfo.getTitle());
		if(pageInfo.getPicture1()!=null){
			pageInfo.getPicture1().trim().length();
		}
		ViewGroup line = (ViewGroup) view.findViewById(R.id.priceview);
		// When false, visibility is left as the layout file sets it.
		if(showPrice){
			line.setVisibility(View.VISIBLE);
			AppsRatingView rate = (AppsRatingView) line.findViewById(R.id.ratingview);
			rate.setRating(pageInfo.getRating1());
			((TextView)line.findViewById(R.id.textivew_price)).setText(pageInfo.getPrice());
		}
		WebView myshow_description = (WebView) view
				.findViewById(R.id.myshow_description);
		
		// The description is loaded as HTML text in UTF-8 with an empty base URL.
		myshow_description.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
	}
	
	
}
