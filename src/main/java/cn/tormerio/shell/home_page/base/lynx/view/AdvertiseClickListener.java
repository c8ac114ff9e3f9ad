/*
 * Handles taps on the advertise banner by opening the detail page of the advertise product that
 * matches the banner's type. It walks the banner's dataBean list and takes the first entry whose
 * trimmed advertisement field equals type ("1", "2" or "3", case-insensitive). If that entry has a
 * non-empty id, it pushes a LynxProductListLayout1FragmentDetail onto the root fragment's
 * navigation, carrying the id under the key "mId".
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;

final class AdvertiseClickListener implements OnClickListener {
    /**
     * The banner whose type, dataBean and rootFragment are read again on every click.
     */
    final AdvertiseBannerView bannerView;

    @Override
    public void onClick(View v) {
	// The tap does nothing for any type other than 1, 2 or 3, and nothing for a null or empty
	// product list.
	if (bannerView.type == 1) {
	    if (bannerView.dataBean != null && bannerView.dataBean.getAdvertiseProducts() != null
		    && bannerView.dataBean.getAdvertiseProducts().size() > 0) {
		for (int i = 0; i < bannerView.dataBean.getAdvertiseProducts().size(); i++) {
		    if (bannerView.dataBean.getAdvertiseProducts().get(i) != null
			    && !TextUtils.isEmpty(bannerView.dataBean.getAdvertiseProducts().get(i).getAdvertisement())
			    && bannerView.dataBean.getAdvertiseProducts().get(i).getAdvertisement().trim()
				    .equalsIgnoreCase("1")) {
			if (bannerView.dataBean != null && bannerView.dataBean.getAdvertiseProducts() != null
				&& bannerView.dataBean.getAdvertiseProducts().size() > 0
				&& bannerView.dataBean.getAdvertiseProducts().get(i) != null
				&& !TextUtils.isEmpty(bannerView.dataBean.getAdvertiseProducts().get(i).getId())) {
			    // A new detail fragment is built on each tap, and the product id is its only
			    // argument.
			    LynxProductListLayout1FragmentDetail fragment = new LynxProductListLayout1FragmentDetail();
			    Bundle bundle = new Bundle();
			    bundle.putString("mId", bannerView.dataBean.getAdvertiseProducts().get(i).getId());
			    fragment.setArguments(bundle);
			    // The push goes through the root fragment's navigationFragment; this listener
			    // keeps no navigation state of its own.
			    bannerView.rootFragment.navigationFragment.pushNext(fragment, true);
			}
			// Stops at the first entry that matches the type, even when its id was empty, so a
			// later matching entry is never opened.
			break;
		    }
		}
	    }
	} else if (bannerView.type == 2) {
	    if (bannerView.dataBean != null && bannerView.dataBean.getAdvertiseProducts() != null
		    && bannerView.dataBean.getAdvertiseProducts().size() > 0) {
		for (int i = 0; i < bannerView.dataBean.getAdvertiseProducts().size(); i++) {
		    if (bannerView.dataBean.getAdvertiseProducts().get(i) != null
			    && !TextUtils.isEmpty(bannerView.dataBean.getAdvertiseProducts().get(i).getAdvertisement())
			    && bannerView.dataBean.getAdvertiseProducts().get(i).getAdvertisement().trim()
				    .equalsIgnoreCase("2")) {
			if (bannerView.dataBean != null && bannerView.dataBean.getAdvertiseProducts() != null
				&& bannerView.dataBean.getAdvertiseProducts().size() > 0
				&& bannerView.dataBean.getAdvertiseProducts().get(i) != null
				&& !TextUtils.isEmpty(bannerView.dataBean.getAdvertiseProducts().get(i).getId())) {

			    LynxProductListLayout1FragmentDetail fragment = new LynxProductListLayout1FragmentDetail();
			    Bundle bundle = new Bundle();
			    bundle.putString("mId", bannerView.dataBean.getAdvertiseProducts().get(i).getId());
			    fragment.setArguments(bundle);
			    bannerView.rootFragment.navigationFragment.pushNext(fragment, true);
			}
			// Same first-match rule as type 1, with "2" as the required advertisement value.
			break;
		    }
		}
	    }
	} else if (bannerView.type == 3) {
	    if (bannerView.dataBean != null && bannerView.dataBean.getAdvertiseProducts() != null
		    && bannerView.dataBean.getAdvertiseProducts().size() > 0) {
		for (int i = 0; i < bannerView.dataBean.getAdvertiseProducts().size(); i++) {
		    if (bannerView.dataBean.getAdvertiseProducts().get(i) != null
			    && !TextUtils.isEmpty(bannerView.dataBean.getAdvertiseProducts().get(i).getAdvertisement())
			    && bannerView.dataBean.getAdvertiseProducts().get(i).getAdvertisement().trim()
				    .equalsIgnoreCase("3")) {
			if (bannerView.dataBean != null && bannerView.dataBean.getAdvertiseProducts() != null
				&& bannerView.dataBean.getAdvertiseProducts().size() > 0
				&& bannerView.dataBean.getAdvertiseProducts().get(i) != null
				&& !TextUtils.isEmpty(bannerView.dataBean.getAdvertiseProducts().get(i).getId())) {

			    LynxProductListLayout1FragmentDetail fragment = new LynxProductListLayout1FragmentDetail();
			    Bundle bundle = new Bundle();
			    bundle.putString("mId", bannerView.dataBean.getAdvertiseProducts().get(i).getId());
			    fragment.setArguments(bundle);
			    bannerView.rootFragment.navigationFragment.pushNext(fragment, true);
			}
			// Same first-match rule, with "3" as the required advertisement value.
			break;
		    }
		}

	    }
	}
    }

    /**
     * Package-private; AdvertiseBannerView.init creates one and passes itself in.
     */
    AdvertiseClickListener(AdvertiseBannerView s) {
        bannerView = s;
    }
}
