package com.example.hiyuth.mycurlview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The slideshow: pages in order every 3 seconds, wrapping, pause and resume, and gallery taps. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {

    /** The page last handed to the image switcher. */
    private static String shown(main3 activity) {
        return activity.images[activity.imageItem].toString();
    }

    private static void wait3s() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static ActivityController<main3> slideshow(String folder, String noofimg) {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), main3.class)
                .putExtra("foldername", folder).putExtra("noofimg", noofimg);
        ActivityController<main3> controller = Robolectric.buildActivity(main3.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void showsThePagesInTurnPausesResumesAndJumps() throws Exception {
        String folder = Fixtures.writePages(Fixtures.albumFolder("10001"), Fixtures.RED, Fixtures.GREEN, Fixtures.BLUE) + "/";
        main3 activity = slideshow("10001", "3").get();

        assertEquals(folder + "1.jpg", shown(activity));
        wait3s();
        assertEquals(folder + "2.jpg", shown(activity));
        wait3s();
        assertEquals(folder + "3.jpg", shown(activity));
        wait3s();
        assertEquals(folder + "1.jpg", shown(activity));

        activity.findViewById(R.id.Imgslideshow).performClick();
        wait3s();
        assertEquals(folder + "1.jpg", shown(activity));
        activity.findViewById(R.id.Imgslideshow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(folder + "2.jpg", shown(activity));

        ((Gallery) activity.findViewById(R.id.gallery)).performItemClick(null, 2, 2);
        assertEquals(folder + "3.jpg", shown(activity));
    }

    @Test
    public void homeStopsTheMusicAndLeavingStopsTheSlides() throws Exception {
        Fixtures.writePages(Fixtures.albumFolder("10001"), Fixtures.RED, Fixtures.GREEN);
        ActivityController<main3> controller = slideshow("10001", "2");
        main3 activity = controller.get();

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.objPlayer).getState());

        controller.destroy();
        String last = shown(activity);
        wait3s();
        assertEquals(last, shown(activity));
    }

    @Test
    public void anEmptyAlbumFolderShowsTheCountedPaths() {
        Fixtures.albumFolder("10003").mkdirs();

        main3 activity = slideshow("10003", "2").get();
        wait3s();

        assertEquals(2, activity.images.length);
        assertTrue(shown(activity).endsWith("/Files/10003/img2.jpg"));
    }
}
