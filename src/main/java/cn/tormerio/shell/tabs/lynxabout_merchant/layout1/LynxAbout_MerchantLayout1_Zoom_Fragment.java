/*
 * Shows one image, whose address comes from the "url" argument, in a view that a touch listener
 * can zoom, and puts the "showTitle" argument in the title on every resume. Loading is handed to a
 * ZoomImageLoadTask that is started as the view is created.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1_Zoom_Fragment extends AppsNormalFragment implements LoadingDialogListener{

	FragmentActivity activity; 
	protected LoadingDialog loadingDialog;
	int screenWidth;
	/**
	 * Static path of a photosShow folder on external storage, built once when the class is loaded.
	 */
	public static final String photoDir = Environment.getExternalStorageDirectory() + "/photosShow";
	// 当前Item要显示的单张图片信息
	private ImageView photoView;
	private String url;//图片URL地址
	Bitmap bitmap;
	private String title;
	
	public LynxAbout_MerchantLayout1_Zoom_Fragment() {
		super();
	}

	public LynxAbout_MerchantLayout1_Zoom_Fragment(AppsRootFragment navigationFragment, int requestCode) {
		super(navigationFragment, requestCode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_detail_zoom, container, false);
		activity = this.getActivity();
		
		// 获得作为缩放依据的屏幕宽度
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		
		photoView = (ImageView)view.findViewById(R.id.photo_gallery_tab_level1_layout3_zoom_touch_view);
		// Both strings come from the arguments bundle; getString gives null for a missing key.
		url = this.getArguments().getString("url");
		title = this.getArguments().getString("showTitle");
		// The dialog reports cancellation back to this fragment through onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		//图片缩放处理
		photoView.setOnTouchListener(new ImageZoomTouchListener());
		initViewShow();
		
		return view;
	}
	
	//加载图片
	public void initViewShow(){
		// Each call starts a new task with this fragment and the target view, passing the url as
		// its only parameter.
		new ZoomImageLoadTask(this,photoView).execute(url);
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume, so the title comes back when the user returns to this fragment.
		setTitle(title);
	}

	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

}
