/*
 * Serializable pair of city id and name, filled either by the two-argument constructor or by the
 * no-argument one followed by setters.
 */
package cn.tormerio.base.vo.mode;

import java.io.Serializable;

public class CitysInfo implements Serializable {
	private String cityId;
	private String cityName;

	public CitysInfo() {
	}

	public CitysInfo(String cityId, String cityName) {
		this.cityId = cityId;
		this.cityName = cityName;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
