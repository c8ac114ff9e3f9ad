/*
 * Callback that receives the chosen value of each attribute key.
 */
package cn.tormerio.base.lynx.product.custom_view;

import cn.tormerio.base.vo.mode.ValueListBean;

import java.util.Map;

public interface OnCompleteListener {
	public void onComplete(Map<String, ValueListBean> chooseAttrBean);
}
