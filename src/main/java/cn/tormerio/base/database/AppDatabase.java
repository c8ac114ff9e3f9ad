/*
 * OrmLite SQLite helper for the app database, opened as AppTemplate.db at schema version 2, with
 * table config read from the raw ormlite_config resource. Each entity has a getter that builds its
 * DAO on the first call and caches it in a field, so later calls return the same object. onCreate
 * creates each entity table that is missing, and onUpgrade simply reruns it without dropping
 * anything, so existing rows survive a version change.
 */
package cn.tormerio.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.tormerio.base.database.entity.CacheArticle;
import cn.tormerio.base.database.entity.DaoEntity;
import cn.tormerio.base.database.entity.LBS_COUPON;
import cn.tormerio.base.database.entity.SQEntity;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * APP数据库
 */
public class AppDatabase extends OrmLiteSqliteOpenHelper {
	/** 论坛评论对象 */
	private Dao<ForumListDetail, Integer> forumDetailDao = null;
	/** 视频 */
	private Dao<DaoEntity, Integer> videoDao = null;
	/** lbs优惠券 */
	private Dao<LBS_COUPON, Integer> lbsDao = null;
	/** 缓存文章 */
	private Dao<CacheArticle, Integer> cacheDao = null;
	/** 购物车 */
	private Dao<ShoppingCart, Integer> ordersDao = null;
	/**
	 * Cached DAO for SQEntity, filled by getSQEntityDao on first use; CollectManager reads and
	 * writes its stored entries through it.
	 */
	private Dao<SQEntity, Integer> sqEntityDao = null;
	/**
	 * Cached DAO for SQPageInfo, filled by getSQPageInfoDao on first use.
	 */
	private Dao<SQPageInfo, Integer> sqPageInfoDao = null;

	public AppDatabase(Context context) {
		super(context, "AppTemplate.db", null, 2,R.raw.ormlite_config);
	}

	@Override
	public void close() {
		super.close();
	}

	public Dao<CacheArticle, Integer> getCacheDao() throws SQLException {
		// If getDao throws, the field stays null, so the next call tries again.
		if (null == cacheDao) {
			cacheDao = getDao(CacheArticle.class);
		}
		return cacheDao;
	}

	public Dao<ForumListDetail, Integer> getForumDetailCommentDao()
			throws SQLException {
		if (null == forumDetailDao) {
			forumDetailDao = getDao(ForumListDetail.class);
		}
		return forumDetailDao;
	}

	public Dao<LBS_COUPON, Integer> getLbsDao() throws SQLException {
		if (null == lbsDao) {
			lbsDao = getDao(LBS_COUPON.class);
		}
		return lbsDao;
	}

	public Dao<ShoppingCart, Integer> getOrdersDao() throws SQLException {
		if (null == ordersDao) {
			ordersDao = getDao(ShoppingCart.class);
		}
		return ordersDao;
	}

	public Dao<SQEntity, Integer> getSQEntityDao() throws SQLException {
		if (sqEntityDao == null) {
			sqEntityDao = getDao(SQEntity.class);
		}

		return sqEntityDao;
	}

	public Dao<SQPageInfo, Integer> getSQPageInfoDao() throws SQLException {
		if (sqPageInfoDao == null) {
			sqPageInfoDao = getDao(SQPageInfo.class);
		}

		return sqPageInfoDao;
	}

	public Dao<DaoEntity, Integer> getVideoDao() throws SQLException {
		if (null == videoDao) {
			videoDao = getDao(DaoEntity.class);
		}
		return videoDao;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {

			Log.i(AppDatabase.class.getName(), "onCreate");

			// 判断数据库表是否存在，若不存在则创建对应表
			TableUtils.createTableIfNotExists(connectionSource, DaoEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, LBS_COUPON.class);
			TableUtils.createTableIfNotExists(connectionSource, CacheArticle.class);
			TableUtils.createTableIfNotExists(connectionSource, ShoppingCart.class);
			TableUtils.createTableIfNotExists(connectionSource, ForumListDetail.class);
			// These repeated entries find tables already created above and create nothing.
			TableUtils.createTableIfNotExists(connectionSource, DaoEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, LBS_COUPON.class);
			TableUtils.createTableIfNotExists(connectionSource, CacheArticle.class);
			TableUtils.createTableIfNotExists(connectionSource, SQEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, SQPageInfo.class);
            

		} catch (Exception e) {
			Log.e(AppDatabase.class.getName(), "Can't create database", e); // 创建数据库失败
			// Wrapping in RuntimeException lets the failure leave onCreate, whose signature
			// declares no checked exception, so opening the database fails instead of going on
			// without tables.
			throw new RuntimeException(e);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			Log.i(AppDatabase.class.getName(), "onUpgrade");
			// Only missing tables are created here. Existing tables keep their rows and are not
			// altered, so a new column on an existing entity is not added by this path.
			onCreate(db, connectionSource);

		} catch (Exception e) {
			Log.e(AppDatabase.class.getName(), "Can't drop databases", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * 升级数据表
	 */
	public void upgradeTable() {
		// Only builds and caches the video and coupon DAOs; it creates or alters no tables itself,
		// and a SQLException is printed rather than thrown.
		try {
			getVideoDao();
			getLbsDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
