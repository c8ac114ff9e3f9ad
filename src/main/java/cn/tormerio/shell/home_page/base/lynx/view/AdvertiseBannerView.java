/*
 * Builds a single full-width advertising banner image and fills it from the inherited data bean,
 * choosing the entry by the inherited type value. init inflates the layout, sizes the image from
 * the screen width and attaches an AdvertiseClickListener. showUi picks the advertise product
 * whose advertisement field matches type and loads its image asynchronously. The click listener
 * reads the same type and dataBean when tapped, so both sides see whatever data the view holds at
 * that moment.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * lynx广告条
 * 
 * 
 */
public final class AdvertiseBannerView extends LynxBaseView {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------------------------

	private View contentView;
	/**
	 * The single banner image; init sizes it and attaches its click listener, then showUi fills
	 * it.
	 */
	private ImageView advertiseImage;

	// ～ Method
	// --------------------------------------------------------------------------------------------------------------

	public AdvertiseBannerView(Context context, AttributeSet attrs, AppsRootFragment mF) {
		super(context, attrs);
		// The listener created in init reads rootFragment only when tapped, to push the detail
		// page.
		this.rootFragment = mF;
		init();
	}

	public AdvertiseBannerView(Context context, AppsRootFragment mF) {
		super(context);
		this.rootFragment = mF;
		init();
	}

	@Override
	public void init() {
		LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; its layout params come from the addView call at the end of
		// init.
		contentView = inflater.inflate(R.layout.fragment_home_page_base_advertise_view, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		// banner keeps a 610:230 aspect ratio across the screen width minus margins
		int imageWidth = AppsSplashActivity.screenWidth - DensityUtils.dip2px(mainActivity, 16);
		// Integer division truncates. With a 1080 px screen and 16 dp converting to 48 px, the
		// width is 1032 and the height is 1032 * 230 / 610 = 389.
		int imageHeight = imageWidth * 230 / 610;

		advertiseImage = (ImageView) contentView.findViewById(R.id.image);
		LinearLayout.LayoutParams advertiselp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		// Only the top, left and right margins are set, each 8 dp; the left and right ones match
		// the 16 dp taken off the width above.
		advertiselp.topMargin = DensityUtils.dip2px(mainActivity, 8);
		advertiselp.leftMargin = DensityUtils.dip2px(mainActivity, 8);
		advertiselp.rightMargin = DensityUtils.dip2px(mainActivity, 8);
		advertiseImage.setLayoutParams(advertiselp);
		// FIT_XY stretches whatever is loaded to the computed box, so the 610:230 ratio holds
		// whatever the source image's shape.
		advertiseImage.setScaleType(ScaleType.FIT_XY);

		advertiseImage.setOnClickListener(new AdvertiseClickListener(this));

		this.addView(contentView, lp);
	}

	@Override
	public void showUi() {
		// Nothing is drawn until a data bean has been set.
		if (dataBean == null) {
			return;
		}
		// With no advertise products, the placeholder background is shown and any bitmap loaded
		// earlier is cleared.
		if (dataBean.getAdvertiseProducts() == null || dataBean.getAdvertiseProducts().size() <= 0) {
			advertiseImage.setBackgroundResource(R.drawable.defuilt_img);
			advertiseImage.setImageBitmap(null);
			return;
		}
		// An entry matches when its advertisement field, trimmed and compared case-insensitively,
		// equals type written as a digit. Null entries and entries with an empty field are
		// skipped.
		for (int i = 0; i < dataBean.getAdvertiseProducts().size(); i++) {
			if (type == 1) {
				if (dataBean.getAdvertiseProducts().get(i) != null
						&& !TextUtils.isEmpty(dataBean.getAdvertiseProducts().get(i).getAdvertisement())
						&& dataBean.getAdvertiseProducts().get(i).getAdvertisement().trim().equalsIgnoreCase("1")) {
					if (dataBean != null && dataBean.getAdvertiseProducts() != null
							&& dataBean.getAdvertiseProducts().size() > 0
							&& dataBean.getAdvertiseProducts().get(i) != null
							&& !TextUtils.isEmpty(dataBean.getAdvertiseProducts().get(i).getAdvertisingImage())) {
						if (!TextUtils.isEmpty(dataBean.getAdvertiseProducts().get(i).getAdvertisingImage())) {
							// The 610 by 230 arguments use the same ratio as the on-screen size.
							String imageUrl = AppUtilities.dealImageURL(dataBean.getAdvertiseProducts().get(i)
									.getAdvertisingImage(), 610, 230);
							advertiseImage.setScaleType(ScaleType.FIT_XY);
							AsyncImageLoader.imageload(mainActivity, advertiseImage, imageUrl);
						} else {
							advertiseImage.setImageBitmap(null);
							advertiseImage.setBackgroundResource(R.drawable.defuilt_img);
						}
					}
					// For type 1 the scan stops at the first matching entry, whether or not it had
					// an image.
					return;
				} else {
					continue;
				}
			} else if (type == 2) {
				if (dataBean.getAdvertiseProducts().get(i) != null
						&& !TextUtils.isEmpty(dataBean.getAdvertiseProducts().get(i).getAdvertisement())
						&& dataBean.getAdvertiseProducts().get(i).getAdvertisement().trim().equalsIgnoreCase("2")) {
					if (dataBean != null && dataBean.getAdvertiseProducts() != null
							&& dataBean.getAdvertiseProducts().size() > 0
							&& dataBean.getAdvertiseProducts().get(i) != null
							&& !TextUtils.isEmpty(dataBean.getAdvertiseProducts().get(i).getAdvertisingImage())) {
						if (!TextUtils.isEmpty(dataBean.getAdvertiseProducts().get(i).getAdvertisingImage())) {
							String imageUrl = AppUtilities.dealImageURL(dataBean.getAdvertiseProducts().get(i)
									.getAdvertisingImage(), 610, 230);
							advertiseImage.setScaleType(ScaleType.FIT_XY);
							AsyncImageLoader.imageload(mainActivity, advertiseImage, imageUrl);
						} else {
							advertiseImage.setImageBitmap(null);
							advertiseImage.setBackgroundResource(R.drawable.defuilt_img);
						}
					}
				}
			} else if (type == 3) {
				if (dataBean.getAdvertiseProducts().get(i) != null
						&& !TextUtils.isEmpty(dataBean.getAdvertiseProducts().get(i).getAdvertisement())
						&& dataBean.getAdvertiseProducts().get(i).getAdvertisement().trim().equalsIgnoreCase("3")) {
					if (dataBean != null && dataBean.getAdvertiseProducts() != null
							&& dataBean.getAdvertiseProducts().size() > 0
							&& dataBean.getAdvertiseProducts().get(i) != null
							&& !TextUtils.isEmpty(dataBean.getAdvertiseProducts().get(i).getAdvertisingImage())) {
						if (!TextUtils.isEmpty(dataBean.getAdvertiseProducts().get(i).getAdvertisingImage())) {
							String imageUrl = AppUtilities.dealImageURL(dataBean.getAdvertiseProducts().get(i)
									.getAdvertisingImage(), 610, 230);
							advertiseImage.setScaleType(ScaleType.FIT_XY);
							AsyncImageLoader.imageload(mainActivity, advertiseImage, imageUrl);
						} else {
							advertiseImage.setImageBitmap(null);
							advertiseImage.setBackgroundResource(R.drawable.defuilt_img);
						}
					}

				}
			}
		}

	}

	public void setUrl(String url) {
	}

}
