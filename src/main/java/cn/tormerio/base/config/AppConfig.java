package cn.tormerio.base.config;

/**
 * 常量类<br>
 * 设置app标题、分享按钮、评论按钮显示与否、区分手机与平板、横竖屏常量
 * 
 * 
 */
public final class AppConfig {

	/**
	 * 标题, 默认显示 <br>
	 * hideTitle为true，则不显示标题 <br>
	 * hideTitle为false, 则显示标题
	 */
	public static String hideTitle = "false";
	
	/**
	 * 分享, 默认显示 <br>
	 * hideShare为true，则不显示分享按钮 <br>
	 * hideShare为false,则显示分享按钮
	 */
	public static String hideShare = "false";
	
	/**
	 * 评论, 默认显示 <br>
	 * hideComment为true，则不显示评论按钮 <br>
	 * hideComment为false,则显示评论按钮
	 */
	public static String hideComment = "false";

	/**
	 * 平板, 默认手机 <br>
	 * isTablet为false, 则是手机 <br>
	 * isTablet为true, 则是平板
	 */
	public static boolean isTablet = false;
	
	/**
	 * 横竖屏
	 */
	public static boolean isLandscape = false;
	
	/**
	 * 启动页轮播时间
	 */
	public static int startPage = 1;
}
