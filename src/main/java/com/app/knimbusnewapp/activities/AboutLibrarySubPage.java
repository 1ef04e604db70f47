/*
 * Shows the sub pages passed in the subPages extra, a JSON array text, as a column of buttons
 * under the page name taken from the staticPageName extra. Each button reads its own page object
 * only when it is tapped. A page with a non-empty subPages array opens this same activity one
 * level deeper, so the nesting goes as deep as the data does. Any other page goes to
 * LaunchWebViewActivity with its HTML blob and its link flag. Both paths pass the page name on,
 * and the next screen uses it as its title.
 */
package com.app.knimbusnewapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.knimbusnewapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sub pages of an About-the-library page, one button each, as AboutLibrary lists the pages: a
 * page with sub pages of its own opens another such list, any other opens in LaunchWebViewActivity.
 */
public class AboutLibrarySubPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        TextView title = findViewById(R.id.sub_page_title);
        title.setText(getIntent().getStringExtra("staticPageName"));
        title.setVisibility(View.VISIBLE);
        LinearLayout buttons = findViewById(R.id.linear_layout);
        // If the array can't be parsed, or an entry lacks staticPageName, the loop stops and the
        // no-content text appears. Buttons added before that entry stay, so three good entries
        // followed by a bad one show three buttons and also the message.
        try {
            JSONArray subPages = new JSONArray(getIntent().getStringExtra("subPages"));
            for (int i = 0; i < subPages.length(); i++) {
                buttons.addView(pageButton(subPages.getJSONObject(i)));
            }
        } catch (JSONException | NullPointerException e) {
            findViewById(R.id.textview_no_content).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one full-width round button for a page. getString throws when staticPageName is
     * missing, and onCreate turns that into the no-content text.
     */
    private Button pageButton(JSONObject page) throws JSONException {
        Button button = new Button(this);
        button.setText(page.getString("staticPageName"));
        button.setBackgroundResource(R.drawable.round_button);
        button.setTextColor(getResources().getColor(R.color.colorWhite));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this 15 gap between buttons looks different on screens of
        // different density.
        params.setMargins(0, 15, 0, 0);
        button.setLayoutParams(params);
        button.setOnClickListener(v -> {
            // The opt calls run at tap time, so a missing field gives null, an empty string or
            // false instead of an error. An empty subPages array counts as none and opens the web
            // view.
            JSONArray subPages = page.optJSONArray("subPages");
            Intent intent;
            if (subPages != null && subPages.length() > 0) {
                intent = new Intent(this, AboutLibrarySubPage.class);
                intent.putExtra("subPages", subPages.toString());
            } else {
                intent = new Intent(this, LaunchWebViewActivity.class);
                intent.putExtra("htmlString", page.optString("staticPageBlob"));
                intent.putExtra("isLinkAvailable", page.optBoolean("isLink"));
            }
            intent.putExtra("staticPageName", page.optString("staticPageName"));
            startActivity(intent);
        });
        return button;
    }
}
