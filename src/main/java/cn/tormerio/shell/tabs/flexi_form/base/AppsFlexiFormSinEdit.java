/*
 * Single-line form field view that only passes its Context to the base view.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;

/**
 * 单行文本字段（text）
 */
public class AppsFlexiFormSinEdit extends AppsFlexiFormBaseView {

	public AppsFlexiFormSinEdit(Context context) {
		super(context);
	}
}
