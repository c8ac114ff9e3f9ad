/*
 * Application subclass that sets up the universal image loader with its default configuration each
 * time the process starts. It also creates and initialises a Baidu map manager, kept in the public
 * mapManager field for other code. Engine network and permission callbacks go to
 * MyGeneralListener, whose two handlers are empty.
 */
package cn.tormerio.base.tabs.maps;

import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用程序：启动时初始化图片加载器和百度地图引擎
 */
public class AppsMapApplication extends Application {
	public BMapManager mapManager = null;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		mapManager = new BMapManager(this);
		mapManager.init("YOUR_BAIDU_MAP_KEY", new MyGeneralListener());
	}

	/**
	 * 地图引擎的网络与授权状态回调
	 */
	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
		}

		@Override
		public void onGetPermissionState(int iError) {
		}
	}
}
