/*
 * Shows one detail page from a PageInfo passed in the fragment arguments: the title, an optional
 * rating and price panel, and an HTML description in a WebView. onAttach stores the host activity,
 * then onCreateView inflates the layout and hands it to initView to fill.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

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

/**
 * 微相册详情
 */
public class Photo_Info_Tab_Level2_LayoutDetailFragment extends AppsNormalFragment {

	public Photo_Info_Tab_Level2_LayoutDetailFragment() {
		super();
	}

	public Photo_Info_Tab_Level2_LayoutDetailFragment(AppsRootFragment parentFragment, int position) {
		super(parentFragment, position);

	}

	/**
	 * Set in onAttach, which runs before onCreateView reads it.
	 */
	private FragmentActivity activity;

	public void initView(View view) {
		// Needs an arguments Bundle holding "pageinfo", or this throws; a missing "show_price"
		// reads as false.
		PageInfo pageinfo = (PageInfo) getArguments().getSerializable("pageinfo");
		boolean showPrice = getArguments().getBoolean("show_price");
		((TextView) view.findViewById(R.id.textview_title)).setText(pageinfo.getTitle());
		String pic = pageinfo.getPicture1();
		if (pic != null)
			if (pic.trim().length() != 0) {
			}

		ViewGroup priceView = (ViewGroup) view.findViewById(R.id.priceview);
		// When false, the panel keeps whatever visibility the layout gives it.
		if (showPrice == true) {
			priceView.setVisibility(View.VISIBLE);
			((AppsRatingView) priceView.findViewById(R.id.ratingview)).setRating(pageinfo.getRating1());
			((TextView) priceView.findViewById(R.id.textivew_price)).setText(pageinfo.getPrice());
		}

		((WebView) view.findViewById(R.id.myshow_description)).loadDataWithBaseURL("", pageinfo.getDetailDescription(), "text/html",
				"UTF-8", "");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host is not a FragmentActivity.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.activity.findViewById(R.id.sharedButton);

		// False because the fragment manager attaches the returned view to the container itself.
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_base_detail, container, false);
		initView(view);
		return view;
	}
}
