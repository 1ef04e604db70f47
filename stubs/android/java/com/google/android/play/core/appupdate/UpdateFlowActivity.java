// Stand-in for the app store's update prompt, written for this project from its callers (BaseActivity,
// through AppUpdateManager.startUpdateFlowForResult): "Update" (Button android.R.id.button1) starts the
// download and answers RESULT_OK; Back answers RESULT_CANCELED. Declared in src/main/AndroidManifest.xml.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UpdateFlowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText("An update for this app is available");
        Button update = new Button(this);
        update.setId(android.R.id.button1);
        update.setText("Update");
        update.setOnClickListener(v -> {
            AppUpdateManager.download();
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(message);
        layout.addView(update);
        setContentView(layout);
    }
}
