/*
 * Caches raw server responses in the CacheArticle table through AppDatabase's DAO. Rows are keyed
 * by request url plus a cache key, which is a tab or item id, sometimes with a category, province
 * or city id appended. Every save method funnels into store. store opens a new helper, optionally
 * deletes earlier rows for the same url and key, inserts a row, then closes the helper. Reads go
 * through ReadCache, which returns the newest row's content; readJSON passes it through
 * AppUtilities.subString and the typed readers parse the result. Any failure becomes null, or an
 * empty list for the province, city, district and CategoryVO readers.
 */
package cn.tormerio.base.database;

import android.content.Context;

import cn.tormerio.base.database.entity.CacheArticle;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.vo.Category;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.SimpleCouponVO;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.base.vo.SqPhotoLayout;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.AppsDocCityENtity;
import cn.tormerio.base.vo.nh.AppsDocDistrictsENtity;
import cn.tormerio.base.vo.nh.AppsDocProENtity;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.base.vo.nh.PageInfors;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据缓存：把服务器返回的内容按 请求地址 + 键(模块ID或内容ID[+分类ID]) 保存在CacheArticle表中，
 * 无网络或请求失败时读取并解析为对应的对象。调用者根据配置 cache.data/OpenCache 决定是否使用
 */
public final class CacheDatabase {
	/**
	 * Lazily created singleton that holds no state. Each call opens its own database helper.
	 */
	private static CacheDatabase instance;

	private CacheDatabase() {
	}

	public static CacheDatabase defaultManager() {
		// Creation is guarded, so concurrent first calls all get one instance.
		synchronized ("AppsCacheManager") {
			if (instance == null) {
				instance = new CacheDatabase();
			}
			return instance;
		}
	}

	/**
	 * 保存（保留旧数据，读取时取最新的一条）
	 */
	public void save(Context context, String url, String tabId, String response, int type) {
		// Older rows for the same url and key are kept. ReadCache still returns the newest,
		// because it orders by id descending.
		store(context, url, tabId, response, type, false);
	}

	/**
	 * 清除旧数据后保存
	 */
	public void saveAndClear(Context context, String url, String tabId, String response, int type) {
		// Deletes all rows for this url and key first, so only the new row remains for the pair
		// when both steps succeed.
		store(context, url, tabId, response, type, true);
	}

	/**
	 * 按分类ID清除旧数据后保存
	 */
	public void saveHasCateGoryID(Context context, String url, String tabId, String response, int type,
			String categoryId) {
		// The category id is appended without a separator: tab "12" and category "3" give the key
		// "123". A reader must append the same id, as ReadPhotoInfofromDetailCacheHasCategorycode
		// does. A null category id appends the text "null".
		store(context, url, tabId + categoryId, response, type, true);
	}

	/**
	 * 按分类ID（如会员ID）清除旧数据后保存
	 */
	public void saveAndClearBycategoryId(Context context, String url, String tabId, String response, int type,
			String categoryId) {
		// Same key and clearing behaviour as saveHasCateGoryID.
		store(context, url, tabId + categoryId, response, type, true);
	}

	/**
	 * String.valueOf turns a null key into the text "null", so a null key is stored and matched as
	 * that text.
	 */
	private void store(Context context, String url, String key, String response, int type, boolean clear) {
		// A fresh helper per call, closed in finally, so no connection is held between calls.
		AppDatabase dbHelper = new AppDatabase(context);
		try {
			Dao<CacheArticle, Integer> dao = dbHelper.getCacheDao();
			// When clear is set, the delete runs before the create. An SQLException in either step
			// skips the rest and is printed, not rethrown.
			if (clear) {
				DeleteBuilder<CacheArticle, Integer> builder = dao.deleteBuilder();
				builder.where().eq("url", url).and().eq("cacheKey", String.valueOf(key));
				builder.delete();
			}
			dao.create(new CacheArticle(url, String.valueOf(key), response, type));
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
		}
	}

	/**
	 * 读取最新保存的内容
	 * @param key 模块ID或内容ID，按分类保存的为 模块ID+分类ID
	 * @return 内容，没有时为null
	 */
	public String ReadCache(Context context, String url, String key) {
		AppDatabase dbHelper = new AppDatabase(context);
		try {
			// orderBy("id", false) sorts descending, so queryForFirst yields the most recently
			// inserted row. null means there is no row for this url and key.
			CacheArticle article = dbHelper.getCacheDao().queryBuilder().orderBy("id", false).where()
					.eq("url", url).and().eq("cacheKey", String.valueOf(key)).queryForFirst();
			return article == null ? null : article.getContent();
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			dbHelper.close();
		}
	}

	/**
	 * 读取内容并去掉外层的 apps123callback( )
	 */
	private String readJSON(Context context, String url, String key) throws JSONException {
		String content = ReadCache(context, url, key);
		// Both a missing row and content that subString rejects raise JSONException, which the
		// typed readers catch just like a parse error.
		if (content == null || AppUtilities.subString(content) == null) {
			throw new JSONException("no cache");
		}
		return AppUtilities.subString(content);
	}

	private JSONObject readObject(Context context, String url, String key) throws JSONException {
		return new JSONObject(readJSON(context, url, key));
	}

	private JSONArray readArray(Context context, String url, String key) throws JSONException {
		return new JSONArray(readJSON(context, url, key));
	}

	/*************************** 读取缓存，没有缓存或无法解析时返回null（列表返回空列表） ***************************/

