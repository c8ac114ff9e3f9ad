/*
 * Holds a city id and name, and builds a list of them from a JSON array; the parser never sets
 * isFirst, which stays false until setFirst is called.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppsDocCityENtity implements Serializable{
	private String id;
	private String cityName;
	private boolean isFirst;
	
	/**
	 * The try wraps the whole loop, so the first element missing id or cityName stops parsing:
	 * with three elements and a bad second one, one entry is returned. A null array gives an empty
	 * list.
	 */
	public static ArrayList<AppsDocCityENtity> createFromJSON(JSONArray array){
		ArrayList<AppsDocCityENtity> li = new ArrayList<AppsDocCityENtity>();
		try {
			for(int i=0;i<array.length();i++){
				JSONObject object = array.getJSONObject(i);
				AppsDocCityENtity appsDocCityENtity =new AppsDocCityENtity();
				appsDocCityENtity.setId(object.getString("id"));
				appsDocCityENtity.setCityName(object.getString("cityName"));
				li.add(appsDocCityENtity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return li;
	}

	public String getCityName() {
		return cityName;
	}

	public String getId() {
		return id;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setId(String id) {
		this.id = id;
	}
}
