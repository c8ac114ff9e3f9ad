/*
 * Stand-in for the Kick chat SDK's settings (com.client.config.ConfigStore): the values of kick.properties on
 * the classpath (appID, kickAction, upload_image_uri, send_message_uri).
 */
package com.client.config;

import java.io.InputStream;
import java.util.Properties;

public class ConfigStore {
	private static final Properties values = new Properties();
	private static final ConfigStore instance = new ConfigStore();

	static {
		try {
			InputStream in = ConfigStore.class.getResourceAsStream("/kick.properties");
			if (in != null) {
				values.load(in);
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ConfigStore getInstance() {
		return instance;
	}

	public String getValue(String key, String def) {
		return values.getProperty(key, def);
	}
}
