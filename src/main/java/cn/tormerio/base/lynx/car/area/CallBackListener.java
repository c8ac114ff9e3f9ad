/*
 * One-method callback that CallBackManager runs when an event of the registered type is
 * dispatched.
 */
package cn.tormerio.base.lynx.car.area;

public interface CallBackListener {

	/**
	 * 回调通知
	 */
	public void CallBackListen();

}
