/*
 * Holds one row of external-link items as a serializable list. The list is null until the setter
 * is called.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 外链列表的一行（每行两项）
 */
public class PageListChildList implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<PageListChildst> pageChildList;

	public ArrayList<PageListChildst> getPageChildList() {
		return pageChildList;
	}

	public void setPageChildList(ArrayList<PageListChildst> pageChildList) {
		this.pageChildList = pageChildList;
	}
}
