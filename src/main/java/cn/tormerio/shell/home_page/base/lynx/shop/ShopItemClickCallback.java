package cn.tormerio.shell.home_page.base.lynx.shop;

/**
 * 商家产品列表的点击回调
 */
public interface ShopItemClickCallback {
	/** 点击了第 position 个产品 */
	public void doOnClick(int position);
}
