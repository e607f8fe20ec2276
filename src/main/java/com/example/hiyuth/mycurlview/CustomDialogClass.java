/*
 * Takes a code typed into the dialog and either hands it to MainActivity, when
 * HomeActivtiy.galaryop is "yes", or posts it to the album endpoint through the inner sendnotfy
 * task on a background thread. doInBackground parses the JSON reply into the static ids, Title and
 * noofimage fields and fills Main2Activity.urls with one .jpg address per image. onPostExecute
 * then replaces the album's row through DatabaseHelper and closes the dialog. The save helpers
 * read the same static fields to write PNG files under the app's Files folder on external storage,
 * and childOf keeps each written path inside its parent folder.
 */
package com.example.hiyuth.mycurlview;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomDialogClass extends Dialog implements
        View.OnClickListener {
    ImageLoader imageLoader ;
    public Activity c;
    public Dialog d;
    Main2Activity listActiviry=new Main2Activity();
    ProgressDialog progress1;
    CustomDialogClass context=this;
    String imgurl;
    TextView textviewmsg;
    EditText notifymobno;
    EditText notifybody;
    /**
     * These are static, so every instance shares the album id, title and image count, and the
     * values outlive the dialog. The text "null", not a Java null, marks an unset id or title.
     */
    static int noofimage;
    static String Title ="null";
    static String ids="null";
    ArrayList<user> users = null;
    Button btcancel, btsend;
    Bitmap bitmap;
    /**
     * i is the image number in the saveimg() file name; onPostExecute's log loop leaves it equal
     * to noofimage.
     */
    int i=1;
    int j=1;
    Handler handler10 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    public CustomDialogClass(Context a,Bitmap b) {
        super(a);
        bitmap=b;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notify_dailog);
        btcancel=findViewById(R.id.Btnotifycancle33);
        btsend=findViewById(R.id.btNotifysend33);
        notifybody=findViewById(R.id.Contact_nonotify33);
        // The global ImageLoader singleton is initialised with a default configuration each time a
        // dialog is created.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(getContext());
        ImageLoader.getInstance().init(configuration);
        btcancel.setOnClickListener(this);
        btsend.setOnClickListener(this);
        // Resetting ids means a reply that does not parse leaves it at "null", so onPostExecute
        // shows the no-album toast instead of saving an album from an earlier dialog.
        ids="null";
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btNotifysend33:
                Log.d("", "show: "+HomeActivtiy.galaryop);
                // The progress dialog is created only on the network path; in gallery mode the
                // code goes to MainActivity, the task never runs, and onPostExecute never
                // dismisses progress1.
                if (!HomeActivtiy.galaryop.equals("yes")) {
                    progress1 = new ProgressDialog(getContext());
                    progress1.setMessage("Please Wait");
                    progress1.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progress1.setCancelable(true);
                    progress1.show();
                }
                Runnable r10 = new Runnable() {
                    public void run() {

                        try {
                            String code1 = notifybody.getText().toString();

                            sendnotfy startup = new sendnotfy(getContext());
                            Log.d("run", "run: " + code1);
                            if (HomeActivtiy.galaryop.equals("yes")){
                                Intent i = new Intent(getContext(), MainActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                i.putExtra("code", code1);
                                getContext().startActivity(i);
                                dismiss();
                            }else {
                                // get() blocks this worker thread until doInBackground returns, so
                                // the UI thread does not wait on the network; the exceptions from
                                // that wait are only printed.
                                startup.execute("sendnotification", code1).get();
                            }

                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                        }
                    }

                };
                handler10.sendEmptyMessage(0);
                Thread t = new Thread(r10);
                t.start();
                break;

            case R.id.Btnotifycancle33:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Touches no view: k rises by 5 every 200 ms, so the loop runs 20 times, about 4 seconds, and
     * then the thread ends.
     */
    public void download(View v){
        new Thread(){

            public void run(){
                int k = 0;
                while(k < 100){
                    try {
                        sleep(200);
                        k+=5;

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.start();
    }

    /**
     * Glide target that writes any bitmap it receives to Files/<ids>/img<ids>.png, using whatever
     * static ids holds when the bitmap arrives.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap loadedBitmap, GlideAnimation animation) {

                Log.d("DEBUG", "onBitmapLoaded"+i);
                String albumsevedpath = new File("" + Environment.getExternalStorageDirectory() + "/Android/data/" + Main2Activity.PACKAGE_NAME + "/"+"Files").toString();
                // childOf returns null when ids would resolve outside Files, for example "../x",
                // and the save is then skipped.
                File directory = childOf(new File(albumsevedpath), ids);
                if (directory == null) {
                    return;
                }
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                File mypath = childOf(directory, "img" + ids + ".png");
                if (mypath == null) {
                    return;
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(mypath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // PNG is lossless, so compress ignores the quality value 90.
                loadedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                Log.d("", "onBitmapLoaded: " + mypath);
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

    };


    /**
     * Builds a Picasso target that writes a received bitmap to Files/<folder>/img<id>.png; url is
     * only logged here.
     */
    public void saveimg(final String id,final String folder,String url){
        Log.d("", "onBitmapLoaded12: " + url);
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from) {
                Log.d("DEBUG", "onBitmapLoaded");
                String albumsevedpath = new File("" + Environment.getExternalStorageDirectory() + "/Android/data/" + Main2Activity.PACKAGE_NAME + "/"+"Files").toString();
                // The folder and the file name both pass through childOf, so a folder or id that
                // escapes its parent drops the save.
                File directory = childOf(new File(albumsevedpath), folder);
                if (directory == null) {
                    return;
                }
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                File mypath = childOf(directory, "img" + id + ".png");
                if (mypath == null) {
                    return;
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(mypath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                loadedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                Log.d("hello", "onBitmapLoaded: " + mypath);
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Log.d("DEBUG", "onBitmapFailed");
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.d("DEBUG", "onPrepareLoad");
            }
        };

    }
    /**
     * Writes the constructor bitmap as a full-quality PNG to Files/<ids>/img<i>.png, deleting any
     * existing file first so the new image replaces it. Any exception is logged and the method
     * returns. For example, after onPostExecute with noofimage 5, i is 5 and the file is img5.png.
     */
    public void saveimg(){
        Log.d("", "onBitmapLoaded222222222: "+ids);

        try{Log.d("", "onBitmapLoaded3: ");
            String albumsevedpath = new File("" + Environment.getExternalStorageDirectory() + "/Android/data/" + Main2Activity.PACKAGE_NAME + "/"+"Files").toString();
            File directory = childOf(new File(albumsevedpath), ids);
            if (directory == null) {
                return;
            }
            Log.d("", "onBitmapLoaded: " + directory);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, "img" + i + ".png");
            if (file.exists()){
                file.delete ();
                Log.d("", "saveImage444555delete: " + file);
            }
            try {
                file.createNewFile();
                Log.d("", "saveImage444555: ");
            } catch (IOException e) {
                Log.e("", "Could not create file.", e);
                return;
            }
            Log.d("", "onBitmapLoaded44444: " + file);
            FileOutputStream out = new FileOutputStream(file);
            Log.d("", "onBitmapLoaded44444: " + file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Log.d("", "onBitmapLoaded44444: " + file);
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.d("", "onBitmapLoadedfailed: " +e);
            return ;
        }

    }

    /**
     * Compares canonical paths, which resolves "..", "." and symbolic links, and accepts the child
     * only if it lies strictly under the parent. Requiring the separator after the parent path
     * rejects a sibling such as Files2 next to Files. Returns null for an escaping name or on an
     * IOException.
     */
    private static File childOf(File parent, String name) {
        File child = new File(parent, name);
        try {
            String parentPath = parent.getCanonicalPath();
            if (child.getCanonicalPath().startsWith(parentPath + File.separator)) {
                return child;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends one of two POST requests, chosen by params[0], and keeps the raw reply in result1.
     * onPostExecute does the album save for either type and reads the static album fields, because
     * doInBackground returns null in every case.
     */
    public class sendnotfy extends AsyncTask<String,Void,String> {
        Context mcontext;
        String type;
        ProgressBar progressBar;
        String nameofalbum;
        String path;
        String result1 ="";
        ArrayList<user> users = null;
        public sendnotfy(Context context) {

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected void onPostExecute(String result) {
            // progress1 was created in onClick's network branch, which is where this task is
            // executed.
            progress1.dismiss();
            if (result1 != null) {
                DatabaseHelper db = new DatabaseHelper(getContext());
                String count = "null2";
                // getonerow returns null when no row has this Album_ID, so count stays "null2" and
                // nothing is deleted.
                Cursor data = db.getonerow(ids);
                if (data != null) {
                    Log.d("", "onBitmapLoaded: " + noofimage);
                    if (data.getCount() > 0){
                        Log.d("", "onBitmapLoaded: " + noofimage);
                        data.moveToFirst();
                        while (!data.isAfterLast()) {
                            //Loop operation
                            for (int i = 0; i < data.getCount(); i++) {
                                if (data.getString(data.getColumnIndex("ID")) != null) {
                                    count = data.getString(data.getColumnIndex("Album_ID"));
                                    Log.d("", "onBitmapLoaded: "+count+ids);
                                    data.moveToNext();
                                }
                            }
                        }
                    }
                    data.close();
                }

                // This is the outer dialog's field i, not a local, so after logging every URL i
                // equals noofimage; saveimg() later names its file with that number.
                i=0;
                while (i<noofimage) {
                    Log.d("", "onBitmapLoaded: " +Main2Activity.urls.get(i));
                    Log.d("", "onBitmapLoaded: " + count + ids);
                    i++;
                }

                // The query matched Album_ID exactly, so count equals ids whenever a row was
                // found. An album that is already stored is deleted and then inserted again,
                // leaving a single row for it.
                if (count.equals(ids)){
                    db.delete(ids);
                    Log.d("", "onPostExecute: " + count+ids);
                }

                    Log.d("", "onPostExecute: " + count+ids+Title+noofimage);
                    // An album is stored only when the last parsed object gave an id and a title
                    // other than "null" and a nonzero count. Otherwise, for example after a reply
                    // that did not parse, the toast is shown.
                    if (!ids.equals("null") && !Title.equals("null") && noofimage!=0) {

                        File imgFile = new File("" + Environment.getExternalStorageDirectory() + "/Android/data/" + Main2Activity.PACKAGE_NAME + "/"+ ids +"/");
                        Log.d("empty", "onBitmapLoaded: " + imgFile);
                        // This flag is set only on the path that inserts a row.
                        Main2Activity.download = "yes";
                        db.insetdata(ids, Title, noofimage);

                    } else {
                        Toast.makeText(getContext(),"Sorrry! No Album Found.",Toast.LENGTH_SHORT).show();
                    }
                db.close();
                // The dialog closes after either outcome.
                dismiss();


            }
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(String... params) {

            type =params[0];
            users = new ArrayList<user>();
            if (type.equals("sendnotification")) {

                String userid = params[1];
                // The typed code is posted as the form field userid to getalbum.php under
                // APIClient.baseUrl.
                String sendnotifyuserAPIURL = APIClient.baseUrl +"/studio/crulview/getalbum.php";

                try {
                    Log.d("doInBackground", "doInBackground: " + sendnotifyuserAPIURL);

                    URL url = new URL(sendnotifyuserAPIURL);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    // Connect and read each time out after 15000 ms, that is 15 seconds.
                    httpURLConnection.setReadTimeout(15000);
                    httpURLConnection.setConnectTimeout(15000);

                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setDoInput(true);
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));

                    String post_data = URLEncoder.encode("userid", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(userid), "UTF-8");

                    bufferedWriter.write(post_data);
                    bufferedWriter.flush();
                    bufferedWriter.close();
                    outputStream.close();
                    InputStream inputStream = httpURLConnection.getInputStream();
                    // The reply is decoded as ISO-8859-1 although the request is written as UTF-8,
                    // so a multi-byte UTF-8 character in the reply becomes several characters.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"));
                    String line = "";

                    while ((line = bufferedReader.readLine()) != null) {

                        // Lines are appended without separators, so a reply spread over several
                        // lines is joined into one string before JSON parsing.
                        result1 += line;

                        Log.d("ok22222", result1);

                    }
                    inputStream.close();
                    bufferedReader.close();
                    httpURLConnection.disconnect();

                } catch (IOException e) {
                    // After an IOException, result1 keeps whatever was read so far, and the parse
                    // below still runs.
                    e.printStackTrace();
                }
                try {

                    if (result1 != null) {
                        // Clearing the URLs and the count first keeps a previously fetched album
                        // from mixing with the new one or outliving a failed fetch.
                        Main2Activity.urls.clear();
                        noofimage = 0;
                        // A reply that is not a JSON array throws JSONException here, which is
                        // only printed, leaving urls empty and noofimage at 0.
                        JSONArray jsonArray = new JSONArray(result1);
                        Log.d("result143",result1 + jsonArray.length());
                        // Each object overwrites ids, path, noofimage and Title, so when there are
                        // several objects only the last one's album is kept.
                        for (
                                int i = 0;
                                i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            Log.d("resultnotnull", String.valueOf(jsonArray.length()));
                            ids = obj.getString("id");
                            path = obj.getString("path");
                            noofimage= Integer.parseInt(obj.getString("noofimage"));
                            Title = obj.getString("albumtitle");
                            Log.d("hello", String.valueOf(noofimage));
                            Log.d("", "onBitmapLoaded: " + noofimage);
                            Log.d("resultnotnull", String.valueOf(jsonArray.length()));
                        }
                        // URLs are numbered from 1. For example, path "p" with noofimage 3 gives
                        // p/1.jpg, p/2.jpg and p/3.jpg.
                        for (int l=1;l<=noofimage;l++){
                            Log.d("image", path+"/"+l+".jpg");
                            Main2Activity.urls.add(path+"/"+l+".jpg");
                        }

                        Log.d("resultnotnull", String.valueOf(jsonArray.length()));

                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }
            // This type posts a token, message and title to a fixed notification service; its
            // reply is appended to result1 but not parsed.
            if (type.equals("sendnotification1")) {

                String message = params[1];
                String title = params[2];
                String notificationid = params[3];
                // A null token becomes "notset" so that URLEncoder.encode never receives null.
                if(notificationid==null)
                {
                    notificationid="notset";
                }
                else if(notificationid.equals(null))
                {

                    notificationid="notset";
                }
                String sendnotifyAPIURL = "https://notify.example/cloudmsgapi2.php";

                try {
                    URL url = new URL(sendnotifyAPIURL);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setReadTimeout(15000);
                    httpURLConnection.setConnectTimeout(15000);

                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setDoInput(true);
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));

                    // Each name and value is URL-encoded and joined with & to form the request
                    // body.
                    String post_data = URLEncoder.encode("token", "UTF-8") + "=" + URLEncoder.encode(notificationid, "UTF-8") + "&" +
                            URLEncoder.encode("message", "UTF-8") + "=" + URLEncoder.encode(message, "UTF-8") + "&" +
                            URLEncoder.encode("title", "UTF-8") + "=" + URLEncoder.encode(title, "UTF-8");

                    bufferedWriter.write(post_data);
                    bufferedWriter.flush();
                    bufferedWriter.close();
                    outputStream.close();
                    InputStream inputStream = httpURLConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"));
                    String line = "";


                    while ((line = bufferedReader.readLine()) != null) {

                        result1 += line;
                    }
                    inputStream.close();
                    bufferedReader.close();
                    httpURLConnection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }


    }



}
