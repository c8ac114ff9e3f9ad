/*
 * Started service that makes one pass over the enabled location providers, saves the first
 * last-known latitude and longitude it finds to cache.data, and then stops itself.
 */
package cn.tormerio.shell.zhangshangfangdechanTM;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import cn.tormerio.base.utilities.ConfigUtils;

/**
 * 定位服务：把最近一次定位的经纬度存入cache.data，供圈子和运费计算读取
 */
public class AppsLocationService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Providers are tried in the order getProviders returns them; a provider with no
			// cached fix is skipped, and if none has one nothing is saved.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					ConfigUtils.saveConfig(this, "cache.data", "UserLocationLatitude",
							String.valueOf(location.getLatitude()), 5, true);
					ConfigUtils.saveConfig(this, "cache.data", "UserLocationLongitude",
							String.valueOf(location.getLongitude()), 5, true);
					break;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		// All work runs inside onStartCommand, so the service stops right away, and
		// START_NOT_STICKY keeps the system from restarting it after it is killed.
		stopSelf();
		return START_NOT_STICKY;
	}
}
