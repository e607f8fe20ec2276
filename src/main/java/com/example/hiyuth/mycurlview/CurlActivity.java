/*
 * Shows an album's images from external storage as page-curl pages while a bundled track loops in
 * the background. onCreate reads the folder, image count and title extras and builds mStringList
 * with one <folder>/<n>.jpg path per entry in the folder. It hands the curl view a BitmapProvider
 * that renders those paths and a SizeChangedObserver that picks the view mode by orientation. The
 * music icon and menu item toggle the shared MediaPlayer; the slideshow icon and menu item pause
 * it and open main3 with the same folder and count. The current page index survives configuration
 * changes through onRetainNonConfigurationInstance.
 */
package com.example.hiyuth.mycurlview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class CurlActivity extends Activity {
	private CurlView mCurlView;
	/**
	 * Starts empty so getBitmapCount reports 0 pages when the album folder is absent.
	 */
	public String[] mStringList = new String[0];
	private String Foldername;
	/**
	 * Parsed from the noofimg extra; stays 0 when the extra is missing.
	 */
	int imgno;
	MediaPlayer     objPlayer;
	String imageUri;
	ImageLoader imageLoader;
	int slideshow, service;
	ImageView imageviewmusic, imageviewslide;
	/**
	 * Set by onCreateOptionsMenu; the music branch of onOptionsItemSelected needs it to swap the
	 * icon.
	 */
	Menu menu;
	private String Noofimg, Title;
	private String Image_path;
	Context  context;
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Stops and releases only a playing player; a paused one is released in onDestroy.
		if (objPlayer.isPlaying()) {
			objPlayer.stop();
			objPlayer.release();
		}
	}
	@Override
	protected void onPostResume() {

		super.onPostResume();

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The Up button behaves like Back, and the switch below still runs with the same id.
		if (id == android.R.id.home){
			onBackPressed();
		}
		switch (item.getItemId()) {
			case R.id.music:
				// Toggles playback, showing the play icon while paused and the stop icon while
				// playing.
				if (objPlayer.isPlaying()) {
					// on click pause button
					objPlayer.pause();
					// change pause image to play image on pause button
					menu.findItem(R.id.music).setIcon(R.drawable.play);
					Log.d("off", "onOptionsItemSelected: ");
				} else {
					Log.d("on", "onOptionsItemSelected: ");
					// playing music again
					objPlayer.start();
					menu.findItem(R.id.music).setIcon(R.drawable.stop);

				}
				break;
			case R.id.slideshow:
				Intent myIntent = new Intent(CurlActivity.this, main3.class);
				myIntent.putExtra("noofimg",Noofimg);
				myIntent.putExtra("foldername",Foldername);
				// Music is paused rather than stopped, so the toggle can resume it after the
				// slideshow.
				objPlayer.pause();

				startActivity(myIntent);
				break;

		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		new MenuInflater(this).inflate(R.menu.notify_menu, menu);
		this.menu = menu;

		return true;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).build();
		final ImageLoader loader = ImageLoader.getInstance();
		loader.init(configuration);
		// The player is created and started before the extras are read, so music begins whichever
		// album is opened.
		objPlayer = MediaPlayer.create(CurlActivity.this, R.raw.despasito);
		imageviewmusic = findViewById(R.id.Imgmusic);
		imageviewslide = findViewById(R.id.Imgslideshow);
		imageviewmusic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (objPlayer.isPlaying()) {
					// on click pause button
					objPlayer.pause();
					// change pause image to play image on pause button
					imageviewmusic.setImageResource(R.drawable.play);
					Log.d("off", "onOptionsItemSelected: ");
				} else {
					Log.d("on", "onOptionsItemSelected: ");
					// playing music again
					objPlayer.start();
					imageviewmusic.setImageResource(R.drawable.stop);

				}
			}

		});
		imageviewslide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(getApplicationContext(), main3.class);
				myIntent.putExtra("noofimg",Noofimg);
				myIntent.putExtra("foldername",Foldername);
				objPlayer.pause();

				startActivity(myIntent);
			}
		});


		objPlayer.start();
		service = 1;

		Intent i = getIntent();
		Foldername = i.getStringExtra("foldername");
		Noofimg = i.getStringExtra("noofimg");
		Title = i.getStringExtra("title");


		// Restarting on completion makes the track loop for as long as the activity plays it.
		objPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				Log.d("finish", "onCompletion: ");
				mediaPlayer.start();
			}
		});

		// parseInt throws NumberFormatException if the extra is present but not a plain integer.
		if (Noofimg != null) {

			imgno = Integer.parseInt(Noofimg);
		}


		// The album folder is <external storage>/<foldername>. If it is not a directory,
		// mStringList stays empty.
		File file = new File(Environment.getExternalStorageDirectory() + "/" + Foldername);
		Log.d("fsd", "onCreate: " + file);
		if (file.isDirectory()) {
			File[] listFile = file.listFiles();
			Log.d("fsd", "onCreate: " + file);
			// One slot per directory entry, but each path is named by its 1-based number rather
			// than the entry's own name: a folder with 3 files yields .../1.jpg, .../2.jpg and
			// .../3.jpg.
			mStringList = new String[listFile.length];
			for (int j = 0; j < listFile.length; j++) {
				int l = j + 1;

				File imgFile = new File(Environment.getExternalStorageDirectory() + "/" + Foldername + "/" + l + ".jpg");
				String ImagePath = String.valueOf(imgFile);
				Log.d("", "onCreate:image " + ImagePath);
				mStringList[j] = ImagePath;

			}
		}
		// 0 on a fresh start; after a configuration change, the Integer saved by
		// onRetainNonConfigurationInstance.
		int index = 0;
		if (getLastNonConfigurationInstance() != null) {
			index = (Integer) getLastNonConfigurationInstance();
		}
		mCurlView = findViewById(R.id.curl);
		mCurlView.setBitmapProvider(new BitmapProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFF202830);

		mCurlView.setEnableTouchPressure(true);

		mCurlView.set2PagesLandscape(true);
	}


	@Override
	public Object onRetainNonConfigurationInstance() {
		// Boxed page index, read back by getLastNonConfigurationInstance in the next onCreate.
		return mCurlView.getCurrentIndex();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Released however the activity ends, paused or playing, and before a recreated one
		// starts its own.
		objPlayer.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The curl view is paused and resumed together with the activity.
		mCurlView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mCurlView.onResume();
	}


	/**
	 * Bitmap provider.
	 */
	private class BitmapProvider implements CurlView.BitmapProvider {

		private int[] mBitmapIds = {	R.drawable.app_logo,
                                        R.drawable.app_logo, R.drawable.app_logo, R.drawable.app_logo };
		String root = String.valueOf(new File(Environment.getExternalStorageDirectory() + "/Android/data/" + Main2Activity.PACKAGE_NAME + "/Files/10001/img1.png"));
		String root1 = String.valueOf(new File(Environment.getExternalStorageDirectory() + "/Android/data/" + Main2Activity.PACKAGE_NAME + "/Files/10001/img2.png"));
		String root2 = String.valueOf(new File(Environment.getExternalStorageDirectory() + "/Android/data/" + Main2Activity.PACKAGE_NAME + "/Files/10001/img4.png"));
		String root3 = String.valueOf(new File(Environment.getExternalStorageDirectory() + "/Android/data/" + Main2Activity.PACKAGE_NAME + "/Files/10001/img3.png"));


		BitmapFactory.Options options = new BitmapFactory.Options();
		@Override
		public Bitmap getBitmap(final int width, final int height, final int index) {
			final Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.GRAY);
			final Canvas c = new Canvas(b);
			final int margin = 7;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			BitmapFactory.decodeFile(mStringList[index],options);

			BitmapDrawable d = new BitmapDrawable(getResources(),mStringList[index]);
			final Rect r = new Rect(margin, margin, width - margin, height - margin);
			int imageWidth = r.width() -(6);
			// Height follows the picture's aspect ratio stretched by 1.7. For example, a 500×800
			// page gives a 486×786 box and imageWidth 480, so a 1000×750 picture gets
			// 480*750*1.7/1000 = 612.
			int imageHeight = (int) (imageWidth * d.getIntrinsicHeight() *1.7/ d.getIntrinsicWidth());
			// When the stretched height exceeds the box, height is clamped to the box height minus
			// 6 and width is recomputed from the plain aspect ratio, without the 1.7 factor.
			if (imageHeight > r.height() - (  6)) {
				imageHeight = r.height() - ( 6);
				imageWidth = imageHeight * d.getIntrinsicWidth() / d.getIntrinsicHeight();
			}
			// Centres the frame, which is 6px larger than the picture each way: in the example
			// left stays 7 ((486-480)/2-3 = 0), right becomes 493, top 7+84 = 91 and bottom 709.
			r.left += ((r.width() - imageWidth) / 2) - 3;
			r.right = r.left + imageWidth + (3 + 3);
			r.top += ((r.height() - imageHeight) / 2) - 3;
			r.bottom = r.top + imageHeight + (3 + 3);
			Paint p = new Paint();
			p.setColor(0xFFC0C0C0);
			c.drawRect(r, p);
			// Insets by the 3px frame so the picture covers 10..490 by 94..706, exactly 480×612 in
			// the example.
			r.left += 3;
			r.right -= 3;
			r.top += 3;
			r.bottom -= 3;

			d.setBounds(r);
			d.draw(c);
			return b;
		}

		@Override
		public int getBitmapCount() {
			// The page count equals the number of entries found in the album folder.
			return mStringList.length;
		}
	}

	/**
	 * CurlView size changed observer.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(final int w, final int h) {
			// Wider than tall selects mode 2 with .17 as the second and fourth margins; otherwise
			// mode 1 uses the larger .27.
			if (w > h) {
				mCurlView.setViewMode(2);
				mCurlView.setMargins(.0f, .17f, .0f, .17f);
			} else {
				mCurlView.setViewMode(1);
				mCurlView.setMargins(.0f, .27f, .0f, .27f);
			}
		}
	}
}
