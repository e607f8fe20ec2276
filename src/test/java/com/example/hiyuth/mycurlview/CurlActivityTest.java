/*
 * Checks CurlActivity through its CurlView and music player under Robolectric with native
 * graphics, so drawn pixels carry the real page colours. setUp writes red, green and blue pages
 * into album folder 10001 and gives every media source a playable length. viewer() opens the
 * activity on an album through intent extras, and swipe() feeds a down and an up event straight to
 * the view. drawn() and middle() render the view to read its pixels back.
 */
package com.example.hiyuth.mycurlview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The page viewer: pages turned by swipe, kept across rotation, and its music. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurlActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every data source gets a 1000 ms duration and no preparation delay, so the viewer's
        // player can start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Fixtures.writePages(Fixtures.albumFolder("10001"), Fixtures.RED, Fixtures.GREEN, Fixtures.BLUE);
    }

    private static ActivityController<CurlActivity> viewer() {
        return viewer("10001");
    }

    private static ActivityController<CurlActivity> viewer(String folder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurlActivity.class)
                .putExtra("foldername", folder).putExtra("noofimg", "3").putExtra("title", "Holiday");
        return Robolectric.buildActivity(CurlActivity.class, intent).setup();
    }

    private static CurlView curl(CurlActivity activity) {
        return activity.findViewById(R.id.curl);
    }

    private static void swipe(CurlView view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // CurlView turns a page from the horizontal distance between down and up alone: 250 to 50
        // gives dx -200, past the 50-pixel threshold, a forward turn, while 50 to 250 turns back.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    private static Bitmap drawn(CurlView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders into an off-screen bitmap of the laid-out size, so pixels can be read after each
        // change.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour at the middle of the page drawn. */
    private static int middle(CurlView view) {
        return drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void turnsPagesKeepsThePageAcrossRotationAndOpensTheSlideshow() {
        ActivityController<CurlActivity> controller = viewer();
        CurlView view = curl(controller.get());
        // The pages are JPEGs, so colours are checked with loose bounds rather than exact values;
        // page 0 is red.
        assertTrue(Color.red(middle(view)) > 200 && Color.green(middle(view)) < 80);

        swipe(view, 250, 50);
        assertEquals(1, view.getCurrentIndex());
        assertTrue(Color.green(middle(view)) > 200 && Color.red(middle(view)) < 80);

        // recreate destroys and rebuilds the activity, so index 1 surviving shows the viewer
        // restores its page.
        controller.recreate();
        assertEquals(1, curl(controller.get()).getCurrentIndex());

        controller.get().findViewById(R.id.Imgslideshow).performClick();
        Intent slideshow = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(main3.class.getName(), slideshow.getComponent().getClassName());
        assertEquals("10001", slideshow.getStringExtra("foldername"));
        assertEquals("3", slideshow.getStringExtra("noofimg"));
    }

    @Test
    public void swipesStopAtTheFirstAndLastPage() {
        CurlView view = curl(viewer().get());

        // A backward swipe on the first page is ignored because the index is already 0.
        swipe(view, 50, 250);
        assertEquals(0, view.getCurrentIndex());
        // The swipes go 0 to 1 to 2; the third is ignored, since 2 + 1 is not below the three
        // pages.
        for (int i = 0; i < 3; i++) {
            swipe(view, 250, 50);
        }
        assertEquals(2, view.getCurrentIndex());
    }

    @Test
    public void aMissingAlbumFolderShowsNoPages() {
        CurlView view = curl(viewer("99999").get());

        // Drawing must complete with the folder absent, and a swipe must leave the index at 0.
        drawn(view);
        swipe(view, 250, 50);
        assertEquals(0, view.getCurrentIndex());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsAndTurnsTwoPages() {
        CurlView view = curl(viewer().get());
        Bitmap bitmap = drawn(view);
        // With two pages side by side, the left quarter shows page 0 in red and the right quarter
        // shows page 1 in green.
        assertTrue(Color.red(bitmap.getPixel(view.getWidth() / 4, view.getHeight() / 2)) > 200);
        assertTrue(Color.green(bitmap.getPixel(view.getWidth() * 3 / 4, view.getHeight() / 2)) > 200);

        // Swipes move by two: 0 + 2 is below 3, so the index becomes 2; from 2, 2 + 2 is not, so
        // it stays; back gives max(0, 2 - 2), which is 0.
        swipe(view, 250, 50);
        assertEquals(2, view.getCurrentIndex());
        swipe(view, 250, 50);
        assertEquals(2, view.getCurrentIndex());
        swipe(view, 50, 250);
        assertEquals(0, view.getCurrentIndex());
    }

    @Test
    public void musicButtonAndMenuItemPauseAndPlayAndEndWithTheViewer() {
        ActivityController<CurlActivity> controller = viewer();
        CurlActivity activity = controller.get();
        ImageView music = activity.findViewById(R.id.Imgmusic);
        assertTrue(activity.objPlayer.isPlaying());

        // The button and the options item each toggle playback, showing play while paused and stop
        // while playing.
        music.performClick();
        assertFalse(activity.objPlayer.isPlaying());
        assertTrue(Fixtures.shows(music.getDrawable(), R.drawable.play));
        music.performClick();
        assertTrue(activity.objPlayer.isPlaying());
        assertTrue(Fixtures.shows(music.getDrawable(), R.drawable.stop));

        Menu menu = new PopupMenu(activity, music).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.music));
        assertFalse(activity.objPlayer.isPlaying());
        assertTrue(Fixtures.shows(menu.findItem(R.id.music).getIcon(), R.drawable.play));
        activity.onOptionsItemSelected(menu.findItem(R.id.music));
        assertTrue(activity.objPlayer.isPlaying());
        assertTrue(Fixtures.shows(menu.findItem(R.id.music).getIcon(), R.drawable.stop));

        // The player is paused before the viewer ends, and must still reach END, the state after
        // release, when destroyed.
        music.performClick();
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.objPlayer).getState());
    }
}
