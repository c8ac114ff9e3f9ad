/*
 * Reads a JSON project description from the classpath asset "assets/projectinfo/doc/data.info" and
 * keeps it in one shared instance that serves home-page settings, tab descriptors and asset paths.
 * getInstance stores the context and triggers startParse, which reads the asset into a string for
 * parseJSON; parseJSON fills the top-level fields, then parseDataList turns each dataList entry
 * from index 1 on into an AppsFragmentInfo and sends it to either allTabList or the backend lists.
 * Entry 1 of dataList is the home page: its "layout" sets homePageLayout and its "data" object
 * feeds most getters. The derived tab and icon lists are built on first call and cached in fields.
 * Bitmap getters try a configured asset first and fall back to a skin folder numbered by the
 * layout.
 */
package cn.tormerio.base.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.config.PageLayoutHelper;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared instance; the private constructor parses at once, so applicationContext must
 * already be set, which getInstance does before constructing.
 */
public class AppsDataInfo {
	
	public static final boolean TEST_SQ_MODE = true;
	
	/**
	 * Replaced on every getInstance call, including calls made from inside this class, and read by
	 * startParse, getServer and the bitmap getters.
	 */
	private static Context applicationContext = null;
	private static AppsDataInfo instance = null;

	private String homePageLayout = "";
	private String navBar = "";
	private String server = "";
	/**
	 * getMoreLayout also maps an empty value or "default" back to "layout1" when it is read.
	 */
	private String moreLayout = "layout1"; //switch to layout1 as default.
	private String moreTitle = "更多";
	/**
	 * parseJSON replaces this with the abstractLastFix result of moreLayout.iconURL when that key
	 * exists.
	 */
	private String moreIcon = "icon-0061.png";
	private String appLanguage = "zh_cn";// 语言
	private String othersStartPic = "";
	private String alltabiconlist = "";

	private String iphone5StartPic = "";
	private String tabBar = "";
	private String currentTabBar = "";
	/**
	 * getTabBarFont expands a four-character value such as "#abc" into the six-digit form.
	 */
	private String tabBarFont = "#ffffff";

	/**
	 * Filled once by getHomePage and returned as is on later calls.
	 */
	private AppsFragmentInfo homePageFragmentInfo = null;

	/**
	 * Only read and written through its accessor pair in this class.
	 */
	private boolean isIgnoreHomepage = true;

	/**
	 * Raw "dataList" array; index 1 is the home-page entry and the first tab, and no method here
	 * reads index 0.
	 */
	JSONArray dataList = null;
	/**
	 * Set only after parseJSON and parseDataList finish without throwing, so getInstance keeps
	 * retrying a parse that failed.
	 */
	private boolean hasParsed = false;
	
	/**
	 * Cache for getAllMoreIconsList; a non-empty list is returned without being rebuilt.
	 */
	private List<List<String>> MoreIconsList = new ArrayList<List<String>>();//缓存更多中的图标
	
	/**
	 * Tabs that tabOnlyForBackend did not claim, in dataList order; most counts and indexes below
	 * refer to this list.
	 */
	private List<AppsFragmentInfo> allTabList = new ArrayList<AppsFragmentInfo>();
	private List<AppsFragmentInfo> homePageTabList = new ArrayList<AppsFragmentInfo>();// 首页客户定制的所有选项卡
	
	/**
	 * Cache for getAllTabWithMoreList.
	 */
	private List<AppsFragmentInfo> homePageWithMoreTabList = new ArrayList<AppsFragmentInfo>();
	
	/**
	 * Cache for getMoreTabList; it stays empty when there is no "More" tab, so it is rebuilt on
	 * each call.
	 */
	private List<AppsFragmentInfo> moreTabList = new ArrayList<AppsFragmentInfo>();
	
	/**
	 * Each icon cache holds pairs of [icon file, appsLastFix(icon, "c")] and is filled on the
	 * first call that finds data.
	 */
	private List<List<String>> homePageTabIconsList = new ArrayList<List<String>>();
	
	private List<List<String>> allTabIconsList = new ArrayList<List<String>>();
	
	private List<List<String>> allTabIconsListNoMore = new ArrayList<List<String>>();
	
	private List<List<String>> MoreIconsLisOgmentInfo = null;//缓存更多
	/**
	 * Every tab for which tabOnlyForBackend returns true lands here and also in
	 * specialMicroMallTabList, so both lists hold the same tabs in the same order.
	 */
	private List<AppsFragmentInfo> backendMicroMallTabList = new ArrayList<AppsFragmentInfo>();//事件微超市后台也独有的选项	
	public List<AppsFragmentInfo>  specialMicroMallTabList = new ArrayList<AppsFragmentInfo>();//pandp微超市后台也独有的选项	
	/**
	 * If this parse fails, getInstance runs startParse a second time right away because hasParsed
	 * is still false.
	 */
	private AppsDataInfo() {
		super();
		startParse();
	}
	
	public static AppsDataInfo getInstance(Context context) {
		// A string literal is interned, so every caller locks the same object and only one
		// instance is ever created.
		synchronized ("AppsDataInfo") {
			// The stored context is overwritten even when the instance already exists.
			applicationContext = context;
			if (instance == null) {
				instance = new AppsDataInfo();
			}
			if(!instance.hasParsed){
				instance.startParse();
			}
		}
		return instance;
	}
	
