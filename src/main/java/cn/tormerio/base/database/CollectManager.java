/*
 * Stores and queries collected items ("收藏") as SQEntity rows through one shared AppDatabase.
 * collect toggles an item: if a row with its productId exists, the row is deleted through
 * cancelCollect; otherwise a new row is built from the param map. DelEnter deletes one row by
 * productId. getCollectList, isCollected and isLastPage read rows by tabId or productId. Each
 * method that touches the database first creates the shared helper from its Context if none
 * exists, so the methods may be called in any order.
 */
package cn.tormerio.base.database;

import android.content.Context;
import android.util.Log;

import cn.tormerio.base.database.entity.SQEntity;
import cn.tormerio.base.vo.SQPageInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CollectManager {
	/**
	 * Static and shared by all calls. It is built from the Context of the first database method to
	 * run, and later Context arguments are ignored.
	 */
	private static AppDatabase dbHelper;
	private static CollectManager instance;

	private CollectManager() {
	}

	public static CollectManager defaultDao() {
		// Locks on an interned string literal, so any other code that synchronizes on the same
		// literal shares this lock.
		synchronized ("AppsCacheManager") {
			if (instance == null) {
				instance = new CollectManager();
			}
			return instance;
		}
	}
	//清除收藏信息
	public boolean DelEnter(Context context,Map<String,String> param){
		if (dbHelper == null) {
			dbHelper = new AppDatabase(context);
		}
		String productId = param.get("productId");
			try {
				Dao<SQEntity, Integer> dbDao = dbHelper.getSQEntityDao();
				Map<String, Object> fieldValues = new HashMap<String, Object>();
				fieldValues.put("productId", productId);
				List<SQEntity> entitys = dbDao.queryForFieldValues(fieldValues);
				if(entitys != null && entitys.size() > 0){
					// Only the first matching row is deleted. The method returns true even when no
					// row matched, and false only on SQLException.
					dbDao.delete(entitys.get(0));
				}
				return true;
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
	}
	/**
	 * 取消收藏
	 * 
	 * @param context
	 * @param param
	 * @return true 成功, false 失败
	 */
	public boolean cancelCollect(Context context, Map<String, String> param) {
		if (dbHelper == null) {
			dbHelper = new AppDatabase(context);
		}
		String productId = param.get("productId");
		try {
			Dao<SQEntity, Integer> dbDao = dbHelper.getSQEntityDao();
			boolean b=false;
			// This loop only sets b for the debug log; it has no effect on what is deleted or
			// returned.
			List<SQEntity> entitys = dbDao.queryForAll();
			for(SQEntity asys:entitys){
				if(asys.getProductId().equals(productId)){
					b=true;
				}
				Log.d("boolean", ""+b);
			}
			// Deletes every row with this productId, not only the first. The table and column
			// names are written out by hand and must match how SQEntity is stored.
			dbDao.executeRaw("DELETE FROM tb_sqArticle where "
					+ "productId=?", productId);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 执行收藏
	 * 
	 * @param context
	 * @param param
	 * @return 0 失败, 1 收藏成功; 2 已收藏； 3 收藏已被取消
	 */
	public int collect(Context context, Map<String, String> param) {
		if (dbHelper == null) {
			dbHelper = new AppDatabase(context);
		}
		try {
			String productId = param.get("productId");
			// Example: with no row for "p1", the first call stores one and returns 1; the next
			// call deletes it and returns 3; a third call stores it again.
			if (isCollected(context, productId)) {
				// 取消收藏
				if (cancelCollect(context, param)) {
					return 3;
				} else {
					// Here 2 means the item was collected but the delete failed, so it stays
					// collected.
					return 2;
				}
			} else {
				// Keys missing from param come back null and are stored as null fields.
				String tabId = param.get("tabId");
				String picture = param.get("picture");
				String title = param.get("title");
				String briefDescription = param.get("briefDescription");
				String detailDescription = param.get("detailDescription");
				String isRecommend = param.get("isRecommend");
				String isAdvertisement = param.get("isAdvertisement");
				String address = param.get("address");
				String phone = param.get("phone");
				String key1 = param.get("key1");
				String key2 = param.get("key2");
				String key3 = param.get("key3");
				String key4 = param.get("key4");
				String key5 = param.get("key5");
				SQEntity entity = new SQEntity();
				entity.setProductId(productId);
				entity.setTabId(tabId);
				entity.setPicture(picture);
				entity.setTitle(title);
				entity.setBriefDescription(briefDescription);
				entity.setDetailDescription(detailDescription);
				entity.setIsRecommend(isRecommend);
				entity.setPhone(phone);
				entity.setKey1(key1);
				entity.setKey2(key2);
				entity.setKey3(key3);
				entity.setKey4(key4);
				entity.setKey5(key5);
				entity.setAddress(address);
				entity.setIsAdvertisement(isAdvertisement);
				Dao<SQEntity, Integer> sqEntityDao = dbHelper.getSQEntityDao();
				sqEntityDao.create(entity);
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 获取收藏列表
	 * 
	 * @param context
	 * @return
	 */
	public List<SQPageInfo> getCollectList(Context context, String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabase(context);
		}
		List<SQPageInfo> list = new ArrayList<SQPageInfo>();
		try {
			Dao<SQEntity, Integer> sqEntityDao = dbHelper.getSQEntityDao();
			HashMap<String, Object> fieldValues = new HashMap<String, Object>();
			fieldValues.put("tabId", tabId);
			// Reads the whole table only to log it, on every call.
			Log.d("dev", "dao.queryForAll()" + sqEntityDao.queryForAll());
			List<SQEntity> sqEntityList = sqEntityDao
					.queryForFieldValues(fieldValues);
			if (sqEntityList != null) {
				for (int i = 0; i < sqEntityList.size(); i++) {
					list.add(sqEntityList.get(i).toSQPageInfo());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Empty, never null, when no rows match or a query fails.
		return list;
	}

	/**
	 * 判断是否收藏
	 * 
	 * @param context
	 * @param productId
	 * @return false: 未被收藏; true: 已被收藏
	 */
	public boolean isCollected(Context context, String productId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabase(context);
		}
		try {
			Dao<SQEntity, Integer> dbDao = dbHelper.getSQEntityDao();
			HashMap<String, Object> fieldValues = new HashMap<String, Object>();
			fieldValues.put("productId", productId);
			List<SQEntity> sqEntityList = dbDao
					.queryForFieldValues(fieldValues);
			if (sqEntityList != null && sqEntityList.size() > 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also false when the query throws, so a failed lookup counts as not collected.
		return false;
	}

	public boolean isLastPage(Context context, String tabId,
			int currentPageIndex, int pageSize) {
		if (dbHelper == null) {
			dbHelper = new AppDatabase(context);
		}
		try {
			Dao<SQEntity, Integer> dbDao = dbHelper.getSQEntityDao();
			QueryBuilder<SQEntity, Integer> b = dbDao.queryBuilder();
			Where<SQEntity, Integer> where = b.where();
			where.eq("tabId", tabId);
			b.setWhere(where);
			// Pages start at 1 and rows are ordered by id descending. With 25 rows and pageSize
			// 10, page 3 uses offset 20 and finds 5 rows, so the result is false; page 4 uses
			// offset 30 and finds none, so the result is true. Casting to long before multiplying
			// keeps the offset from overflowing int.
			if (b.orderBy("id", false).offset((long) (currentPageIndex - 1) * pageSize)
					.limit((long) pageSize).query().size() > 0) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
