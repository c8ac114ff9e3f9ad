/*
 * Shows one image that the user can zoom by touch, loaded from a URL passed in the fragment's
 * arguments. onAttach caches the host activity, and onCreateView then uses it to set up the view
 * and loading dialog before starting the image load task. onResume sets the screen title from the
 * arguments or from a fallback string.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom extends AppsNormalFragment implements LoadingDialogListener {

    private String url;
    private ImageView zoomView;
    Bitmap bitmap;
    int screenWidth;
    protected LoadingDialog loadingDialog;
    FragmentActivity activity;
    public static final String photoDirectory = Environment.getExternalStorageDirectory() + "/photosShow";

    private String title;

    public Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom() {
        super();
    }

    public Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom(AppsRootFragment rootFragment, int sysTabId) {
        super(rootFragment, sysTabId);
    }

    public void initViewShow() {
        new ShopImageLoadTask(this, zoomView).execute(url);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity, or this cast throws; onCreateView depends on the
        // cached value.
        this.activity = (FragmentActivity) activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_home_page_base_lynxinshop_detail_image_zoom_view, container, false);
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        zoomView = (ImageView) convertView.findViewById(R.id.photo_gallery_tab_level1_layout3_zoom_touch_view);
        // Needs an arguments bundle to be set; a missing "showTitle" leaves title null, which
        // onResume handles.
        url = getArguments().getString("url");
        title =  getArguments().getString("showTitle");

        loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
        zoomView.setOnTouchListener(new ImageZoomTouchListener());
        // Runs last because the load task needs zoomView and url, which are only assigned above.
        initViewShow();
        return convertView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCancelLoadingDialog() {
        // The null check covers a call that arrives before onCreateView has built the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    public void onResume() {
        super.onResume();
        // isEmpty treats null and "" alike, so either one falls back to the shop_feedback string.
        if(!TextUtils.isEmpty(title)){
            this.setTitle(title);
        }else{
            this.setTitle(getResources().getString(R.string.shop_feedback));
        }
    }
}
