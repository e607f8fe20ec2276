/*
 * Binds a list of Video records to RecyclerView rows that show a title, content text and a YouTube
 * thumbnail, and a row tap plays the video in the YouTube app. Each holder starts its thumbnail
 * initialization once, when it is created. On success, the loader is stored in mLoaders, keyed by
 * that thumbnail view, and is given the id held in the view's tag. Binding writes the row's id
 * both to the tag and, when that view's loader already exists, straight to the loader. The video
 * shown is therefore correct whichever of initialization and binding finishes first. A failed
 * initialization shows a toast with the result.
 */
package com.example.hiyuth.mycurlview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    /**
     * Set by the constructor and used both for the failure toast and for starting the play-video
     * activity.
     */
    public Context Mcontext;
    private ArrayList<Video> dataSet;
    /*Below is a collection containing the YouTubeThumbnailLoaders for a list of BoundViews.
 */
    public Map<View, YouTubeThumbnailLoader> mLoaders;
    YouTubeThumbnailView youTubeThumbnailView;
    /* Initialization states of a YouTubeThumbnailLoader. */
    private final int UNINITIALIZED = 1;
    private final int INITIALIZING = 2;
    private final int INITIALIZED = 3;

    private int blackColor = Color.parseColor("#FF000000");
    private int transparentColor = Color.parseColor("#00000000");

    public class MyViewHolder extends RecyclerView.ViewHolder {
        Context context;
        /**
         * Rewritten on each bind so the click listener plays the row's current video rather than
         * the one the holder was first bound to.
         */
        String videoid;

        YouTubeThumbnailView thumb = null;
        TextView title = null;
        TextView desc = null;


        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.titleTextView);
            desc = itemView.findViewById(R.id.titleTextViewdesc);
            thumb = itemView.findViewById(R.id.imageView_thumbnail);
            // Initialization is asynchronous and happens once per holder, so later binds of a
            // recycled holder reuse the stored loader instead of initializing again.
            thumb.initialize("YOUR_YOUTUBE_API_KEY", new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                    // The map is this adapter's, keyed by the thumbnail view.
                    mLoaders.put(youTubeThumbnailView, youTubeThumbnailLoader);
                    // Reads whatever id the latest bind left in the tag, so a bind that ran before
                    // initialization finished still takes effect.
                    youTubeThumbnailLoader.setVideo((String) youTubeThumbnailView.getTag());
                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                    Toast.makeText(Mcontext, youTubeInitializationResult.toString(), Toast.LENGTH_LONG).show();
                }
            });


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two true flags ask the YouTube app to play fullscreen and to finish when
                    // the video ends.
                    Mcontext.startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(Mcontext, videoid, true, true));
                }
            });
        }
    }

    public CustomAdapter(Context context, ArrayList<Video> data) {
        this.dataSet = data;
        this.Mcontext = context;
        // Entries are added only by the thumbnail initialization callback, one per holder's
        // thumbnail view.
        mLoaders = new HashMap<>();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View Myview = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_items, parent, false);
        return new MyViewHolder(Myview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        TextView titleText = holder.title;
        TextView descText = holder.desc;
        YouTubeThumbnailView thumbnailView = holder.thumb;

        titleText.setText(dataSet.get(position).getTitle());

        descText.setText(dataSet.get(position).getContent());
        holder.videoid = dataSet.get(position).getID();
        // The thumbnail loader reads the video id from the tag once initialized
        thumbnailView.setTag(dataSet.get(position).getID());
        // A recycled holder's loader is already initialized, so it is given the new video here.
        if (mLoaders.containsKey(thumbnailView)) {
            mLoaders.get(thumbnailView).setVideo(dataSet.get(position).getID());
        }

    }


    @Override
    public int getItemCount() {
        // The list is kept by reference, so the count follows later changes to it.
        return dataSet.size();
    }

}
