/*
 * Full-screen pager over a shop's pictures, whose URLs and title arrive in the arguments under
 * "PicArr" and "title". onCreateView wires the pager, its AppsShowPageAdapter and the back, prev,
 * next and play buttons. onResume then calls showView, which builds one AppsImageView per URL the
 * first time and hands them to the adapter. Page changes update the "n/total" counter and the
 * prev/next colours, play starts or stops a handler that advances the pager every three seconds,
 * and tapping a picture pushes a zoom page. onDestroy recycles cached bitmaps and cancels pending
 * slide messages.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.OnItemDidClickListener;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Home_PageLayaoutBaseLynxFragmentShopDetailImage extends AppsNormalFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, OnItemDidClickListener {
    private RelativeLayout contentLayout;
    private LinearLayout operationLayout;
    private TextView backButton, prevButton, nextButton, pictureTitleView;
    private TextView playButton;
    /**
     * A compile-time constant, so slideHandler can use it as a case label; it serves as the slide
     * message code and as the multiplier for the 3000 ms delay.
     */
    private final int initialValue = 1;
    private boolean playing = false;
    ViewPager viewPager;
    private AppsShowPageAdapter pageAdapter;
    private Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom zoomFragment;
    public ArrayList<String> pictureUrls;
    private ArrayList<AppsImageView> imageViews;
    private Context context;
    private Resources resources;
    /**
     * Passed to every AppsImageView load in showView, and onDestroy casts each value to Bitmap to
     * recycle it.
     */
    HashMap<String, Object> bitmapCache = new HashMap<String, Object>();
    private int startIndex = 0;
    private int currentIndex = 0;

    protected Boolean openCache = false;
    private String title;

    public Home_PageLayaoutBaseLynxFragmentShopDetailImage() {
        super();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pictureUrls = new ArrayList<String>();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_base_lynxinshop_detail_image, container, false);
        context = this.getActivity();
        // Replaces the empty list created in onCreate with the argument list, so pictureUrls is
        // null when "PicArr" is missing, and every use checks for that.
        pictureUrls = (ArrayList<String>) getArguments().get("PicArr");
        title = (String) getArguments().get("title");
        openCache = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
        imageViews = new ArrayList<AppsImageView>();
        pageAdapter = new AppsShowPageAdapter(context, imageViews);
        pageAdapter.setAppsShowImageViewListener(this);
        contentLayout = (RelativeLayout) view.findViewById(R.id.sqabout_merchant_layout1_photo_content);
        resources = context.getResources();

        viewPager = (ViewPager) view.findViewById(R.id.sqabout_merchant_layout1_photo_image_viewPager);
        AppUtilities.AddViewInCustomViewAbove(context, viewPager);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(this);
        operationLayout = (LinearLayout) view.findViewById(R.id.sqabout_merchant_layout1_photo_operation);
        // An alpha of 128 out of 255 draws the button bar's background at about half opacity.
        operationLayout.getBackground().setAlpha(128);
        pictureTitleView = (TextView) view.findViewById(R.id.sqabout_merchant_layout1_photo_picture_title_tx);
        prevButton = (TextView) view.findViewById(R.id.sqabout_merchant_layout1_photo_prev);
        nextButton = (TextView) view.findViewById(R.id.sqabout_merchant_layout1_photo_next);
        playButton = (TextView) view.findViewById(R.id.sqabout_merchant_layout1_photo_play);
        backButton = (TextView) view.findViewById(R.id.sqabout_merchant_layout1_photo_back);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Reassigned from the fragment's own resources, replacing the activity's set fetched a few
        // lines above.
        resources = getResources();

        return view;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Runs for swipes, button presses and auto-play alike, so the counter and colours always
     * follow the visible page.
     */
    @Override
    public void onPageSelected(int position) {

        refreshView(position);
        this.currentIndex = position;

        // The counter is one-based, so position 2 of 5 pictures shows "3/5".
        pictureTitleView.setText((currentIndex + 1) + "/" + pictureUrls.size());
    }

    /**
     * Colours prev and next with breif_content where there is no page to go to and white
     * otherwise. With one picture both are dimmed; with 4 pictures, position 0 dims only prev,
     * position 3 dims only next, and positions 1 to 2 show both white.
     */
    public void refreshView(int position) {
        if ((pictureUrls != null) && (pictureUrls.size() > 0)) {
            if (pictureUrls.size() == 1) {
                nextButton.setTextColor(resources.getColor(R.color.breif_content));
                prevButton.setTextColor(resources.getColor(R.color.breif_content));
            } else if ((pictureUrls.size() > 1) && (position == 0)) {
                prevButton.setTextColor(resources.getColor(R.color.breif_content));
                nextButton.setTextColor(resources.getColor(R.color.white));
            } else if ((pictureUrls.size() > 1) && (position == (pictureUrls.size() - 1))) {
                prevButton.setTextColor(resources.getColor(R.color.white));
                nextButton.setTextColor(resources.getColor(R.color.breif_content));
            } else if (pictureUrls.size() > 1) {
                nextButton.setTextColor(resources.getColor(R.color.white));
                prevButton.setTextColor(resources.getColor(R.color.white));
            }
        }
    }

    /**
     * Does nothing on the first page, and never wraps around.
     */
    public void showPre() {
        int ii = viewPager.getCurrentItem();
        if (ii > 0) {
            ii = ii - 1;
            viewPager.setCurrentItem(ii);
        }
    }

    /**
     * Stops at the last page, unlike auto-play, which wraps back to the first.
     */
    public void showNext() {
        int ii = viewPager.getCurrentItem();
        if (ii < pictureUrls.size() - 1) {
            ii = ii + 1;
            viewPager.setCurrentItem(ii);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sqabout_merchant_layout1_photo_back:
                navigationFragment.pop();
                break;
            case R.id.sqabout_merchant_layout1_photo_prev:
                showPre();
                break;
            case R.id.sqabout_merchant_layout1_photo_next:
                showNext();
                break;
            case R.id.sqabout_merchant_layout1_photo_play:
                // Toggles playing and the button label. Starting schedules the first slide after
                // 3000 ms; stopping removes any queued slide message, which ends the chain because
                // only a handled message posts the next one.
                if (!playing) {
                    playing = true;
                    playButton.setText(resources.getString(R.string.stop));
                    slideHandler.sendEmptyMessageDelayed(1, initialValue * 3000);
                } else {
                    playing = false;
                    playButton.setText(resources.getString(R.string.play));
                    slideHandler.removeMessages(1);
                }
                break;
            default:

                break;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void didClick(View view, int position) {
        // Each tap builds a new zoom fragment for the tapped picture's URL and passes the title on
        // as "showTitle".
        zoomFragment = new Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom(navigationFragment, 0);
        Bundle bundle = new Bundle();
        bundle.putString("url", pictureUrls.get(position));
        bundle.putString("showTitle", title);
        zoomFragment.setArguments(bundle);
        navigationFragment.pushNext(zoomFragment, true);
    }

    /**
     * Builds the image views only while the list is empty, so repeated onResume calls reuse them,
     * then gives them to the adapter and returns to currentIndex. Any exception while doing so is
     * printed and leaves the pager as it was.
     */
    public void showView() {
        if ((pictureUrls != null) && (pictureUrls.size() > 0)) {
            try {
                pictureTitleView.setText((currentIndex + 1) + "/" + pictureUrls.size());

                if (imageViews.isEmpty()) {
                    for (int i = 0; i < pictureUrls.size(); i++) {
                        AppsImageView imgView = new AppsImageView(context);
                        if (!TextUtils.isEmpty(pictureUrls.get(i))) {
                            // Blank URLs still get an image view, so views and URLs stay index for
                            // index, but nothing is loaded into it.
                            imgView.startReSizeLoadImage(pictureUrls.get(i), 0, true, bitmapCache);
                        }
                        imageViews.add(imgView);
                    }
                }
                if (imageViews.size() > 0) {
                    pageAdapter.setCount(imageViews);
                    {
                        // Restoring currentIndex after the adapter is refilled keeps the page the
                        // user was on when returning to this screen.
                        viewPager.setCurrentItem(currentIndex);
                        refreshView(currentIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // advances the pager every 3 seconds while playing
    @SuppressLint("HandlerLeak")
    final Handler slideHandler = new Handler() {
        // Moves to the next page, or back to page 0 after the last one, and queues the next slide
        // 3000 ms later. When the adapter is null or empty no slide is queued, so auto-play stops
        // even though playing stays true.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case initialValue:
                    if ((pageAdapter != null) && (pageAdapter.getCount() > 0)) {
                        int i = viewPager.getCurrentItem();
                        if (i == pageAdapter.getCount() - 1) {
                            viewPager.setCurrentItem(0);
                        } else {
                            viewPager.setCurrentItem(i + 1);
                        }
                        slideHandler.sendEmptyMessageDelayed(1, initialValue * 3000);
                    }
                    break;
            }
        }
    };

    public void onResume() {
        super.onResume();
        // Builds the pager here, not in onCreateView, so it is rebuilt or restored each time the
        // page returns to the front.
        if ((pictureUrls != null) && (pictureUrls.size() > 0)) {
            showView();
        }
        // Falls back to the shop_feedback string when no title was passed.
        if(!TextUtils.isEmpty(title)){
            this.setTitle(title);
        }else{
            this.setTitle(getResources().getString(R.string.shop_feedback));
        }

    }

    public void onStop() {
        super.onStop();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Recycles every cached bitmap that is still live, then removes queued slide messages so the
     * handler no longer drives the pager of a destroyed fragment.
     */
    public void onDestroy() {
        super.onDestroy();
        for (Map.Entry<String, Object> entry : bitmapCache.entrySet()) {
            Bitmap b = (Bitmap) entry.getValue();
            if ((b != null) && (!b.isRecycled())) {
                Log.i("gg", "recycle3");
                b.recycle();
            }
        }
        slideHandler.removeMessages(1);
    }


}
