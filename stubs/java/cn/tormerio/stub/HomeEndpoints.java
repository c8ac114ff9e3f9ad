/*
 * Stand-in for the Apps123 backend's home page actions (shell/home_page, layouts 14-17):
 * tabs_getIndexDetail2 (layout14/15 home, base/lynx), tabs_getIndexDetail3 (layout16/17 home, lynx3/lynx4)
 * and tabs_getProdPage (layout17's product pages). All are read from the shared collections:
 * ads (sysTabName "Home-Page": the home carousel), infoCategories, productCategories (level "1"),
 * products (recommend "1" = home product list, hotSale "1", advertisement "1"/"2"/"3" = ad slot),
 * branches (isAdvertisement "1" = carousel, isRecommend "1" = recommended shops).
 */
package cn.tormerio.stub;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HomeEndpoints {

	/** tabs_getProdPage 每页的产品数 */
	static final int PAGE_SIZE = 10;

	public static void register(Apps123Server server) {
		// 首页(lynx): 广告、资讯分类、产品分类、推荐产品、广告产品、分店轮播
		server.add("tabs_getIndexDetail2", (params, store) -> {
			String projectId = params.get("projectId");
			JSONObject answer = new JSONObject(true);
			answer.put("advertisements", pick(store.select("ads", "projectId", projectId, "sysTabName", "Home-Page"),
					"image", "url"));
			answer.put("informations", pick(store.select("infoCategories", "projectId", projectId),
					"code", "itemName", "categoryPicture", "customizeTabId", "projectId", "sysTabName"));
			answer.put("productClass", pick(store.select("productCategories", "projectId", projectId, "level", "1"),
					"id", "code", "itemName", "categoryPicture", "customizeTabId"));
			answer.put("productList", products(store.select("products", "projectId", projectId, "recommend", "1")));
			answer.put("advertiseProducts", pick(advertised(store, projectId), "id", "advertisement", "advertisingImage"));
			answer.put("branchInfoList", pick(store.select("branches", "projectId", projectId, "isAdvertisement", "1"),
					"id", "branchName", "advertisingImage"));
			return answer;
		});
		// 首页(lynx3/lynx4): HomeModel, 每个列表都是数组
		server.add("tabs_getIndexDetail3", (params, store) -> {
			String projectId = params.get("projectId");
			JSONObject answer = new JSONObject(true);
			answer.put("advertisements", pick(store.select("ads", "projectId", projectId, "sysTabName", "Home-Page"),
					"image", "url"));
			answer.put("productClass", pick(store.select("productCategories", "projectId", projectId, "level", "1"),
					"id", "code", "itemName", "categoryPicture"));
			answer.put("hotSaleList", products(store.select("products", "projectId", projectId, "hotSale", "1")));
			answer.put("advertiseProducts", pick(advertised(store, projectId), "id", "advertisingImage"));
			answer.put("recommendBranchInfoList", pick(store.select("branches", "projectId", projectId,
					"isRecommend", "1"), "id", "branchName", "address", "tel", "pic1"));
			answer.put("branchInfoList", pick(store.select("branches", "projectId", projectId, "isAdvertisement", "1"),
					"id", "branchName", "advertisingImage"));
			answer.put("productList", products(Store.page(store.select("products", "projectId", projectId,
					"recommend", "1"), 1, PAGE_SIZE)));
			return answer;
		});
		// 首页产品分页: 产品标签(customizeTabId)的推荐产品, 第1页即首页的productList
		server.add("tabs_getProdPage", (params, store) -> {
			JSONObject answer = new JSONObject(true);
			answer.put("productList", products(Store.page(store.select("products", "customizeTabId",
					params.get("customizeTabId"), "recommend", "1"), Store.num(params.get("current"), 1), PAGE_SIZE)));
			return answer;
		});
	}

	/** The project's products placed in an ad slot: the first one of each slot, as a slot shows one product. */
	static List<JSONObject> advertised(Store store, String projectId) {
		List<JSONObject> rows = store.select("products", "projectId", projectId);
		Set<String> slots = new HashSet<String>();
		rows.removeIf(row -> row.getString("advertisement") == null || row.getString("advertisement").isEmpty()
				|| !slots.add(row.getString("advertisement")));
		return rows;
	}

	/** Products with every field the lists read; unit and unit_text are never null. */
	static JSONArray products(List<JSONObject> rows) {
		JSONArray list = pick(rows, "id", "customizeTabId", "productName", "thumbnail", "price", "currency",
				"purpose", "showName", "telNum", "unit", "unit_text", "hotSaleImage");
		for (int i = 0; i < list.size(); i++) {
			JSONObject product = list.getJSONObject(i);
			product.putIfAbsent("unit", "");
			product.putIfAbsent("unit_text", "");
		}
		return list;
	}

	/** The rows with only the given fields (those they hold). */
	static JSONArray pick(List<JSONObject> rows, String... keys) {
		JSONArray list = new JSONArray();
		for (JSONObject row : rows) {
			JSONObject item = new JSONObject(true);
			for (String key : keys) {
				if (row.containsKey(key)) {
					item.put(key, row.get(key));
				}
			}
			list.add(item);
		}
		return list;
	}
}
