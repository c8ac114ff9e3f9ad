/*
 * Keeps a single lazily built object with three account strings read from a JSON resource on the
 * class path, and sets AppConfig.isTablet by whether that resource exists. getInstance stores the
 * context before building, because startParse needs its class loader, and parses again whenever no
 * earlier parse succeeded. getPrivate_key hands the stored key and AppUtilities.publicKeyData to
 * RsaUtilities.RSADecrypt and returns null if that call throws.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.RsaUtilities;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the payment account data bundled in password.info.
 */
public class AppsPasswordInfo {
	private static Context applicationContext;

	private static AppsPasswordInfo instance;

	public String private_key;
	public String partner;
	public String sellerAccount;

	private boolean hasParsed = false;

	private AppsPasswordInfo() {
		startParse();
	}

	public static Context getApplicationContext() {
		return applicationContext;
	}

	public static AppsPasswordInfo getInstance(Context context) {
		// Setting the context and the null check share this lock, so concurrent callers end up
		// with the same object.
		synchronized ("AppsProjectInfo") {
			applicationContext = context;
			if (instance == null) {
				instance = new AppsPasswordInfo();
			}
			if (instance.isHasParsed() == false) {
				instance.startParse();
			}
			return instance;
		}
	}

	public static void setApplicationContext(Context applicationContext) {
		AppsPasswordInfo.applicationContext = applicationContext;
	}

	/**
	 * Drops only the static reference; the next getInstance builds a new object and parses again.
	 */
	public void clear() {
		if (instance != null) {
			instance = null;
		}
	}

	public String getPartner() {
		return partner;
	}

	public String getPrivate_key() {
		String data = null;
		// When private_key was never set, trim throws a NullPointerException, which is caught
		// here, and the method returns null.
		try {
			data = RsaUtilities.RSADecrypt(private_key.trim(),
					AppUtilities.publicKeyData.trim(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public String getSellerAccount() {
		return sellerAccount;
	}

	public boolean isHasParsed() {
		return hasParsed;
	}

	/**
	 * Keys that are absent leave the earlier values in place, yet hasParsed still becomes true, so
	 * "{}" counts as a finished parse.
	 */
	public void parseJSON(String info) throws JSONException {
		JSONObject jsonObject = new JSONObject(info);
		if (jsonObject.has("private_key")) {
			private_key = jsonObject.getString("private_key");
		}
		if (jsonObject.has("partner")) {
			partner = jsonObject.getString("partner");
		}
		if (jsonObject.has("sellerAccount")) {
			sellerAccount = jsonObject.getString("sellerAccount");
		}
		hasParsed = true;
	}

	public void setHasParsed(boolean hasParsed) {
		this.hasParsed = hasParsed;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public void setPrivate_key(String private_key) {
		this.private_key = private_key;
	}

	public void setSellerAccount(String sellerAccount) {
		this.sellerAccount = sellerAccount;
	}

	protected void startParse() {
		InputStream is = applicationContext.getClassLoader()
				.getResourceAsStream(
						"assets/projectinfo/doc/password.info");
		if (is == null) {
			AppConfig.isTablet = false;
			return;
		}
		AppConfig.isTablet = true;
		byte []buffer = new byte[1024];
		String info = "";
		try {
			int read;
			while ((read = is.read(buffer)) != -1) {
				info += new String(buffer, 0, read);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Runs even after a read error, on whatever text was read; invalid JSON is only
				// printed and hasParsed stays false, so the next getInstance retries.
				parseJSON(info);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
