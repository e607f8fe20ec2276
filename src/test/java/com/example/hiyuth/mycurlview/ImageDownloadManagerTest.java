package com.example.hiyuth.mycurlview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The add-album job saves each page in the format its file name gives. */
@RunWith(RobolectricTestRunner.class)
public class ImageDownloadManagerTest {

    @Test
    public void formatFollowsTheFileNamesExtension() {
        assertEquals(Bitmap.CompressFormat.JPEG, ImageDownloadManager.getCompressFormatFromFileName("1.jpg"));
        assertEquals(Bitmap.CompressFormat.PNG, ImageDownloadManager.getCompressFormatFromFileName("a.PNG"));
        assertEquals(Bitmap.CompressFormat.WEBP, ImageDownloadManager.getCompressFormatFromFileName("b.webp"));
    }
}
