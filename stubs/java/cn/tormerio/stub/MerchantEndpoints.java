/*
 * Stand-in for the Apps123 backend's branch (About Merchant) and web link actions: the places that have
 * branches (collection places: level province/city/district, parentId, name; branches: provinceId, cityId,
 * districtId), the branch list with its filters (branches: customizeTabId, branchName, categoryCode = level 1
 * code, subCategoryCode = level 2 code, isAdvertisement first) and a tab's links (infoItems: customizeTabId,
 * title, picture1, URL; also supplyAndDemand, memberId, searchKey when sent).
 */
package cn.tormerio.stub;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;

public class MerchantEndpoints {

	public static void register(Apps123Server server) {
		// 有分店的省、市、区
		server.add("mctab_getBranchProvinces", (params, store) -> places(store, params, "provinceId", null, null, "provinceName"));
		server.add("mctab_getBranchCitys", (params, store) -> places(store, params, "cityId", "provinceId",
				params.get("provinceId"), "cityName"));
		server.add("mctab_getExitBranchDistricts", (params, store) -> places(store, params, "districtId", "cityId",
				params.get("cityId"), "districtsName"));
		// 分店列表: 按名称、分类、地区筛选, 广告分店在前
		server.add("mctab_getAllBranchInfoByPage", (params, store) -> {
			List<JSONObject> ads = new ArrayList<JSONObject>();
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject row : store.select("branches", "customizeTabId", params.get("customizeTabId"))) {
				JSONObject branch = HomeSubEndpoints.branch(row);
				if (HomeSubEndpoints.contains(row.getString("branchName"), params.get("branchName"))
						&& HomeSubEndpoints.matches(row, "categoryCode", params.get("categoryCode"))
						&& HomeSubEndpoints.matches(row, "subCategoryCode", params.get("productId"))
						&& HomeSubEndpoints.matches(row, "provinceId", params.get("provinceId"))
						&& HomeSubEndpoints.matches(row, "cityId", params.get("cityId"))
						&& HomeSubEndpoints.matches(row, "districtId", params.get("district"))) {
					(branch.getBooleanValue("isAdvertisement") ? ads : rows).add(branch);
				}
			}
			ads.addAll(rows);
			return HomeSubEndpoints.page(ads, params, "branches");
		});
		// 外链(及帖子)列表
		server.add("mctab_searchPhotoInfo", (params, store) -> {
			List<JSONObject> rows = store.select("infoItems", "customizeTabId", params.get("customizeTabId"));
			rows.removeIf(row -> !HomeSubEndpoints.matches(row, "supplyAndDemand", params.get("supplyAndDemand"))
					|| !HomeSubEndpoints.matches(row, "memberId", params.get("memberId"))
					|| !HomeSubEndpoints.contains(row.getString("title"), params.get("searchKey")));
			return HomeSubEndpoints.page(rows, params, "pageInfolist");
		});
	}

	/** [{id, <nameKey>}] of the places whose id a branch of the tab holds under idKey (within parent). */
	static List<JSONObject> places(Store store, Map<String, String> params, String idKey, String parentKey,
			String parentId, String nameKey) {
		Set<String> ids = new LinkedHashSet<String>();
		for (JSONObject branch : store.select("branches", "customizeTabId", params.get("customizeTabId"))) {
			if (parentKey == null || String.valueOf(parentId).equals(branch.getString(parentKey))) {
				ids.add(branch.getString(idKey));
			}
		}
		List<JSONObject> answer = new ArrayList<JSONObject>();
		for (String id : ids) {
			JSONObject place = store.find("places", "id", id);
			if (place != null) {
				JSONObject row = new JSONObject(true);
				row.put("id", id);
				row.put(nameKey, place.getString("name"));
				answer.add(row);
			}
		}
		return answer;
	}
}
