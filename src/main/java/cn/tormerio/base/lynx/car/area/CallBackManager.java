/*
 * Keeps one process-wide list of CallBackBean registrations and runs the listeners whose type
 * matches a dispatched name. Fragments register with add and drop an entry with remove.
 * ProvinceItemClickListener dispatches through ToCallBackListen.
 */
package cn.tormerio.base.lynx.car.area;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调管理类
 */
public final class CallBackManager {

	/**
	 * Created lazily on the first getInstance call.
	 */
	private static CallBackManager instance;
	private List<CallBackBean> callbacks;

	private  CallBackManager(){
		callbacks = new ArrayList<CallBackBean>();
	}

    //单例模式实现
    public static CallBackManager getInstance(){
        if(instance == null){
            instance = new CallBackManager();
        }
        return instance;
    }

    //回调
    public final void ToCallBackListen(String type){
    	if(callbacks.size()>0){
    		synchronized (callbacks) {
    			// Every entry with a matching type runs, in registration order; an exception from
    			// one entry is printed and the loop moves on.
    			for (CallBackBean callBackBean : callbacks) {
    				try {
    					if(callBackBean.getType().equals(type)){
    						callBackBean.getmCallBackListen().CallBackListen();
    					}
    				} catch (Exception e) {e.printStackTrace();}    				
    			}
			}
    	}    	
    }

    /**注册回调*/
    public final void add(AppsFragment appsFragment,String type,CallBackListener callListener) {
    	// A null fragment is ignored. Duplicates are kept, so registering the same listener twice
    	// runs it twice.
    	if(appsFragment == null){
    		return;
    	}
		synchronized (callbacks) {
			try {
				CallBackBean callBackBean = new CallBackBean(appsFragment,type,callListener);
				callbacks.add(callBackBean);
				AppLog.e("CallBackBean----------", callbacks.size()+"");
			} catch (Exception e) {e.printStackTrace();}
		}
	}
    
    /**移除该页面注册的第一个回调*/
    public final void remove(AppsFragment appsFragment) {
		if(callbacks.size()>0){
			synchronized (callbacks) {
				// Only the first entry whose fragment tag equals the given one is removed. The
				// return right after the removal ends the loop, so the iterator is not advanced
				// over the changed list. A fragment with two registrations needs two calls.
				for (CallBackBean callBackBean : callbacks) {
					try {
						if(appsFragment.getUniqueTag().equals(callBackBean.getmAppsFragment().getUniqueTag())){
							callbacks.remove(callBackBean);
							return;
						}
					} catch (Exception e) {e.printStackTrace();}		
				}							
			}
		}
    }

}
