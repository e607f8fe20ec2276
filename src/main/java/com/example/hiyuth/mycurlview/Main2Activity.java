/*
 * Lists the albums stored in the local database, opens one in CurlActivity when its view is
 * tapped, deletes one on long press, and downloads album images to external storage. onCreate sets
 * up the action bar and share button, then calls viewall, which reads every row through
 * DatabaseHelper into album objects and binds them to the ListView through a new Adapter. A
 * download is driven by static state: once the download flag is "yes" and the window focus
 * changes, getimage queues each entry of the static urls list with ImageLoader. Each load result
 * goes through saveBitmapImage, which advances the shared progress dialog and writes into a folder
 * named by CustomDialogClass.ids. The inner AsyncTask posts to a remote endpoint, turns the JSON
 * reply into a list of image URLs, queues them with ImageDownloadManager, replaces the album's row
 * and opens main3.
 */
package com.example.hiyuth.mycurlview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main2Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    private static final String TAG = "USERIDINTAG";
    /**
     * Rebuilt from scratch by each viewall call, so it holds only the rows of the latest database
     * read.
     */
    ArrayList<album> albums = null;
    Context context=this;
    /**
     * Shared by viewall and getonedata; each call replaces it with a new cursor and closes it
     * before returning.
     */
    Cursor res2 = null;
    int rowcount;
    ImageView imageView;
    ImageView imageView2;
    /**
     * Static so the last created instance's action bar stays reachable without an activity
     * reference.
     */
    static ActionBar actionBar;
    ImageView btn_share;
    Bitmap bitmap;
    public static Context aapcontext;
    /**
     * Holds the long-press dialog so the choice listener, which runs later, can dismiss it.
     */
    AlertDialog optionmenu;
    static Adapter adapteralbum;
    String[] id = null;
    String[] title = null;
    String[] url = null;
    int count=0;
    /**
     * Id of the most recently long-pressed view, read later by the Delete branch as the row key to
     * remove.
     */
    int btid;
    View view;
    LabeledImageView imageButtons;
    ProgressDialog loading;
    /**
     * Foldername, Noofimg and Title are filled by getonedata and read straight after by the album
     * click listener to build the CurlActivity extras.
     */
    String Foldername;
    String Noofimg;
    String Title;
    String imgurl;
    public static  String PACKAGE_NAME;
    /**
     * Static so it outlives the activity instance that fills it; getimage reads its first
     * CustomDialogClass.noofimage entries.
     */
    static List<String> urls = new ArrayList<String>();
    /**
     * Checked in onWindowFocusChanged; the string "yes" arms one download run and the method
     * resets it to "no" afterwards.
     */
    static String download ="no";
    /**
     * One dialog shared by getimage and every saveBitmapImage callback; it is set to null once the
     * count reaches its maximum.
     */
    static ProgressDialog progress;
    /**
     * Number of finished loads in the current run; successes and failures both count towards it.
     */
    static int progressvalue ;
    static String op;

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "refresh: ");

    }

    /**
     * Runs on every focus change, gaining or losing, so an armed download starts at the first
     * focus change after the flag is set.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged: ");
        if(download=="yes") {
            getimage();
        }
        // Reset unconditionally, so each "yes" triggers getimage once and a later focus change
        // does nothing until the flag is set again.
        download ="no";
        Log.d(TAG, "refresh: ");
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        Log.d(TAG, "onPostResume: ");
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "onRestart: ");
        super.onRestart();

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }
    /**
     * Creates the two image views and inflates the action-bar menu.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        imageView = new ImageView(getApplicationContext());
        imageView2 = new ImageView(getApplicationContext());

        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.menu_scrolling, menu);

        // Every menu creation restarts the download progress count at zero, so a count left over
        // from an earlier run does not carry into the next one.
        progressvalue = 0;

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Asks the system for any app that can pick content, starting at a folder on external storage,
     * through a chooser titled "Open folder".
     */
    public void openFolder() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        Uri myUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/Bluetooth /"));
        intent.setDataAndType(myUri, "*/*");
        startActivity(Intent.createChooser(intent, "Open folder"));
    }
    /**
     * Both checks run one after the other because the two menu ids differ, so at most one branch
     * acts per click.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id==R.id.add){
            // Opens the custom dialog with the activity's current bitmap field; its window
            // background is made transparent so only the dialog's own layout shows.
            CustomDialogClass cdc = new CustomDialogClass(this,bitmap);
            cdc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cdc.show();
        }
        if (id == R.id.menu_item_share) {
            // Routes the menu's share item to the toolbar share button, so both entry points send
            // the same share intent.
            btn_share.performClick();
        }

        return super.onOptionsItemSelected(item);
    }

    static ListView albumlist=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mainmain);
        PACKAGE_NAME = getApplicationContext().getPackageName();
        actionBar = this.getSupportActionBar();

        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        // The custom row layout provides the share button looked up below through the activity's
        // findViewById.
        actionBar.setCustomView(R.layout.row);

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(R.drawable.listicon);
        btn_share = findViewById(R.id.btn_notifcation);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Share the store link of this app
                String shareBody = "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
                // A plain-text ACTION_SEND intent wrapped in a chooser lets the user pick any app
                // that accepts shared text.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Qview (Open it in Google Play Store to Download the Application)");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        });
        albumlist =findViewById(R.id.listView);

       // mPath is used only to build a drawable that is logged; the existence check and decode use
       // the separate relative path in file.
       String mPath = Environment.getDataDirectory() + "/" + PACKAGE_NAME + "/Files/" + "10001" + "/" + "Image" + "-" + "1" + ".jpg";
    File file = new File("/Android/data/" +PACKAGE_NAME+"/Files/"  + "10001"  + "/" + "Image" + "-" + "1" + ".jpg");
        Drawable d = new BitmapDrawable(getResources(), mPath);
    Log.d(TAG, "onCreate:123 "+mPath+d);
        if(file.exists()) {
            Log.d(TAG, "onCreate: ");
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

            imageView.setImageBitmap(myBitmap);
        }
        // Stored statically so code outside this activity can reach the application context.
        aapcontext=getApplicationContext();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Called last so the list is filled from the database once everything it relies on has
        // been assigned.
        viewall();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each drawer item closes the start-side drawer; returning true marks the item as handled so
     * it is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Checks only the active network; if it is missing or not connected, a non-cancelable dialog
     * appears, and its single button closes this activity and every activity below it in the task.
     * When connected, nothing happens.
     */
    public void myClickHandler() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle("Information");
            dialogBuilder.setMessage("Error checking internet connection");
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    ActivityCompat.finishAffinity((Activity) context);
                }
            });
            dialogBuilder.show();
        }
    }
    /**
     * Reads every album row into the list and replaces the ListView adapter, so calling it again
     * refreshes the screen. A null cursor or no rows gives an empty list and an empty adapter.
     */
    public void viewall(){

        DatabaseHelper myDatabaseHelper = new DatabaseHelper(context);
        albums = new ArrayList<>();
        res2 = myDatabaseHelper.getalldata();

        if(res2!=null){
            if (res2.getCount() > 0) {

                rowcount = res2.getCount();
                res2.moveToFirst();
                // The inner for loop advances the cursor once per row with a non-null ID, so with
                // 3 rows it runs i=0..2, the cursor ends after the last row, and the outer while
                // finishes after one pass.
                while (res2.isAfterLast() == false) {

                    for (int i = 0; i < res2.getCount(); i++) {
                        if (res2.getString(res2.getColumnIndex("ID")) != null) {


                            Integer id = res2.getInt(res2.getColumnIndex("ID"));
                            String title = res2.getString(res2.getColumnIndex("TITLE"));
                            String no_of_img = res2.getString(res2.getColumnIndex("NO_OF_IMG"));
                            String imgfolder = res2.getString(res2.getColumnIndex("Album_ID"));
                            Log.d(TAG, "viewall: "+imgfolder+title+rowcount);
                           // Column values are passed in the order id, Album_ID, NO_OF_IMG, TITLE,
                           // which is the order the album constructor takes them.
                           albums.add(new album(id, imgfolder, no_of_img, title));

                            res2.moveToNext();

                        }}
                }

            }

            rowcount = res2.getCount();
            Log.d("count", "count: " + rowcount);
            // The cursor and helper are closed before the adapter is built, so the adapter works
            // only from the album objects copied out of them.
            res2.close();
        }
        myDatabaseHelper.close();

        adapteralbum=new Adapter(context,albums);
        Log.d("team12", "onPostExecute: ");

        adapteralbum.notifyDataSetChanged();
        Log.d("team123", "onPostExecute: ");
        albumlist.setAdapter(adapteralbum);
    }

    /**
     * Builds a labeled album-cover view 300 pixels high, filling the parent's width, with the
     * title as its label and the album click and long-click listeners attached.
     */
    public void seticon(String id, String title){

        Log.d("1", "seticon:1 ");

                        imageButtons = new LabeledImageView(context);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
                        params.gravity = Gravity.CENTER;
                        imageButtons.setLayoutParams(params);
                        // The margins are set on the same params object already given to the view,
                        // and the params are assigned again below so the view picks up the change.
                        params.setMargins(0, 25, 0, 25);

                        imageButtons.setImageResource(R.drawable.albumcover);

                        imageButtons.setText(title);


                        imageButtons.setTextColor(R.color.Yellow);
                        imageButtons.setTextStyle(Typeface.BOLD_ITALIC);
                        imageButtons.setTextSize(25);
                        imageButtons.setScaleType(ImageView.ScaleType.FIT_START);
                        imageButtons.setLabelLocation(1);
                        imageButtons.setLayoutParams(params);
                        imageButtons.setOnClickListener(mAlbumClickListener);
                        imageButtons.setPadding(4, 0, 4, 0);

                        imageButtons.setOnLongClickListener(mAlbumLongClickListener);
                        imageButtons.setTag(url);

                        // The numeric view id doubles as the database row key that the click and
                        // long-click listeners read back; a non-numeric id makes parseInt throw
                        // NumberFormatException.
                        imageButtons.setId(Integer.parseInt(id.toString()));

                  Log.d("0", "seticon:0 ");
        // Counts how many album views have been built on this instance.
        count++;

    }


    /**
     * Offers Delete (index 0) and Cancel (index 1); the pressed view and its id are saved in
     * fields because the choice arrives in a later callback.
     */
    private View.OnLongClickListener mAlbumLongClickListener = new View.OnLongClickListener(){

        @Override
        public boolean onLongClick(View v) {

            final CharSequence[] items = {" Delete "," Cancel "};
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.myBackgroundStyle);
            builder.setTitle("Select Option");

            view = v;
            btid = v.getId();
            builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {

                        case 1:
                            optionmenu.dismiss();
                            break;


                        case 0:

                            DatabaseHelper myDatabaseHelper = new DatabaseHelper(context);

                                // The view id is the row key, so deleting by String.valueOf(btid)
                                // removes the album this view was built for.
                                myDatabaseHelper.delete(String.valueOf(btid));
                                myDatabaseHelper.close();
                                      // Finishing and restarting with the same intent re-runs
                                      // onCreate, so viewall rebuilds the list without the deleted
                                      // album.
                                      Intent intent = getIntent();
                                      finish();
                                      startActivity(intent);

                    }

                    // Reached after both cases, so the dialog is dismissed whichever item was
                    // picked.
                    optionmenu.dismiss();
                }
            });
            optionmenu = builder.create();
            optionmenu.show();

            // Returning true consumes the long press, so no normal click follows it.
            return true;
        }
    };

    /**
     * Opens the tapped album in CurlActivity. The cast assumes the view is a LabeledImageView; any
     * other view type throws ClassCastException.
     */
    private View.OnClickListener mAlbumClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {

            Log.i("greeny", "Clicked on green ball-> v.ID->" + v.getId());
            LabeledImageView v1 = (LabeledImageView) v;
            Log.i("greeny", "Clicked on green ball-> v.ID->" + v.getId());

              // getonedata runs synchronously and fills Foldername, Noofimg and Title before the
              // intent reads them; if no row matches, the fields keep the values from the previous
              // lookup.
              getonedata(String.valueOf(v.getId()));

            Log.i("greeny", "Clicked on green ball-> v.ID->" + v.getId());

            Log.i("greeny", "Clicked on green ball->" + v1.getTag() + " v.ID->" + v.getId());

            Intent i = new Intent(context, CurlActivity.class);
            i.putExtra("foldername", Foldername);
            i.putExtra("noofimg", Noofimg);
            i.putExtra("title", Title);
            startActivity(i);

            Log.i("greeny", "Clicked on green ball->" + Foldername+Noofimg+Title + " v.ID->" + v.getId());

        }
    };

    /**
     * Looks up the row for one album id and copies its Album_ID, TITLE and NO_OF_IMG into the
     * activity fields. If the cursor returns several rows, the last one's values remain.
     */
    public void getonedata(String id){
        DatabaseHelper myDatabaseHelper = new DatabaseHelper(context);
        res2 = myDatabaseHelper.getonerow(id);

        if(res2!=null){
            if (res2.getCount() > 0) {
                rowcount = res2.getCount();
                Log.i("greeny", "Clicked on green ball-> v.ID->" + rowcount);
                res2.moveToFirst();
                while (res2.isAfterLast() == false) {

                    for (int i1 = 0; i1 < rowcount; i1++) {
                        if (res2.getString(res2.getColumnIndex("ID")) != null) {
                            Log.i("greeny", "Clicked on green ball-> v.ID->" + res2.getCount());

                            Foldername =res2.getString(res2.getColumnIndex("Album_ID"));
                            Title =res2.getString(res2.getColumnIndex("TITLE"));
                            Noofimg =res2.getString(res2.getColumnIndex("NO_OF_IMG"));

                            res2.moveToNext();

                        }
                    }


                }

            }

            rowcount = res2.getCount();
            Log.d("count", "count: " + rowcount);
            res2.close();
        }
        myDatabaseHelper.close();

    }


    /**
     * Any message dismisses the loading dialog. Because the handler is created during construction
     * on the main thread, it runs there.
     */
    Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loading.dismiss();
        }
    };
    /**
     * Takes any message and does nothing with it.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

        }
    };



    /**
     * Builds the path <external storage>/Files/<folder>/img<name>.jpg, creating missing folders
     * along the way. For imgName "3" and folder "abc" this gives .../Files/abc/img3.jpg.
     */
    public static void saveImage(String imgName, String mFoldername) {
        File mFolderName;

        String root;
        root=("" + Environment.getExternalStorageDirectory() + "/Files");

        System.out.println(root+" Root value in saveImage Function");



        mFolderName = new File(root+"/"+mFoldername);
        if (!mFolderName.exists()) {
            // mkdirs creates any missing parent folders too, so a nested folder name works on
            // first use.
            mFolderName.mkdirs();
        }

        File fImgName = new File(mFolderName, "img" + imgName + ".jpg");
                Log.d("", "saveImage444: " + fImgName);
        try {

            fImgName.createNewFile();
            Log.d("", "saveImage444555: ");
           } catch (IOException e) {
            Log.e("", "Could not create file.", e);
            // If the empty file cannot be created, the method returns before opening any output
            // stream.
            return ;
        }

        OutputStream fOut = null;
        try {
            Log.d("", "saveImage444666: ");


            fOut = new FileOutputStream(fImgName);
            Log.d("", "saveImage444666777: "+fOut);
            // Use the compress method on the BitMap object to write image to the OutputStream
            Bitmap b = null;
            if (b != null) {
                b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            }
                    Log.d("", "saveImage444: " + b+fOut);
            // The stream is flushed and closed even when nothing was compressed into it.
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a fresh horizontal progress dialog sized to CustomDialogClass.noofimage, then queues
     * that many URLs from the static list. A new dialog is never already showing, so the else
     * branch always configures and shows it.
     */
    public void getimage(){
        Log.d(TAG, "getimage: "+download);
        progress = new ProgressDialog(context);
            if (progress.isShowing())
                progress.dismiss();
            else {
                progress.setMessage("Downloading Album");
                progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progress.setCancelable(false);
                progress.setMax(CustomDialogClass.noofimage);
                progress.show();
            }

        Log.d("empty", "onBitmapLoaded no of image: "+CustomDialogClass.noofimage);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // urls must hold at least CustomDialogClass.noofimage entries, otherwise urls.get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < CustomDialogClass.noofimage; i++) {
            imgurl = urls.get(i);
            // loadImage returns at once and reports later through the listener, so all loads are
            // queued before any image is saved.
            imageLoader.loadImage(urls.get(i), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {

                    Log.d("saveBitmapImage", "onBitmapLoaded: " + bitmap);

                    saveBitmapImage(bitmap, imageUri);

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed load still goes through saveBitmapImage so the progress count can
                    // reach its maximum and close the dialog.
                    saveBitmapImage(null, imageUri);
                }
            });
        }

        // Runs right after queuing, before the queued images have arrived, so the list reflects
        // the database as it is at that moment.
        viewall();

    }
    public boolean saveBitmapImage(Bitmap b, String imageUrl) {

            progressvalue = progressvalue + 1;
            progress.setProgress(progressvalue);

        Log.d(TAG, "saveBitmapImage: "+progress.getProgress()+progress.getMax());
        // With a maximum of 5, the fifth call, successful or failed, closes the dialog and resets
        // the download flag, counter and CustomDialogClass.Title for the next run.
        if(progress.getProgress()==progress.getMax()){
            Log.d(TAG, "saveBitmapImage2: "+progress.getProgress()+progress.getMax());
            progress.dismiss();
            progress = null;
            download = "no";
            progressvalue = 0;
            CustomDialogClass.Title="null";
        }
        // A page that failed to load only counts towards the progress.
        if (b == null) {
            return false;
        }
        File file =new File(Environment.getExternalStorageDirectory() + "/" + CustomDialogClass.ids + "/");

        // Refuses folder names such as "../x" whose canonical path leaves external storage.
        if (!isInsideDirectory(Environment.getExternalStorageDirectory(), file)) {
            Log.d("App", "invalid album directory " + CustomDialogClass.ids);
            return false;
        }
         if(!file.exists()) {
                // mkdir creates only the last level, and the check above keeps that folder inside
                // external storage.
                if (file.mkdir()) {
                } else {
                   Log.d("App", "failed to create directory0" + CustomDialogClass.ids);
                    return false;
               }
            }
            try {
                File imagePath=new File(imageUrl);
                // File.getName keeps the part after the last separator, so a URL ending in
                // "/album/3.jpg" is saved as "3.jpg".
                String imageName=imagePath.getName();
                Log.d(TAG, "saveBitmapImage: name "+imageName);
                String path = file
                        + "/" + imageName;
                FileOutputStream fos = new FileOutputStream(path);
                // The compress format is chosen from the file name's extension at full quality,
                // and the stream is closed straight after writing.
                b.compress(ImageDownloadManager.getCompressFormatFromFileName(imageName), 100, fos);
                fos.close();
                Log.d(TAG, "saveBitmapImage: " + path );

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Requiring the separator
     * after the base means "/sdcard2" does not count as inside "/sdcard", while the base itself
     * does. If either path cannot be resolved, the result is false.
     */
    private static boolean isInsideDirectory(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Background network task with two modes chosen by params[0]. Its fields, including urls, ids,
     * Title and progress, shadow the activity's fields of the same names, so it keeps its own
     * copies.
     */
    public class sendnotfy1 extends AsyncTask<String, Void, String> {
        private ProgressDialog progress;
        String result1 = "";
        Context mcontext;
        int i ;
        String[] id = null;
        String[] title = null;
        String[] url = null;
        int rowcount;
        Cursor res2 = null;
        ArrayList<user> users = null;
        String type;
        int noofimage;
        List<String> urls;
        String path;
        String nameofalbum;
        String ids;
        String Title;
        String Noofimg;
        public sendnotfy1(Context context) {
            mcontext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs on the main thread after doInBackground. It does nothing unless ids was parsed and
         * names a folder inside external storage.
         */
        @Override
        protected void onPostExecute(String s) {
            File file = new File(Environment.getExternalStorageDirectory() + "/" + ids + "/");
            if (ids == null || !isInsideDirectory(Environment.getExternalStorageDirectory(), file)) {
                Log.d("empty", "no album or invalid album directory: " + ids);
                super.onPostExecute(s);
                return;
            }

            Log.d("empty", "onBitmapLoaded: "+file);

            ImageDownloadManager downloadManager = ImageDownloadManager.getInstance(mcontext);
            // Hands the whole URL list and target folder to ImageDownloadManager as one download
            // task; its callbacks only log the result.
            downloadManager.addTask(
                    new ImageDownloadManager.ImageDownloadTask(this, ImageDownloadManager.Task.DOWNLOAD,
                            urls, file + "",
                            new ImageDownloadManager.Callback() {
                                @Override
                                public void onSuccess(ImageDownloadManager.ImageDownloadTask task) {
                                    Log.d(ImageDownloadManager.class.getSimpleName(),
                                            "Image save success news ");

                                }

                                @Override
                                public void onFailure(ImageDownloadManager.ImageSaveFailureReason reason) {
                                    Log.d(ImageDownloadManager.class.getSimpleName(),
                                            "Image save fail news " + reason);
                                }
                            }));

            // result1 starts as "" and is only ever appended to, so this branch runs whenever the
            // checks above passed.
            if (result1 != null) {
                progress = new ProgressDialog(mcontext);
                progress.setMessage("Downloading Album");
                progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progress.setIndeterminate(false);
                progress.setProgress(0);
                DatabaseHelper myDatabaseHelper = new DatabaseHelper(mcontext);

                Cursor res2;
                String albumname ="null";
                res2 = myDatabaseHelper.getonerow(ids);
                if (res2 == null) {
                    Log.d("empty", "onBitmapLoaded: "+file);
                } else {
                     Log.d("", "onBitmapLoaded: " + noofimage);
                    if (res2.getCount() > 0) {
                        Log.d("", "onBitmapLoaded: " + noofimage);
                        res2.moveToFirst();
                        // Same single-pass cursor walk as viewall; albumname ends up as the last
                        // matching row's Album_ID and stays "null" when no row exists.
                        while (res2.isAfterLast() == false) {

                            for (int i = 0; i < res2.getCount(); i++) {
                                if (res2.getString(res2.getColumnIndex("ID")) != null) {

                                    albumname = res2.getString(res2.getColumnIndex("Album_ID"));
                                    Log.d("", "onBitmapLoaded: " + albumname + ids);

                                    res2.moveToNext();
                                }

                            }
                        }

                    }
                    res2.close();
                }

                // urls holds exactly noofimage entries from doInBackground, so every index used
                // here is in range.
                for (i = 0; i < noofimage; i++) {
                    Log.d("", "onBitmapLoaded: " + urls.get(i));
                    Log.d("", "onBitmapLoaded: " + albumname + ids);
                }

                // An existing row for this album is deleted before inserting, so downloading an
                // album twice leaves one row, for example delete("7") then insert "7" with the new
                // title and image count.
                if (albumname.equals(ids)) {
                    myDatabaseHelper.delete(ids);
                    Log.d("", "onPostExecute: " + albumname + ids);
                }
                Log.d("", "onPostExecute: " + albumname + ids + Title + noofimage);
                myDatabaseHelper.insetdata(ids, Title, noofimage);

                myDatabaseHelper.close();
                progress.dismiss();
                // Opens main3 with the album id as folder name and the image count as a string.
                Intent intent1 = new Intent(mcontext, main3.class);
                intent1.putExtra("foldername", ids);
                intent1.putExtra("noofimg", String.valueOf(noofimage));
                startActivity(intent1);
            }

            super.onPostExecute(s);
        }

        /**
         * Always returns null; results are handed to onPostExecute through fields instead. Reads
         * and connects time out after 15 seconds.
         */
        @Override
        protected String doInBackground(String... params) {

            type = params[0];
            users = new ArrayList<>();
            String requesturl = "https://albums.example/curl/getalbum.php";

            // Mode "sendnotification" posts userid=<params[1]> as form-encoded UTF-8 and expects a
            // JSON array in reply.
            if (type.equals("sendnotification")) {

                String queryid = params[1];
                try {
                    Log.d("", "doInBackground: ");
                    URL url = new URL(requesturl);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();

                    // Enable POST method
                    httpURLConnection.setReadTimeout(15000);
                    httpURLConnection.setConnectTimeout(15000);
                    httpURLConnection.setRequestMethod("POST");

                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setDoInput(true);
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                    String post_var = URLEncoder.encode("userid", "UTF-8") + "="
                            + URLEncoder.encode(String.valueOf(queryid), "UTF-8");

                    bufferedWriter.write(post_var);
                    bufferedWriter.flush();
                    bufferedWriter.close();
                    outputStream.close();
                    InputStream inputStream = httpURLConnection.getInputStream();
                    // The reply is decoded as ISO-8859-1, and lines are joined with no separator
                    // between them.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"));

                    String line = "";

                    while ((line = bufferedReader.readLine()) != null) {
                        result1 += line;
                        Log.d("ok2", result1);
                    }

                    inputStream.close();
                    bufferedReader.close();
                    httpURLConnection.disconnect();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {

                    if (result1 != null) {
                        // If the request failed, result1 is still "", the JSONArray constructor
                        // throws, the exception is caught, and urls and ids stay null.
                        JSONArray jsonarray = new JSONArray(result1);
                        Log.d("result13", result1 + jsonarray.length());
                        urls = new ArrayList<>();
                        // Each object overwrites ids, path and noofimage, so only the last entry
                        // of the array is used; an empty array leaves ids null. A non-numeric
                        // noofimage throws NumberFormatException, which this catch does not
                        // handle.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            Log.d("resultnotnull", String.valueOf(jsonarray.length()));
                            ids = jsonobject.getString("id");
                            path = jsonobject.getString("path");
                            noofimage = Integer.parseInt(jsonobject.getString("noofimage"));
                            Title = "hi";

                            Log.d("hello", String.valueOf(noofimage));
                            Log.d("", "onBitmapLoaded: " + noofimage);


                            Log.d("resultnotnull", String.valueOf(jsonarray.length()));

                        }
                        // Builds numbered URLs under the album path: with path "p" and noofimage 3
                        // this gives p/1.jpg, p/2.jpg and p/3.jpg.
                        for (int y = 1; y <= noofimage; y++) {

                            Log.d("image", path + "/" + y + ".jpg");
                            urls.add(path + "/" + y + ".jpg");

                        }

                        Log.d("resultnotnull", String.valueOf(jsonarray.length()));
                    }}catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            // Mode "sendnotification1" posts token, message and title from params[1..3] to a
            // second endpoint; a null token is sent as "notset".
            if (type.equals("sendnotification1")) {
                String message = params[1];
                String title = params[2];
                String token = params[3];
                if(token==null){ token = "notset";}
                else{ if(token.equals(null)){ token = "notset";}
                }
                requesturl ="https://messaging.example/cloudmsgapi2.php";


                try {
                    URL url = new URL(requesturl);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();

                    // Enable POST method
                    httpURLConnection.setReadTimeout(15000);
                    httpURLConnection.setConnectTimeout(15000);
                    httpURLConnection.setRequestMethod("POST");

                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setDoInput(true);
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                    String post_data = URLEncoder.encode("token", "UTF-8") + "=" +
                            URLEncoder.encode(token, "UTF-8") + "&"
                            + URLEncoder.encode("message", "UTF-8") + "=" +
                            URLEncoder.encode(message, "UTF-8")+ "&" +URLEncoder.encode("title", "UTF-8") + "=" +
                            URLEncoder.encode(title, "UTF-8")
                           ;
                    bufferedWriter.write(post_data);
                    bufferedWriter.flush();
                    bufferedWriter.close();
                    outputStream.close();
                    InputStream inputStream = httpURLConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"));

                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        // The reply is collected into result1, but nothing in this mode reads it
                        // afterwards.
                        result1 = result1 + line;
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
