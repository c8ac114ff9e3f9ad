/*
 * Shows products in a horizontal scroll strip that advances on its own. showUi copies dataBean's
 * product list into productList, builds a LynxProductAdapter and sets initialized. On the next
 * pre-draw, PreDrawScrollListener scrolls to currentIndex's cached offset and sends message 101;
 * from then on, CarouselHandler calls ScollToNext and re-sends 101 every 2000 ms. Touch callbacks
 * from the scroll view cancel the pending message, and lifting the finger re-queues it, so the
 * strip pauses while the user drags. Tapping a product pushes a detail fragment.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.views.AppsHomeHorizontalscrollview;
import cn.tormerio.base.views.AppsHomeHorizontalscrollviewListener;
import cn.tormerio.base.vo.ProductInfoBean;
import cn.tormerio.shell.home_page.base.lynx.LynxProductClickListener;
import cn.tormerio.shell.home_page.base.lynx.LynxProductAdapter;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

public final class ProductCarouselView extends LynxBaseView implements
		View.OnClickListener, AppsHomeHorizontalscrollviewListener,  LynxProductClickListener {
	public LynxLayout layout;
	private View rootView;
	public  AppsHomeHorizontalscrollview  scrollView;
	/**
	 * One-shot flag: showUi sets it and PreDrawScrollListener clears it after starting the loop,
	 * so the initial scroll happens once per showUi.
	 */
	boolean initialized = false;
	/**
	 * Index of the product currently scrolled to; ScollToNext updates it and CarouselHandler
	 * passes it back in on each step.
	 */
	int currentIndex = 0;
	LynxProductAdapter adapter;
	private Resources r;
	ArrayList<ProductInfoBean> productList;
	/**
	 * Created right after the super constructor returns and before init runs, so it already exists
	 * when the pre-draw listener is registered.
	 */
	final Handler scrollHandler = new CarouselHandler(this);
	/**
	 * Only handed to the LynxProductAdapter in showUi; the auto-advance loop starts whatever its
	 * value.
	 */
	private boolean autoPlay;
	public ProductCarouselView(Context context, AttributeSet attrs, AppsRootFragment fragment) {
		super(context, attrs);
		rootFragment = fragment;
		this.r = mainActivity.getResources();
		productList = new ArrayList<ProductInfoBean>();
		init();
	}

	public ProductCarouselView(Context context, AppsRootFragment fragment) {
		super(context);
		rootFragment = fragment;
		this.r = mainActivity.getResources();
		productList = new ArrayList<ProductInfoBean>();
		init();
	}
	public ProductCarouselView(Context context, AppsRootFragment fragment,boolean AutoPlay) {
		super(context);
		rootFragment = fragment;
		this.r = mainActivity.getResources();
		productList = new ArrayList<ProductInfoBean>();
		this.autoPlay = AutoPlay;
		init();
	}

	/**
	 * Picks the next index and scrolls to its left offset from adapter.leftCache, falling back to
	 * 0 if the cache is missing or shorter than the index. For three products the sequence is 0 to
	 * 1, 1 to 2, then 2 back to 0. A single product stays at 0 without scrolling, and an empty
	 * list changes nothing.
	 */
	public void ScollToNext(int current) {
		if (productList.size() == 1) {
			currentIndex = 0;
		} else if (current == 0 && productList.size() > 0) {
			currentIndex = 1;
			int x = 0;
			if (adapter != null && adapter.leftCache != null
					&& !TextUtils.isEmpty(currentIndex + "")
					&& currentIndex < adapter.leftCache.size())
				x = adapter.leftCache.get(currentIndex);
			ScrollTo(x);
		} else if (productList.size() > 0
				&& current == productList.size() - 1) {
			currentIndex = 0;
			int x = 0;
			if (adapter != null && adapter.leftCache != null
					&& !TextUtils.isEmpty(currentIndex + "")
					&& currentIndex < adapter.leftCache.size())
				x = adapter.leftCache.get(currentIndex);
			ScrollTo(x);
		} else if (productList.size() > 0) {
			currentIndex++;
			int x = 0;
			if (adapter != null && adapter.leftCache != null
					&& !TextUtils.isEmpty(currentIndex + "")
					&& currentIndex < adapter.leftCache.size())
				x = adapter.leftCache.get(currentIndex);
			ScrollTo(x);
		}
	}

	public void ScrollTo(int x) {
		scrollView.smoothScrollTo(x, 0);
	}

	@Override
	public void didClick(View v, int index) {
			LynxProductListLayout1FragmentDetail fragment = new LynxProductListLayout1FragmentDetail();
			Bundle b = new Bundle();
			// Reads dataBean.getProductList() rather than productList; after showUi both hold the
			// same products in the same order, so the adapter's index points to the same item.
			b.putSerializable("customizeTabId", ((ProductInfoBean) dataBean.getProductList().get(index)).getCustomizeTabId());
			b.putSerializable("mId", ((ProductInfoBean) dataBean.getProductList().get(index)).getId());
			ProductInfoBean ps = (ProductInfoBean) dataBean.getProductList().get(index);
			// purpose is passed in its String.valueOf form.
			b.putSerializable("purpose", String.valueOf(ps.getPurpose()));
			b.putSerializable("showName", ps.getShowName());
			b.putSerializable("telNum", ps.getTelNum());
			fragment.setArguments(b);
			rootFragment.navigationFragment.pushNext(fragment, true);
	}

	public LynxLayout getAppsLayout() {
		return layout;
	}

	@Override
	public void init() {
		LayoutInflater inflater = (LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.base_lynx_layout_view,null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		scrollView = (AppsHomeHorizontalscrollview) rootView
				.findViewById(R.id.horzonscrollview);
		scrollView.SetAppsHomeHorizontalscrollviewListener(this);
		layout = (LynxLayout) rootView.findViewById(R.id.appslayout_view);
		addView(rootView, lp);
		// Registered once here, but it only acts after showUi has set initialized.
		rootView.getViewTreeObserver().addOnPreDrawListener(
				new PreDrawScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.horzonscrollview:
			break;

		default:
			break;
		}
	}

	@Override
	public void showUi() {
		// A null dataBean leaves the view unchanged, while a null or empty product list hides the
		// scroll view.
		if (dataBean != null) {
			if ( dataBean.getProductList()!=null && dataBean.getProductList().size() > 0) {
				scrollView.setVisibility(View.VISIBLE);
				// Cleared and refilled in place, so the list object stays the same one that
				// ScollToNext and PreDrawScrollListener read.
				productList.clear();
				productList.addAll( dataBean.getProductList());
				adapter = new LynxProductAdapter(productList, mainActivity ,this.autoPlay);
				adapter.setLynxHome_PageLayoutProductBaseAdpterListener(this);
				layout.setAdapter(adapter);
				initialized = true;
			} else {
				scrollView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onTouchEventACTION_ACTION_Click() {
		scrollHandler.removeMessages(101);
	}

	@Override
	public void onTouchEventACTION_DOWN() {
		scrollHandler.removeMessages(101);
	}

	@Override
	public void onTouchEventACTION_ACTION_MOVE() {
		scrollHandler.removeMessages(101);
	}

	@Override
	public void onTouchEventACTION_ACTION_UP() {
		// Down, move and click only cancel the pending step; up cancels it and queues a new one,
		// so at most one step is waiting, 2000 ms after the finger lifts.
		scrollHandler.removeMessages(101);
		scrollHandler.sendEmptyMessageDelayed(101, 2000);
	}

	@Override
	public void onDestroyView() {
		// Stops the loop; without this, CarouselHandler would keep re-sending 101 after the view
		// is gone.
		scrollHandler.removeMessages(101);
	}

}
