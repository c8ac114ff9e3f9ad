/*
 * Shows one image from a URL full-width in a touch-zoomable ImageView, with the screen title set
 * from the arguments. onCreateView reads the "url" and "showTitle" arguments, measures the screen,
 * wires the loading dialog and touch listener, then starts an ImageLoadTask for the URL.
 * refreshImage fits a bitmap to the screen width and centres it vertically. onDestroyView,
 * onDestroy and onLowMemory dismiss the dialog, and the last two hide the view and recycle any
 * held bitmap.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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
import cn.tormerio.base.views.LoadingDialogBackListener;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/***
 * 信息流详情图集查看页面类
 */

@SuppressLint({ "NewApi", "ValidFragment" })
public class Home_PageLayaoutBaseLynxFragmentZoomIormation extends
		AppsNormalFragment implements LoadingDialogBackListener, LoadingDialogListener {
	// Built in onCreateView with this fragment as both listeners; every teardown path closes it
	// through onCancelLoadingDialog.
	protected LoadingDialog loadingDialog;
	/** 界面上显示的图片控件 */
	private ImageView imageView;
	String imageUrl;
	/** 屏幕宽度 */
	private int screenWidth;
	/*** 所在的Activity */
	FragmentActivity activity;
	/** 保存 */
	public static final String photosShowDir = Environment
			.getExternalStorageDirectory() + "/photosShow";
	/** 图片 */
	Bitmap bitmap;
	/** Title */
	private String title;

	// Android needs a public no-argument constructor to recreate the fragment.
	public Home_PageLayaoutBaseLynxFragmentZoomIormation() {
		super();
	}

	@SuppressLint("ValidFragment")
	public Home_PageLayaoutBaseLynxFragmentZoomIormation(
			AppsRootFragment nav, int type) {
		super(nav, type);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageLayout = inflater
				.inflate(R.layout.fragment_home_page_base_lynxiniormation_zoom,
						container, false);
		activity = getActivity();
		// The width is read once here, and refreshImage scales from it, so this must run before
		// refreshImage.
		screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		imageView = (ImageView) messageLayout
				.findViewById(R.id.sq_base_zoom_touch_view);
		// getArguments() must not be null here, or this line throws.
		imageUrl = getArguments().getString("url");
		title = getArguments().getString("showTitle");
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog,
				this);
		loadingDialog.setAppsLoadingDialogBackInterfaceListen(this);
		imageView.setOnTouchListener(new ImageZoomTouchListener());
		initViewShow();
		return messageLayout;
	}

	public void initViewShow() {
		new ImageLoadTask(this, imageView).execute(imageUrl);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public void refreshImage(ImageView imageView, Bitmap bitmap,
			boolean shouldAdjustView) {
		// 按屏幕宽度缩放并垂直居中
		float scale = (float) screenWidth / bitmap.getWidth();
		imageView.setImageBitmap(bitmap);
		Matrix matrix = new Matrix();
		// Copying the view's current matrix makes the scale and shift build on it rather than
		// replace it.
		matrix.set(imageView.getImageMatrix());
		int height = (int) (bitmap.getHeight() * scale);
		matrix.postScale(scale, scale, 0, 0);
		// Example: screen 1080, bitmap 540×800 gives scale 2.0 and height 1600; a 1920-high view
		// shifts it down by 160. A taller image gets a negative shift.
		matrix.postTranslate(0, (imageView.getHeight() - height) / 2);
		imageView.setImageMatrix(matrix);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Without a "showTitle" argument the title is left as it is.
		if (title != null) {
			setTitle(title);
		}
	}

	@Override
	public void callBack() {
		this.navigationFragment.pop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		onCancelLoadingDialog();
		imageView.setVisibility(View.GONE);
		imageView.setBackgroundDrawable(null);
		imageView = null;
		// Recycling and then nulling the bitmap keeps a later pass from recycling it twice.
		if(bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
			bitmap=null;
		}
	}

	@Override
	public void onLowMemory() {
		onCancelLoadingDialog();
		imageView.setVisibility(View.GONE);
		imageView.setBackgroundDrawable(null);
		if(bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
			bitmap=null;
		}
		// Unlike onDestroy, this keeps the imageView reference and only hides it.
		super.onLowMemory();
	}

	@Override
	public void onDestroyView() {
		onCancelLoadingDialog();
		super.onDestroyView();
	}

}
