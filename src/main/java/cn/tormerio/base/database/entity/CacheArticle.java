/*
 * ORMLite entity for one cached response row: request url, cache key, response text and a save
 * type. The generated id is what ReadCache sorts on to find the newest row.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;

/**
 * 缓存的服务器返回内容，按请求地址和键（模块ID或内容ID[+分类ID]）保存
 */
public class CacheArticle {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String url;					//请求地址
	@DatabaseField
	private String cacheKey;			//键
	@DatabaseField
	private String content;				//返回内容
	@DatabaseField
	private int type;					//保存类型

	/**
	 * The no-argument constructor lets ORMLite build instances when it reads rows.
	 */
	public CacheArticle() {
	}

	public CacheArticle(String url, String cacheKey, String content, int type) {
		this.url = url;
		this.cacheKey = cacheKey;
		this.content = content;
		this.type = type;
	}

	public String getContent() {
		return content;
	}
}
