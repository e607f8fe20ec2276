package com.example.hiyuth.mycurlview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: Albums opens the album list, Gallery asks for a code in CustomDialogClass, which
 * then opens MainActivity with it.
 */
public class HomeActivtiy extends Activity {
    // "yes" while the code dialog is opened from Gallery; CustomDialogClass reads it.
    static String galaryop = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btalbums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galaryop = "no";
                startActivity(new Intent(HomeActivtiy.this, Main2Activity.class));
            }
        });
        findViewById(R.id.btgallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galaryop = "yes";
                new CustomDialogClass(HomeActivtiy.this, null).show();
            }
        });
    }
}
