/*
 * Shows a folder of images as a slide show with looping background music. onCreate reads a folder
 * name and image count from the launching intent. It builds the Uri array that the gallery
 * adapter, the image switcher and the timer all index. It then starts the music and a repeating
 * CountDownTimer whose ticks advance the shared imageItem position. Tapping a gallery thumbnail
 * sets imageItem directly, so the slide show continues from there. Menu items and two image views
 * toggle the music and the timer through the same player and timer fields.
 */
package com.example.hiyuth.mycurlview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.io.File;
import java.util.TimerTask;

/**
 * The ViewFactory role lets the ImageSwitcher ask makeView for the child views it swaps between.
 */
public class main3 extends Activity implements ViewSwitcher.ViewFactory {
    //audio
    MediaPlayer objPlayer;
    //get gallery response
    Gallery gallery;
    //image switcher for slide show
    ImageSwitcher imageSwitcher;
    //context
    Context context;
    //number of image
    int imgno;
    //image uri
    Uri images[];
    //position of image
    int imageItem;
    //actionbar
    Menu menu;
    //timer for slideshow
    CountDownTimer timer;
    //handler slideshow
    public Handler mHandler;
    //runnable for auto slideshow
    private Runnable mUpdateResults;
    private TimerTask timerTask;

    //delay time
    int  delay = 0;
    //first slideshow tick keeps the current image
    int first=1;
    /**
     * Milliseconds between slide show ticks, passed to every CountDownTimer as its interval.
     */
    int  period = 3000;
    //service running or not
    int service;
    //slideshow running or not
    int  slideshow;
    //intent get data sent by the main2activity
    private String Title,Image_path,Noofimg,Foldername;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    /**
     * Home goes through onBackPressed so the player is handled there. The music and slideshow
     * items each flip their state and swap the icon through the menu stored by
     * onCreateOptionsMenu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Log.d("fdf", "onOptionsItemSelected: "+service);
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if(id==R.id.music)
        {
            if(objPlayer.isPlaying()){
                Log.d("off", "onOptionsItemSelected: ");
                objPlayer.pause();
                menu.findItem(R.id.music).setIcon(R.drawable.play);
            }else{
                Log.d("on", "onOptionsItemSelected: ");
                objPlayer.start();
                menu.findItem(R.id.music).setIcon(R.drawable.stop);
            }

        }
        if(id==R.id.slideshow)
        {if(slideshow==1){

                timerPause();
                Log.d("slide off", "onOptionsItemSelected: ");
                slideshow=0;
                menu.findItem(R.id.slideshow).setIcon(R.drawable.playslide);
            }else{

                timerResume();
                slideshow=1;
                Log.d("slide on", "onOptionsItemSelected: ");
                menu.findItem(R.id.slideshow).setIcon(R.drawable.stop);
            }

        }

        return super.onOptionsItemSelected(item);
    }

    //oncreateoptionmenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.notify_menu, menu);
        // Kept so onOptionsItemSelected can change the music and slideshow icons later.
        this.menu=menu;
        return true;
    }
    //imageviews
    ImageView imageviewmusic,imageviewslide;

    //actionbar end
    @Override
    public void onBackPressed() {
        if(objPlayer.isPlaying()){
            objPlayer.stop();
            objPlayer.release();}
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer would restart itself for ever, and a paused player is not released on back.
        timer.cancel();
        objPlayer.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main3);
        context=this;
        //setting audio
        objPlayer= MediaPlayer.create(main3.this, R.raw.despasito);
        imageviewmusic=findViewById(R.id.Imgmusic);
        imageviewslide=findViewById(R.id.Imgslideshow);
        // Same toggle as the options menu's music item, but it updates this view's image instead
        // of the menu icon.
        imageviewmusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(objPlayer.isPlaying()){
                    Log.d("off", "onOptionsItemSelected: ");
                    objPlayer.pause();
                    imageviewmusic.setImageResource(R.drawable.play);
                }else{
                    Log.d("on", "onOptionsItemSelected: ");
                    objPlayer.start();
                    imageviewmusic.setImageResource(R.drawable.stop);
                }
            }
        });
        // Mirrors the slideshow menu item without changing any icon. slideshow is set to 1 below
        // because onCreate starts the timer itself.
        imageviewslide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(slideshow==1){

                    timerPause();
                    Log.d("slide off", "onOptionsItemSelected: ");
                    slideshow=0;

                }else{

                    timerResume();
                    slideshow=1;
                    Log.d("slide on", "onOptionsItemSelected: ");

                }
            }
        });
        objPlayer.start();
        objPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.d("finish", "onCompletion: ");
                mediaPlayer.start();
            }
        });
        objPlayer.start();
        // service is read only by the log call in onOptionsItemSelected.
        service=1;
        slideshow=1;

        Intent intent=getIntent();
        Foldername=intent.getStringExtra("foldername");
        Noofimg=intent.getStringExtra("noofimg");

        // Integer.parseInt throws NumberFormatException unless the noofimg extra holds a decimal
        // integer, and also when the extra is absent.
        imgno=Integer.parseInt(Noofimg);
        // This size holds only if the folder below is not a directory with entries. Otherwise the
        // array and imgno are replaced by the folder's entry count.
        images=new Uri[imgno];
        // Builds app-specific paths numbered from 1. For example, folder "trip" with count 2 gives
        // .../Files/trip/img1.jpg and .../Files/trip/img2.jpg. Uri.parse of a bare path yields a
        // Uri with no scheme.
        for(int a=0;a<=imgno-1;a++){int r=a+1;
            File imgFile = new  File(Environment.getExternalStorageDirectory() + "/Android/data/" + Main2Activity.PACKAGE_NAME + "/Files/"+Foldername+"/img"+r+".jpg");
            String image=String.valueOf(imgFile);
            images[a]=Uri.parse(image);
        }
        //get all files

        File albumFolder = new File(Environment.getExternalStorageDirectory() + "/"+Foldername);
        Log.d("fsd", "onCreate: "+albumFolder);
        //load images to uri array
        if (albumFolder.isDirectory() && albumFolder.list().length > 0) {
            // The folder's entries give the count; the pages are read in order, 1.jpg to N.jpg,
            // as CurlActivity reads them.
            File[] albumFiles= albumFolder.listFiles();
            images=new Uri[albumFiles.length];
            Log.d("", "imageses: "+albumFiles.length+"no of image"+imgno);
            imgno=albumFiles.length;
            //loading images
            for(int i=0;i< albumFiles.length;i++){
                // albumFiles supplies only the count and a log line; each Uri is rebuilt from the
                // index, not taken from albumFiles[i].
                int r=i+1;
                // imfMap and imageMap feed only the log line below.
                File imfMap = new  File(Environment.getExternalStorageDirectory() + "/Android/data/" + Main2Activity.PACKAGE_NAME + "/Files/"+Foldername+"/img"+r+".jpg");
                String imageMap = String.valueOf(imfMap);



                Log.d("", "onCreate: "+albumFiles[i].getAbsolutePath());
                Log.d("", "onCreate: "+imageMap);
                images[i]=Uri.parse(albumFolder+"/"+r+".jpg");



            }}

        // With 30,000,000 ms at a 3,000 ms period, about 10,000 ticks pass before onFinish
        // restarts the timer. Ticks arrive through a Handler on the main thread after onCreate
        // returns, so imageSwitcher is assigned below before AnimateandSlideShow first runs.
        timerStart(30000000);

        //gallery gets response in this
        gallery = findViewById(R.id.gallery);
        //The image Switcher
        imageSwitcher = findViewById(R.id.imageSwitcher);
        // setFactory calls makeView straight away, so images must already be filled and imageItem
        // (0 here) must index into it.
        imageSwitcher.setFactory(this);
        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_in));
        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_out));
        imageSwitcher.setAlpha(100.0f);



        // The adapter reads the images field on every call, so it sees the array as it was
        // replaced above.
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                imageItem=position;
                // Setting imageItem makes the next timer tick advance from the tapped thumbnail.
                imageSwitcher.setImageURI(images[position]);
                Log.d("", "image po: "+imageItem);
            }
        });

    }
    //start slideshow automatically after upload to the activity
    public void timerStart( long endTime){
        // Ticks every period milliseconds. onFinish calls start() on the same timer, so it keeps
        // running until timerPause or onDestroy cancels it.
        timer=new CountDownTimer(endTime,period) {
            //total timer
            @Override
            public void onTick(long l) {
                AnimateandSlideShow();
            }

            @Override
            public void onFinish() {
                start();
            }
        }.start();


    }
    //pausing the timer
    public void timerPause(){
        // Cancelling discards this run. timerResume builds a new timer instead of continuing this
        // one, so the full duration starts again.
        timer.cancel();
    }
    //resuming the timer
    private void timerResume() {timerStart( 30000000);
    }

    private void AnimateandSlideShow() {
        Log.d("", "image pos:" +" "+imageItem);
        //if imageposition is greater than the no of image position
        if(imageItem>=imgno-1)
        {
            imageItem=0;
        }
        else if(first==1){
            //keep the current image position on the first tick
            first++;
        }
        else{
            imageItem++;
        }
        Log.d("", "onItemClick: "+imageItem+"total image"+imgno);

        imageSwitcher.setImageURI(images[imageItem]);

    }


    //imageswitcher
    @Override
    public View makeView() {

        // Uses the activity context stored in onCreate. Each call shows the image at the current
        // imageItem, fitted inside the switcher and filling it.
        ImageView imageView = new ImageView(context);

        imageView.setImageURI(images[imageItem]);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new
                ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT
                , FrameLayout.LayoutParams.FILL_PARENT));
        imageView.setBackgroundColor(Color.TRANSPARENT);
        return imageView;
    }
    private class ImageAdapter extends BaseAdapter
    {
        Context context;

        public ImageAdapter(Context c)
        {
            context = c;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(int position) {
            return images[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Creates a new ImageView on each call without reusing convertView. Each thumbnail is
            // sized 100 by 75 pixels.
            ImageView imageView = new ImageView(context);
            imageView.setImageURI(images[position]);
            imageView.setLayoutParams(new Gallery.LayoutParams(100,75));
            return imageView;
        }

    }

}
