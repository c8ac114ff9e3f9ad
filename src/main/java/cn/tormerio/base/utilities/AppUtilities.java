/*
 * Static helpers for an Android app shell. Most methods scan the tab list held by AppsDataInfo to
 * find one tab by its system name and tag. Others start the member login activity, keep a login
 * flag in ConfigUtils storage, and cut a fixed 16-character prefix and the final character off
 * server replies before parsing them as JSON. The rest build dialogs, bitmaps, image URLs and
 * display strings. Several public static flags are shared mutable state: the three login launchers
 * set isMemberLoginPending, and JumpToMember reads isMemberJumpBlocked.
 */
package cn.tormerio.base.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.tormerio.apn.client.MessageInfo;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.ShareGridAdapter;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.base.vo.MessageCenterInfors;
import cn.tormerio.base.vo.Platform;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类，有很多常用的方法如：跳转到会员登录页面，判断网络状态，显示对话框等等
 */
public final class AppUtilities {

	public static boolean isTabLoading = false;
	
	public static boolean isProduction = false;
	
	public static boolean isNetworkError = false;
	
	/**
	 * When true, JumpToMember does nothing and returns false. Nothing in this class clears it, so
	 * whoever sets it must reset it.
	 */
	public static boolean isMemberJumpBlocked = false;
	
	/**
	 * Each of the three login launchers sets this to true just before starting the login activity.
	 * Nothing in this class sets it back to false, so the login screen or its caller has to clear
	 * it.
	 */
	public static boolean isMemberLoginPending = false;

	/** 会员页面所在的Activity是否在运行（从其根页面返回关闭时置为false） */
	public static boolean isRunning = false;

	public static boolean isSettingsChanged = false;

	public static String publicKeyData = "YOUR_RSA_KEY";

	public static String currentTag;

	public static String baseUrl;

	/**
	 * 未登录时跳转到会员登录页面
	 * 
	 * @param context
	 *            上下文对象
	 * @return true 表示成功的跳转到登录界面，false表示已登录，不需要跳转到登录页面
	 */
	public static boolean LoginMember(Context context) {
		// Only a logged-out user is sent to login. The login activity receives three extras: the
		// home-page layout, the Member tab's customize id, and the class name of the fragment to
		// show. A tab named Member must exist, because its id is read from
		// getMemberAppsFragmentInfo's result without a null check.
		if (isLogin(context) == false) {
			String homePageLayout = AppsDataInfo.getInstance(context)
					.getHomePageLayout();
			String customizedTabId = AppUtilities.getMemberAppsFragmentInfo(
					context).getCustomizeTabId();
			Intent intent = new Intent();
			intent.putExtra("customizedTabId", customizedTabId);
			intent.putExtra("homePage", homePageLayout);
			intent.putExtra(
					"fragment",
					"cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment");
			intent.setClassName(context,
					"cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity");
			AppUtilities.isMemberLoginPending = true;
			context.startActivity(intent);
			return true;
		}
		return false;
	}

	/**
	 * 保存登录状态
	 * 
	 * @param svae
	 */
	public static void setLogin(boolean svae, Context context) {
		// Stores the flag under key app_user_is_login in the cache.data config. isLogin reads the
		// same file and key with the same numeric argument 2.
		ConfigUtils.saveConfig(context, "cache.data",
				"app_user_is_login", Boolean.valueOf(svae), 2,
				true);
	}

	/**
	 * 跳转到会员登陆界面上
	 * 
	 * @param context
	 *            上下文对象
	 * @return true 表示成功的跳转到登录界面，false表示不需要跳转到登录页面
	 */
	public static boolean LogOutJumpToMember(Context context,
			AppsFragmentInfo fraginfo) {
		// Returns false when the user is already logged in. When logged out, login opens only for
		// a tab whose system name is Circle, using the same extras as LoginMember; every other tab
		// returns false. fraginfo and its system name must be non-null.
		if (isLogin(context) == true) {
			return false;
		} else {
			if (fraginfo.getSysTabName().equals("Circle")) {
				String homePageLayout = AppsDataInfo.getInstance(context)
						.getHomePageLayout();
				String customizedTabId = AppUtilities.getMemberAppsFragmentInfo(
						context).getCustomizeTabId();
				Intent intent = new Intent();
				intent.putExtra("customizedTabId", customizedTabId);
				intent.putExtra("homePage", homePageLayout);
				intent.putExtra(
						"fragment",
						"cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment");
				intent.setClassName(context,
						"cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity");
				AppUtilities.isMemberLoginPending = true;
				context.startActivity(intent);
				return true;
			}
			return false;
		}
	}
	
