package com.example.hiyuth.mycurlview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The album board: a button per album that opens it, its long-press options, and share. */
@RunWith(RobolectricTestRunner.class)
public class MainMainTest {

    private static void assertOpensHoliday(Intent intent) {
        assertEquals(CurlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10001", intent.getStringExtra("foldername"));
        assertEquals("3", intent.getStringExtra("noofimg"));
        assertEquals("Holiday", intent.getStringExtra("title"));
    }

    @Test
    public void boardHasAButtonPerAlbumThatOpensViewsAndDeletesIt() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insetdata("10001", "Holiday", 3);
        db.insetdata("10002", "Party", 2);
        MainMain activity = Robolectric.buildActivity(MainMain.class).setup().get();

        LinearLayout board = activity.findViewById(R.id.linearlayout);
        assertEquals(2, board.getChildCount());
        Button holiday = (Button) board.getChildAt(0);
        assertEquals("Holiday", holiday.getText().toString());
        assertEquals("Party", ((Button) board.getChildAt(1)).getText().toString());

        holiday.performClick();
        assertOpensHoliday(shadowOf(activity).getNextStartedActivity());

        holiday.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertOpensHoliday(shadowOf(activity).getNextStartedActivity());

        board.getChildAt(1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertNull(db.getonerow("10002"));
        assertNotNull(db.getonerow("10001"));
    }

    @Test
    public void shareMenuItemSharesTheStoreLink() {
        MainMain activity = Robolectric.buildActivity(MainMain.class).setup().get();
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.linearlayout)).getMenu();
        activity.onCreateOptionsMenu(menu);

        activity.onOptionsItemSelected(menu.findItem(R.id.menu_item_share));

        Fixtures.assertSharesTheStoreLink(shadowOf(activity).getNextStartedActivity());
    }
}
