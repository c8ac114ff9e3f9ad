/*
 * ORMLite-mapped class whose only column is a database-generated integer id.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;

/**
 * 视频
 */
public class DaoEntity {

	@DatabaseField(generatedId = true)
	private int id;
}