	/**
	 *  跳转到会员登录页面
	 * @param context
	 *            上下文对象
	 * @return true 表示成功的跳转到登录界面，false表示不跳转
	 */
	public static boolean JumpToMember(Context context) {
		// Unlike LoginMember, this does not check the login state; only the isMemberJumpBlocked
		// flag can stop the jump. It builds the same intent and extras as the other two launchers.
		if(!isMemberJumpBlocked){
			String homePageLayout = AppsDataInfo.getInstance(context)
					.getHomePageLayout();
			String customizedTabId = AppUtilities.getMemberAppsFragmentInfo(
					context).getCustomizeTabId();
			Intent intent = new Intent();
			intent.putExtra("customizedTabId", customizedTabId);
			intent.putExtra("homePage", homePageLayout);
			intent.putExtra(
					"fragment",
					"cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment");
			intent.setClassName(context,
					"cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity");
			AppUtilities.isMemberLoginPending = true;
			context.startActivity(intent);
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * 判断所有应用是否登录
	 * 
	 * @param context
	 *            上下文对象
	 * @return 已经登录：true,否则false;
	 */
	public static boolean isLogin(Context context) {
		// Falls back to false when nothing has been saved, so a fresh install counts as logged
		// out. The result is cast from Object to Boolean and unboxed, so the stored value must be
		// a Boolean.
		boolean svae = (Boolean) ConfigUtils.readConfig(context,
				"cache.data", "app_user_is_login", false,
				2);
		return svae;
	}

	/**
	 * 将view添加到父activity的SlidingMenu的忽略列表中
	 * 
	 * @param context
	 *            　上下文对象
	 * @param view
	 *            ：添加view
	 */
	public static void AddViewInCustomViewAbove(Context context, View view) {
		// The context must be an AppsFragmentActivity, or this cast throws ClassCastException
		// before any reflection runs.
		AppsFragmentActivity act = null;
		act = (AppsFragmentActivity) context;
		View customecontent = null;
		// 至少是嵌套第二层级的才需要
		if (act.getParent() != null) {
			try {
				// The parent's sliding menu is fetched by reflection, so the parent only needs a
				// declared getSlidingMenu method. Any lookup or invoke failure is printed and
				// leaves customecontent null, which skips the second step.
				Method m = ReflectionUtils.getDeclaredMethod(act.getParent(),
						"getSlidingMenu");
				if (m != null) {
					customecontent = (View) m.invoke(act.getParent());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (customecontent != null) {
			try {
				// The view is passed to the menu's addIgnoredSpecificView by reflection. If either
				// method is missing, the call quietly does nothing.
				Method m = ReflectionUtils.getDeclaredMethod(customecontent,
						"addIgnoredSpecificView", View.class);
				if (m != null) {
					m.invoke(customecontent, view);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 获取商家关于商家的一个实例
	 * 
	 * @param context
	 *            上下文
	 * @return
	 */
	public static AppsFragmentInfo getAboutMerchantFragmentInfo(Context context) {
		// Searches getSpecialAllListTab rather than getAllTabList, and both name and tag must
		// match exactly. The loop never breaks, so when several tabs match, the last one wins;
		// with no match the result is null.
		AppsFragmentInfo fragmentinfo = null;
		List<AppsFragmentInfo> fragments = AppsDataInfo
				.getInstance(context).getSpecialAllListTab();
		for (AppsFragmentInfo appsFragmentInfo : fragments) {
			if (appsFragmentInfo.getSysTabName().equals("About-Merchant")
					&& appsFragmentInfo.getSysTabNameTag().equals(
							"LynxApplyFor_About_Merchant")) {
				fragmentinfo = appsFragmentInfo;
			}
		}
		return fragmentinfo;
	}

	/**
	 * 商家电话，邮箱，分店
	 * 
	 * @param context
	 *            上下文
	 * @return
	 */
	public static AppsFragmentInfo getLynxShopNameListFragmentInfo(
			Context context) {
		// Both the name and the tag are trimmed before comparing, so stray whitespace in the tab
		// data still matches. Returns the last matching tab, or null.
		AppsFragmentInfo fragmentinfo = null;
		for (AppsFragmentInfo fragInfo : AppsDataInfo.getInstance(
				context).getAllTabList()) {
			if (fragInfo.getSysTabName().trim().equals("Branches-Enquiry")
					&& fragInfo.getSysTabNameTag().trim()
							.equals("LynxAbout_Merchant"))
				fragmentinfo = fragInfo;
		}
		return fragmentinfo;
	}

	/**
	 * 获取商家论坛的一个实例
	 * 
	 * @param context
	 *            上下文
	 * @return
	 */
	public static AppsFragmentInfo getLynxforumFragmentInfo(Context context) {
		// Matches on system name only and returns the last tab with that name, or null when there
		// is none.
		AppsFragmentInfo fragmentinfo = null;
		for (AppsFragmentInfo appsFragmentInfo : AppsDataInfo.getInstance(
				context).getAllTabList()) {
			if (appsFragmentInfo.getSysTabName().equals("Lynxforum"))
				fragmentinfo = appsFragmentInfo;
		}
		return fragmentinfo;
	}

	/**
	 * 设置导航栏的背景图片
	 * 
	 * @param bar
	 *            导航栏
	 * @param context
	 *            　上下文对象
	 */

	public static void initTabBar(LinearLayout bar, Context context) {
		// Appends the background file name from AppsDataInfo to the navBar asset folder and loads
		// it through BitmapCache. If no bitmap comes back, the bar keeps its current background.
		String path = "assets/projectinfo/www/homepage/navBar/"
				+ (AppsDataInfo.getInstance(context)
						.getNavigationBarBackground());// 访问账号Assets中的背景路径
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(context, path);
		if (bitmap != null) {
			Drawable drawable = new BitmapDrawable(bitmap);
			bar.setBackgroundDrawable(drawable);
		}

	}

	/**
	 * 获取会员应用信息对象
	 * 
	 * @return
	 */
	public static AppsFragmentInfo getMemberAppsFragmentInfo(Context cxt) {
		// All three login launchers call this to get the Member tab's customize id. It returns the
		// last tab named Member, or null when there is none.
		AppsFragmentInfo fragmentinfo = null;
		for (AppsFragmentInfo appsFragmentInfo : AppsDataInfo.getInstance(
				cxt).getAllTabList()) {
			if (appsFragmentInfo.getSysTabName().equals("Member"))
				fragmentinfo = appsFragmentInfo;
		}
		return fragmentinfo;
	}

	/**
	 * Treats a server reply as a session timeout only when three things hold after the
	 * 16-character prefix is stripped: it has both isTimeout and reason, isTimeout is 1, and
	 * reason is non-empty. Then it shows a ConfirmDialog with the reason and a confirm button,
	 * hands clicks to TimeOutClickListener and returns true. Every other case returns false,
	 * including empty input, input too short to strip and text that is not JSON.
	 */
	public static boolean IsTimeOut(String result, final Context context) {
		if (!TextUtils.isEmpty(result)) {
			// If getInt fails, -1 stays in place, so a malformed isTimeout value is read as no
			// timeout.
			int isTimeout = -1;
			String reason = null;
			JSONObject data = null;
			try {
				data = AppUtilities.subStringToJSONObject(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (data != null && data.has("isTimeout") && data.has("reason")) {
				try {
					isTimeout = data.getInt("isTimeout");
					reason = data.getString("reason");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (isTimeout == 1 && !TextUtils.isEmpty(reason)) {
					ConfirmDialog confirm = new ConfirmDialog(context,1);
					confirm.show();
					confirm.setDialogMessage(reason);
					confirm.setDialogSumitButText(context.getResources()
							.getString(R.string.sure));
					confirm.setDialogBtClickinterfaceListen(new TimeOutClickListener(context));
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}

	}

	/**
	 * 获取lynx新闻列表页面实例
	 * 
	 * @param context
	 * @return
	 */
	public static AppsFragmentInfo getLynxNewsListFragmentInfo(Context context) {
		// Unlike most lookups here, this search is trimmed and case-insensitive on both name and
		// tag, and it runs over the special tab list.
		AppsFragmentInfo fragmentinfo = null;
		List<AppsFragmentInfo> fragments1 = AppsDataInfo
				.getInstance(context).getSpecialAllListTab();
		for (AppsFragmentInfo appsFragmentInfo : fragments1) {
			if (appsFragmentInfo.getSysTabName().trim()
					.equalsIgnoreCase("Photo-Info-Tab-Level2")
					&& appsFragmentInfo.getSysTabNameTag().trim()
							.equalsIgnoreCase("LynxPhoto_H_Info_Tab_Level2")) {
				fragmentinfo = appsFragmentInfo;
			}
		}
		return fragmentinfo;
	}

	
	/**
	 * 根据配置文件直接初始化数据
	 * @param cxt
	 */
	public static void LoadFlexiFormData(final Context cxt) {
		// Starts one FlexiFormThread for each tab named Flexi-Form, and every thread gets the same
		// request URL. That URL is the getServer value followed by
		// /Apps123/tabs_getFlexiForm.action. The threads run in the background, and this method
		// returns at once without waiting for them.
		List<AppsFragmentInfo> fragments1 = AppsDataInfo
				.getInstance(cxt).getAllTabList();
		// A null or empty tab list skips everything, so no URL is built and no thread starts.
		if (fragments1 != null && fragments1.size() > 0) {
			final String requestURLbigTap = new StringBuffer().append(
					AppsDataInfo.getInstance(cxt).getServer())
					.append("/Apps123/tabs_getFlexiForm.action").toString();
			for (AppsFragmentInfo fra : fragments1) {
				if (fra.getSysTabName().equals("Flexi-Form")) {									
					FlexiFormThread fileThread = new FlexiFormThread(fra, cxt, requestURLbigTap);
					fileThread.start();
				}
			}
		}
	}

	/**
	 * 获取lynxFlexiForm页面实例
	 * 
	 * @param context
	 * @return
	 */
	public static AppsFragmentInfo getLynxFlexiFormFragmentInfo(Context context) {
		// Returns only the last Flexi-Form tab, even though LoadFlexiFormData starts a thread for
		// every such tab.
		AppsFragmentInfo fragmentinfo = null;
		List<AppsFragmentInfo> fragments1 = AppsDataInfo
				.getInstance(context).getAllTabList();
		for (AppsFragmentInfo appsFragmentInfo : fragments1) {
			if (appsFragmentInfo.getSysTabName().equals("Flexi-Form"))
				fragmentinfo = appsFragmentInfo;
		}
		return fragmentinfo;
	}

	/**
	 * 获取商家论坛发帖的一个实例
	 * 
	 * @param context
	 *            上下文
	 * @return
	 */
	public static AppsFragmentInfo getPostFragmentInfo(Context context) {
		// Searches the full tab list for the level-1 name together with the post tag.
		// getLynxAdversListFragmentInfo matches the same name with a different tag in the special
		// list.
		AppsFragmentInfo fragmentinfo = null;
		for (AppsFragmentInfo appsFragmentInfo : AppsDataInfo.getInstance(
				context).getAllTabList()) {
			if (appsFragmentInfo.getSysTabName().equals(
					"Photo-Info-Tab-Level1")
					&& appsFragmentInfo.getSysTabNameTag().equals(
							"LynxPhoto_Info_Post_Tab")) {
				fragmentinfo = appsFragmentInfo;
			}
		}
		return fragmentinfo;
	}

	
	/**
	 * 获取lynx广告列表页面实例
	 * 
	 * @param context
	 * @return
	 */
	public static AppsFragmentInfo getLynxAdversListFragmentInfo(Context context) {
		// Searches the special tab list and needs both the level-1 name and the advertising tag.
		// The last match wins; with no match the result is null.
		AppsFragmentInfo fragmentinfo = null;
		List<AppsFragmentInfo> fragments1 = AppsDataInfo
				.getInstance(context).getSpecialAllListTab();
		for (AppsFragmentInfo appsFragmentInfo : fragments1) {
			if (appsFragmentInfo.getSysTabName().equals(
					"Photo-Info-Tab-Level1")
					&& appsFragmentInfo.getSysTabNameTag().equals(
							"LynxAdvertisingH_Photo_Info_Tab_Level1")) {
				fragmentinfo = appsFragmentInfo;
			}
		}
		return fragmentinfo;
	}


	/**
	 * 获取Lynxforum的实例
	 * 
	 * @param context
	 * @return
	 */
	public static AppsFragmentInfo getLynxFragmentInfo(Context context) {
		// Same search as getLynxforumFragmentInfo: system name only, last match wins, null when
		// absent.
		AppsFragmentInfo fragmentinfo = null;
		List<AppsFragmentInfo> fragments1 = AppsDataInfo
				.getInstance(context).getAllTabList();
		for (AppsFragmentInfo appsFragmentInfo : fragments1) {
			if (appsFragmentInfo.getSysTabName().equals(
					"Lynxforum"))
				fragmentinfo = appsFragmentInfo;
		}
		return fragmentinfo;
	}

	/**
	 * 获取商家产品列表实例
	 * 
	 * @param context
	 * @return
	 */
	public static AppsFragmentInfo getLynxProductListFragmentInfo(Context context) {
		// The nested ifs act as one and-condition: the name must be Product-Level3 and the tag
		// must match too.
		AppsFragmentInfo fragmentinfo = null;
		List<AppsFragmentInfo> fragments1 = AppsDataInfo
				.getInstance(context).getAllTabList();
		for (AppsFragmentInfo appsFragmentInfo : fragments1) {
			if (appsFragmentInfo.getSysTabName().equals("Product-Level3")) {
				if (appsFragmentInfo.getSysTabNameTag().equals("LynxProductList")) {
					fragmentinfo = appsFragmentInfo;
				}
			}
		}
		return fragmentinfo;
	}

	/**
	 * 获取图片名，主要全名字为年月日时分秒格式20130517170821.jpg
	 * 
	 * @return
	 */
	public static String createPhotoName() {
		// Calendar counts months 0 to 11, hence the +1. Every part after the year is padded to two
		// digits: month index 4, day 7 and time 9:05:03 give the parts 05, 07, 09, 05 and 03 after
		// the year. Names are unique only to the second, so two photos taken within one second get
		// the same name.
		Calendar c = Calendar.getInstance();
		String pName = String.valueOf(c.get(Calendar.YEAR)
				+ formatNum(c.get(Calendar.MONTH) + 1)
				+ formatNum(c.get(Calendar.DAY_OF_MONTH))
				+ formatNum(c.get(Calendar.HOUR_OF_DAY))
				+ formatNum(c.get(Calendar.MINUTE))
				+ formatNum(c.get(Calendar.SECOND)) + ".jpg");
		return pName;
	}

	/**
	 * 格式化数字
	 */
	public static String formatNum(int i) {
		// Any value below 10 gets one leading zero, so 7 becomes 07 while 12 stays 12.
		if (i < 10) {
			return "0" + i;
		} else {
			return String.valueOf(i);
		}
	}

	/**
	 * 获取微商城实例
	 * 
	 * @return
	 */
	public static AppsFragmentInfo getMicro_MallFragmentInfo(Context context) {
		// Returns the last tab named MicroMall, or null.
		AppsFragmentInfo fragmentinfo = null;
		for (AppsFragmentInfo appsFragmentInfo : AppsDataInfo.getInstance(
				context).getAllTabList()) {
			if (appsFragmentInfo.getSysTabName().equals("MicroMall"))
				fragmentinfo = appsFragmentInfo;
		}
		return fragmentinfo;
	}

	/**
	 * 根据图片路径从Assets中读取图片
	 * 
	 * @param uri
	 *            图片路徑
	 * @return 图片
	 */
	public static Bitmap readPictureFromAssets(String uri, Context context,
			boolean isCompressed) {
		// Builds an asset path from the last path segment of uri. When isCompressed is true, a c
		// is inserted before the extension. For a/b/logo.png the path is images/logo.png, or
		// images/logoc.png when compressed.
		Bitmap bitmap = null;
		InputStream istr;
		try {
			StringBuffer sb = new StringBuffer();
			// With no slash in uri, or no dot in the segment, lastIndexOf gives -1 and subSequence
			// throws. Like a missing asset or a failed decode, that is caught below and null is
			// returned.
			String path = (String) uri.subSequence(uri.lastIndexOf("/"),
					uri.length());
			String ext = (String) path.subSequence(
					path.lastIndexOf("."),
					path.length());
			path = (String) path.subSequence(0, path.lastIndexOf("."));
			if (isCompressed) {
				sb.append("images").append(path).append("c").append(ext);
			} else {
				sb.append("images").append(path).append(ext);
			}
			String suri = sb.toString();
			istr = context.getResources().getAssets().open(suri);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					istr));
			bitmap = BitmapFactory.decodeStream(istr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 得到图片的路径
	 * 
	 * @param uri
	 * @return
	 */
	public static String getPathFromMediaContent(Context context, Uri uri) {
		// The context must be an Activity, because managedQuery is an Activity method. Only
		// IllegalArgumentException from getColumnIndexOrThrow is caught. The result is the DATA
		// column of the first row, or null when the query returns no cursor.
		String imagePath = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			Activity activity = (Activity) context;
			Cursor cursor = activity.managedQuery(uri, proj,
					null, null, null);
			if (cursor != null) {
				context.getContentResolver();
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				imagePath = cursor.getString(column_index);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return imagePath;
	}

	/**
	 * Replaces any file at filename with the bitmap encoded as JPEG at quality 80. Errors are
	 * printed and not rethrown, so the caller cannot tell whether the write succeeded.
	 */
	public static void renameBigBitmapFile(Bitmap saveBitmap, String filename) {
		try {
			File saveFile = new File(filename);
			if (saveFile.exists())
				saveFile.delete();
			BufferedOutputStream saveBuffer = new BufferedOutputStream(
					new FileOutputStream(saveFile));
			saveBitmap.compress(Bitmap.CompressFormat.JPEG, 80, saveBuffer);
			saveBuffer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws a solid rounded rectangle with a 10-pixel corner radius on a transparent ARGB_8888
	 * bitmap of the same size. The source is then drawn with SRC_IN, so only pixels inside the
	 * rectangle keep their colour. The red fill only serves as a mask and never shows. The radius
	 * is in pixels, so smaller images look rounder, and the input bitmap is left unchanged.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xffff0000;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 10;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	public static String getMapKey() {
		return "YOUR_MAP_KEY";
	}

	/**
	 * 判断是否有网络
	 * 
	 * @return
	 */
	public static boolean isConntected(Context context) {
		// Returns false for a null context, when the connectivity service is unavailable, or when
		// there is no active network. Only the CONNECTED state counts, so a network that is still
		// connecting reports false.
		ConnectivityManager cm = null;
		if (context != null) {
			cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		if (cm != null) {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否开发状态 控制接口地址是否为开发地址
	 */
	public static void SetDevelopmentOrProduction(final Context context) {
		// Runs only when AppConfig.hideComment is the string true. It then shows a dialog with
		// three choices, Dev118, Dev108 and Pro, plus a confirm button. DevProClickListener
		// receives both the context and the dialog.
		if (AppConfig.hideComment.equals("true")) {
			final ConfirmDialog confirm = new ConfirmDialog(context, 3);
			confirm.show();
			confirm.setDialogMessage(R.string.Setdev_or_pro);
			confirm.setDialogOneButText("Dev118");
			confirm.setDialogTwoButText("Dev108");
			confirm.setDialogThreeButText("Pro");
			confirm.setDialogSumitButText(context.getResources().getString(
					R.string.sure));
			confirm.setDialogBtClickinterfaceListen(
					new DevProClickListener(context,confirm));
		}
	}

	/**
	 * 根据设置中保存的语言切换应用语言，0为简体中文，1为英文
	 * 
	 * @param context
	 * @param defaultLanguage
	 *            未设置时使用的语言
	 */
	public static void changelanguage(Context context, int defaultLanguage) {
		// Reads the language value from the private setting preferences and falls back to
		// defaultLanguage. Any value other than 0 or 1 leaves the configuration untouched.
		// updateConfiguration changes the resources of this context, so views inflated earlier
		// keep their old text until they are recreated.
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		switch (context.getSharedPreferences("setting", Context.MODE_PRIVATE)
				.getInt("language", defaultLanguage)) {
		case 0:
			config.locale = Locale.SIMPLIFIED_CHINESE;
			resources.updateConfiguration(config, dm);
			break;
		case 1:
			config.locale = Locale.ENGLISH;
			resources.updateConfiguration(config, dm);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取数据库的名称
	 * 
	 * @return
	 */
	public static String getProjectDB(Context context) {
		// Always returns the same fixed name and ignores the context.
		return "prod";
	}

	/**
	 * 读取资源文件的内容
	 * 
	 * @param faceName
	 * @return
	 */
	public static String startParse(Context context, String faceName) {
		// Loads faceName through the context's class loader, reading up to 50 KB at a time and
		// appending each chunk decoded with the platform default charset. If the resource is
		// missing, the stream is null. The first read then throws inside the try, and an empty
		// string is returned.
		ClassLoader loader = context.getClassLoader();
		InputStream xmlstream = loader.getResourceAsStream(faceName);
		String string = "";
		byte[] buff = new byte[1024 * 50];
		int len = 0;
		try {
			while ((len = xmlstream.read(buff)) != -1) {
				string += new String(buff, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * 清除网络请求中的多余字符
	 * 
	 * @param json
	 * @return
	 */
	public static String subString(String json) {
		// Removes the first 16 characters and the last one, so a 20-character reply keeps
		// characters 16 to 18, three in all. Input of 16 characters or fewer gives null, and null
		// input throws.
		int SUBSTRENG_LEN = 16;
		String result = null;
		if (json.length() > SUBSTRENG_LEN) {
			result = json.substring(SUBSTRENG_LEN, json.length() - 1);
		}
		return result;
	}

	/**
	 * Fills a HomePageinfor from fixed keys with getString, so a missing key throws JSONException.
	 * One catch covers the whole block: fields set before the missing key stay set, and everything
	 * after it is skipped, including the platform list and pictures. The partly filled object is
	 * still returned.
	 */
	public static HomePageinfor jsonPasonHomePage(JSONObject homeObj) {
		HomePageinfor homePageinfor = new HomePageinfor();
		try {
			homePageinfor.setAddress(homeObj.getString("address"));
			homePageinfor.setAppId(homeObj.getString("appId"));
			homePageinfor.setArea(homeObj.getString("area"));
			homePageinfor.setCity(homeObj.getString("city"));
			homePageinfor.setCompanyName(homeObj.getString("companyName"));
			homePageinfor.setCountry(homeObj.getString("country"));
			homePageinfor.setCustomizetabId(homeObj.getString("customizetabId"));
			homePageinfor.setDescription(homeObj.getString("description"));
			homePageinfor.setEmail(homeObj.getString("email"));
			homePageinfor.setFax(homeObj.getString("fax"));
			homePageinfor.setGgLatitude(homeObj.getString("ggLatitude"));
			homePageinfor.setGgLongitude(homeObj.getString("ggLongitude"));
			homePageinfor.setId(homeObj.getString("id"));
			homePageinfor.setImageUrl(homeObj.getString("imageUrl"));
			homePageinfor.setLatitude(homeObj.getString("latitude"));
			homePageinfor.setLogo(homeObj.getString("logo"));
			homePageinfor.setLongitude(homeObj.getString("longitude"));
			homePageinfor.setMerchantId(homeObj.getString("merchantId"));
			homePageinfor.setPostCode(homeObj.getString("postCode"));
			homePageinfor.setProvince(homeObj.getString("province"));
			homePageinfor.setWebSite(homeObj.getString("webSite"));
			homePageinfor.setPhone(homeObj.getString("phone"));
			homePageinfor.setShare(homeObj.getString("share"));
			// Every platform entry needs all seven keys, and isShelves must be a boolean. An empty
			// platformList yields an empty list rather than null.
			JSONArray platformObj = homeObj.getJSONArray("platformList");
			ArrayList<Platform> platFormList = new ArrayList<Platform>();
			if (platformObj != null && platformObj.length() > 0) {
				for (int i = 0; i < platformObj.length(); i++) {
					Platform plat = new Platform();
					JSONObject platformobject = platformObj.getJSONObject(i);
					plat.setPlatform(platformobject.getString("platform"));
					plat.setQRCodeURL(platformobject.getString("QRCodeURL"));
					plat.setAddedTime(platformobject.getString("addedTime"));
					plat.setPlatformIcon(platformobject.getString("platformIcon"));
					plat.setPlatformStoreCode(platformobject
							.getString("platformStoreCode"));
					plat.setIsShelves(platformobject.getBoolean("isShelves"));
					plat.setQRCodeLinks(platformobject.getString("QRCodeLinks"));
					platFormList.add(plat);
				}
			}
			homePageinfor.setmPlatformList(platFormList);
			ArrayList<String> arry = new ArrayList<String>();
			// Reads pic1 to pic8 in order and drops empty values, so the list holds 0 to 8 URLs
			// with no gaps. All eight keys must exist; a missing one ends parsing there.
			for (int i = 1; i <= 8; i++) {
				String logoStr = homeObj.getString("pic" + i);
				if (!TextUtils.isEmpty(logoStr))
					arry.add(logoStr);
			}
			homePageinfor.setPicArry(arry);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return homePageinfor;
	}

	/***
	 * 优先使用largePic图片，没有时使用pic图片
	 * 
	 * @param homeObj
	 * @return
	 */
	public static HomePageinfor jsonPasonHomePage1415(JSONObject homeObj) {
		// Shares all the fields and the platform parsing with jsonPasonHomePage; only the way the
		// picture list is chosen differs.
		HomePageinfor homePageinfor = new HomePageinfor();
		try {
			homePageinfor.setAddress(homeObj.getString("address"));
			homePageinfor.setAppId(homeObj.getString("appId"));
			homePageinfor.setArea(homeObj.getString("area"));
			homePageinfor.setCity(homeObj.getString("city"));
			homePageinfor.setCompanyName(homeObj.getString("companyName"));
			homePageinfor.setCountry(homeObj.getString("country"));
			homePageinfor.setCustomizetabId(homeObj.getString("customizetabId"));
			homePageinfor.setDescription(homeObj.getString("description"));
			homePageinfor.setEmail(homeObj.getString("email"));
			homePageinfor.setFax(homeObj.getString("fax"));
			homePageinfor.setGgLatitude(homeObj.getString("ggLatitude"));
			homePageinfor.setGgLongitude(homeObj.getString("ggLongitude"));
			homePageinfor.setId(homeObj.getString("id"));
			homePageinfor.setImageUrl(homeObj.getString("imageUrl"));
			homePageinfor.setLatitude(homeObj.getString("latitude"));
			homePageinfor.setLogo(homeObj.getString("logo"));
			homePageinfor.setLongitude(homeObj.getString("longitude"));
			homePageinfor.setMerchantId(homeObj.getString("merchantId"));
			homePageinfor.setPostCode(homeObj.getString("postCode"));
			homePageinfor.setProvince(homeObj.getString("province"));
			homePageinfor.setWebSite(homeObj.getString("webSite"));
			homePageinfor.setPhone(homeObj.getString("phone"));
			homePageinfor.setShare(homeObj.getString("share"));
			JSONArray platformObj = homeObj.getJSONArray("platformList");
			ArrayList<Platform> platFormList = new ArrayList<Platform>();
			if (platformObj != null && platformObj.length() > 0) {
				for (int i = 0; i < platformObj.length(); i++) {
					Platform plat = new Platform();
					JSONObject platformobject = platformObj.getJSONObject(i);
					plat.setPlatform(platformobject.getString("platform"));
					plat.setQRCodeURL(platformobject.getString("QRCodeURL"));
					plat.setAddedTime(platformobject.getString("addedTime"));
					plat.setPlatformIcon(platformobject.getString("platformIcon"));
					plat.setPlatformStoreCode(platformobject
							.getString("platformStoreCode"));
					plat.setIsShelves(platformobject.getBoolean("isShelves"));
					plat.setQRCodeLinks(platformobject.getString("QRCodeLinks"));
					platFormList.add(plat);
				}
			}
			homePageinfor.setmPlatformList(platFormList);
			ArrayList<String> arry = new ArrayList<String>();
			ArrayList<String> arry1 = new ArrayList<String>();
			ArrayList<String> arry2 = new ArrayList<String>();
			// Reads both largePicN and picN for N from 1 to 8 and keeps the non-empty values in
			// separate lists. If any large picture exists, the whole list comes from large
			// pictures, otherwise from the small ones; the two are never mixed. For example,
			// largePic1 alone plus pic1 to pic3 gives a one-item list holding largePic1.
			for (int i = 1; i <= 8; i++) {
				String lpic = homeObj.getString("largePic" + i);
				String logoStr = homeObj.getString("pic" + i);
				if (!TextUtils.isEmpty(logoStr))
					arry2.add(logoStr);
				if (!TextUtils.isEmpty(lpic))
					arry1.add(lpic);
			}
			if (arry1.size() != 0) {
				arry.addAll(arry1);
			} else {
				arry.addAll(arry2);
			}
			homePageinfor.setPicArry(arry);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return homePageinfor;
	}

	/**
	 * 清除更新和登录的多余字符
	 * 
	 * @param json
	 * @return
	 */
	public static JSONArray subStringToJSONArray(String json) {
		// Strips the same 16-character prefix and final character before parsing. Input shorter
		// than 16 characters, or text that is not a JSON array, gives null.
		JSONArray result = null;
		int SUBSTRENG_LEN = 16;
		if (json.length() >= SUBSTRENG_LEN) {
			try {
				result = new JSONArray(json.substring(SUBSTRENG_LEN,
						json.length() - 1));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 清除更新和登录的多余字符
	 * 
	 * @param json
	 * @return
	 */
	public static JSONObject subStringToJSONObject(String json) {
		// Returns null when the input has 16 characters or fewer, or when the stripped text is not
		// a JSON object. IsTimeOut depends on this null to report no timeout.
		try {
			int SUBSTRENG_LEN = 16;
			if (json.length() > SUBSTRENG_LEN) {
				return new JSONObject(json.substring(SUBSTRENG_LEN,
						json.length() - 1));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends a blocking GET on a new DefaultHttpClient, so on Android it must run off the main
	 * thread. The body is cut the same way as in subStringToJSONObject and then parsed. Any
	 * failure, whether network error, short body or bad JSON, gives null with nothing logged.
	 */
	public static JSONObject doGet(String uri) {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpResponse response;
		String result = "";
		JSONObject restObject = null;
		try {
			HttpGet getMethod = new HttpGet(uri);
			response = client.execute(getMethod);
			final HttpEntity entity = response.getEntity();
			result = EntityUtils.toString(entity);
			String json = result.substring(16, result.length() - 1);
			restObject = new JSONObject(json);
		} catch (Exception e) {
		}
		return restObject;
	}

	/**
	 * get方法
	 * 
	 * @return
	 */
	public static JSONArray doGetArray(String uri) {
		// Same as doGet, but the stripped body is parsed as a JSON array; failures also give null
		// silently.
		DefaultHttpClient client = new DefaultHttpClient();
		HttpResponse response;
		String result = "";
		JSONArray restObject = null;
		try {
			HttpGet getMethod = new HttpGet(uri);
			response = client.execute(getMethod);
			final HttpEntity entity = response.getEntity();
			result = EntityUtils.toString(entity);
			String json = result.substring(16, result.length() - 1);
			restObject = new JSONArray(json);
		} catch (Exception e) {
		}
		return restObject;
	}

	/**
	 * 根据单位编号获取单位名称
	 * 
	 * @param unit
	 * @return
	 */
	public static String filterUnit(String unit, Context context) {
		// Unit codes 1 to 4 map to localized strings. Any other code gives an empty string, and a
		// null code throws.
		if (unit.equals("1")) {
			return context.getResources().getString(R.string.share);
		}
		if (unit.equals("2")) {
			return context.getResources().getString(R.string.cup);
		}
		if (unit.equals("3")) {
			return context.getResources().getString(R.string.item);
		}
		if (unit.equals("4")) {
			return context.getResources().getString(R.string.cover);
		}
		return "";
	}
	
	/**
	 * Currency codes 1 to 5 map to localized strings; an unknown code gives an empty string.
	 */
	public static String filterCurrency(String currency, Context context){
		String cur = "";
		if (currency.equals("1")) {
			cur = context.getResources().getString(R.string.money);
		}else if (currency.equals("2")) {
			cur = context.getResources().getString(R.string.hk);
		}else if (currency.equals("3")) {
			cur = context.getResources().getString(R.string.us_dollar);
		}else if (currency.equals("4")) {
			cur = context.getResources().getString(R.string.ten_thousand_yuan);
		}else if (currency.equals("5")) {
			cur = context.getResources().getString(R.string.ten_thousand_sale);
		}
		return cur;
	}
	
	/**
	 * 过滤掉html节点
	 * 
	 * @param htmlStr
	 * @return
	 */
	public static String delHTMLTag(String htmlStr) {
		// Script and style blocks are removed with their contents before the generic tag pattern
		// runs; otherwise only their tags would go and their text would stay. For
		// <p>a<script>x</script>b</p> the result is ab.
		String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
		String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
		String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式

		Pattern p_script = Pattern.compile(regEx_script,
				Pattern.CASE_INSENSITIVE);
		Matcher m_script = p_script.matcher(htmlStr);
		htmlStr = m_script.replaceAll(""); // 过滤script标签

		Pattern p_style = Pattern
				.compile(regEx_style, Pattern.CASE_INSENSITIVE);
		Matcher m_style = p_style.matcher(htmlStr);
		htmlStr = m_style.replaceAll(""); // 过滤style标签

		Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
		Matcher m_html = p_html.matcher(htmlStr);
		htmlStr = m_html.replaceAll(""); // 过滤html标签

		if (TextUtils.isEmpty(htmlStr)) {
			return htmlStr;
		} else {
			// Only the sequence &mdash is replaced, with a hyphen; other entities are left as they
			// are, and the text is trimmed.
			htmlStr = htmlStr.replaceAll("&mdash", "-");
		}
		return htmlStr.trim(); // 返回文本字符串
	}

	/***
	 * 在图片地址的扩展名前加上尺寸后缀
	 * 
	 * @param url
	 * @param width
	 * @param height
	 * @return
	 */
	public static String dealImageURL(String url, int width, int height) {
		// The text null, in any case and with surrounding spaces, becomes an empty string.
		// Otherwise _rWxH is inserted before the last dot, so pic/a.jpg with 100 and 80 becomes
		// pic/a_r100x80.jpg. A non-empty url without a dot makes substring throw.
		if (url.trim().equalsIgnoreCase("null")) {
			url = "";
		} else {
			StringBuffer sb = new StringBuffer();
			String e = String.format("_r%dx%d", width, height);
			if (!TextUtils.isEmpty(url)) {
				String way = url.substring(url.lastIndexOf("."), url.length());
				url = url.substring(0, url.lastIndexOf("."));
				sb.append(url).append(e).append(way);
				url = sb.toString();
			}
		}
		return url;
	}

	/***
	 * 在图片地址的扩展名前加上指定后缀
	 * 
	 * @param url
	 * @param e
	 * @return
	 */
	public static String dealImageURL(String url, String e) {
		// Inserts the caller's suffix before the last dot in the same way, but without the
		// null-text check. An empty or null url is returned unchanged.
		StringBuffer sb = new StringBuffer();
		if (!TextUtils.isEmpty(url)) {
			String way = url.substring(url.lastIndexOf("."), url.length());
			url = url.substring(0, url.lastIndexOf("."));
			sb.append(url).append(e).append(way);
			url = sb.toString();
		}
		return url;
	}

	/**
	 * 复制一个AppsFragmentInfo
	 * 
	 * @param appInfor
	 * @return
	 */
	public static AppsFragmentInfo getAppsFragmentInfo(AppsFragmentInfo appInfor) {
		// Copies exactly these ten properties into a new object; any other property of the source
		// keeps its default in the copy.
		AppsFragmentInfo di = new AppsFragmentInfo();
		di.setClassName(appInfor.getClassName());
		di.setCustomizeTabId(appInfor.getCustomizeTabId());
		di.setIndex(appInfor.getIndex());
		di.setTitle(appInfor.getTitle());
		di.setHomePage(appInfor.getHomePage());
		di.setFlexiformlist(appInfor.getFlexiformlist());
		di.setLayout(appInfor.getLayout());
		di.setSysTabName(appInfor.getSysTabName());
		di.setSysTabNameTag(appInfor.getSysTabNameTag());
		di.setColor(appInfor.getColor());
		return di;
	}

	/**
	 * 计算两个经纬度之间的距离，任一坐标为0时返回0
	 * 
	 * @return 距离（米）
	 */
	public static double getDistance(double latitude1, double longitude1,
			double latitude2, double longitude2) {
		// Each coordinate is cut to an int before the zero test, so any value strictly between -1
		// and 1 counts as missing. A latitude of 0.5, for instance, gives 0. Otherwise
		// Location.distanceBetween writes metres into results[0] as a float, which is widened to
		// double.
		float[] results = new float[1];
		double distance;
		if ((int) latitude1 != 0 && (int) longitude1 != 0
				&& (int) latitude2 != 0 && (int) longitude2 != 0) {
			Location.distanceBetween(latitude1, longitude1, latitude2,
					longitude2, results);
			distance = results[0];
		} else {
			results[0] = 0.0F;
			distance = results[0];
		}
		return distance;
	}

	/**
	 * 将消息信息填充到消息中心信息对象中
	 * 
	 * @param infors
	 * @param mi
	 */
	public static void getMessageCenterFrommMessageCenterInfors(
			MessageCenterInfors infors, MessageInfo mi) {
		// The send date is read as epoch milliseconds and formatted in the default time zone. The
		// message's app id is stored as the tab id, and its read state is stored as the symbol.
		infors.setTitle(mi.getTitle());
		infors.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(mi.getSendDate())));
		infors.setTabId(mi.getAppID());
		infors.setMtype(mi.getmType());
		infors.setMkey(mi.getmKey());
		infors.setBody(mi.getBody());
		infors.setSymbol(mi.isRead());
		infors.setId(mi.getId());
	}

	/**
	 * 创建一个GridView的dialog，其中id = R.id.dialog_grid是GridView
	 * id=R.id.dialog_cancell是取消按钮
	 * 
	 * @param activity
	 *            当前的activity对象
	 * @param itemClick
	 *            GridView按钮点击事件
	 * @return
	 */
	public static Dialog showGridDialog(final Activity activity,
			final GridItemSelectListener itemClick) {
		// Builds the dialog but does not show it; the caller must call show. The content is sized
		// to the full screen width, and item clicks reach itemClick through GridItemClickListener.
		// The cancel button gets a CancelClickListener that holds this dialog.
		final Dialog dia = new Dialog(activity, R.style.dialog_remove_edge);
		LinearLayout gridLayout = (LinearLayout) activity
				.getLayoutInflater().inflate(R.layout.dialog_gridview, null);
		GridView gridView = (GridView) gridLayout
				.findViewById(R.id.dialog_grid);
		Button cancell = (Button) gridLayout.findViewById(R.id.dialog_cancell);
		cancell.setOnClickListener(new CancelClickListener(dia));
		dia.setContentView(gridLayout, new ViewGroup.LayoutParams(activity
				.getResources().getDisplayMetrics().widthPixels,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		gridView.setAdapter(new ShareGridAdapter(null, activity, gridView));// 创建适配器并初始化
		gridView.setOnItemClickListener(new GridItemClickListener(
				itemClick));
		setDialogAnation(dia);// 设置弹出在底部并带动画
		return dia;
	}

	/**
	 * 设置dialog显示在底部并使用弹出动画
	 */
	public static void setDialogAnation(final Dialog dialog) {
		// Sets the gravity and animation on the dialog's window, so they take effect whenever the
		// dialog is shown afterwards.
		Window win = dialog.getWindow();
		win.setGravity(Gravity.BOTTOM); // dialog的显示位置，底部
		win.setWindowAnimations(R.style.PopupAnimation);
	}

}
