/*
 * Draws the rows of a filter category list, one row per DummyItem, with each row's label chosen
 * and then suffixed with the number of values picked for that category. The picked values come
 * from one of three static selectedFilters maps, chosen by the shared ItemListActivity.FILTER_TAG
 * and keyed through ItemListActivity.filterKeyList. The label is resolved in a fixed order, and
 * two later checks can replace it. Text colour follows the row's checked state unless the resetAll
 * flag is raised, which resetAll() sets and resetFlag() clears.
 */
package com.app.knimbusnewapp.filter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.filter.contents.DummyContent;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CheckableLinearLayout;
import com.app.knimbusnewapp.util.Utils;

import java.util.HashMap;
import java.util.List;

public class FilterAdapter extends ArrayAdapter<DummyContent.DummyItem> {

    Context context;
    private final List<DummyContent.DummyItem> items;
    private PreferenceManager preferences;
    /**
     * Maps an item's content to a display name. It is fetched once in the constructor, and getView
     * looks items up in it by their content field.
     */
    private HashMap<String, String> visibleItemsWithModifiedName;
    private final String tab;
    /**
     * While true, every row drawn gets the unchecked text colour whatever its checked state.
     */
    boolean resetAll = false;

    public FilterAdapter(Context context, int resource, int textViewResourceId, List<DummyContent.DummyItem> objects, String tab) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        this.items = objects;
        this.preferences = new PreferenceManager(this.context);
        this.visibleItemsWithModifiedName = this.preferences.getVisibleMenuItems();
        this.tab = tab;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The id is parsed as an int index into ItemListActivity.filterKeyList, so a non-numeric
        // id throws NumberFormatException. Id "2", for example, reads the selection stored under
        // filterKeyList.get(2).
        String id = items.get(position).id;
        List<String> selectedList;
        // "content type" is matched case-sensitively and the search tag ignoring case, and any
        // other tag falls through to the library description map. The list found may be null when
        // nothing is stored for the key.
        if (ItemListActivity.FILTER_TAG.equals("content type")) {
            selectedList = ContentTypeFragment.selectedFilters.get(ItemListActivity.filterKeyList.get(Integer.parseInt(id)));
        } else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
            selectedList = SearchActivity.selectedFilters.get(ItemListActivity.filterKeyList.get(Integer.parseInt(id)));
        } else {
            selectedList = LibraryDescriptionActivity.selectedFilters.get(ItemListActivity.filterKeyList.get(Integer.parseInt(id)));

        }
        // Inflates only when there is no recycled row to reuse; attachToRoot is false because the
        // list adds the row itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.filter_list_layout, parent, false);
        }
        // Label precedence: on the section tab the item's key goes through Utils.getSectionFilter;
        // otherwise a renamed label from preferences wins; otherwise Utils.getFilterLabelName of
        // the content is used. A non-empty selection of 3 values turns "Label" into "Label (3)",
        // while a null or empty list adds no suffix.
        if (AppConstant.KEY_SECTION.equalsIgnoreCase(tab)) {
            if (selectedList != null && selectedList.size() != 0) {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(Utils.getSectionFilter(items.get(position).key) + " (" + selectedList.size() + ")");
            } else {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(Utils.getSectionFilter(items.get(position).key));
            }
        } else if (visibleItemsWithModifiedName.containsKey(items.get(position).content)) {
            if (selectedList != null && selectedList.size() != 0) {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(visibleItemsWithModifiedName.get(items.get(position).content) + " (" + selectedList.size() + ")");
            } else {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(visibleItemsWithModifiedName.get(items.get(position).content));
            }
        } else {
            if (selectedList != null && selectedList.size() != 0) {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(Utils.getFilterLabelName(items.get(position).content) + " (" + selectedList.size() + ")");
            } else {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(Utils.getFilterLabelName(items.get(position).content));
            }
        }
        // Runs after the label above and on every tab, so this match on the item's key replaces
        // whatever text was set there.
        if (Utils.getFilterLabelName(items.get(position).key).equalsIgnoreCase("da_format")) {
            if (selectedList != null && selectedList.size() != 0) {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText("Refine By (" + selectedList.size() + ")");
            } else {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText("Refine By");
            }
        }

        // Applies only on the OPAC tab and, like the check above, overwrites the earlier label.
        if (AppConstant.KEY_OPAC.equalsIgnoreCase(tab) && Utils.getFilterLabelName(items.get(position).key).equalsIgnoreCase("listname")) {
            if (selectedList != null && selectedList.size() != 0) {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText("Branch" + " (" + selectedList.size() + ")");
            } else {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText("Branch");
            }
        }

        // The cast assumes the inflated layout's root is a CheckableLinearLayout, so a different
        // root throws ClassCastException.
        if (((CheckableLinearLayout) convertView).isChecked())
            ((TextView) convertView.findViewById(android.R.id.text1)).setTextColor(context.getResources().getColor(R.color.checked_text_clr));
        else
            ((TextView) convertView.findViewById(android.R.id.text1)).setTextColor(this.context.getResources().getColor(R.color.checked_tab_color));
        // Comes after the checked test so that, during a reset, it overrides the checked colour.
        if (resetAll)
            ((TextView) convertView.findViewById(android.R.id.text1)).setTextColor(this.context.getResources().getColor(R.color.checked_tab_color));
        return convertView;
    }

    /**
     * Raises the flag and redraws the rows in the unchecked colour. The flag stays up, so later
     * redraws keep ignoring checked state until resetFlag() is called.
     */
    public void resetAll() {
        resetAll = true;
        notifyDataSetChanged();
    }

    /**
     * Lets getView colour rows by their checked state again once the reset redraw is done.
     */
    public void resetFlag() {
        resetAll = false;
    }
}
