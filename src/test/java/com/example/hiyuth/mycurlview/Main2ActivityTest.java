package com.example.hiyuth.mycurlview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The album list: stored albums with their first pages, delete by long press, and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main2ActivityTest {

    private static ListView start() {
        Robolectric.buildActivity(Main2Activity.class).setup();
        return Main2Activity.albumlist;
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.titleTextView)).getText().toString();
    }

    @Test
    public void listsStoredAlbumsWithTheirFirstPage() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insetdata("10001", "Holiday", 3);
        db.insetdata("10002", "Party", 2);
        Fixtures.writePages(Fixtures.albumFolder("10002"), Fixtures.RED);

        ListView list = start();

        assertEquals(2, list.getChildCount());
        assertEquals("Holiday", title(list, 0));
        assertEquals("Party", title(list, 1));
        ImageView none = list.getChildAt(0).findViewById(R.id.imageView2);
        ImageView thumbnail = list.getChildAt(1).findViewById(R.id.imageView2);
        assertNull(((BitmapDrawable) none.getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
    }

    @Test
    public void listIsEmptyWithNoAlbums() {
        assertEquals(0, start().getAdapter().getCount());
    }

    @Test
    public void longPressDeletesTheAlbumOrCancels() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insetdata("10001", "Holiday", 3);
        db.insetdata("10002", "Party", 2);
        ListView list = start();

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(options).clickOnItem(1);
        Fixtures.waitFor(() -> true);
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(options.isShowing());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Fixtures.waitFor(() -> db.getonerow("10001") == null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Party", ((album) list.getAdapter().getItem(0)).getTitle());
        assertNotNull(db.getonerow("10002"));
    }

    @Test
    public void shareButtonSharesTheStoreLink() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();

        activity.findViewById(R.id.btn_notifcation).performClick();

        Fixtures.assertSharesTheStoreLink(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(R.id.menu_item_share);

        Fixtures.assertSharesTheStoreLink(shadowOf(activity).getNextStartedActivity());
    }
}
