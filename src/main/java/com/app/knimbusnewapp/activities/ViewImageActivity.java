/*
 * Loads one local image through the shared Picasso instance into the layout's image view.
 */
package com.app.knimbusnewapp.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.PicassoTrustAll;

/**
 * Shows one image file full screen: extra image_path (an absolute path), with the extra title in
 * the toolbar.
 */
public class ViewImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        // fit waits until the view is measured and centerInside keeps the whole image visible; the
        // placeholder shows meanwhile.
        PicassoTrustAll.getInstance(this)
                .load("file:///" + getIntent().getStringExtra("image_path"))
                .fit()
                .centerInside()
                .placeholder(R.drawable.default_image)
                .into((ImageView) findViewById(R.id.imageView));
    }
}
