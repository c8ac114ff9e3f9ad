/*
 * Shows the detail of one gallery page. onCreateView inflates the content layout and passes it to
 * initView, which reads a PageInfo and a show_price flag from the fragment arguments. initView
 * fills the title, reveals price and rating only for goods, and renders the page's HTML
 * description in a WebView, so arguments must be set before the view is created.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.annotation.SuppressLint;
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

@SuppressLint("ValidFragment")
public class Photo_Gallery_LayoutDetail_Content_Fragment extends
		AppsNormalFragment {

	private FragmentActivity activity;

	public Photo_Gallery_LayoutDetail_Content_Fragment() {
		super();
	}

	/**
	 * Passes the parent fragment and layout to the base class; the public no-argument constructor
	 * is still needed for Android to recreate the fragment.
	 */
	@SuppressLint("ValidFragment")
	public Photo_Gallery_LayoutDetail_Content_Fragment(
			AppsRootFragment parentFragment, int layout) {
		super(parentFragment, layout);
	}

	public void initView(View parentView) {
		// Needs a "pageinfo" argument; if the arguments or the key are missing, the first use of
		// page throws a NullPointerException.
		PageInfo page = (PageInfo) getArguments().getSerializable("pageinfo");
		boolean isGoods = getArguments().getBoolean("show_price");

		TextView titleview = (TextView) parentView
				.findViewById(R.id.textview_title);
		titleview.setText(page.getTitle());

		if (page.getPicture1() != null) {
			page.getPicture1().trim().length();
		}

		ViewGroup priceGroup = (ViewGroup) parentView
				.findViewById(R.id.priceview);
		// With show_price false, priceview keeps the visibility set in the layout.
		if (isGoods) {
			priceGroup.setVisibility(View.VISIBLE);
			AppsRatingView ratingview = (AppsRatingView) priceGroup
					.findViewById(R.id.ratingview);
			ratingview.setRating(page.getRating1());
			((TextView) priceGroup.findViewById(R.id.textivew_price))
					.setText(page.getPrice());
		}

		WebView webView = (WebView) parentView
				.findViewById(R.id.myshow_description);
		webView.loadDataWithBaseURL("",
				page.getDetailDescription(), "text/html",
				"UTF-8", "");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		activity.findViewById(R.id.sharedButton);

		View contentView = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_base_content, container,
				false);

		// The view is not yet returned, so initView searches contentView instead of getView().
		initView(contentView);
		return contentView;
	}
}
