package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

/**
 * 侦听adapter里复用子视图里的交互
 *
 */
public interface ListAdapterClickListener {
	
	/**
	 * Listener 分店点击
	 * 
	 * @param adapter
	 * 
	 * @param index
	 */
	void sqAbout_MerchantLayout1ListViewAdapterDidClick(LynxAbout_MerchantLayout1ListViewAdapter adapter,
			int index);

}
