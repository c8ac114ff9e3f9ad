/*
 * Stacks a fixed number of lynx3 product rows vertically inside one view. The rows are created
 * once in the constructor. The home model and showUi calls are forwarded to every row in order.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.HomeModel;

import java.util.ArrayList;

/**
 * 首页产品列表：全部产品放在一个view里，每行两个（行同lynx3的ProductListView），加载更多时整体替换
 */
public class ProductListView extends LynxBaseViewLynx3 {

	private ArrayList<cn.tormerio.shell.home_page.base.lynx3.ProductListView> rowViews = new ArrayList<cn.tormerio.shell.home_page.base.lynx3.ProductListView>();

	public ProductListView(Context context, AppsRootFragment rootFragment, int rowCount) {
		super(context);
		this.rootFragment = rootFragment;
		setOrientation(VERTICAL);
		for (int i = 0; i < rowCount; i++) {
			// Each row receives its own index i. Because rowCount is fixed here, a different
			// number of rows needs a new ProductListView.
			rowViews.add(new cn.tormerio.shell.home_page.base.lynx3.ProductListView(context, rootFragment, i));
			addView(rowViews.get(i));
		}
	}

	@Override
	public void setmHomeModel(HomeModel aHomeModel) {
		super.setmHomeModel(aHomeModel);
		for (int i = 0; i < rowViews.size(); i++) {
			rowViews.get(i).setmHomeModel(aHomeModel);
		}
	}

	@Override
	public void showUi() {
		for (int i = 0; i < rowViews.size(); i++) {
			rowViews.get(i).showUi();
		}
	}
}
