/*
 * Shows a list of download entries, each with its name and QR code. onCreate reads the entries
 * from the arguments, onCreateView hands them to QrcodeListAdapter, and onResume shows the
 * navigation bar and title.
 */
package cn.tormerio.shell.home_page.base.lynx2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.vo.nh.MianDownLoafListBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 二维码列表：每个下载链接的名称和二维码
 */
public class Home_PageLayoutBaseLynxQrcodeFragment extends AppsFragment {

	List<MianDownLoafListBean> beanList;

	public Home_PageLayoutBaseLynxQrcodeFragment() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with arguments holding a serializable List under "list";
		// the cast is unchecked, hence the annotation.
		beanList = (List<MianDownLoafListBean>) getArguments().getSerializable("list");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_home_q_list, container, false);
		((ListView) view.findViewById(R.id.listView)).setAdapter(new QrcodeListAdapter(this, beanList, getActivity()));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		super.showNavigationBar(true);
		// The title is set in onResume so that it is restored each time this screen returns to the
		// front.
		setTitle(getResources().getString(R.string.home_qrcode));
	}
}
