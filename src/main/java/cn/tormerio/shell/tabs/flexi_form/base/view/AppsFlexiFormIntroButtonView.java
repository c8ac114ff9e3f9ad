/*
 * Collapsible explanation: the intro body starts hidden, and tapping the title shows or hides it.
 */
package cn.tormerio.shell.tabs.flexi_form.base.view;

import android.content.Context;
import android.view.View;

import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormIntorTextView;

/**
 * 说明按钮（intro_button）：点击标题展开或收起说明
 */
public class AppsFlexiFormIntroButtonView extends AppsFlexiFormIntorTextView implements View.OnClickListener {

	public AppsFlexiFormIntroButtonView(Context context) {
		super(context);
	}

	@Override
	public void initView(int layouttype) {
		// contentView only exists after super.initView has called addInputView, so hiding it and
		// wiring the title have to come afterwards.
		super.initView(layouttype);
		contentView.setVisibility(View.GONE);
		titleView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		contentView.setVisibility(contentView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
