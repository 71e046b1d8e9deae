/*
 * Checks the menu against ScreensTest.AD_SCREENS. Each entry must start its screen under its
 * title, and up on each ad screen must lead back to main.
 */
package com.jalleza.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void eachEntryOpensItsScreen() {
        main menu = Robolectric.setupActivity(main.class);
        ListView list = (ListView) menu.findViewById(R.id.list);
        Object[][] screens = ScreensTest.AD_SCREENS;
        // Ten entries: the nine AD_SCREENS rows plus punjabcenter.
        assertEquals(10, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            shadowOf(list).performItemClick(i);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // intent from its own click.
            Intent intent = shadowOf(menu).getNextStartedActivity();
            // AD_SCREENS has nine rows, so index 9 falls through to punjabcenter. Its title is not
            // checked because the table has no row for it.
            Class expected = i < screens.length ? (Class) screens[i][0] : punjabcenter.class;
            assertEquals(expected.getName(), intent.getComponent().getClassName());
            if (i < screens.length) {
                assertEquals(screens[i][1], list.getItemAtPosition(i));
            }
        }
    }

    /** Robolectric has no task stack to go up in, so this stops at the intent that up hands to it. */
    @Test
    public void upLeadsToTheMenu() {
        for (Object[] screen : ScreensTest.AD_SCREENS) {
            AppCompatActivity activity = ScreensTest.open(screen);
            // The home item must be handled by the screen, not ignored.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            // The parent intent comes from the parent declared for the activity, so this checks
            // the declaration rather than an actual navigation.
            Intent up = activity.getSupportParentActivityIntent();
            assertEquals(screen[1] + " has no way up", main.class.getName(), up.getComponent().getClassName());
        }
    }
}
