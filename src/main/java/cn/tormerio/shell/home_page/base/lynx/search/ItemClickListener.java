package cn.tormerio.shell.home_page.base.lynx.search;

/**
 * @Description 关于我们适配器和Fragment之间传值条目监听
 * 
 */
public interface ItemClickListener {
	/**
	 * 条目点击事件
	 * 
	 * @param adapter
	 * @param indexPhoto
	 */
	public void sqAbout_MerchantLayout1ListViewAdapterDidClick(
			Home_PageLayoutBaseLynxMemberListViewAdapter adapter, int indexPhoto);
}
