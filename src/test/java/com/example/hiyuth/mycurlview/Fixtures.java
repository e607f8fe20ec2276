package com.example.hiyuth.mycurlview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Helpers for the tests: album pages as real JPEG files, and a bounded wait on background work. */
final class Fixtures {
    static final int RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF;

    private Fixtures() {
    }

    /** The album folder where the app keeps an album's pages. */
    static File albumFolder(String id) {
        return new File(Environment.getExternalStorageDirectory(), id);
    }

    /** Writes one solid-coloured JPEG a colour into folder: 1.jpg, 2.jpg, ... */
    static File writePages(File folder, int... colours) throws Exception {
        folder.mkdirs();
        for (int k = 0; k < colours.length; k++) {
            BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 40; x++) {
                for (int y = 0; y < 40; y++) {
                    image.setRGB(x, y, colours[k]);
                }
            }
            ImageIO.write(image, "jpg", new File(folder, (k + 1) + ".jpg"));
        }
        return folder;
    }

    /** Idles the main looper until done holds, for at most 20 seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The intent is a chooser for sharing the app's store link. */
    static void assertSharesTheStoreLink(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.example.hiyuth.mycurlview"));
    }

    /** Whether the drawable was loaded from that resource. */
    static boolean shows(Drawable drawable, int resId) {
        return drawable.getConstantState() == RuntimeEnvironment.getApplication().getDrawable(resId).getConstantState();
    }
}
