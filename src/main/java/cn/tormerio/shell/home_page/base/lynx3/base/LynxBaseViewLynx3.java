/*
 * LynxBaseView subclass that adds a single HomeModel field as the data source for these views, set
 * and read only through the setter and getter below.
 */
package cn.tormerio.shell.home_page.base.lynx3.base;

import android.content.Context;
import android.util.AttributeSet;

import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx3.model.HomeModel;

//Lynx3的基本view 
public class LynxBaseViewLynx3 extends LynxBaseView{
	public LynxBaseViewLynx3(Context context) {
		super(context);
	}
	
	public LynxBaseViewLynx3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	//数据源  通过setter设置进来
	protected HomeModel homeModel;
	
	
	public HomeModel getmHomeModel(){
		return homeModel;
	}
	
	public void setmHomeModel(HomeModel aHomeModel){
		// The model is only stored here; nothing redraws or rebinds when it is set.
		this.homeModel = aHomeModel;
	}

	
}
