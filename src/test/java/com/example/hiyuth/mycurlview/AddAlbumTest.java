/*
 * Drives Main2Activity's add-album flow end to end against a local AlbumServer that serves a
 * temporary album folder. setUp builds album 10001 with three coloured pages and a "Holiday"
 * title, points APIClient at the server and opens the album list. add() then goes through the
 * options menu and the code dialog, and each test checks what was stored, saved, listed or
 * toasted.
 */
package com.example.hiyuth.mycurlview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.view.Menu;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AlbumServer;

/** Adding an album by its code: the album server's reply stored, its pages saved, the list refreshed. */
@RunWith(RobolectricTestRunner.class)
public class AddAlbumTest {
    private AlbumServer server;
    private Main2Activity activity;
    private File albums;

    @Before
    public void setUp() throws Exception {
        albums = Files.createTempDirectory("albums").toFile();
        // Three pages are written, so the stored page count is expected to be 3.
        File holiday = Fixtures.writePages(new File(albums, "10001"), Fixtures.RED, Fixtures.GREEN, Fixtures.BLUE);
        Files.write(new File(holiday, "title.txt").toPath(), "Holiday\n".getBytes());
        server = new AlbumServer(0, albums);
        APIClient.baseUrl = server.url();
        // galaryop is static and outlives a test, so it is reset here; otherwise a value left by
        // another test could put the dialog in gallery mode.
        HomeActivtiy.galaryop = "no";
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Menu add, the code typed, Send tapped; returns once the dialog is done. */
    private void add(String code) throws Exception {
        // The PopupMenu only supplies a Menu for the activity to inflate its options into; it is
        // never shown.
        Menu menu = new PopupMenu(activity, Main2Activity.albumlist).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.Contact_nonotify33)).setText(code);
        dialog.findViewById(R.id.btNotifysend33).performClick();
        // waitFor idles the main looper, so results posted from background work are handled while
        // the test waits.
        Fixtures.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void addsTheAlbumSavesItsPagesAndListsIt() throws Exception {
        add("10001");
        Cursor row = new DatabaseHelper(RuntimeEnvironment.getApplication()).getonerow("10001");
        row.moveToFirst();
        assertEquals("Holiday", row.getString(row.getColumnIndex("TITLE")));
        assertEquals("3", row.getString(row.getColumnIndex("NO_OF_IMG")));

        activity.onWindowFocusChanged(true);
        File folder = Fixtures.albumFolder("10001");
        // The page files are checked only after progress is back to null, which the test takes as
        // the end of the download.
        Fixtures.waitFor(() -> Main2Activity.progress == null);
        for (int page = 1; page <= 3; page++) {
            assertTrue(new File(folder, page + ".jpg").length() > 0);
        }
        assertEquals("Holiday", ((album) Main2Activity.albumlist.getAdapter().getItem(0)).getTitle());

        // With the server stopped, the same code can no longer be fetched, so the add ends with
        // the no-album toast.
        server.stop();
        add("10001");
        assertEquals("Sorrry! No Album Found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageThatFailsToLoadStillEndsTheDownload() throws Exception {
        add("10001");
        // Page 2 is removed on the server side only after the album is added, so only its download
        // fails; pages 1 and 3 must still be saved and progress must still clear.
        new File(albums, "10001/2.jpg").delete();

        activity.onWindowFocusChanged(true);
        Fixtures.waitFor(() -> Main2Activity.progress == null);
        File folder = Fixtures.albumFolder("10001");
        assertTrue(new File(folder, "1.jpg").length() > 0);
        assertFalse(new File(folder, "2.jpg").exists());
        assertTrue(new File(folder, "3.jpg").length() > 0);
    }

    @Test
    public void unknownOrEmptyCodeFindsNoAlbum() throws Exception {
        add("99999");
        assertEquals("Sorrry! No Album Found.", ShadowToast.getTextOfLatestToast());
        add("");
        // Each code toasts once, hence the count of 2, and getalldata returning null shows no row
        // was stored.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Sorrry! No Album Found.", ShadowToast.getTextOfLatestToast());
        assertNull(new DatabaseHelper(RuntimeEnvironment.getApplication()).getalldata());
    }
}
