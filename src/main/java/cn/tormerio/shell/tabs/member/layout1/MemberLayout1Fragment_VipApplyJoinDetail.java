/*
 * Shows an HTML string, passed in the arguments under "mMemberVo", in a WebView and sets the title
 * 会员权益 on resume. initView runs inside onCreateView, so the arguments must be set before the view
 * is created.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

@SuppressLint("ValidFragment")
public class MemberLayout1Fragment_VipApplyJoinDetail extends AppsRootFragment {
	

	private WebView webView;

	public MemberLayout1Fragment_VipApplyJoinDetail() {
		super();
	}
	
	public MemberLayout1Fragment_VipApplyJoinDetail(AppsFragmentActivity activity,
			int fragmentId) {
		super(activity, fragmentId);
	}

	public void initView(View view) {
		// getArguments() must be non-null here, and the stored value must be a String or the cast
		// throws ClassCastException.
		String mMemberVo = (String) getArguments().get("mMemberVo");
		webView=(WebView) view.findViewById(R.id.webView_detail_vip);
		
		if (mMemberVo != null) {
			// Uses an empty base URL and history URL. When the argument is absent nothing is
			// loaded and the WebView stays blank.
			webView.loadDataWithBaseURL("", mMemberVo, "text/html", "UTF-8", "");
		}
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_vipapply_jiondetail_view,
				container, false);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.setTitle("会员权益");
	}

}
