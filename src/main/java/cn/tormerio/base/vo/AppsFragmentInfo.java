package cn.tormerio.base.vo;

import android.util.Log;

import java.io.Serializable;

/**
 * Describes one app tab: which fragment class to show, its title, layout and colours. Keep
 * serialVersionUID fixed so previously serialized instances still deserialize.
 */
public class AppsFragmentInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Most string fields default to "" so their getters do not return null unless null is set.
	 * color, searchBarColor and flexiformlist start as null.
	 */
	private String customizeTabId = "";
	private String color;
	private String searchBarColor;// 搜索栏的颜色
	public String getSearchBarColor() {
		return searchBarColor;
	}

	public void setSearchBarColor(String searchBarColor) {
		this.searchBarColor = searchBarColor;
	}

	private String className = "";
	private String title = "";
	private String layout = "";
	private String sysTabName = "";
	private String homePage = "";
	private int index = 0;
	private String sysTabNameTag = "";
	private String flexiformlist;

	public AppsFragmentInfo() {
		super();
	}

	public AppsFragmentInfo(String customizeTabId, String className,
			String title, String sysTabName, String homePage) {
		super();
		this.customizeTabId = customizeTabId;
		this.className = className;
		this.title = title;
		this.sysTabName = sysTabName;
		this.homePage = homePage;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the className
	 */
	public String getClassName() {
		Log.i("gdc", "classNam" + className);
		if (className
				.equals("cn.tormerio.shell.tabs.product_level3.layout1.Product_Level3Layout1Fragment")) {
			className = "cn.tormerio.base.lynx.product.LynxProductListLayoutSortFragment";
		} else if (className
				.equals("cn.tormerio.shell.tabs.lynxabout_merchant.layout3.LynxAbout_MerchantLayout3Fragment")) {
			className = "cn.tormerio.shell.tabs.lynxabout_merchant.layout1.LynxAbout_MerchantLayout1Fragment";
		} else if (className
				.equals("cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout3.LynxcLink_Web_Info_TabLayout3Fragment")) {
			className = "cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1.LynxcLink_Web_Info_TabLayout1Fragment";
		}
		else if (className
				.equals("cn.tormerio.shell.tabs.lynxphoto_info_post_tab.layout3.LynxPhoto_Info_Post_TabLayout3Fragment")) {
			className = "cn.tormerio.shell.tabs.lynxphoto_info_post_tab.layout1.LynxPhoto_Info_Post_TabLayout1Fragment";
		}
		else if (className.matches("cn.tormerio.shell.tabs.photo_info_tab_level2.layout[567].Photo_Info_Tab_Level2Layout[567]Fragment")) {
			className = className.replace("Fragment", "InfoListFragment");
		}
		Log.i("gdc", "className" + className);
		return className;
	}

	/**
	 * @return the color
	 */
	public String getColor() {
		return color;
	}

	/**
	 * @return the customizeTabId
	 */
	public String getCustomizeTabId() {
		return customizeTabId;
	}

	/**
	 * @return the flexiformlist
	 */
	public String getFlexiformlist() {
		return flexiformlist;
	}

	/**
	 * @return the homePage
	 */
	public String getHomePage() {
		return homePage;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @return the layout
	 */
	public String getLayout() {
		return layout;
	}

	/**
	 * @return the sysTabName
	 */
	public String getSysTabName() {
		return sysTabName;
	}

	/**
	 * @return the sysTabNameTag
	 */
	public String getSysTabNameTag() {
		return sysTabNameTag;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param className
	 *            the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * @param customizeTabId
	 *            the customizeTabId to set
	 */
	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	/**
	 * @param flexiformlist
	 *            the flexiformlist to set
	 */
	public void setFlexiformlist(String flexiformlist) {
		this.flexiformlist = flexiformlist;
	}

	/**
	 * @param homePage
	 *            the homePage to set
	 */
	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	/**
	 * @param index
	 *            the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @param layout
	 *            the layout to set
	 */
	public void setLayout(String layout) {
		this.layout = layout;
	}

	/**
	 * @param sysTabName
	 *            the sysTabName to set
	 */
	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	/**
	 * @param sysTabNameTag
	 *            the sysTabNameTag to set
	 */
	public void setSysTabNameTag(String sysTabNameTag) {
		this.sysTabNameTag = sysTabNameTag;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Format is "sysTabName:layout:customizeTabId". For example, with layout "layout1" and tab id
	 * "7", the result is "<sysTabName>:layout1:7".
	 */
	@Override
	public String toString() {
		return sysTabName + ":" + layout + ":" + customizeTabId;
	}

}
