/*
 * Lets the user type one query and run it as an advanced search over the connectors chosen on one
 * of three tabs. The orgId, deviceId and loginId from the launching intent are used twice: to load
 * the connectors into ResearchVM, and again as extras for SearchActivity. Tab switching is wired
 * only once loadConnectors calls back, so no tab content exists before the connectors are there.
 * search picks the checked tab's selected list from the view model, rejects an empty query or an
 * empty selection, and packs the rest into an AdvanceSearchDO.
 */
package com.app.knimbusnewapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.fragments.research.AllFragment;
import com.app.knimbusnewapp.fragments.research.OpenFragment;
import com.app.knimbusnewapp.fragments.research.SubscribedFragment;
import com.app.knimbusnewapp.models.AdvanceSearchDO;
import com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse.Connector;
import com.app.knimbusnewapp.vm.ResearchVM;

import java.util.ArrayList;

/**
 * The research lookup: a query and the connectors chosen on the All, Open or Subscribed tab run
 * as an advanced search in SearchActivity.
 */
public class AdvanceSearchActivity extends AppCompatActivity {
    /**
     * Scoped to this activity. It loads the connectors and holds the selected list for each tab,
     * which search reads.
     */
    private ResearchVM researchVM;
    private RadioGroup tabs;
    private String orgId, deviceId, loginId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_search);
        orgId = getIntent().getStringExtra("orgId");
        deviceId = getIntent().getStringExtra("deviceId");
        loginId = getIntent().getStringExtra("loginId");
        researchVM = new ViewModelProvider(this).get(ResearchVM.class);
        tabs = findViewById(R.id.rg_research_tabs);
        findViewById(R.id.btn_advance_search).setOnClickListener(v -> search());
        // Until this callback runs, no tab fragment is shown and changing tabs does nothing,
        // because the listener is only attached here.
        researchVM.loadConnectors(orgId, loginId, deviceId, () -> {
            tabs.setOnCheckedChangeListener((group, checkedId) -> showTab());
            showTab();
        });
    }

    /**
     * Replaces the tab frame with a new fragment on every change. Any checked id other than open
     * or subscribed shows All, including -1 when no button is checked.
     */
    private void showTab() {
        int tab = tabs.getCheckedRadioButtonId();
        Fragment fragment = tab == R.id.rb_open ? OpenFragment.newInstance()
                : tab == R.id.rb_subscribed ? SubscribedFragment.newInstance() : AllFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_research_tab, fragment).commit();
    }

    private void search() {
        String query = ((EditText) findViewById(R.id.et_enter_search_query)).getText().toString().trim();
        int tab = tabs.getCheckedRadioButtonId();
        // The tab name sent on and the list picked below use the same test, so they always agree.
        // With no button checked, both fall back to "all" and the All selection.
        String selectedTab = tab == R.id.rb_open ? "open" : tab == R.id.rb_subscribed ? "subscribed" : "all";
        ArrayList<Connector> connectors = tab == R.id.rb_open ? researchVM.getSelOpenList()
                : tab == R.id.rb_subscribed ? researchVM.getSelSubscribedList() : researchVM.getSelAllList();
        // The query, trimmed above, is checked before the selection. A blank query stops here even
        // when connectors are chosen.
        if (query.isEmpty()) {
            Toast.makeText(this, R.string.enter_search_query, Toast.LENGTH_SHORT).show();
            return;
        }
        if (connectors.isEmpty()) {
            Toast.makeText(this, R.string.no_resource_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        // ids and names stay index-aligned with the connectors, and items holds only the query.
        // For example, "cancer" with two chosen connectors gives items ["cancer"], two ids and two
        // names.
        ArrayList<String> ids = new ArrayList<>(), names = new ArrayList<>(), items = new ArrayList<>();
        for (Connector connector : connectors) {
            ids.add(connector.getConnectorId());
            names.add(connector.getConnectorName());
        }
        items.add(query);
        researchVM.setSendSearch(true);
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("loginId", loginId);
        // searchedFrom tells SearchActivity which launcher this is. The home screen sends
        // searchBar, subscribed or open instead.
        intent.putExtra("searchedFrom", "advancedSearch");
        intent.putExtra("ADVANCE_SEARCH", new AdvanceSearchDO(items, ids, names, selectedTab, null, null));
        startActivity(intent);
    }
}
