package com.example.hiyuth.mycurlview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the picture at the extra "url" on the whole screen.
 */
public class Imageview extends Activity {
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageview);
        imageView = findViewById(R.id.imageViewfull);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imageView);
    }
}
