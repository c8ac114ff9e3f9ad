/*
 * ORMLite-mapped class holding just a database-generated integer primary key.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;

/**
 * lbs优惠券
 */
public class LBS_COUPON {

	@DatabaseField(generatedId = true)
	private int id;
}
