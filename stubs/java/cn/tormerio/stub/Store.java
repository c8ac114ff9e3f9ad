/*
 * Stand-in for the Apps123 backend's database: the collections of apps123/data.json
 * (a JSON object of arrays of rows), held in memory while the server runs, plus the files
 * uploaded to it. Endpoints query, page, insert and update these rows in place.
 */
package cn.tormerio.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Store {

	/** http://127.0.0.1:PORT, for the addresses endpoints hand out (uploaded files). */
	public final String baseUrl;

	final JSONObject data;

	/** 上传的文件: name -> bytes */
	final Map<String, byte[]> images = new HashMap<String, byte[]>();

	Store(JSONObject data, String baseUrl) {
		this.data = data;
		this.baseUrl = baseUrl;
	}

	/** The collection's rows (an empty collection is created if the file has none). */
	public synchronized JSONArray list(String name) {
		JSONArray rows = data.getJSONArray(name);
		if (rows == null) {
			rows = new JSONArray();
			data.put(name, rows);
		}
		return rows;
	}

	/** Rows whose fields equal the given values: select("releases", "projectId", "100", "device", "Android"). */
	public synchronized List<JSONObject> select(String name, String... keyValues) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (int i = 0; i < list(name).size(); i++) {
			JSONObject row = list(name).getJSONObject(i);
			boolean match = true;
			for (int k = 0; k + 1 < keyValues.length; k += 2) {
				if (!String.valueOf(row.get(keyValues[k])).equals(keyValues[k + 1])) {
					match = false;
				}
			}
			if (match) {
				result.add(row);
			}
		}
		return result;
	}

	/** The first row that select() gives, or null. */
	public synchronized JSONObject find(String name, String... keyValues) {
		List<JSONObject> rows = select(name, keyValues);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Adds the row; a row without "id" gets the next one (a number or a string, like the rows before it). */
	public synchronized JSONObject insert(String name, JSONObject row) {
		JSONArray rows = list(name);
		if (!row.containsKey("id")) {
			int max = 0;
			boolean number = false;
			for (int i = 0; i < rows.size(); i++) {
				Object id = rows.getJSONObject(i).get("id");
				number = id instanceof Number;
				max = Math.max(max, num(String.valueOf(id), 0));
			}
			row.put("id", number ? (Object) (max + 1) : String.valueOf(max + 1));
		}
		rows.add(row);
		return row;
	}

	/** Removes the rows select() gives; returns how many. */
	public synchronized int delete(String name, String... keyValues) {
		List<JSONObject> rows = select(name, keyValues);
		list(name).removeAll(rows);
		return rows.size();
	}

	/** An uploaded file kept by the server under this name (served at baseUrl + "/upload/" + name). */
	public synchronized byte[] image(String name) {
		return images.get(name);
	}

	/** Page current (1-based; below 1 counts as 1) of size rows. */
	public static List<JSONObject> page(List<JSONObject> rows, int current, int size) {
		int from = Math.min(rows.size(), (Math.max(current, 1) - 1) * size);
		return new ArrayList<JSONObject>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** A number parameter, or def when absent or not a number. */
	public static int num(String value, int def) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return def;
		}
	}
}
