/*
 * Shows each stored album as a button in a LinearLayout and opens the chosen album in
 * CurlActivity. onCreate sets up three action-bar tabs and calls viewall, which reads every album
 * row through DatabaseHelper and passes each to seticon. Each button's view id is the row's
 * Album_ID, so a tap runs getonedata for that id and sends the folder name, image count and title
 * to CurlActivity. A long press offers view, delete or cancel, and delete restarts the activity to
 * rebuild the list. The inner AsyncTask either posts a user id to a web service, stores the album
 * from its JSON reply and opens main3 for it, or posts a push message.
 */
package com.example.hiyuth.mycurlview;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;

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

public class MainMain extends FragmentActivity implements ActionBar.TabListener,NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the album buttons; seticon appends one per database row, so the buttons keep the
     * cursor order from getalldata.
     */
    LinearLayout albumBoard;
    ImageView imageView,imageView2;
    static Adapter adapter;
    static ListView userlist,videolist;
    static String op,longitude,latitude,USERID;
    /**
     * Application context kept in a static field, set in onCreate, so it can be read without an
     * activity instance.
     */
    public static Context aapcontext;
    /**
     * Holds the long-press dialog so that its item handler, which is built before the dialog
     * exists, can dismiss it.
     */
    AlertDialog optionmenu;

    Bitmap bitmap;


    /**
     * rowcount holds the row count of the last cursor read by viewall or getonedata; btid holds
     * the view id, which is the Album_ID, of the last long-pressed button.
     */
    int rowcount,btid;
    /**
     * Dismissed by handler5, so it must be assigned before any message reaches that handler.
     */
    ProgressDialog loading;
    private ImageView imgProfile;
    private TextView txtName, txtWebsite;
    private ImageView imgNavHeaderBg;
    Button btbloodinfo,btbloodinfobygps,btbloodinfobypin;
    double latitude1;
    double longitude1;
    double aDouble;

    Button imageButtons;

    /**
     * Filled by getonedata from one album row and read right after by the tap listener to build
     * the CurlActivity intent.
     */
    String Foldername, Noofimg, Title;

    // Tabs titles
    private String[] tabs = { "Top Rated", "Games", "Movies" };
    ArrayList<Video> Videoesall=null;
    Context context=this;
    /**
     * Cursor shared by viewall and getonedata; each one replaces it and closes it before
     * returning.
     */
    Cursor res2 = null;
    /**
     * Filled by viewall, where index i holds the title and Album_ID of the i-th row.
     */
    String[] id=null, title=null, url=null;
    /**
     * Counts the buttons that seticon has added during the activity's life.
     */
    int count=0;
    Cursor res3=null,res4=null;
    String  opemaildai="yes";

    public static String PACKAGE_NAME;
    private static final String TAG = "USERIDINTAG";

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        Log.d(TAG, "onWindowFocusChanged: ");
        super.onWindowFocusChanged(b);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Applies the fade on every return to the foreground, not only on first launch.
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

    private ActionBar actionBar;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        imageView = new ImageView(getApplicationContext());
        imageView2 = new ImageView(getApplicationContext());
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.menu_scrolling, menu);

            return super.onCreateOptionsMenu(menu);
    }
    /**
     * Asks any app that handles ACTION_GET_CONTENT to open a picker at the Bluetooth folder on
     * external storage, with every MIME type allowed; the chooser lets the user pick the app.
     */
    public void openFolder() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);


        Uri myUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()+"/Bluetooth /"));
        intent.setDataAndType(myUri ,"*/*");
        startActivity(Intent.createChooser(intent, "Open folder"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches fall through to the superclass call, so its result is returned for every
        // item.
        int id = item.getItemId();

        if (id == R.id.add) {
            CustomDialogClass cdc = new CustomDialogClass(MainMain.this,bitmap);
            // A transparent window background lets the dialog's own layout set its visible shape
            // instead of the default frame.
            cdc.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            cdc.show();



        }
        if (id == R.id.menu_item_share) {
            final String appPackageName = getApplicationContext().getPackageName();
            // Builds the store link from this app's package name, so the shared text points to the
            // listing of the installed package.
            String strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;

            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Qview (Open it in Google Play Store to Download the Application)");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, strAppLink);

            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        return super.onOptionsItemSelected(item);
    }
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main2);


    // Initilization
    actionBar = getActionBar();
    actionBar.setHomeButtonEnabled(false);

    // Tabs mode shows the three titles in the action bar; each tab reports to this activity's
    // TabListener methods, which are empty, so switching tabs changes nothing on screen.
    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

    for (String tab_name : tabs) {
        actionBar.addTab(actionBar.newTab().setText(tab_name)
                .setTabListener(this));
    }
    PACKAGE_NAME = getApplicationContext().getPackageName();
    userlist = findViewById(R.id.listView);
    // Path under the data directory, such as
    // /data/<Main2Activity.PACKAGE_NAME>/Files/10001/Image-1.jpg; it feeds only the log line and
    // the drawable d.
    String root = Environment.getDataDirectory()+"/"+Main2Activity.PACKAGE_NAME+"/Files"  + "/"+10001+"/Image-"+1+".jpg";
    albumBoard = findViewById(R.id.linearlayout);
    // An absolute path from the filesystem root, not from external storage; the bitmap is decoded
    // only when a file exists there.
    File imgFile = new  File("/Android/data/"+Main2Activity.PACKAGE_NAME+"/Files/10001/Image-1.jpg");
    Drawable d = new BitmapDrawable(getResources(), root);

    Log.d(TAG, "onCreate:123 "+root+d);
    if(imgFile.exists()){

        Log.d(TAG, "onCreate: ");
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

        imageView.setImageBitmap(myBitmap);

    }
    aapcontext = getApplicationContext();

    // Fades in on first show; onPostResume repeats the fade on later returns.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    // Runs after albumBoard is found, because seticon adds its buttons to that layout.
    viewall();

}



    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when the drawer is closed does the activity
        // handle back as usual.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Every drawer item only closes the drawer; returning true marks the item as handled, so
        // it shows as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
}
    /**
     * Checks connectivity when called; with a live network it does nothing.
     */
    public void myClickHandler( ) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no network at all, so both cases count as offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();




        if(!isConnected) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("Information");
            alertDialogBuilder.setMessage("Error checking internet connection");
            // The dialog can't be cancelled, so the only way out is the button, which finishes
            // this activity and the ones below it in the task that share its affinity.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ActivityCompat.finishAffinity((Activity) context);
                }
            });
            alertDialogBuilder.show();
        }
    }
      public   void viewall() {
              // Adds a button for every album row in the database

              DatabaseHelper helper = new DatabaseHelper(context);

              // getalldata may return null; then no buttons are built and only the helper is
              // closed.
              res2 = helper.getalldata();
              if (res2 != null) {

                  // An empty table leaves the arrays unset and the board empty.
                  if (res2.getCount() > 0) {
                      rowcount = res2.getCount();
                      title = new String[rowcount];
                      url = new String[rowcount];
                      id = new String[rowcount];

                      res2.moveToFirst();
                      while (!res2.isAfterLast()) {
                          // Each pass reads the current row into index i and moves the cursor one
                          // row, so after getCount passes the cursor is past the end and the while
                          // loop ends. With 3 rows, i takes 0, 1 and 2 and the cursor ends after
                          // row 3.
                          for (int i = 0; i < res2.getCount(); i++) {
                              if (res2.getString(res2.getColumnIndex("ID")) != null) {

                                  String title1 = res2.getString(res2.getColumnIndex("TITLE"));
                                  // Album_ID, not the ID column, goes into id[] and to seticon, so
                                  // later lookups go by album id.
                                  String path1 = res2.getString(res2.getColumnIndex("Album_ID"));
                                  title[i] = title1;
                                  id[i] = path1;
                                  Log.d(TAG, "viewall: " + path1 + title1 + rowcount);
                                  seticon(path1, title1);


                                  res2.moveToNext();
                              }

                          }

                      }

                  }
                  // Set again here so that an empty table gives 0 rather than the value from an
                  // earlier read.
                  rowcount = res2.getCount();
                  Log.d("count", "count: " + rowcount);
                  res2.close();
              }

              helper.close();

    }
    public void seticon(String path,String title1) {
        Log.d("1", "seticon:1 ");
        // Full width and content height, with 25-pixel margins and 50 at the bottom, so the
        // buttons stack with a wider gap below each one.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(25, 25, 25, 50);
        imageButtons = new Button(this);
        imageButtons.setText(title1);
        imageButtons.setBackgroundResource(R.drawable.image_border);
        imageButtons.setLayoutParams(params);
        // The tap and long-press listeners are shared by all buttons and tell albums apart only by
        // the view id set below.
        imageButtons.setOnClickListener(mAlbumClickListener);
        imageButtons.setGravity(Gravity.CENTER_HORIZONTAL);
        imageButtons.setOnLongClickListener(mAlbumLongClickListener);
        // The view id carries the album id, so path must parse as an int. For example, Album_ID
        // "10001" gives id 10001, which the tap listener turns back into "10001" for getonedata. A
        // non-numeric id throws NumberFormatException and stops the list build.
        imageButtons.setId(Integer.parseInt(path));
        // Context.getDrawable(int) exists from Lollipop on; older devices get the button without
        // the cover image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Puts the cover in the top slot (left, top, right, bottom order), above the title, at
            // its intrinsic size.
            imageButtons.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.albumcover   ), null, null);
        }
        Log.d("0", "seticon:0 ");

        albumBoard.addView(imageButtons);
        count++;
    }

    // Loads folder name, title and image count of the given album into the fields
    public void getonedata(String id11) {
        DatabaseHelper helper =new DatabaseHelper(context);

        // Looks the row up by its Album_ID string and reuses res2, the cursor shared with viewall.
        res2= helper.getonerow(id11);
        if(res2!=null) {
            if (res2.getCount() > 0) {

                rowcount=res2.getCount();
                Log.i("greeny", "Clicked on green ball-> v.ID->" +rowcount);

                res2.moveToFirst();
                while (!res2.isAfterLast()) {
                    // With several matching rows, the walk visits each one and the fields end up
                    // with the last row's values.
                    for (int i = 0; i <rowcount; i++) {
                        if (res2.getString(res2.getColumnIndex("ID")) != null) {
                            Log.i("greeny", "Clicked on green ball-> v.ID->" + res2.getCount());

                            Foldername= res2.getString(res2.getColumnIndex("Album_ID"));
                            Title = res2.getString(res2.getColumnIndex("TITLE"));
                            Noofimg = res2.getString(res2.getColumnIndex("NO_OF_IMG"));


                            res2.moveToNext();
                        }
                    }
                }

            }
            rowcount=res2.getCount();
            Log.d("count", "count: " +rowcount);
            res2.close();
        }
        helper.close();

    }
    /**
     * Created while the activity is being built, so it is bound to the main thread's Looper; its
     * handleMessage does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {


        }
    };

    private View.OnLongClickListener mAlbumLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Item positions 0, 1 and 2 map to the switch cases below.
            final CharSequence[] optList = {" View "," Delete "," Cancel "};
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context,R.style.myBackgroundStyle);
            dialogBuilder.setTitle("Select Option");


            // Stored in fields because the item handler runs after this method has returned; view
            // feeds the View option and btid feeds the Delete option.
            view=v ;
            btid=v.getId();
            // -1 checks no item, so tapping any item fires the handler at once.
            dialogBuilder.setSingleChoiceItems(optList,-1,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case 0:

                            // opens the album as a tap on its button does
                            mAlbumClickListener.onClick(view);
                            break;

                        case 1:
                                    // Passes the button id, which is the Album_ID, to delete.
                                    DatabaseHelper helper =new DatabaseHelper(context);
                                                helper.delete(String.valueOf(btid));
                                                helper.close();
                                            // restart the activity to refresh the list
                                            Intent restartIntent = getIntent();
                                            // Finishing and starting the same intent rebuilds the
                                            // board from the database, since viewall runs only in
                                            // onCreate.
                                            finish();
                                            startActivity(restartIntent);
                            break;

                        case 2:

                            optionmenu.dismiss();


                    }


                    // Runs after every option, so the dialog closes after any choice; it repeats
                    // the dismiss already done in the Cancel case.
                    optionmenu.dismiss();
                }

            });
            // Assigned before show, so the handler above finds it set when an item is tapped.
            optionmenu = dialogBuilder.create();

            optionmenu.show();


            // Returning true consumes the long press, so no tap follows it.
            return true;
        }

    };
    /**
     * The last long-pressed button, read by the View option.
     */
    View view;
    private  View.OnClickListener mAlbumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i("greeny", "Clicked on green ball-> v.ID->" + v.getId());
            // The cast needs the clicked view to be a Button; seticon attaches this listener only
            // to Buttons.
            Button b = (Button)v;
            Log.i("greeny", "Clicked on green ball-> v.ID->" + v.getId());
            // getonedata fills Foldername, Noofimg and Title synchronously, so they are ready for
            // the intent built next.
            getonedata(String.valueOf(v.getId()));
            Log.i("greeny", "Clicked on green ball-> v.ID->" + v.getId());
            Log.i("greeny", "Clicked on green ball->" +b.getTag() + " v.ID->" + v.getId());
            Intent intent=new Intent(context,CurlActivity.class);
            // noofimg is passed as the string read from NO_OF_IMG, not as a number.
            intent.putExtra("foldername",Foldername);
            intent.putExtra("noofimg",Noofimg);
            intent.putExtra("title",Title);
            startActivity(intent);
            Log.i("greeny", "Clicked on green ball->" +Foldername +Noofimg +Title + " v.ID->" + v.getId());

        }
    };


    /**
     * Builds <external
     * storage>/Android/data/<Main2Activity.PACKAGE_NAME>/Files/<foldername>/img<name>.jpg; for
     * example, name "3" and foldername "10001" end in Files/10001/img3.jpg.
     */
    public static void saveImage(String name,String foldername) {


         String root = String.valueOf(new  File(Environment.getExternalStorageDirectory()+"/Android/data/"+Main2Activity.PACKAGE_NAME+"/Files"));
        System.out.println(root+" Root value in saveImage Function");
        File myDir = new File(root +"/"+foldername);

        // mkdirs also creates any missing parent folders; its result is not checked.
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
            File mypath=new File(myDir,"img"+name+".jpg");
        Log.d("", "saveImage444: " +mypath);
        FileOutputStream out = null;
        try {
            // createNewFile leaves an existing file as it is; if it throws, the method logs and
            // returns before any stream is opened.
            mypath.createNewFile();
            Log.d("", "saveImage444555: ");
        } catch (IOException e) {
            Log.e("", "Could not create file.", e);
            return;
        }
        try {
            Log.d("", "saveImage444666: ");
            // Opening the stream truncates the file to zero length.
            out = new FileOutputStream(mypath);
            Log.d("", "saveImage444666777: "+out);
            Bitmap bmp = null;
            if (bmp != null) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Log.d("", "saveImage444: "+bmp+out);
            out.flush();
            out.close();

        } catch (IOException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }
    Handler handler5 = new Handler() {
        @Override
        public void handleMessage(final Message msg) {

            // Runs on the main thread, where dismissing a dialog is allowed.
            loading.dismiss();
        }
    };

    /**
     * Runs one of two POST requests off the main thread, chosen by params[0]. onPostExecute then
     * runs on the main thread and, if an album was parsed, stores it and opens main3.
     */
    public class sendnotfy1 extends AsyncTask<String, Void, String> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * writes visible to onPostExecute.
         */
        String type,  Title, Noofimg,ids,path,nameofalbum;
        List<String> urls;
        Context mcontext;
        /**
         * Starts empty so the reply can be appended line by line; if no reply is read, it stays
         * empty.
         */
        String result1 = "";
        String[] id=null, title=null, url=null;
        Cursor res2 = null;
        int index, noofimage, rowcount;
        private ProgressDialog progress;
        ArrayList<user> users=null;
        /**
         * The context is used to build the progress dialog, the database helper and the main3
         * intent.
         */
        public sendnotfy1(final Context context) {
            super();
            mcontext = context;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
              }

        @Override
        protected void onPostExecute(String result) {
            File mypath=new File(Environment.getExternalStorageDirectory()+"/Android/data/"+Main2Activity.PACKAGE_NAME+"/"+ids+"/");
            Log.d("empty", "onBitmapLoaded: "+mypath);
            // ids is set only from an album in the reply, so a failed or empty fetch stores nothing.
            if (ids != null) {
                progress = new ProgressDialog(mcontext);
                progress.setMessage("Downloading Album");
                progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progress.setIndeterminate(false);

                progress.setProgress(0);

                DatabaseHelper helper =new DatabaseHelper(mcontext);
                // Defaults to the text "null", so the equality test below fails when no row is
                // stored for ids.
                String Album_ID = "null";
                // Looks for an album already stored under the id from the reply.
                Cursor a=helper.getonerow(ids);
                      if(a==null){

                                Log.d("empty", "onBitmapLoaded: "+mypath);}
                else {
                    Log.d("", "onBitmapLoaded: "+noofimage );
                    if (a.getCount() > 0) {
                        Log.d("", "onBitmapLoaded: "+noofimage );
                        a.moveToFirst();
                        while (!a.isAfterLast()) {
                            // The same one-pass walk as in viewall; with several matches, Album_ID
                            // ends up as the last row's value.
                            for (int i1 = 0; i1 < a.getCount(); i1++) {

                                if (a.getString(a.getColumnIndex("ID")) != null) {
                                    Album_ID = a.getString(a.getColumnIndex("Album_ID"));


                                    Log.d("", "onBitmapLoaded: "+Album_ID+ids);
                                    a.moveToNext();
                                }
                            }
                        }
                    }
                    a.close();
                }

            // Logs each url built in doInBackground; the list holds exactly noofimage entries
            // because both come from the same loop bound.
            for (index=0;index<noofimage;index=index+1) {

                Log.d("", "onBitmapLoaded: "+urls.get(index));
                Log.d("", "onBitmapLoaded: "+Album_ID+ids);
            }
            // replace an already stored album with the same id
            if(Album_ID.equals(ids)){
                                        helper.delete(ids);
                           Log.d("", "onPostExecute: "+Album_ID+ids);
                                    }
                                      Log.d("", "onPostExecute: "+Album_ID+ids+Title+noofimage);
              // Inserts the album id, the title (set to "hi" in doInBackground) and the image
              // count.
              helper.insetdata(ids, Title, noofimage);

                helper.close();

                progress.dismiss();


                // main3 gets the album id as the folder name and the count as a string, under the
                // same extra keys that CurlActivity gets from the tap listener.
                Intent mainIntent = new Intent(mcontext, main3.class);
                mainIntent.putExtra("foldername", ids);
                mainIntent.putExtra("noofimg", String.valueOf(noofimage));
                startActivity(mainIntent);


            }

            super.onPostExecute(result);

        }



        @Override
        protected String doInBackground(String...params) {
            // params[0] picks the request, and the other params are read by position: userid as
            // params[1] for sendnotification, or message, title and token as params[1] to
            // params[3] for sendnotification1.
            type = params[0];
            users = new ArrayList<user>();

    if (type.equals("sendnotification"))   {

        String userid = params[1];
        try {
            // Posts the form field userid to the album service and expects a JSON array in reply.
            URL url = new URL("https://albums.example/crulview/getalbum.php");
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // 15000 ms, that is 15 seconds, for connecting and for each read; a timeout throws an
            // IOException, which is caught below and leaves result1 empty.
            httpURLConnection.setReadTimeout(15000);
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            OutputStream outputStream = httpURLConnection.getOutputStream();

            BufferedWriter bufferedWriter = new BufferedWriter((new OutputStreamWriter(outputStream, "UTF-8")));
            // The body is a URL-encoded form such as userid=42, written as UTF-8.
            String data = URLEncoder.encode("userid", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(userid), "UTF-8");
            bufferedWriter.write(data);
            bufferedWriter.flush();
            bufferedWriter.close();
            outputStream.close();

            InputStream inputStream = httpURLConnection.getInputStream();
            // The reply is decoded as ISO-8859-1, one byte per character, while the request is
            // sent as UTF-8.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"));
            String line = "";
            // readLine drops line breaks, so a reply split over several lines is joined into one
            // string.
            while ((line = bufferedReader.readLine()) != null) {
                result1 += line;
                Log.d("ok2",result1);
            }
            inputStream.close();
            bufferedReader.close();
            httpURLConnection.disconnect();

        }
        catch (IOException e) {
            e.printStackTrace();
        }

        try
        {
            // result1 is never null here; an empty or non-array reply makes the JSONArray
            // constructor throw a JSONException, which is caught and leaves ids null.
            if(result1!=null) {
                JSONArray a = new JSONArray(result1);

                Log.d("result13", result1+a.length());

                {
                    urls = new ArrayList<String>();

                    // Each element overwrites ids, path, noofimage and Title, so with several
                    // albums only the last is kept; for example, elements with ids 5 and 7 leave
                    // ids as "7".
                    for (int i = 0; i < a.length(); i++) {
                        JSONObject json = a.getJSONObject(i);

                        Log.d("resultnotnull", String.valueOf(a.length()));
                        this.ids = json.getString("id");
                        path = json.getString("path");
                         // The count is parsed from a string, so a non-numeric value throws
                         // NumberFormatException rather than JSONException.
                         noofimage=Integer.parseInt(json.getString("noofimage"));
                         Title="hi";
                        Log.d("hello", String.valueOf(noofimage));
                        Log.d("", "onBitmapLoaded: "+noofimage);
                        Log.d("resultnotnull", String.valueOf(a.length()));
                    }

                    // Image urls are numbered from 1: path "a/b" with noofimage 3 gives a/b/1.png,
                    // a/b/2.png and a/b/3.png, and a count of 0 gives none.
                    for (int i = 1; i <=noofimage; i++) {
                        Log.d("image", path+"/"+i+".png");
                        urls.add(path + "/" + i + ".png");
                    }

                    Log.d("resultnotnull", String.valueOf(a.length()));
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // Not an else-if, but the two type strings differ, so at most one branch runs.
    if(type.equals("sendnotification1"))   {

        try {
            String message = params[1];
            String title = params[2];
            String token = params[3];
            // A null token becomes "notset", so URLEncoder.encode gets a string.
            if(token==null || token.equals(null)) {
                token = "notset";
            }
            // Posts token, message and title as a UTF-8 form; message and title must be non-null,
            // because URLEncoder.encode throws on null.
            URL url = new URL("https://notify.example/cloudmsgapi2.php");
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setReadTimeout(15000);
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            OutputStream outputStream = httpURLConnection.getOutputStream();

            BufferedWriter bufferedWriter = new BufferedWriter((new OutputStreamWriter(outputStream, "UTF-8")));
            String data = URLEncoder.encode("token", "UTF-8") + "=" + URLEncoder.encode(token, "UTF-8") + "&"
                    +
                    URLEncoder.encode("message", "UTF-8") + "=" + URLEncoder.encode(message, "UTF-8") + "&" +
                    URLEncoder.encode("title", "UTF-8") + "=" + URLEncoder.encode(title, "UTF-8");
            bufferedWriter.write(data);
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
            bufferedReader.close();            httpURLConnection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


            // Always returns null; onPostExecute works from the fields, not from its result
            // argument.
            return null;
    }
    }

    }
