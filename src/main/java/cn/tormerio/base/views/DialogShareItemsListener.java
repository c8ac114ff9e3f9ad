package cn.tormerio.base.views;

/**
 * ActionDialog 分享项回调
 */
public interface DialogShareItemsListener {
	/**
	 * @param index 0 微信, 1 朋友圈, 2 QQ好友, 3 QQ空间, 4 新浪微博, 5 短信, 6 复制链接（与 ShareGridAdapter 同序）
	 */
	public void DialogShareItemsOnClick(int index);
}
