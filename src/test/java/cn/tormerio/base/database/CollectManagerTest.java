/*
 * Checks that collecting the same item twice toggles it as a favourite. The first collect returns
 * 1 and marks product 501 under tab 1006 with its title; the second returns 3 and unmarks it.
 */
package cn.tormerio.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.tormerio.Screen;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectManagerTest {

	@Test
	public void collectingTogglesTheFavouriteInTheAppsDatabase() {
		Screen.freshFavourites();
		Context context = RuntimeEnvironment.getApplication();
		Map<String, String> item = new HashMap<String, String>();
		item.put("productId", "501");
		item.put("tabId", "1006");
		item.put("title", "城南新盘开售");
		CollectManager favourites = CollectManager.defaultDao();

		assertEquals(1, favourites.collect(context, item));
		assertTrue(favourites.isCollected(context, "501"));
		assertEquals("城南新盘开售", favourites.getCollectList(context, "1006").get(0).getTitle());

		// Passing the same map again removes the favourite instead of adding a duplicate.
		assertEquals(3, favourites.collect(context, item));
		assertFalse(favourites.isCollected(context, "501"));
	}
}
