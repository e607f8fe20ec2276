package com.example.hiyuth.mycurlview;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void showsThePagesInTurnPausesResumesAndJumps() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        String folder = Fixtures.writePages(Fixtures.albumFolder("10001"), Fixtures.RED, Fixtures.GREEN, Fixtures.BLUE) + "/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), main3.class)
                .putExtra("foldername", "10001").putExtra("noofimg", "3");
        main3 activity = Robolectric.buildActivity(main3.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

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
}
