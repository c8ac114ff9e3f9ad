/*
 * Stand-in for the Kick chat SDK's settings (com.kick.util.KickConfig): the same values as ConfigStore.
 */
package com.kick.util;

import com.client.config.ConfigStore;

public class KickConfig extends ConfigStore {
	private static final KickConfig instance = new KickConfig();

	public static KickConfig getInstance() {
		return instance;
	}
}
