/*
 * Saves a task's pictures to disk on a background thread and reports the outcome once, on the main
 * thread. getInstance keeps one manager built on the application context. addTask starts a new
 * thread per task, which fetches each URL in list order through Universal Image Loader's
 * synchronous call and compresses it into the task's folder, stopping at the first failure. report
 * then posts onSuccess or onFailure through a main-looper Handler, so callbacks can touch views.
 */
package com.example.hiyuth.mycurlview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Downloads the pictures of a task off the main thread and saves each one in the task's folder
 * under its URL's file name, then tells the task's callback on the main thread.
 */
public class ImageDownloadManager {

    public enum Task {DOWNLOAD}

    /** Why a task's pictures were not all saved. */
    public enum ImageSaveFailureReason {DOWNLOAD_FAILED, SAVE_FAILED}

    public interface Callback {
        void onSuccess(ImageDownloadTask task);

        void onFailure(ImageSaveFailureReason reason);
    }

    public static class ImageDownloadTask {
        final Object owner;
        final Task task;
        final List<String> urls;
        final String folder;
        final Callback callback;

        public ImageDownloadTask(Object owner, Task task, List<String> urls, String folder, Callback callback) {
            this.owner = owner;
            this.task = task;
            this.urls = urls;
            this.folder = folder;
            this.callback = callback;
        }
    }

    private static ImageDownloadManager instance;
    private final Context context;
    /**
     * Bound to the main looper, so every report reaches the callback on the UI thread, whichever
     * thread calls it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageDownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized ImageDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageDownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /** png gives PNG, webp gives WEBP, any other name JPEG. */
    public static Bitmap.CompressFormat getCompressFormatFromFileName(String fileName) {
        // Locale.ROOT keeps lowercasing independent of the device language; "Page.PNG" gives PNG,
        // while "2.jpg" or a name with no extension falls through to JPEG.
        String name = fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        if (name.endsWith(".webp")) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    public void addTask(final ImageDownloadTask task) {
        final ImageLoader loader = ImageLoader.getInstance();
        // The loader is process-wide; it gets the default setup only if nothing initialised it
        // earlier.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        new Thread(new Runnable() {
            public void run() {
                new File(task.folder).mkdirs();
                for (String url : task.urls) {
                    Bitmap bitmap = loader.loadImageSync(url);
                    // A null bitmap ends the task with DOWNLOAD_FAILED; pages already saved stay
                    // on disk and later URLs are not fetched.
                    if (bitmap == null) {
                        report(task, ImageSaveFailureReason.DOWNLOAD_FAILED);
                        return;
                    }
                    String name = new File(url).getName();
                    try (FileOutputStream out = new FileOutputStream(new File(task.folder, name))) {
                        // A false return from compress becomes an IOException, so both kinds of
                        // write failure end in SAVE_FAILED.
                        if (!bitmap.compress(getCompressFormatFromFileName(name), 100, out)) {
                            throw new IOException("not saved: " + name);
                        }
                    } catch (IOException e) {
                        report(task, ImageSaveFailureReason.SAVE_FAILED);
                        return;
                    }
                }
                // Reached only when every URL was saved; an empty URL list reports success at
                // once.
                report(task, null);
            }
        }).start();
    }

    private void report(final ImageDownloadTask task, final ImageSaveFailureReason reason) {
        handler.post(new Runnable() {
            public void run() {
                if (reason == null) {
                    task.callback.onSuccess(task);
                } else {
                    task.callback.onFailure(reason);
                }
            }
        });
    }
}
