/*
 * Holds one registration for CallBackManager: the fragment that registered, a type string and the
 * listener to run. The manager matches type when dispatching and the fragment's unique tag when
 * removing.
 */
package cn.tormerio.base.lynx.car.area;

import cn.tormerio.base.AppsFragment;

public final class CallBackBean {

	private AppsFragment appsFragment;

	/**
	 * Compared with equals during dispatch; a null type throws there, the exception is caught, and
	 * that entry is skipped.
	 */
	private String type;

	private CallBackListener callBackListener;


/*------------------Constructors------------------*/
	public CallBackBean(){

	}

	public CallBackBean(AppsFragment appsFragment,String type,CallBackListener callBackListener){
		super();
		this.appsFragment = appsFragment;
		this.type = type;
		this.callBackListener = callBackListener;
	}

    /**
     * Returns a fixed type string; no instance stores it.
     */
    public static String getShoprefresh() {
		return "shoprefresh";
	}

/*------------------get/set------------------*/
	public final String getType() {
		return type;
	}

	public final AppsFragment getmAppsFragment() {
		return appsFragment;
	}

	public final CallBackListener getmCallBackListen() {
		return callBackListener;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final void setmAppsFragment(AppsFragment appsFragment) {
		this.appsFragment = appsFragment;
	}

	public final void setmCallBackListen(CallBackListener callBackListen) {
		this.callBackListener = callBackListen;
	}


}
