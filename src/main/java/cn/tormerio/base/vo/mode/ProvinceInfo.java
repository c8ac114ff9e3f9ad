/*
 * Holds a province's id and name as a serializable pair. The pair is filled either through the
 * two-argument constructor or through the setters after the empty constructor.
 */
package cn.tormerio.base.vo.mode;

import java.io.Serializable;

public class ProvinceInfo implements Serializable {
	private String provinceId;
	private String provinceName;

	public ProvinceInfo() {
	}

	public ProvinceInfo(String provinceId, String provinceName) {
		this.provinceId = provinceId;
		this.provinceName = provinceName;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
}
