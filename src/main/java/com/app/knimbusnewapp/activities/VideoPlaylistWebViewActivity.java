/*
 * Shows a playlist page in a web view, using the setup shared from
 * WebviewActivityForVideeyaContent. Back steps through the page history before leaving, and the
 * close button leaves at once.
 */
package com.app.knimbusnewapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.knimbusnewapp.databinding.ActivityWebviewForVideeyaContentBinding;

/** Plays a YouTube playlist (extra web_url) in a web view, with the extra title in the toolbar. */
public class VideoPlaylistWebViewActivity extends AppCompatActivity {

    private ActivityWebviewForVideeyaContentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewForVideeyaContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textViewTitle.setText(getIntent().getStringExtra("title"));
        WebviewActivityForVideeyaContent.setUpWebView(binding.webView);
        binding.back.setOnClickListener(v -> onBackPressed());
        binding.closeButton.setOnClickListener(v -> finish());
        binding.swipe.setOnRefreshListener(() -> {
            binding.webView.reload();
            // The spinner stops right away rather than when the reload ends.
            binding.swipe.setRefreshing(false);
        });
        binding.webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and closes the activity only at its start.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
