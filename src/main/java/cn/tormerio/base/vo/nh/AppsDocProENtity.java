/*
 * Holds a province id and name and parses them from a JSON array; isFirst is only changed through
 * setFirst.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppsDocProENtity implements Serializable{
	private String id;
	private String provinceName;
	private boolean isFirst;
	
	/**
	 * Reads the keys id and provinceName from each object in order; getString throws when a key is
	 * missing, and because the catch sits outside the loop, that element and all after it are
	 * dropped while earlier ones are returned.
	 */
	public static ArrayList<AppsDocProENtity> createFromJSON(JSONArray array){
		ArrayList<AppsDocProENtity> li = new ArrayList<AppsDocProENtity>();
		try {
			for(int i=0;i<array.length();i++){
				JSONObject object = array.getJSONObject(i);
				AppsDocProENtity appsDocProENtity =new AppsDocProENtity();
				appsDocProENtity.setId(object.getString("id"));
				appsDocProENtity.setProvinceName(object.getString("provinceName"));
				li.add(appsDocProENtity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return li;
	}

	public String getId() {
		return id;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
}
