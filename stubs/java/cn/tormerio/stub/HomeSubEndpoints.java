/*
 * Stand-in for the Apps123 backend's actions behind the home page's screens (shell/home_page/base/lynx:
 * information, search, products, shop): article lists and detail (collection infoItems: customizeTabId,
 * categoryId = category code, title, picture1, briefDescription, detailDescription, date, sharePic, URL),
 * comments (photoInfoTabId or productId, memberId -> members), product lists by category, attribute, name
 * or branch (products), branch search and detail (branches).
 */
package cn.tormerio.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

public class HomeSubEndpoints {

	static final int PAGE_SIZE = 10;

	/** SQPageInfo 按布尔值读取的字段 */
	static final String[] BOOLEANS = { "isAdvertisement", "isRecommend" };

	public static void register(Apps123Server server) {
		// 广告位: 该标签的前5条
		server.add("tabs_getPhotoInfoTabList", (params, store) -> page(
				store.select("infoItems", "customizeTabId", params.get("customizeTabId")), params, "pageInfolist"));
		// 资讯列表: 按标签、分类, 或按标题关键字搜索
		server.add("tabs_getPhotoInfoTabFromL2ToL1", (params, store) -> {
			List<JSONObject> rows = store.list("infoItems").toJavaList(JSONObject.class);
			rows.removeIf(row -> !matches(row, "customizeTabId", params.get("customizeTabId"))
					|| !matches(row, "categoryId", params.get("categoryId"))
					|| !contains(row.getString("title"), params.get("searchKey")));
			return page(rows, params, "pageInfolist");
		});
		// 资讯详情, 带评论数
		server.add("tabs_getPhotoInfoTab", (params, store) -> {
			JSONObject item = store.find("infoItems", "id", params.get("tabContentId"));
			if (item == null) {
				return "";
			}
			JSONObject answer = new JSONObject(true);
			answer.putAll(item);
			answer.put("commentNum", String.valueOf(store.select("comments", "photoInfoTabId", item.getString("id")).size()));
			return answer;
		});
		// 评论列表 (资讯 photoInfoTabId / 产品 productId), 最新的在前, 带评论会员
		server.add("tabs_getCommentList", (params, store) -> {
			List<JSONObject> rows = params.containsKey("photoInfoTabId")
					? store.select("comments", "photoInfoTabId", params.get("photoInfoTabId"))
					: store.select("comments", "productId", params.get("productId"));
			List<JSONObject> comments = new ArrayList<JSONObject>();
			for (int i = rows.size() - 1; i >= 0; i--) {
				JSONObject comment = new JSONObject(true);
				comment.putAll(rows.get(i));
				JSONObject member = store.find("members", "id", rows.get(i).getString("memberId"));
				if (member != null) {
					comment.put("member", member);
				}
				comments.add(comment);
			}
			return page(comments, params, "pageList");
		});
		// 产品列表: 按大分类、名称(可带分类)或门店
		server.add("tabs_getZXProductListByCategory", (params, store) -> {
			List<JSONObject> rows = products(store, params);
			rows.removeIf(row -> !matches(row, "categoryCode", params.get("bigCateGoryCode"))
					|| !matches(row, "branchInfoId", params.get("branchInfoId"))
					|| !contains(row.getString("productName"), params.get("productName")));
			return page(rows, params, "pageInfoList");
		});
		// 产品列表: 按分类和属性 (attributekey "k1,k2", attributeValue "v1,v2", "@" = 任意)
		server.add("tabs_getProductListByAttribute", (params, store) -> {
			List<JSONObject> rows = products(store, params);
			String[] keys = String.valueOf(params.get("attributekey")).split(",");
			String[] values = String.valueOf(params.get("attributeValue")).split(",");
			rows.removeIf(row -> {
				if (!matches(row, "categoryCode", params.get("categoryCode"))
						&& !matches(row, "subCategoryCode", params.get("categoryCode"))) {
					return true;
				}
				JSONObject attributes = row.getJSONObject("attributeValues");
				for (int i = 0; params.containsKey("attributeValue") && i < keys.length && i < values.length; i++) {
					if (!values[i].equals("@") && (attributes == null || !values[i].equals(attributes.getString(keys[i])))) {
						return true;
					}
				}
				return false;
			});
			return page(rows, params, "pageInfoList");
		});
		// 门店搜索: 按名称
		// 门店详情
		server.add("tabs_getSingleBranchInfo", (params, store) -> {
			JSONObject row = store.find("branches", "id", params.get("tabContentId"));
			return row == null ? "" : branch(row);
		});
	}

	/** The product tab's products on sale (status 2 when asked). */
	static List<JSONObject> products(Store store, Map<String, String> params) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : store.select("products", "customizeTabId", params.get("customizeTabId"))) {
			rows.add(product(row));
		}
		rows.removeIf(row -> !matches(row, "status", params.get("status")));
		return rows;
	}

	/** A product as SpecialPageInfo reads it: its pictures under productImageList as well as productImageVOList. */
	static JSONObject product(JSONObject row) {
		JSONObject product = new JSONObject(true);
		product.putAll(row);
		product.put("productImageList", row.getJSONArray("productImageVOList"));
		return product;
	}

	/** A branch row with "1"/"0" flags as the booleans SQPageInfo reads. */
	static JSONObject branch(JSONObject row) {
		JSONObject branch = new JSONObject(true);
		branch.putAll(row);
		for (String key : BOOLEANS) {
			branch.put(key, "1".equals(row.getString(key)) || "true".equals(row.getString(key)));
		}
		return branch;
	}

	/** {current, count, <listKey>: rows of page current}. */
	static JSONObject page(List<JSONObject> rows, Map<String, String> params, String listKey) {
		int current = Math.max(1, Store.num(params.get("current"), 1));
		JSONObject answer = new JSONObject(true);
		answer.put("current", current);
		answer.put("count", rows.size());
		answer.put(listKey, Store.page(rows, current, PAGE_SIZE));
		return answer;
	}

	/** No value asked (absent or empty) matches every row. */
	static boolean matches(JSONObject row, String key, String value) {
		return value == null || value.isEmpty() || value.equals(row.getString(key));
	}

	static boolean contains(String text, String key) {
		return key == null || key.isEmpty() || (text != null && text.contains(key));
	}
}