	/**
	 * Reads the whole resource into memory, then parses it in the finally block so parsing runs
	 * even if reading threw; any exception from reading, parsing or closing is printed and
	 * swallowed, which leaves hasParsed false.
	 */
	protected void startParse(){
		InputStream in = applicationContext.getClassLoader().getResourceAsStream("assets/projectinfo/doc/data.info");
		// 50 KB is only the chunk size; the output stream grows, so a larger file is still read
		// whole.
		byte[] buffer = new byte[1024 * 50];
		int byteread = 0;
		String content = "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			while ((byteread = in.read(buffer)) != -1) {
				out.write(buffer, 0, byteread);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			try {
				// Decoded with the platform default charset.
				content = out.toString();
				parseJSON(content);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	@SuppressWarnings("unused")
	protected void parseJSON(String json) throws JSONException{
		// Each top-level key is optional; a missing key keeps the field's default. A malformed
		// document throws JSONException to startParse before any field is assigned.
		JSONObject jsonObject = new JSONObject(json);
		if(jsonObject.has("navBar")){
			navBar = jsonObject.getString("navBar");
		}
		if(jsonObject.has("tabBar")){
			tabBar = jsonObject.getString("tabBar");
		}
		if(jsonObject.has("currentTabBar")){
			currentTabBar = jsonObject.getString("currentTabBar");
		}
		if(jsonObject.has("tabBarFont")){
			tabBarFont = jsonObject.getString("tabBarFont");
		}
		if(jsonObject.has("moreLayout")){
			// The nested object gives three values: tabLayoutVO.folder becomes moreLayout,
			// tabTitle becomes moreTitle, and iconURL is passed through abstractLastFix into
			// moreIcon.
			JSONObject moveLayoutJsonObject = jsonObject.getJSONObject("moreLayout");
			if(moveLayoutJsonObject.has("tabLayoutVO")){
				JSONObject tabLayoutVO = moveLayoutJsonObject.getJSONObject("tabLayoutVO");
				if(tabLayoutVO.has("folder")){
					moreLayout = tabLayoutVO.getString("folder");
				}
			}
			if(moveLayoutJsonObject.has("tabTitle")){
				moreTitle = moveLayoutJsonObject.getString("tabTitle");
			}
			if(moveLayoutJsonObject.has("iconURL")){
				moreIcon = ResourceUtils.abstractLastFix(moveLayoutJsonObject.getString("iconURL"));
			}
		}
		if(jsonObject.has("language")){
			appLanguage = jsonObject.getString("language");
		}
		if(jsonObject.has("OthersStartPic")){
			othersStartPic = jsonObject.getString("OthersStartPic");
		}
		if (jsonObject.has("Iphone5StartPic")) {
			iphone5StartPic = jsonObject.getString("Iphone5StartPic");
		}
		if(jsonObject.has("tomcatUrl")){
			server = jsonObject.getString("tomcatUrl");
		}
		if(jsonObject.has("dataList")){
			dataList = jsonObject.getJSONArray("dataList");
		}
		// Runs even if "dataList" was absent, in which case the field keeps its earlier value;
		// hasParsed is set only after this returns.
		parseDataList(dataList);
		hasParsed = true;
	}
	
	@SuppressWarnings("unused")
	public void parseDataList(JSONArray dataList) throws JSONException{
		// homePageLayout comes from entry 1's "layout" and must be set before the loop, because
		// the loop and tabOnlyForBackend both branch on it. With fewer than two entries it keeps
		// its previous value.
		if (dataList != null && dataList.length() > 1) {
			this.homePageLayout = dataList.getJSONObject(1).getString("layout");
		}
		// Clearing these lists lets a repeated parse refill them without duplicates.
		backendMicroMallTabList.clear();
		specialMicroMallTabList.clear();
		allTabList.clear();
		String homePageLayout =  getHomePageLayout();
		if(homePageLayout != null && homePageLayout.equals("layout14")){
			
		}
		else if(homePageLayout != null && homePageLayout.equals("layout15")){
			
		}
		else if(homePageLayout != null && homePageLayout.equals("layout16")){
			
		}
		else if(homePageLayout != null && homePageLayout.equals("layout17")){
			
		}
		// Starts at 1, so the home entry itself becomes the first tab unless tabOnlyForBackend
		// diverts it.
		for(int i=1;i<dataList.length();i++){
			JSONObject jsonObject = dataList.getJSONObject(i);
			if(jsonObject != null){
				AppsFragmentInfo tab = new AppsFragmentInfo();
				if(jsonObject.has("sysTabName")){
					tab.setSysTabName(jsonObject.getString("sysTabName"));
				}
				if(jsonObject.has("sysTabNameTag")){
					tab.setSysTabNameTag(jsonObject.getString("sysTabNameTag"));
				}
				if(jsonObject.has("layout")){
					tab.setLayout(jsonObject.getString("layout"));
				}
				// An entry-level "customizeId" takes priority over data.customizeTabId.
				if(jsonObject.has("customizeId")){
					tab.setCustomizeTabId(jsonObject.getString("customizeId"));
				} else if(jsonObject.has("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					
					if(data.has("customizeTabId")){
						tab.setCustomizeTabId(data.getString("customizeTabId"));
					}
				}
				if(jsonObject.has("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					if(data.has("tabTitle")){
						tab.setTitle(data.getString("tabTitle"));
					}
					if(data.has("color")){
						tab.setColor(data.getString("color"));
					}
				}
				tab.setHomePage(homePageLayout);
				// With home layouts 16 and 17, the level-2 photo tab is forced onto layout8.
				// tabOnlyForBackend also keeps that tab on the front end for these layouts.
				if((homePageLayout.equals("layout16")||homePageLayout.equals("layout17"))&& tab.getSysTabNameTag().equals("LynxPhoto_H_Info_Tab_Level2")){
					tab.setLayout("layout8"); 
				}
				// The home entry gets a fixed class for layouts 14 to 17; for any other layout
				// this method sets no class name on it.
				if(i==1){
					if(homePageLayout.equals("layout14")){
						tab.setClassName("cn.tormerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment");
					}
					else if(homePageLayout.equals("layout15")){
						tab.setClassName("cn.tormerio.shell.home_page.base.lynx2.Home_PageLayoutBaseLynxkFragment2");
					}
					else if(homePageLayout.equals("layout16")){
						tab.setClassName("cn.tormerio.shell.home_page.base.lynx3.Home_PageLayoutBaseLynxkFragment3");
					}
					else if(homePageLayout.equals("layout17")){
						tab.setClassName("cn.tormerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4");
					}
				}else if(!TextUtils.isEmpty(tab.getSysTabNameTag())&&(tab.getSysTabNameTag().equals("LynxAbout_Merchant") || tab.getSysTabNameTag().equals("LynxProductList") || tab.getSysTabNameTag().equals("LynxcLink_Web_Info_Tab") || tab.getSysTabNameTag().equals("LynxPhoto_Info_Post_Tab"))){
					tab.setClassName("cn.tormerio.shell.tabs."+ResourceUtils.filterHorizontalCharacterAndLowerCase(tab.getSysTabNameTag())+"."+ tab.getLayout().toLowerCase() +"."+ ResourceUtils.filterHorizontalCharacter(tab.getSysTabNameTag())+ ResourceUtils.upperFirstLetterHomePageLayout(tab.getLayout())+"Fragment");
				}else{
					tab.setClassName("cn.tormerio.shell.tabs."+ResourceUtils.filterHorizontalCharacterAndLowerCase(tab.getSysTabName())+"."+ tab.getLayout().toLowerCase() +"."+ ResourceUtils.filterHorizontalCharacter(tab.getSysTabName())+ ResourceUtils.upperFirstLetterHomePageLayout(tab.getLayout())+"Fragment");
				}
				//判断此选项卡属于后台还是前端专属MicroMall--》true属于后台
				String sysTabName = jsonObject.getString("sysTabName");			
				// A missing "sysTabName" makes getString throw on the line above, which aborts the
				// whole parse. Entries without "sysTabNameTag" are never diverted.
				boolean isOnlyForBackend = false;
				if(jsonObject.has("sysTabNameTag")){
					isOnlyForBackend =tabOnlyForBackend(jsonObject.getString("sysTabNameTag"), sysTabName, tab);
				}
				
				if (isOnlyForBackend) {
					backendMicroMallTabList.add(tab);
				} else {
					allTabList.add(tab);
				}
			}
		}
	}
	
	/**
	 * 判断此选项卡属于后台还是前端专属MicroMall
	 * @param sysTabNameTag
	 * @param sysTabName
	 * @param tab
	 * @return ： true->属于后台
	 */
	public boolean tabOnlyForBackend(String sysTabNameTag,String sysTabName,AppsFragmentInfo tab){
		// Returns true for fixed (sysTabName, sysTabNameTag) pairs, and as a side effect appends
		// the tab to specialMicroMallTabList on each true path. It reads the homePageLayout field,
		// which parseDataList sets before calling it.
		if (sysTabName.equals("Product-Level2")&& sysTabNameTag.equals("MicroMall")) {
			specialMicroMallTabList.add(tab);
			return true;
		} else if (sysTabName.equals("Product-Order")&& sysTabNameTag.equals("MicroMall")) {
			specialMicroMallTabList.add(tab);
			return true;
		} else if (sysTabName.equals("Photo-Info-Tab-Level2")&&sysTabNameTag.equals("LynxPhoto_H_Info_Tab_Level2")) {
			// For home layouts 16 and 17 this tab stays a front-end tab and is not added to the
			// special list.
			if (homePageLayout.equals("layout16") || homePageLayout.equals("layout17")) {
				return false;
			} else {
				specialMicroMallTabList.add(tab);
				return true;
			}
		} else if (sysTabName.equals("Photo-Info-Tab-Level1")&&sysTabNameTag.equals("LynxAdvertisingH_Photo_Info_Tab_Level1")) {
			specialMicroMallTabList.add(tab);
			return true;
		} else if(sysTabName.equals("Product-Order")&&sysTabNameTag.equals("ZXMarketModuleOrder")){ //专享商城
			specialMicroMallTabList.add(tab);
			return true;
		} else if(sysTabName.equals("About-Merchant")&&sysTabNameTag.equals("LynxApplyFor_About_Merchant")){ //专享商城
			specialMicroMallTabList.add(tab);
			return true;
		}
		return false;
	}
	
	/**
	 * 设置服务器地址为正式服务器
	 */
	public void SetProductionServer() {
		// getServer returns this field directly only when AppConfig.hideComment is "true";
		// otherwise the string resource takes priority.
		server = "http://t2.shellserver.example";
	}

	/**
	 * 设置服务器地址为开发服务器 - 192.168.1.108
	 */
	public void SetDevelopment_108Server() {
		server = "http://192.168.1.108";
	}
	
	/**
	 * 设置服务器地址为开发服务器 - 192.168.1.118
	 */
	public void SetDevelopment_118Server() {
		server = "http://192.168.1.118";
	}
	
	public boolean ISProductionServer(){
		// Exact comparison with the value set by SetProductionServer; a parsed "tomcatUrl" counts
		// only if it is identical.
		if(!TextUtils.isEmpty(server)&&server.equals("http://t2.shellserver.example")){
			return true;
		}
		else{
			return false;
		}
	}
	//过滤掉事件微超市中只有后台才有的图标链接
	public JSONArray FilterMicroMallSomeExtraTabIcons(){
		// Builds a new array from entry 1's data.customizeTabsList, dropping items that
		// IconListOnlyForBackend flags. It returns an empty array when the data is missing. The
		// icon getters index into this result in step with allTabList.
		JSONArray	json = new JSONArray();;
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject jsonObj = dataList.getJSONObject(1);
				if (jsonObj.has("data")) {
					JSONObject dataJsonObject = jsonObj.getJSONObject("data");
					if (dataJsonObject.has("customizeTabsList")) {						
                         JSONArray   customizeTabsList =dataJsonObject.getJSONArray("customizeTabsList");
                         if(customizeTabsList!=null&& customizeTabsList.length()>0){
 							for(int i=0;i<customizeTabsList.length();i++){
 								try {
 									JSONObject jo = customizeTabsList.getJSONObject(i);
 									// An item without "sysTabName" throws here and is skipped on
 									// its own; items without "sysTabNameTag" are always kept.
 									String sysTabName = jo.getString("sysTabName");
 									boolean iconlist=false;
 									if(jo.has("sysTabNameTag")){
 										 // The rules here are narrower than tabOnlyForBackend: the
 										 // two MicroMall pairs ("Product-Level2" and
 										 // "Product-Order") are not dropped from this array.
 										 iconlist=IconListOnlyForBackend(sysTabName,jo.getString("sysTabNameTag"));
 									}
 									if(!iconlist){
 										json.put(jo);
 									}				
 								} catch (JSONException e) {
 									e.printStackTrace();
 								}						
 							}
 					   }
					}
				} 
			 } catch (JSONException e) {
				e.printStackTrace();
	          }
		}
		return json;
	}
	//判断事件中的选择卡中的图标列表是否是后台专享--->true为后台专享
	public boolean IconListOnlyForBackend(String sysTabName, String sysTabNameTag) {
		// Logs every check. Because && binds tighter than ||, each name/tag pair forms its own
		// alternative; only the level-2 photo pair also depends on the home layout.
		Log.i("IconListOnlyForBackend", sysTabName+"-----"+sysTabNameTag);
		if ((sysTabName.equals("Photo-Info-Tab-Level2")&&sysTabNameTag.equals("LynxPhoto_H_Info_Tab_Level2") && !(homePageLayout.equals("layout16") || homePageLayout.equals("layout17")))|| 
				(sysTabName.equals("Photo-Info-Tab-Level1")&&sysTabNameTag.equals("LynxAdvertisingH_Photo_Info_Tab_Level1"))|| 
				sysTabName.equals("Product-Order")&&sysTabNameTag.equals("ZXMarketModuleOrder") || 
				sysTabName.equals("About-Merchant")&&sysTabNameTag.equals("LynxApplyFor_About_Merchant")) {
			return true;
		}
		return false;
	}
	/**
	 * 获取服务器地址
	 */
	public String getServer() {
		String server;
		if(!TextUtils.isEmpty(this.server)&&AppConfig.hideComment.equals("true")){
			server = this.server;
		}
		else{
			String fieldServer = this.server;
			server = ResourceUtils.getString(applicationContext, R.string.app_server_host);
			if (server == null || server.equals("XAPPS123X_SERVERIP")) {
				server = fieldServer;//资源未配置时使用解析到的地址
			}
			if (!server.contains("http://")) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("http://").append(server);
				server = buffer.toString();
			}
		}
		return server;
	}