	public HomePageinfor ReadHomePageinforCache(Context context, String url, String tabId) {
		// Every typed reader below follows this pattern. readObject or readArray throws when there
		// is no cache or the JSON is bad, and the catch also covers any exception from the
		// factory, returning null.
		try {
			return AppUtilities.jsonPasonHomePage1415(readObject(context, url, tabId));
		} catch (Exception e) {
			return null;
		}
	}

	public SQPageInfo ReadSQPhotoInfoDetailfromDetailCache(Context context, String url, String id) {
		try {
			return SQPageInfo.createSQPageInfoFromJSON(readObject(context, url, id));
		} catch (Exception e) {
			return null;
		}
	}

	public SQPageInfo ReadSQBranchesInforsfromDetailCache(Context context, String url, String id) {
		try {
			return SQPageInfo.createFromSQBranchesInforsJSON(readObject(context, url, id));
		} catch (Exception e) {
			return null;
		}
	}

	public AppsCommentInfors ReadAppsCommentInforsfromDetailCache(Context context, String url, String key) {
		try {
			return AppsCommentInfors.createFromJSON(readObject(context, url, key));
		} catch (Exception e) {
			return null;
		}
	}

	public MicroMallMemberVo ReadMemberVoCache(Context context, String url, String memberId) {
		try {
			return MicroMallMemberVo.createFromJSON(readObject(context, url, memberId));
		} catch (Exception e) {
			return null;
		}
	}

	public SpecialPhotoInfoTabVO ReadSpecialPhotoInfoTabVOfromDetailCache(Context context, String url, String id) {
		try {
			return SpecialPhotoInfoTabVO.createFromJSON(readObject(context, url, id));
		} catch (Exception e) {
			return null;
		}
	}

	public SimpleCouponVO ReadSimpleCouponVODetailfromDetailCache(Context context, String url, String id) {
		try {
			return SimpleCouponVO.createFromJSON(readObject(context, url, id));
		} catch (Exception e) {
			return null;
		}
	}

	public SqPhotoLayout ReadWebLinkDetailCache(Context context, String url, String id) {
		try {
			return SqPhotoLayout.createListFromJSONObject(readObject(context, url, id));
		} catch (Exception e) {
			return null;
		}
	}

	public CirclePages ReadCirclePagesCache(Context context, String url, String tabId) {
		try {
			return CirclePages.createFromJSON(readObject(context, url, tabId));
		} catch (Exception e) {
			return null;
		}
	}

	public PhotoInfoTabVO ReadPhotoInfofromDetailCacheHasCategorycode(Context context, String url, String tabId,
			String categoryCode) {
		try {
			// The key is tabId followed by categoryCode, matching what saveHasCateGoryID stored
			// for the same ids.
			return PhotoInfoTabVO.createFromJSON(readObject(context, url, tabId + categoryCode));
		} catch (Exception e) {
			return null;
		}
	}

	public Category ReadCategoryfromDetailCache(Context context, String url, String tabId) {
		try {
			return Category.createFromJSON(readObject(context, url, tabId));
		} catch (Exception e) {
			return null;
		}
	}

	public PageInfors ReadPhotoInfoDetailfromDetailCache(Context context, String url, String id) {
		try {
			return PageInfors.createFromJSON(readObject(context, url, id));
		} catch (Exception e) {
			return null;
		}
	}

	public ArrayList<FlexiForm> ReadFlexiFormInfoDetailfromDetailCache(Context context, String url, String tabId) {
		try {
			// On failure this reader returns null, unlike the province, city and district readers
			// below.
			return FlexiForm.createFromJSON(readArray(context, url, tabId));
		} catch (Exception e) {
			return null;
		}
	}

	public ArrayList<AppsDocProENtity> ReadAppsDocProENtityfromDetailCache(Context context, String url, String tabId) {
		try {
			// An empty list instead of null lets callers iterate without a check.
			return AppsDocProENtity.createFromJSON(readArray(context, url, tabId));
		} catch (Exception e) {
			return new ArrayList<AppsDocProENtity>();
		}
	}

	public ArrayList<AppsDocCityENtity> ReadAppsDocCityENtityfromDetailCacheByProvinceId(Context context, String url,
			String tabId, String provinceId) {
		try {
			// Cities are read under tabId + provinceId and districts under tabId + cityId, so the
			// writer must have used the same concatenation.
			return AppsDocCityENtity.createFromJSON(readArray(context, url, tabId + provinceId));
		} catch (Exception e) {
			return new ArrayList<AppsDocCityENtity>();
		}
	}

	public ArrayList<AppsDocDistrictsENtity> ReadAppsDocDistrictsENtityfromDetailCacheByCityId(Context context,
			String url, String tabId, String cityId) {
		try {
			return AppsDocDistrictsENtity.createFromJSON(readArray(context, url, tabId + cityId));
		} catch (Exception e) {
			return new ArrayList<AppsDocDistrictsENtity>();
		}
	}

	public ArrayList<CategoryVO> ReadCategoryVOfromDetailCache(Context context, String url, String tabId) {
		// An empty category code makes the key just tabId.
		return ReadCategoryVOfromDetailCacheByCategorycode(context, url, tabId, "");
	}

	public ArrayList<CategoryVO> ReadCategoryVOfromDetailCacheByCategorycode(Context context, String url,
			String tabId, String categoryCode) {
		ArrayList<CategoryVO> list = new ArrayList<CategoryVO>();
		try {
			JSONArray array = readArray(context, url, tabId + categoryCode);
			for (int i = 0; i < array.length(); i++) {
				list.add(CategoryVO.createFromJSON(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			// A failure part way through discards entries already added, e.g. a bad third element
			// yields an empty list, not two items.
			list.clear();
		}
		return list;
	}
}
