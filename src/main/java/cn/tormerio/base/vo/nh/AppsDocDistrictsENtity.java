/*
 * Holds a district id and name, with a static parser that turns a JSON array of objects into a
 * list of them; the parser leaves isFirst false.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppsDocDistrictsENtity implements Serializable{
	private String id;
	private String districtsName;
	private boolean isFirst;
	
	/**
	 * Any exception, including a missing districtsName key, is printed and ends the loop,
	 * returning the entries built so far; an array whose first object fails yields an empty list.
	 */
	public static ArrayList<AppsDocDistrictsENtity> createFromJSON(JSONArray array){
		ArrayList<AppsDocDistrictsENtity> li = new ArrayList<AppsDocDistrictsENtity>();
		try {
			for(int i=0;i<array.length();i++){
				JSONObject object = array.getJSONObject(i);
				AppsDocDistrictsENtity appsDocDistrictsENtity =new AppsDocDistrictsENtity();
				appsDocDistrictsENtity.setId(object.getString("id"));
				appsDocDistrictsENtity.setDistrictsName(object.getString("districtsName"));
				li.add(appsDocDistrictsENtity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return li;
	}

	public String getDistrictsName() {
		return districtsName;
	}

	public String getId() {
		return id;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setDistrictsName(String districtsName) {
		this.districtsName = districtsName;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setId(String id) {
		this.id = id;
	}
}