	/**
	 * 获取最后图标的布局方式
	 */
	public String getMoreLayout() {
		// Normalises and stores the value, so later reads of the field already see "layout1".
		if (ResourceUtils.stringIsEmpty(moreLayout) || ResourceUtils.isEqual("default", moreLayout)) {
			moreLayout = "layout1";
		}
		return moreLayout;
	}

	/**
	 * Reads entry 1's data.appIcon and strips it with abstractLastFix. It returns "" when the
	 * list, the data object or the key is missing, or when JSON access fails. The getters below
	 * follow the same pattern for other keys.
	 */
	public String getAppIcon() {
		String icon = "";
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject jsonObject = dataList.getJSONObject(1);
				if(jsonObject.has("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					if(data.has("appIcon")){
						icon = ResourceUtils.abstractLastFix(data.getString("appIcon"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return icon;
	}

	/**
	 * 获取首页底层背景图片的文件
	 */
	public String getHomePageBackground() {
		String bg = "";
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject jsonObject = dataList.getJSONObject(1);
				if(jsonObject.has("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					if(data.has("background")){
						bg = ResourceUtils.abstractLastFix(data.getString("background"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bg;
	}

	/**
	 * Same lookup as getLoadingPageCustomizeTabID; neither value is passed through
	 * abstractLastFix.
	 */
	public String getHomePageCustomizeTabId() {
		String tabID = "";
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject jsonObject = dataList.getJSONObject(1);
				if(jsonObject.has("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					if(data.has("customizeTabId")){
						tabID = data.getString("customizeTabId");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return tabID;
	}

	/**
	 * 获取首页logo文件
	 */
	public String getHomePageLogo() {
		String logo = "";
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject jsonObject = dataList.getJSONObject(1);
				if(jsonObject.has("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					if(data.has("logo")){
						logo = ResourceUtils.abstractLastFix(data.getString("logo"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return logo;
	}

	/**
	 * 获取首页menu背景图片文件
	 */
	public String getHomePageMenuBackground() {
		String menuBackground = "";
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject jsonObject = dataList.getJSONObject(1);
				if(jsonObject.has("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					if(data.has("menuBackground")){
						menuBackground = ResourceUtils.abstractLastFix(data.getString("menuBackground"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return menuBackground;
	}

	/**
	 * 获取首页皮肤编号（三位数字）
	 */
	public String getHomePageSkin() {
		// Removes "layout" and zero-pads to three digits: "layout7" gives 7 and "007", "layout14"
		// gives "014". A non-numeric remainder throws NumberFormatException.
		int skin = Integer.parseInt(getHomePageLayout().replaceAll("layout", ""));
		return skin < 10 ? "00" + skin : "0" + skin;
	}

	/**
	 * 获取首页功能名称颜色
	 */
	public String getHomePageTextColor() {
		// A four-character color such as "#f80" is expanded to "#ff8800". Only the length is
		// checked, so the first character is always replaced by "#". Other non-empty values are
		// returned as stored.
		String color = "";
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject jsonObject = dataList.getJSONObject(1);
				if(jsonObject.has("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					if(data.has("color")){
						color = data.getString("color");
						if(!ResourceUtils.stringIsEmpty(color)){
							if(color.length() == 4){
								String digit1 = color.substring(1,2);
								String digit2 = color.substring(2,3);
								String digit3 = color.substring(3,4);
								return "#"+digit1+digit1+digit2+digit2+digit3+digit3;
							}
							else{
								return data.getString("color");
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * 获取本地章案中首页SPLASH布局的背景图片
	 * 
	 * @return
	 */
	public String getHomePageSplash() {
		// Joins the fixed startPic folder with the file name taken from "OthersStartPic".
		return "assets/projectinfo/www/images/startPic/" + ResourceUtils.abstractLastFix(othersStartPic);
	}

	/**
	 * 获取本地章案中IPHONE5上首页SPLASH布局的背景图片
	 * 
	 * @return
	 */
	public String getHomePageSplashOfIphone5() {
		return "assets/projectinfo/www/images/startPic/" + ResourceUtils.abstractLastFix(iphone5StartPic);
	}

	/**
	 * 获取TABBAR背景图片
	 */
	public String getTabBarground() {
		return ResourceUtils.abstractLastFix(tabBar);
	}
	/**
	 * Fixed file name, independent of the parsed "tabBar" value that getTabBarground returns.
	 */
	public String getTabBarBackground() {
		
		return "tab-bar-bg.png";
	}

	/**
	 * 获取当前TABBAR背景图片
	 */
	public String getCurrentTabBar() {
		return ResourceUtils.abstractLastFix(currentTabBar);
	}

	public String getTabBarFont() {
		// The default "#ffffff" has seven characters and is returned without expansion; only a
		// four-character value such as "#abc" becomes "#aabbcc".
		String  value =  ResourceUtils.abstractLastFix(tabBarFont);
		
		if(!ResourceUtils.stringIsEmpty(value)){
			if(value.length() == 4){
				String digit1 = value.substring(1,2);
				String digit2 = value.substring(2,3);
				String digit3 = value.substring(3,4);
				return "#"+digit1+digit1+digit2+digit2+digit3+digit3;
			}
			
		}
		return value;
	}

	/**
	 * 获取导航条背景图片
	 */
	public String getNavigationBarBackground() {
		return ResourceUtils.abstractLastFix(navBar);
	}

	/**
	 * 
	 * 获取首页的选择卡按钮图片列表
	 * 
	 */
	public List<List<String>> getHomePageTabIconsList() {
		// 动态获取首页客户定制的所有选项卡图标
		if (homePageTabIconsList != null && homePageTabIconsList.size() > 0) {
			return homePageTabIconsList;
		}
		// Takes getHomePageLayoutCount slots and reserves the last one for the "More" icon when
		// hasMore is true. With a count of 5 and a More tab, it adds filtered items 0 to 3 and
		// then the More pair, which makes 5 pairs.
		int homePageLayoutCount = PageLayoutHelper.getHomePageLayoutCount(getHomePageLayout());
		boolean hasMore = hasMore();
		JSONArray tabList = null;
		if (dataList != null && dataList.length() > 1) {
		    try {
		    	JSONObject jsonObj = dataList.getJSONObject(1);
				if (jsonObj.has("data")) {
					JSONObject dataJsonObject = jsonObj.getJSONObject("data");
					 //只针对微超市 用于过滤多余的图片
	                if (dataJsonObject.has("customizeTabsList")) {
	          	        tabList =FilterMicroMallSomeExtraTabIcons();
					}
				} 	
			} catch (JSONException e) { 
				e.printStackTrace();
			}			
		}
		if (tabList != null && tabList.length() > 0) {
			// An index past the end of the filtered array throws JSONException, which is caught
			// for each item, so the list is simply shorter.
			for (int i = 0; i < homePageLayoutCount - (hasMore ? 1 : 0); i++) {
				try {
					JSONObject jso = tabList.getJSONObject(i);
					String iconUrl = ResourceUtils.abstractLastFix(jso
							.getString("iconURL"));
					List<String> imgPathList = new ArrayList<String>();
					String sysTabName = jso.getString("sysTabName");
					 imgPathList.add(iconUrl);
					 imgPathList.add(ResourceUtils.appsLastFix(iconUrl, "c"));
					homePageTabIconsList.add(imgPathList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// The More pair is added even when no filtered items exist.
		if (hasMore) {
			List<String> moreImgPathList = new ArrayList<String>();
			moreImgPathList.add(moreIcon);
			moreImgPathList.add(ResourceUtils.appsLastFix(moreIcon, "c"));
			homePageTabIconsList.add(moreImgPathList);
		}
		return homePageTabIconsList;
	}

	/**
	 * 获取所有的选择卡的图片icon，包括“更多”图标
	 * @return
	 * 
	 */
	public List<List<String>> getAllTabIconsList() {
		//动态获取首页客户定制的所有选项卡图标
		if(allTabIconsList != null && allTabIconsList.size() > 0){
			return allTabIconsList;
		}
        getTabAllIcionLayout();
		// Sized from allTabList rather than the layout count. With hasMore, it takes size-1
		// filtered items plus the More pair, so the list still has size entries.
		int totalCount = allTabList.size();
		boolean hasMore = hasMore();
		JSONArray tabList = null;
		if (dataList != null && dataList.length() > 1) {
		      try {
		    	JSONObject jsonObj = dataList.getJSONObject(1);
				 if (jsonObj.has("data")) {
					JSONObject dataJsonObject = jsonObj.getJSONObject("data");
					//只针对微超市 用于过滤多余的图片
					if (dataJsonObject.has("customizeTabsList")) {
				        tabList =FilterMicroMallSomeExtraTabIcons();
					}
				 }
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		}

		if(tabList != null && tabList.length() > 0){
			for (int i = 0; i < totalCount - (hasMore ? 1 : 0); i++) {
				try {
					JSONObject jso = tabList.getJSONObject(i);
					String iconUrl = ResourceUtils.abstractLastFix(jso
							.getString("iconURL"));
					List<String> imgPathList = new ArrayList<String>();
					imgPathList.add(iconUrl);
					imgPathList.add(ResourceUtils.appsLastFix(iconUrl, "c"));
					allTabIconsList.add(imgPathList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (hasMore) {
			List<String> moreImgPathList = new ArrayList<String>();
			moreImgPathList.add(moreIcon);
			moreImgPathList.add(ResourceUtils.appsLastFix(moreIcon, "c"));
			allTabIconsList.add(moreImgPathList);
		}
		return allTabIconsList;
	}

	/**
	 * 获取所有的选择卡的图片icon，不包括“更多”图标
	 * @return
	 * 
	 */
	public List<List<String>> getAllTabIconsListNoMore() {
        //动态获取首页客户定制的所有选项卡图标
		if(allTabIconsListNoMore != null && allTabIconsListNoMore.size() > 0){
			return allTabIconsListNoMore;
		}
		// One pair per allTabList entry, taken by the same index from the filtered array, with no
		// More icon.
		int totalCount = allTabList.size();
		JSONArray tabList = null;
		if (dataList != null && dataList.length() > 1) {
		      try {
		    	JSONObject jsonObj = dataList.getJSONObject(1);
				 if (jsonObj.has("data")) {
					JSONObject dataJsonObject = jsonObj.getJSONObject("data");
					//只针对微超市 用于过滤多余的图片
					if (dataJsonObject.has("customizeTabsList")) {
				        tabList =FilterMicroMallSomeExtraTabIcons();
					}
				 }
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		if(tabList != null && tabList.length() > 0){
			for (int i = 0; i < totalCount; i++) {
				try {
					JSONObject jso = tabList.getJSONObject(i);
					String iconUrl = ResourceUtils.abstractLastFix(jso.getString("iconURL"));
					List<String> imgPathList = new ArrayList<String>();
					imgPathList.add(iconUrl);
					imgPathList.add(ResourceUtils.appsLastFix(iconUrl, "c"));
					allTabIconsListNoMore.add(imgPathList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return allTabIconsListNoMore;
	}
	
	/**
	 * 获取更多图标的图片路径
	 * @return
	 */
	public List<List<String>> getAllMoreIconsList(){
		
		// Collects the icons that do not fit on the home page: filtered items from index count-1
		// to the end, then the More pair. With a count of 5 and 8 filtered items, it adds items 4
		// to 7 and then More.
		if(MoreIconsList.size()>0){
			return MoreIconsList;
		} 
		int homePageLayoutCount = PageLayoutHelper.getHomePageLayoutCount(getHomePageLayout());
		boolean hasMore = hasMore();
		JSONArray tabList = null;
		if (dataList != null && dataList.length() > 1) {
		      try {
		    	JSONObject jsonObj = dataList.getJSONObject(1);
				 if (jsonObj.has("data")) {
					JSONObject dataJsonObject = jsonObj.getJSONObject("data");
					//只针对微超市 用于过滤多余的图片
					if (dataJsonObject.has("customizeTabsList")) {
				        tabList =FilterMicroMallSomeExtraTabIcons();
					}
				 }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(tabList != null && tabList.length() > 0){//判断数据不为空时才获得相应的值
             // A count of 0 starts at -1; that item throws JSONException, is caught, and the loop
             // goes on.
             for (int i = homePageLayoutCount-1; i <  tabList.length(); i++) {
				try {
					JSONObject jso = tabList.getJSONObject(i);
					String iconUrl = ResourceUtils.abstractLastFix(jso.getString("iconURL"));
					List<String> iconList = new ArrayList<String>();
					iconList.add(iconUrl);
					iconList.add(ResourceUtils.appsLastFix(iconUrl, "c"));
					MoreIconsList.add(iconList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (hasMore) {
			List<String> iconList = new ArrayList<String>();
			iconList.add(moreIcon);
			iconList.add(ResourceUtils.appsLastFix(moreIcon, "c"));
			MoreIconsList.add(iconList);
		}
        
		return MoreIconsList;
	}

	public String getBackIcon() {
		return "back.png";
	}

	/**
	 * Returns the same entry-1 data.customizeTabId as getHomePageCustomizeTabId.
	 */
	public String getLoadingPageCustomizeTabID() {
		String tabID = "";
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject jsonObject = dataList.getJSONObject(1);
				if(jsonObject.has("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					if(data.has("customizeTabId")){
						tabID = data.getString("customizeTabId");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return tabID;
	}

	/**
	 * 判断今化动画的动画长度
	 * 
	 * @return 动画长度 大于0返回true
	 */
	public boolean hasLoadingPage() {
		// True only when animationLength exists and is above 0; a value that getInt cannot read is
		// caught and gives false.
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject jsonObject = dataList.getJSONObject(1);
				if(jsonObject.has("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					if(data.has("animationLength") && data.getInt("animationLength") > 0){
						return true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public void initTabBar(LinearLayout tabBar, Context applicationContext) {
		// Uses the configured file under homepage/tabBar unless it is "default" or the bitmap
		// cannot be loaded; in those cases it falls back to the skin image.
		String TABBARBG = getTabBarground();
		if (TABBARBG != null && !TABBARBG.equals("default")) {
			String file = "assets/projectinfo/www/homepage/tabBar/" + TABBARBG;
			Bitmap tabbg = BitmapCache.getInstance().getBitmap(applicationContext, file);
			if (tabbg != null) {
				tabBar.setBackgroundDrawable(new BitmapDrawable(tabbg));
			} else {
				initTabBarisNull(tabBar, applicationContext);
			}
		} else {
			initTabBarisNull(tabBar, applicationContext);
		}
	}

	public void initTabBarisNull(LinearLayout tabBar, Context applicationContext2) {
		Bitmap iconBitmap = null;
		// getInstance here also replaces the stored context with the one passed in. If the skin
		// image is missing too, the background is left unchanged.
		String path = AppsDataInfo.getInstance(applicationContext2).getSkinPath() + "/images/tab-bar-bg.png";
		iconBitmap = BitmapCache.getInstance().getBitmap(applicationContext2, path);
		if (iconBitmap != null) {
			tabBar.setBackgroundDrawable(new BitmapDrawable(iconBitmap));
		}

	}

	// 首页 开始===================================================================
	/**
	 * get homepage layout
	 */
	public String getHomePageLayout() {
		return homePageLayout;
	}

	/**
	 * 获取app默认语言
	 * 
	 * @return
	 */
	public String getLanguage() {
		// Normalises empty or "default" to "zh_cn" and stores the result.
		if (ResourceUtils.stringIsEmpty(appLanguage) || ResourceUtils.isEqual("default", appLanguage)) {
			appLanguage = "zh_cn";
		}
		return appLanguage;
	}
	
	public boolean hasMore(){
		// Delegates to PageLayoutHelper with the current layout and the front-end tab count, so
		// the answer depends on how many tabs were diverted during parsing.
		return PageLayoutHelper.hasMore(getHomePageLayout(), allTabList.size());
	}
	
	public int getHomePageStyle(){
		String layout = getHomePageLayout();
		// Style 1 for home layouts 14 and 15, and 0 for every other layout, including null.
		if(layout != null && (layout.equals("layout14") || layout.equals("layout15"))){
			return 1;
		} 
		return 0;
	}
	
	public boolean isHomePageTextHidden(){
		// Reads data.hideFont from entry 1; a missing key or a JSON error gives false.
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject jsonObject = dataList.getJSONObject(1);
				if(jsonObject.has("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					if(data.has("hideFont")){
						return data.getBoolean("hideFont");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	// 首页 结束===================================================================

	/** 获取首页的 homepage logo 图片 */
	public Bitmap getHomepageLayoutLogo() {

		String skinPath = AppsDataInfo.getInstance(applicationContext).getHomePageLayout();

		String path = null;
		Bitmap iconBitmap = null;
		// Tries the logo only when one is configured; the skin's logo_2.png is a fallback for a
		// configured logo that fails to load, and the method returns null when no logo is set.
		if (!ResourceUtils.stringIsEmpty(getHomePageLogo())) {
			path = "assets/projectinfo/www/images/logo/" + getHomePageLogo();

			iconBitmap = BitmapCache.getInstance().getBitmap(applicationContext, path);

			if (iconBitmap == null) {
				String defaultBg = AppsDataInfo.getInstance(applicationContext).getSkinPath();
				path = defaultBg + "/images/logo_2.png";
				iconBitmap = BitmapCache.getInstance().getBitmap(applicationContext, path);
			}
		}
		return iconBitmap;
	}
	
	/** 获取首页的 bg 图片 */
	public Bitmap getHomepageBackground() {

		// Always tries the configured background first, then the skin's bg.png, and logs which
		// path and bitmap were used.
		String version = AppsDataInfo.getInstance(applicationContext).getHomePageBackground();

		String path = "assets/projectinfo/www/homepage/bg/" + version;
		Bitmap iconBitmap = BitmapCache.getInstance().getBitmap(applicationContext, path);

		if (iconBitmap == null) {
			String defaultBg = AppsDataInfo.getInstance(applicationContext).getSkinPath();
			version = defaultBg + "/images/bg.png";
			iconBitmap = BitmapCache.getInstance().getBitmap(applicationContext, version);
		}
		
		AppLog.e("===homepagebackground===", iconBitmap+" | " + version);
		
		return iconBitmap;
	}
	
	/**
	 * 获取首页menu大图标背景图片
	 */
	public Bitmap  getHomepageMenuBackground() {

		// Same fallback order as the background, using the menuBackground folder and the skin's
		// menubg.png.
		String version = AppsDataInfo.getInstance(applicationContext).getHomePageMenuBackground();

		String path = "assets/projectinfo/www/homepage/menuBackground/" + version;
		Bitmap iconBitmap = BitmapCache.getInstance().getBitmap(applicationContext, path);

		if (iconBitmap == null) {
			String defaultBg = AppsDataInfo.getInstance(applicationContext).getSkinPath();
			path = defaultBg + "/images/menubg.png";
			iconBitmap = BitmapCache.getInstance().getBitmap(applicationContext, path);
		}
	    return iconBitmap;
	}
	
	/** 获取首页的 currentTabBar 图片 */
	public Bitmap getHomepageCurrentTabBarBitmap() {
		// The configured current-tab image is tried first; when it does not load, the skin's
		// tab-bar-over.png is used.
		String file = "assets/projectinfo/www/homepage/currentTabBar/"+ getCurrentTabBar();
		 Bitmap iconBitmap =null;
		 if(!file.equals("default")){
			iconBitmap = BitmapCache.getInstance().getBitmap(applicationContext, file);
	     }
		if (iconBitmap == null) {
			String skinPath = AppsDataInfo.getInstance(applicationContext).getSkinPath();
			file = skinPath + "/images/tab-bar-over.png";
			iconBitmap = BitmapCache.getInstance().getBitmap(applicationContext,file);
		}
		return iconBitmap;
	}
   //===== begin===获取皮肤样式========//
	/**
	 * 获取各样式皮肤图片的路径
	 */
	public String getSkinPath() {
		// substring(6) removes the six letters of "layout", and %03d pads the number: "layout7"
		// gives "assets/projectinfo/www/css/skin-007". A shorter or non-numeric layout throws.
		int layout = Integer.parseInt(getHomePageLayout().substring(6));
		String path = String.format("assets/projectinfo/www/css/skin-%03d",layout);
		return path;
	}
   
	/**
	 * 获取每个tab对应的key的位置，找不到时返回-1
	 * 
	 * @param key
	 * @return int
	 */
	public int getTabIndexByTabID(String key) {
		// Returns the position in allTabList, so the index leaves out diverted tabs and any
		// synthetic More tab; it returns -1 when no tab matches.
		for (int i = 0; i < allTabList.size(); i++) {
			AppsFragmentInfo tabInfo = allTabList.get(i);
			if (tabInfo.getCustomizeTabId().equals(key)) {
				return i;
			}
		} 
		return -1;
	}

	/**
	 * 获取ficon图标布局编号
	 * 
	 * @return
	 */
	public String  getTabAllIcionLayout() {
		// Returns alltabiconlist, which no code in this class assigns, so it keeps its initial
		// value.
		return alltabiconlist;
	}
   public AppsFragmentInfo  getHomePage(){
	   // Builds the home descriptor from entry 1 once and caches it. Unlike parseDataList, it also
	   // reads searchBarColor and always uses the home_page package with the layout lowercased in
	   // the class name.
	   int tabLevel=1; 
	   if(homePageFragmentInfo!=null){
		   return homePageFragmentInfo;
	   }else{
		   try {
			   JSONObject jsonObject = dataList.getJSONObject(tabLevel);
			   if (jsonObject != null) {
				   homePageFragmentInfo = new AppsFragmentInfo();
					if(jsonObject.has("sysTabName")){
						String sysTabName = jsonObject.getString("sysTabName");
						homePageFragmentInfo.setSysTabName(sysTabName);
					}
					if(jsonObject.has("layout")){
						String layout = jsonObject.getString("layout");
						homePageFragmentInfo.setLayout(layout);
					}
					if(jsonObject.has("customizeId")){
						String customizeId = jsonObject.getString("customizeId");
						homePageFragmentInfo.setCustomizeTabId(customizeId);
					} else if(jsonObject.has("data")){
						JSONObject data = jsonObject.getJSONObject("data");
						
						if(data.has("customizeTabId")){
							String customizeTabId = data.getString("customizeTabId");
							homePageFragmentInfo.setCustomizeTabId(customizeTabId);
						}
					}
					if(jsonObject.has("data")){
						JSONObject data = jsonObject.getJSONObject("data");
						if(data.has("tabTitle")){
							String tabTitle = data.getString("tabTitle");
							homePageFragmentInfo.setTitle(tabTitle);
						}
						if(data.has("color")){
							String color = data.getString("color");
							homePageFragmentInfo.setColor(color);
						}
						if(data.has("searchBarColor")){
							String color = data.getString("searchBarColor");
							homePageFragmentInfo.setSearchBarColor(color);
						}
					}
					homePageFragmentInfo.setHomePage(homePageLayout);
					homePageFragmentInfo.setClassName("cn.tormerio.shell.home_page."+homePageLayout.toLowerCase()+"."+ResourceUtils.filterHorizontalCharacter(homePageFragmentInfo.getSysTabName())+ ResourceUtils.upperFirstLetterHomePageLayout(homePageLayout)+"Fragment");
			   }
		      } catch (Exception e) {
			    e.printStackTrace();
			   }
	    }
	   return homePageFragmentInfo;
   }
   public List<AppsFragmentInfo> getHomePageTabList() {		
		if(homePageTabList.size()>0){
			return homePageTabList;
		}
		boolean hasMore = hasMore();	
		
		int homePageLayoutCount = PageLayoutHelper.getHomePageLayoutCount(getHomePageLayout());
		// Takes as many leading tabs as exist, up to the layout count minus one slot when a More
		// tab follows. With a count of 5, nine tabs and a More tab, it takes tabs 0 to 3 and then
		// More.
		for(int i=0;i<homePageLayoutCount-(hasMore ? 1 : 0);i++){
			if(i<=allTabList.size()-1){
				homePageTabList.add(allTabList.get(i));
			} 
		}
		if(hasMore){
			AppsFragmentInfo tab = new AppsFragmentInfo();
			tab.setSysTabName("More");
			tab.setHomePage(getHomePageLayout());
			tab.setTitle(moreTitle);
			tab.setCustomizeTabId("");
			tab.setLayout("");
			// With the default layout this gives
			// "cn.tormerio.shell.tabs.business.layout1.BusinessFragment".
			tab.setClassName("cn.tormerio.shell.tabs.business."+getMoreLayout()+".BusinessFragment");
			homePageTabList.add(tab);
		}
		return homePageTabList;
	}
   public List<AppsFragmentInfo> getAllTabList(){
	  // Returns the live list, so changes made by callers affect every later lookup in this class.
	  return	allTabList;
   }
   /**
		 * 
		 * @Title: getMicroMall_for_ProductList
		 * @Description: 获得微超市选项卡
		 * @return AppsFragmentInfo
	*/
   public AppsFragmentInfo getMicroMall_for_ProductList() {
			// Returns the first Product-Level2/MicroMall tab from the special list, or a new empty
			// AppsFragmentInfo, so the result is never null.
			AppsFragmentInfo mircoMall =null;
			for (int j = 0; j < specialMicroMallTabList.size(); j++) {
					AppsFragmentInfo  ifno = specialMicroMallTabList.get(j);
					if(ifno.getSysTabName().equals("Product-Level2")&& ifno.getSysTabNameTag().equals("MicroMall")) {
						mircoMall= ifno;
						break;
					} 
		    }
			return mircoMall==null?new AppsFragmentInfo():mircoMall;
  }
   /**
	 * 
	 * @Title: getMicroMall_for_ProductOrder
	 * @Description: 获得微超市订单选项卡
	 * @return AppsFragmentInfo
	*/
   public AppsFragmentInfo getMicroMall_for_ProductOrder() {
		// Same search as above for the Product-Order/MicroMall pair.
		AppsFragmentInfo mircoMall =null;
		for (int j = 0; j < specialMicroMallTabList.size(); j++) {
				AppsFragmentInfo  ifno = specialMicroMallTabList.get(j);
				if(ifno.getSysTabName().equals("Product-Order")&& ifno.getSysTabNameTag().equals("MicroMall")) {
					mircoMall= ifno;
					break;
				} 
	    }
		return mircoMall==null?new AppsFragmentInfo():mircoMall;
}
   public List<AppsFragmentInfo> getSpecialAllListTab(){
		  // Returns the live special list, which holds every tab that tabOnlyForBackend claimed.
		  return	specialMicroMallTabList;
	   }
   /**
    * 
    * 获取选项卡的名称
    * @return
    */
   public String  getSysTabNameByTabID(String tabID){
	    // Searches only allTabList and returns "" when no customizeTabId matches.
	    for (int i = 0; i < allTabList.size(); i++) {
				    AppsFragmentInfo tabInfo1 = allTabList.get(i);
				    if (tabInfo1.getCustomizeTabId().equals(tabID)) {
				    return tabInfo1.getSysTabName();
		    }      	
		}  
		return "";   	  
   }
   public List<AppsFragmentInfo> getAllTabWithMoreList() {
		if(homePageWithMoreTabList.size()>0){
			return homePageWithMoreTabList;
		}
		boolean hasMore = hasMore();
		int homePageLayoutCount = PageLayoutHelper.getHomePageLayoutCount(getHomePageLayout());
		for (int i = 0; i < allTabList.size(); i++) {
			// Inserts the More tab just before index count-1. With a count of 5 and seven tabs,
			// the order is tabs 0 to 3, More, then tabs 4 to 6. When there are fewer tabs than
			// that index, no More tab is added.
			if(hasMore && i==homePageLayoutCount-(hasMore ? 1 : 0)){
				AppsFragmentInfo tab = new AppsFragmentInfo();
				tab.setSysTabName("More");
				tab.setHomePage(homePageLayout);
				tab.setTitle(moreTitle);
				tab.setCustomizeTabId("");
				tab.setLayout("");
				tab.setClassName("cn.tormerio.shell.tabs.business." + getMoreLayout() + ".BusinessFragment");
				homePageWithMoreTabList.add(tab);
			}
			homePageWithMoreTabList.add(allTabList.get(i));
		}
		return homePageWithMoreTabList;
	}

	public List<AppsFragmentInfo> getMoreTabList() {
		if(moreTabList.size()>0){
			return moreTabList;
		}
		boolean hasMore = hasMore();
		int homePageLayoutCount = PageLayoutHelper.getHomePageLayoutCount(getHomePageLayout());
		if(hasMore){
			// Tabs from index count-1 to the end; these match the items that getHomePageTabList
			// leaves out when it adds its More tab.
			for(int i=homePageLayoutCount-1;i<allTabList.size();i++){
				moreTabList.add(allTabList.get(i));
			}
		}
		return moreTabList;
	}

	public boolean isIgnoreHomepage() {
		return isIgnoreHomepage;
	}
	
	public void setIgnoreHomepage(boolean isIgnoreHomepage) {
		this.isIgnoreHomepage = isIgnoreHomepage;
	}
	
	public Bitmap  getHomepage20MenuBackground() {
		// Always uses the skin's menubg.png and ignores the configured menuBackground.
		String path = AppsDataInfo.getInstance(applicationContext).getSkinPath() + "/images/menubg.png";
		Bitmap iconBitmap = BitmapCache.getInstance().getBitmap(applicationContext, path);
		return iconBitmap;
	}   
}
