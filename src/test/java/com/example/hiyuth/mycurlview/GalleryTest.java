package com.example.hiyuth.mycurlview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AlbumServer;

/** The home screen and the gallery of a code: its images and its YouTube videos. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private AlbumServer server;

    @Before
    public void setUp() throws Exception {
        File albums = Files.createTempDirectory("albums").toFile();
        File gallery = Fixtures.writePages(new File(albums, "20002"), Fixtures.RED, Fixtures.BLUE);
        Files.write(new File(gallery, "videos.txt").toPath(), "vid111|First video|one\nvid222|Second video|two\n".getBytes());
        server = new AlbumServer(0, albums);
        APIClient.baseUrl = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** MainActivity started with the intent, once its lists are set. */
    private static MainActivity gallery(Intent intent) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Fixtures.waitFor(() -> activity.videolist.getAdapter() != null);
        return activity;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void galleryCodeListsImagesAndVideosThatOpen() throws Exception {
        HomeActivtiy home = Robolectric.buildActivity(HomeActivtiy.class).setup().get();
        home.findViewById(R.id.btgallery).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.Contact_nonotify33)).setText("20002");
        dialog.findViewById(R.id.btNotifysend33).performClick();
        Intent[] started = new Intent[1];
        Fixtures.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("20002", started[0].getStringExtra("code"));

        MainActivity activity = gallery(started[0]);
        assertEquals(2, activity.imagelist.getAdapter().getItemCount());
        assertEquals(2, activity.videolist.getAdapter().getItemCount());
        assertEquals("1.jpg", text(activity.imagelist, 0, R.id.titleTextView));
        assertEquals("2.jpg", text(activity.imagelist, 1, R.id.titleTextView));
        assertEquals("First video", text(activity.videolist, 0, R.id.titleTextView));
        assertEquals("Second video", text(activity.videolist, 1, R.id.titleTextView));

        activity.imagelist.getChildAt(1).findViewById(R.id.imageView_thumbnailimg).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(Imageview.class.getName(), image.getComponent().getClassName());
        assertEquals(server.url() + "20002/2.jpg", image.getStringExtra("url"));
        assertNotNull(Robolectric.buildActivity(Imageview.class, image).setup().get().imageView);

        activity.videolist.getChildAt(1).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertTrue(video.getData().toString().endsWith("=vid222"));
    }

    @Test
    public void albumsButtonOpensTheAlbumList() {
        HomeActivtiy.galaryop = "yes";
        HomeActivtiy home = Robolectric.buildActivity(HomeActivtiy.class).setup().get();

        home.findViewById(R.id.btalbums).performClick();

        assertEquals(Main2Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("no", HomeActivtiy.galaryop);
    }

    @Test
    public void unknownCodeShowsAToastAndEmptyLists() throws Exception {
        MainActivity activity = gallery(new Intent().putExtra("code", "99999"));

        assertEquals("Sorrry! No Album Found.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.imagelist.getAdapter().getItemCount());
        assertEquals(0, activity.videolist.getAdapter().getItemCount());
    }
}
