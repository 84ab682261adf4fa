/*
 * Robolectric tests of three static SystemUtils helpers: the letters-and-digits cache key, the
 * calendar-day comparison of millisecond times, and the storage permission request.
 */
package com.velvito.datagether.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {
    @Test
    public void cacheKeysKeepOnlyLettersAndDigits() {
        // "/searchData/firstLoad" in Base64 holds '/', '+' and a line break: all are dropped.
        String key = SystemUtils.toBase64Alphanumeric("/searchData/firstLoad?x=1");
        assertTrue(key.matches("[0-9a-zA-Z]+"));
        // Same input gives the same key, and a changed query gives another key.
        assertEquals(SystemUtils.toBase64Alphanumeric("/searchData/firstLoad?x=1"), key);
        assertFalse(key.equals(SystemUtils.toBase64Alphanumeric("/searchData/firstLoad?x=2")));
    }

    @Test
    public void sameDayNeedsYearAndDayOfYear() {
        Calendar c = Calendar.getInstance();
        // Seconds and milliseconds keep the current time's values, which cannot move either time
        // to another day.
        c.set(2024, Calendar.MARCH, 5, 0, 1);
        long morning = c.getTimeInMillis();
        c.set(2024, Calendar.MARCH, 5, 23, 59);
        // 00:01 and 23:59 on one date count as the same day.
        assertTrue(SystemUtils.isSameDay(morning, c.getTimeInMillis()));
        c.set(2025, Calendar.MARCH, 5, 0, 1);
        assertFalse(SystemUtils.isSameDay(morning, c.getTimeInMillis()));
        // The next date at the same time fails, within the same year.
        c.set(2024, Calendar.MARCH, 6, 0, 1);
        assertFalse(SystemUtils.isSameDay(morning, c.getTimeInMillis()));
    }

    @Test
    public void asksForAllThreePermissionsWhenOneIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With both storage permissions granted, the one still missing makes it ask for all three
        // at once.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SystemUtils.requestStoragePermissions(activity);
        assertEquals(0x11, Shadows.shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(3, Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

        // Robolectric gives both activities one application, so the earlier grants still hold and
        // CAMERA completes the three; nothing is requested.
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(granted.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SystemUtils.requestStoragePermissions(granted);
        assertNull(Shadows.shadowOf(granted).getLastRequestedPermission());
    }
}
