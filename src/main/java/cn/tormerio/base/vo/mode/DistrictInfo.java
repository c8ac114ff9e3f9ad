/*
 * Serializable pair of district id and name with the same shape as CitysInfo. Build it with both
 * values, or create it empty and fill it through the setters.
 */
package cn.tormerio.base.vo.mode;

import java.io.Serializable;

public class DistrictInfo implements Serializable {
	private String districtId;
	private String districtName;

	public DistrictInfo() {
	}

	public DistrictInfo(String districtId, String districtName) {
		this.districtId = districtId;
		this.districtName = districtName;
	}

	public String getDistrictId() {
		return districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
}
