/*
 * A LinearLayout that inflates a size-choice layout and puts its AppsFollowListView under a
 * DetailChoiceAdapter built with this view. It also holds the choice strings, a selected index and
 * an item click listener. Every constructor stores the context and calls init, so the list and the
 * adapter exist before setDatas or the listener setter is used.
 */
package cn.tormerio.base.lynx.product;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.tormerio.base.views.AppsFollowListView;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 产品下单详情
 * 
 */

public class LynxProductListLayoutDeailView extends LinearLayout{
	/**
	 * 展示视图
	 */
	private View detailView;
	/**
	 * 适配器
	 */
	private DetailChoiceAdapter adapter;
	/**
	 * 数据
	 */
	List<String> datas;
	/**
	 * 自定义Item的点击事件监听器
	 */
	ItemClickListener listener;
	/**
	 * 容器布局参数
	 */
	private LayoutParams layoutParams;
	private AppsFollowListView gridView;
	Context context;

	/**
	 * 穿透构造
	 * @param context
	 */
	public LynxProductListLayoutDeailView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.LinearLayout#LinearLayout(android.content.Context,
	 * android.util.AttributeSet)
	 */
	public LynxProductListLayoutDeailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * 穿透构造
	 * @param ctx
	 * @param viewPager
	 */
	public LynxProductListLayoutDeailView(Context ctx, ViewPager viewPager) {
		super(ctx);
		this.context = ctx;
		init();
	}

	/**
	 * Starts at 0 for every new view.
	 */
	int selectedIndex = 0;



	private void init() {
		detailView = View.inflate(context, R.layout.fragment_base_lynx_product_detail_size_view, null);
		gridView = (AppsFollowListView) detailView.findViewById(R.id.gridview);
		
		int width = AppsSplashActivity.screenWidth;
		new FrameLayout.LayoutParams(
				width, (int) (width/1.6));
		// -1 by -1 is MATCH_PARENT in both directions, so the inflated layout fills this view.
		layoutParams = new LinearLayout.LayoutParams(-1, -1);
		addView(detailView, layoutParams);
		adapter = new DetailChoiceAdapter(this, (byte) 0);
		gridView.setAdapter(adapter);
	}

	/**
	 * Keeps the given list itself, not a copy, then tells the adapter to redraw.
	 */
	public void setDatas(List<String> datas) {
		this.datas = datas;
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * 设置Item点击事件监听器
	 * @param listener
	 */
	public void setOnButtonItemOnClickListener(ItemClickListener listener) {
		// Replaces any listener set earlier; only one is held at a time.
		this.listener = listener;
	}

}
