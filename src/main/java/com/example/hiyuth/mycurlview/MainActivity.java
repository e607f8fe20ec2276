/*
 * Fetches one gallery by code and shows its images and YouTube videos in two vertical lists.
 * onCreate sets up both RecyclerViews and starts getgallery with the "code" extra. doInBackground
 * posts the code to the gallery endpoint and returns the raw reply. onPostExecute, back on the
 * main thread, parses that reply into the images and videos fields before attaching the adapters.
 * onDestroy releases the thumbnail loaders that the video adapter holds.
 */
package com.example.hiyuth.mycurlview;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeThumbnailLoader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gallery of the code in the extra "code": its images and its YouTube videos, each in a list.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView imagelist, videolist;
    ArrayList<Image> images = new ArrayList<>();
    ArrayList<Video> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        imagelist = findViewById(R.id.recyclerimg);
        videolist = findViewById(R.id.recyclervideo);
        imagelist.setLayoutManager(new LinearLayoutManager(this));
        videolist.setLayoutManager(new LinearLayoutManager(this));
        // The lists have no adapters until the reply is parsed, which is why onDestroy checks for
        // a null adapter.
        new getgallery().execute(getIntent().getStringExtra("code"));
    }

    @Override
    protected void onDestroy() {
        // The video list's thumbnail loaders are let go with the screen.
        if (videolist.getAdapter() != null) {
            // Each YouTube thumbnail loader kept in the video adapter's mLoaders is released with
            // the screen.
            for (YouTubeThumbnailLoader loader : ((CustomAdapter) videolist.getAdapter()).mLoaders.values()) {
                loader.release();
            }
        }
        super.onDestroy();
    }

    public class getgallery extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String result) {
            try {
                // A failed request leaves result as "", which is not valid JSON, so parsing throws
                // and both lists stay empty.
                JSONObject obj = new JSONObject(result);
                JSONArray imgs = obj.getJSONArray("images");
                for (int i = 0; i < imgs.length(); i++) {
                    JSONObject img = imgs.getJSONObject(i);
                    images.add(new Image(img.getString("url"), img.getString("title"), img.getString("desc")));
                }
                // Images are added before videos are read, so a reply without a "videos" key still
                // shows its images.
                JSONArray vids = obj.getJSONArray("videos");
                for (int i = 0; i < vids.length(); i++) {
                    JSONObject vid = vids.getJSONObject(i);
                    videos.add(new Video(vid.getString("id"), vid.getString("title"), vid.getString("content")));
                }
            } catch (JSONException e) {
                Log.d("getgallery", "onPostExecute: " + e);
            }
            // The toast appears only when neither list got an entry, yet the adapters are still
            // attached, so the lists render empty.
            if (images.isEmpty() && videos.isEmpty()) {
                Toast.makeText(MainActivity.this, "Sorrry! No Album Found.", Toast.LENGTH_SHORT).show();
            }
            CustomAdapterimg adapterimg = new CustomAdapterimg(MainActivity.this, images);
            imagelist.setAdapter(adapterimg);
            videolist.setAdapter(new CustomAdapter(MainActivity.this, videos));
            adapterimg.fullScreen();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays "" if any I/O step fails, which onPostExecute then reads as no gallery.
            String result = "";
            try {
                URL url = new URL(APIClient.baseUrl + APIClient.APPEND_URL + "gallery.php");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // Limits of 15 seconds on connecting and on reading keep a dead server from
                // holding the task indefinitely.
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setConnectTimeout(15000);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                // The body is one form-encoded pair: code 10001 gives "userid=10001", and a
                // missing extra makes String.valueOf send "null".
                bufferedWriter.write(URLEncoder.encode("userid", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(params[0]), "UTF-8"));
                bufferedWriter.close();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Lines are joined without their line breaks, which JSON parsing does not
                    // need.
                    result += line;
                }
                bufferedReader.close();
                httpURLConnection.disconnect();
            } catch (IOException e) {
                Log.d("getgallery", "doInBackground: " + e);
            }
            return result;
        }
    }
}
