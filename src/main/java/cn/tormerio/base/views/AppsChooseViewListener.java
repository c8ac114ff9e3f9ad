package cn.tormerio.base.views;

import android.view.View;

/**
 * 分类选择条回调
 */
public interface AppsChooseViewListener {
	/** 点击了第 position 个分类，view 为分类文字 */
	public void didClick(View view, int position);

	/** 左箭头 */
	public void leftImageClick(View buttonView);

	/** 右箭头 */
	public void RigthImageClick(View buttonView);
}
