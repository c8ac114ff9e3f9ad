/*
 * Stand-in for the Apps123 backend's shop actions (base/lynx/product, car, order): categories, product detail,
 * freight, share link, product comments posted, the province/city/district pickers, the price/stock check,
 * orders (saved, listed, shown, cancelled). Collections: productCategories (level "1", or level "2" with parentCode;
 * attributes [{attributeKey, attributeValue}]), also branchCategories and infoCategories for the category actions;
 * products (productModelList [{id, price, stock, ...}], transportFee, deliveryCities [city ids], status "1" = off sale);
 * places (level province/city/district, parentId, name); comments; orders (a parent row with parent "" per order,
 * a child row per shop with parent = the parent's id, status 1 await shipment .. 5 cancelled).
 */
package cn.tormerio.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ShopEndpoints {

	/** 我的订单每页条数 */
	static final int ORDER_PAGE = 10;

	static final String[] CATEGORIES = { "productCategories", "branchCategories", "infoCategories" };

	public static void register(Apps123Server server) {
		// 一级分类 (产品、门店、资讯分类, 按定制标签)
		server.add("tabs_getPhotoInfoTabCategory", (params, store) -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (String name : CATEGORIES) {
				for (JSONObject row : store.select(name, "customizeTabId", params.get("customizeTabId"))) {
					if (row.getString("parentCode") == null) {
						rows.add(row);
					}
				}
			}
			return rows;
		});
		// 二级分类: categoryCode 的子分类
		server.add("tabs_getPhotoInfoTabCategoryFromL1toL2", (params, store) -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (String name : CATEGORIES) {
				rows.addAll(store.select(name, "parentCode", params.get("categoryCode")));
			}
			return rows;
		});
		// 分类的筛选属性 (projectId = 分类id)
		server.add("tabs_getProductAttribute", (params, store) -> {
			JSONObject category = store.find("productCategories", "id", params.get("projectId"));
			return category == null || category.getJSONArray("attributes") == null ? new JSONArray()
					: category.getJSONArray("attributes");
		});
		// 商品详情
		server.add("tabs_getZXProductDetail", (params, store) -> {
			JSONObject product = store.find("products", "id", params.get("productId"));
			return product == null ? new JSONObject() : HomeSubEndpoints.product(product);
		});
		// 单个型号配送到所在城市的运费
		server.add("tabs_culculateProdTransportFee", (params, store) -> {
			JSONObject product = productOfModel(store, params.get("modelId"));
			JSONObject city = store.find("places", "level", "city", "name", params.get("cityName"));
			JSONObject answer = new JSONObject(true);
			boolean delivered = product != null && city != null && delivers(product, city.getString("id"));
			answer.put("code", delivered ? "1" : "0");
			if (delivered) {
				answer.put("fee", product.getIntValue("transportFee"));
			}
			return answer;
		});
		// 分享链接
		server.add("tabs_getShareLink", (params, store) -> {
			JSONObject answer = new JSONObject(true);
			answer.put("shareLink", store.baseUrl + "/share/product/" + params.get("productId") + "?hasBar="
					+ params.get("hasBar"));
			return answer;
		});
		// 发表评论 (商品 type=product, commentId = 商品id; 其他类型原样保存)
		server.add("tabs_addComment", (params, store) -> {
			JSONObject comment = new JSONObject(true);
			comment.putAll(params);
			comment.remove("jsoncallback");
			comment.remove("token");
			if ("product".equals(params.get("type"))) {
				comment.put("productId", params.get("commentId"));
			}
			comment.put("createDate", now());
			store.insert("comments", comment);
			JSONObject answer = new JSONObject(true);
			answer.put("status", 1);
			return answer;
		});
		// 省、市、区
		server.add("tabs_getProvinceList", (params, store) -> places(store.select("places", "level", "province"), "province"));
		server.add("tabs_getCityByProvinceId", (params, store) -> places(store.select("places", "level", "city",
				"parentId", params.get("provinceId")), "city"));
		server.add("tabs_getDistrictByCityId", (params, store) -> places(store.select("places", "level", "district",
				"parentId", params.get("cityId")), "district"));
		// 结算: 每个店铺的运费; 店铺有商品不配送到该城市时 code "0"
		server.add("tabs_culculateTransportFee", (params, store) -> {
			String[] models = String.valueOf(params.get("modelIds")).split("=");
			String[] amounts = String.valueOf(params.get("amounts")).split("=");
			Map<String, JSONObject> shops = new LinkedHashMap<String, JSONObject>();
			for (int i = 0; i < models.length; i++) {
				JSONObject product = productOfModel(store, models[i]);
				if (product == null) {
					continue;
				}
				JSONObject fee = shops.get(product.getString("branchInfoId"));
				if (fee == null) {
					fee = new JSONObject(true);
					fee.put("branchInfoId", product.getString("branchInfoId"));
					fee.put("productId", product.getString("id"));
					fee.put("code", "1");
					fee.put("reason", "");
					fee.put("totalTransportFee", 0);
					fee.put("minTotalTransportFee", 0);
					shops.put(product.getString("branchInfoId"), fee);
				}
				if (!delivers(product, params.get("cityId"))) {
					fee.put("code", "0");
					fee.put("reason", product.getString("productName") + " 不支持配送到该地区");
				}
				fee.put("totalTransportFee", fee.getIntValue("totalTransportFee")
						+ product.getIntValue("transportFee") * Store.num(i < amounts.length ? amounts[i] : "1", 1));
			}
			JSONObject answer = new JSONObject(true);
			answer.put("isSuccess", "1");
			answer.put("data", new ArrayList<JSONObject>(shops.values()));
			return answer;
		});
		// 结算前核对型号的最新价格和库存: code 1 可买, 2 库存不足, 3 已下架, 4 不存在
		server.add("tabs_getZXProductList", (params, store) -> {
			JSONArray data = new JSONArray();
			for (String modelId : String.valueOf(params.get("modelIds")).split(",")) {
				JSONObject product = productOfModel(store, modelId);
				JSONObject model = product == null ? null : model(product, modelId);
				JSONObject row = new JSONObject(true);
				row.put("id", modelId);
				if (model == null) {
					row.put("code", "4");
					row.put("reason", "商品不存在");
				} else if ("1".equals(product.getString("status"))) {
					row.put("code", "3");
					row.put("reason", "商品已下架");
				} else if (Store.num(model.getString("stock"), 0) <= 0) {
					row.put("code", "2");
					row.put("reason", "库存不足");
				} else {
					row.put("code", "1");
					row.put("reason", "");
				}
				row.put("price", model == null ? 0 : model.getFloatValue("price"));
				data.add(row);
			}
			JSONObject answer = new JSONObject(true);
			answer.put("isSuccess", "1");
			answer.put("data", data);
			return answer;
		});
		// 下单: 父订单一条, 每个店铺一条子订单(待发货)
		server.add("tabs_saveTSCBranchInfoOrderWithQuantity", (params, store) -> {
			JSONObject answer = new JSONObject(true);
			if (params.get("memberId") == null || params.get("productIds") == null) {
				answer.put("isSuccess", "0");
				answer.put("reason", "订单信息不完整");
				return answer;
			}
			String orderNO = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
			JSONObject parent = new JSONObject(true);
			for (String key : new String[] { "memberId", "projectId", "personName", "personMobilePhone", "personAddress",
					"postCode", "payType", "remark", "totalMoney" }) {
				parent.put(key, params.get(key));
			}
			parent.put("orderNO", orderNO);
			parent.put("parent", "");
			parent.put("payStatus", "0");
			parent.put("createDate", now());
			store.insert("orders", parent);
			String[] products = params.get("productIds").split(";");
			String[] amounts = String.valueOf(params.get("amount")).split("=");
			String[] names = String.valueOf(params.get("modelName")).split("=");
			String[] prices = String.valueOf(params.get("prices")).split("=");
			String[] freights = String.valueOf(params.get("transportCost")).split(",");
			Map<String, JSONObject> shops = new LinkedHashMap<String, JSONObject>();
			for (int p = 0; p < products.length; p++) {
				JSONObject product = store.find("products", "id", products[p].split("=")[0]);
				String[] models = products[p].split("=").length > 1 ? products[p].split("=")[1].split(",") : new String[0];
				JSONObject child = shops.get(product.getString("branchInfoId"));
				if (child == null) {
					child = new JSONObject(true);
					child.putAll(parent);
					child.remove("id");
					child.put("parent", parent.getString("id"));
					child.put("branchInfoId", product.getString("branchInfoId"));
					child.put("status", 1);
					child.put("transportCost", Double.parseDouble(p < freights.length ? freights[p] : "0"));
					child.put("totalMoney", child.getDoubleValue("transportCost"));
					child.put("productOrderVOList", new JSONArray());
					shops.put(product.getString("branchInfoId"), child);
					store.insert("orders", child);
				}
				for (int m = 0; m < models.length; m++) {
					JSONObject line = new JSONObject(true);
					line.put("productId", product.getString("id"));
					line.put("productName", product.getString("productName"));
					line.put("productCode", product.getString("productCode"));
					line.put("productModelName", part(names, p, m));
					line.put("amount", Store.num(part(amounts, p, m), 1));
					line.put("price", Double.parseDouble(part(prices, p, m)));
					line.put("productImageVOList", product.getJSONArray("productImageVOList"));
					child.getJSONArray("productOrderVOList").add(line);
					child.put("totalMoney", child.getDoubleValue("totalMoney") + line.getIntValue("amount")
							* line.getDoubleValue("price"));
				}
			}
			answer.put("isSuccess", "1");
			answer.put("orderNO", orderNO);
			return answer;
		});
		// 我的订单: 会员的父订单(新的在前)分页, 每个带其子订单
		server.add("tabs_getZXOrderList", (params, store) -> {
			List<JSONObject> parents = store.select("orders", "memberId", params.get("memberId"), "parent", "");
			java.util.Collections.reverse(parents);
			int current = Math.max(1, Store.num(params.get("current"), 1));
			JSONArray groups = new JSONArray();
			for (JSONObject parent : Store.page(parents, current, ORDER_PAGE)) {
				JSONArray children = new JSONArray();
				for (JSONObject child : store.select("orders", "parent", parent.getString("id"))) {
					children.add(child(child));
				}
				JSONObject group = new JSONObject(true);
				group.put("payStatus", Store.num(parent.getString("payStatus"), 0));
				group.put("children", children);
				groups.add(group);
			}
			JSONObject answer = new JSONObject(true);
			answer.put("current", current);
			answer.put("count", parents.size());
			answer.put("groups", groups);
			return answer;
		});
		// 订单详情 (子订单id), 带父订单
		server.add("tabs_getZXOrderDetail", (params, store) -> {
			JSONObject child = store.find("orders", "id", params.get("orderId"));
			if (child == null) {
				return new JSONObject();
			}
			JSONObject answer = child(child);
			answer.put("status", child.getString("status"));
			answer.put("parent", store.find("orders", "id", child.getString("parent")));
			return answer;
		});
		// 修改子订单状态 (5 = 取消)
		server.add("tabs_updateZXOrderStatus", (params, store) -> {
			JSONObject child = store.find("orders", "id", params.get("orderId"));
			JSONObject answer = new JSONObject(true);
			if (child != null) {
				child.put("status", Store.num(params.get("status"), child.getIntValue("status")));
			}
			answer.put("status", child == null ? 0 : 1);
			return answer;
		});
	}

	/** The product holding this model, or null. */
	static JSONObject productOfModel(Store store, String modelId) {
		for (JSONObject product : store.select("products")) {
			if (model(product, modelId) != null) {
				return product;
			}
		}
		return null;
	}

	static JSONObject model(JSONObject product, String modelId) {
		JSONArray models = product.getJSONArray("productModelList");
		for (int i = 0; models != null && i < models.size(); i++) {
			if (models.getJSONObject(i).getString("id").equals(modelId)) {
				return models.getJSONObject(i);
			}
		}
		return null;
	}

	static boolean delivers(JSONObject product, String cityId) {
		JSONArray cities = product.getJSONArray("deliveryCities");
		return cities != null && cities.contains(cityId);
	}

	/** Places as the pickers read them: {provinceId, provinceName} etc. */
	static JSONArray places(List<JSONObject> rows, String level) {
		JSONArray list = new JSONArray();
		for (JSONObject row : rows) {
			JSONObject place = new JSONObject(true);
			place.put(level + "Id", row.getString("id"));
			place.put(level + "Name", row.getString("name"));
			list.add(place);
		}
		return list;
	}

	/** The m-th value of the p-th product in "a,b=c" (products split by "=", lines by ","). */
	static String part(String[] products, int p, int m) {
		String[] lines = p < products.length ? products[p].split(",") : new String[0];
		return m < lines.length ? lines[m] : "";
	}

	/** A child order with every key the order list reads. */
	static JSONObject child(JSONObject row) {
		JSONObject child = new JSONObject(true);
		for (String key : new String[] { "activationTime", "bookingPeople", "branchInfoId", "cancelDate", "createDate",
				"createName", "expressNO", "expressQuery", "id", "memberId", "microMartId", "modifyName", "modifyTime", "orderNO",
				"parent", "payDate", "payIDS", "payMoney", "payStatus", "payType", "personAddress", "personEmail",
				"personMobilePhone", "personName", "personSex", "personTel", "postCode", "productType", "productvo",
				"projectId", "projectName", "remark", "sequence", "subject" }) {
			child.put(key, row.getString(key) == null ? "" : row.getString(key));
		}
		child.put("children", new JSONArray());
		child.put("enable", true);
		child.put("status", row.getIntValue("status"));
		child.put("version", 0);
		child.put("totalMoney", row.getDoubleValue("totalMoney"));
		child.put("transportCost", row.getDoubleValue("transportCost"));
		JSONArray lines = new JSONArray();
		for (Object o : row.getJSONArray("productOrderVOList")) {
			JSONObject line = (JSONObject) ((JSONObject) o).clone();
			JSONArray images = new JSONArray();
			for (Object image : line.getJSONArray("productImageVOList")) {
				JSONObject item = new JSONObject(true);
				item.putAll((JSONObject) image);
				item.putIfAbsent("version", 1);
				images.add(item);
			}
			line.put("productImageVOList", images);
			lines.add(line);
		}
		child.put("productOrderVOList", lines);
		return child;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
