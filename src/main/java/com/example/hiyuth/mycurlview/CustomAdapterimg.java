/*
 * Binds a list of Image records to RecyclerView rows that show a title, a description and a
 * picture that Glide loads from the record's URL. Each bind stores that URL on the holder. The
 * thumbnail's click listener reads it and opens the Imageview activity with it as the "url" extra.
 * The holder constructor also fetches the Universal Image Loader singleton and initializes it with
 * the adapter's context. fullScreen flips the decor view's navigation, status-bar and sticky
 * immersive flags, and it casts the context to an Activity, so it needs one.
 */
package com.example.hiyuth.mycurlview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomAdapterimg extends RecyclerView.Adapter<CustomAdapterimg.MyViewHolder> {

    /**
     * Used by Glide, by the Imageview intent and by fullScreen. The casts in fullScreen require it
     * to be an Activity.
     */
    public Context Mcontext;
    /*Below is a collection containing the YouTubeThumbnailLoaders for a list of BoundViews.
*/
    public static Map<View, YouTubeThumbnailLoader> mLoaders;
    YouTubeThumbnailView youTubeThumbnailView;
    /* Initialization states of a YouTubeThumbnailLoader. */
    private final int UNINITIALIZED = 1;
    private final int INITIALIZING = 2;
    private final int INITIALIZED = 3;
    ImageLoader imageLoader = ImageLoader.getInstance();

    private int blackColor = Color.parseColor("#FF000000");
    private int transparentColor = Color.parseColor("#00000000");
    private ArrayList<Image> dataSet;



    public class MyViewHolder extends RecyclerView.ViewHolder {

        Context context;
        String url;

        ImageView thumb = null;
        TextView title = null;
        TextView desc = null;


        public MyViewHolder(View itemView) {
            super(itemView);

            desc = itemView.findViewById(R.id.titleTextViewdescimg);
            title = itemView.findViewById(R.id.titleTextView);
            thumb = itemView.findViewById(R.id.imageView_thumbnailimg);
            imageLoader = ImageLoader.getInstance();
            // Runs for every holder created and builds the default configuration from Mcontext.
            // The constructor has already set Mcontext by the time onCreateViewHolder builds
            // holders.
            imageLoader.init(ImageLoaderConfiguration.createDefault(Mcontext));

            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("urlofimage", "onClick: " + url);

                    Intent intent = new Intent(Mcontext, Imageview.class);
                    // Imageview receives the URL that onBindViewHolder last stored for this
                    // holder.
                    intent.putExtra("url", url);
                    // Starts Imageview without the usual transition animation.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    Mcontext.startActivity(intent);


                }


            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the thumbnail reacts to clicks
                }
            });
        }
    }

    public CustomAdapterimg(Context context, ArrayList<Image> data) {
        this.dataSet = data;
        this.Mcontext = context;
        mLoaders = new HashMap<>();

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View Myview = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_itemsimg, parent, false);

        return new MyViewHolder(Myview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        TextView titleText = holder.title;
        TextView descText = holder.desc;
        ImageView thumbnailView = holder.thumb;

        // Stored before loading, so a tap always reports the URL Glide was asked to show for this
        // row.
        holder.url = dataSet.get(position).getUrl();//Pass the value in the intent
        titleText.setText(dataSet.get(position).getTitle());
        descText.setText(dataSet.get(position).getDesc());

        // thumbnail(0.5f) first shows a half-resolution version, and crossFade fades into the full
        // image. DiskCacheStrategy.ALL keeps both the source and the resized copies on disk for
        // later binds.
        Glide
                .with(Mcontext)
                .load(holder.url)
                .crossFade()
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(thumbnailView);

    }


    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, which is held by reference.
        return dataSet.size();
    }


    public void fullScreen() {
        // Starts from the current flags so that bits this method does not touch are kept.
        int newUiOptions = ((Activity) Mcontext).getWindow().getDecorView().getSystemUiVisibility();

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // ^= toggles rather than sets. If the hide-navigation bit is clear, one call sets it
            // and a second call clears it again, so calling fullScreen twice restores the bars.
            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Toggled the same way, so it stays in step with the navigation flag on each call.
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive mode.
        // Note that this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN; all three flags are toggled together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        ((Activity) Mcontext).getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }


}
