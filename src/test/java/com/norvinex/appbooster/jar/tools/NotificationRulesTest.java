/*
 * Tests the SDK's notification rules on their own: JSON defaults, merging by id in af_List, the
 * sort order, and what af_db stores and returns. Each test takes a database handle from getDBSync
 * and releases it afterwards.
 */
package com.norvinex.appbooster.jar.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest
{
	private final Context c = RuntimeEnvironment.getApplication();
	private final af_db db = af_db.getDBSync(c);

	@After
	public void releaseDb()
	{
		af_db.release();
	}

	private af_List parse(String... notifications) throws Exception
	{
		StringBuilder json = new StringBuilder("{\"notifications\":[");
		for (String n : notifications)
			json.append(json.length() > 18 ? "," : "").append("{\"title\":\"t\",\"content\":\"c\",").append(n).append("}");
		return new af_JSONNotifications(json.append("]}").toString()).getNotifications(c, db);
	}

	private static af_Notification notification(int id, int priority, long release)
	{
		af_Notification n = new af_Notification();
		n.id = id;
		n.priority = priority;
		n.release_date = release;
		n.title = "n" + id;
		return n;
	}

	@Test
	public void jsonDefaults() throws Exception
	{
		af_List ns = parse("\"id\":1,\"type\":6",
				"\"id\":2,\"type\":10,\"sponsored\":1",
				"\"id\":3,\"type\":10,\"action\":\"url\",\"sponsored\":2,\"priority\":5,\"sponsoredLabel\":\"Ad\",\"typeLabel\":\"Go\"");
		af_Notification byType = ns.get(0), plain = ns.get(1), given = ns.get(2);
		// With no priority, sponsored or action given, type 6 gets priority 2, is sponsored, goes
		// out and carries the default labels.
		assertEquals(2, byType.priority);
		assertTrue(byType.sponsored);
		assertTrue(byType.goOut);
		assertEquals("Promoted", byType.sponsoredLabel);
		assertEquals("More", byType.moreLabel);
		// A sponsored value of 1 alone leaves it unsponsored while 2 sponsors it, and action url
		// sets goOut.
		assertFalse(plain.sponsored);
		assertFalse(plain.goOut);
		assertEquals(5, given.priority);
		assertTrue(given.sponsored);
		assertTrue(given.goOut);
		assertEquals("Ad", given.sponsoredLabel);
		assertEquals("Go", given.moreLabel);
	}

	@Test
	public void listMergesById()
	{
		af_List ns = new af_List();
		ns.add(notification(1, 2, 100));
		af_Notification newer = notification(1, 2, 100);
		newer.title = "newer";
		// addAll replaces the entry with the same id in place rather than appending, so the size
		// stays 2 and position 0 holds the newer title.
		ns.addAll(new ArrayList<af_Notification>(Arrays.asList(newer, notification(2, 2, 100))));
		assertEquals(2, ns.size());
		assertEquals("newer", ns.get(0).title);
	}

	@Test
	public void orderIsPriorityThenNewest()
	{
		af_Notification urgent = notification(1, 1, 100), newer = notification(2, 2, 300), older = notification(3, 2, 200);
		List<af_Notification> ns = Arrays.asList(older, newer, urgent);
		// Lower priority numbers sort first, and within one priority the later release date comes
		// first, so 300 precedes 200.
		Collections.sort(ns);
		assertEquals(Arrays.asList(urgent, newer, older), ns);
		// two of the same priority and date are equal either way round
		assertEquals(0, older.compareTo(notification(4, 2, 200)));
	}

	@Test
	public void dbDropsExpiredAndQueriesUnread() throws Exception
	{
		// Expiration dates are in seconds, so now is taken in seconds to put one date 1000 s ahead
		// and one 1000 s behind.
		long now = System.currentTimeMillis() / 1000;
		db.updateBatch(new af_ArrayList(parse("\"id\":1,\"type\":3,\"release_date\":300",
				"\"id\":2,\"type\":3,\"release_date\":200,\"expiration_date\":" + (now + 1000),
				"\"id\":3,\"type\":3,\"release_date\":100,\"expiration_date\":" + (now - 1000))));
		af_List stored = db.getNotifications(c, false);
		assertEquals(Arrays.asList(1, 2), Arrays.asList(stored.get(0).id, stored.get(1).id));
		assertEquals(2, stored.size());

		db.setRead(stored.get(0));
		af_List unread = db.getNotifications(c, true);
		assertEquals(1, unread.size());
		assertEquals(Integer.valueOf(2), unread.get(0).id);
		// A read notification is still listed when unread ones aren't filtered, now flagged read
		// with priority 999, which sorts it after lower numbers.
		af_Notification read = db.getNotifications(c, false).get(0);
		assertTrue(read.read);
		assertEquals(999, read.priority);
	}
}
