/*
 * Shows the list from getAllOpenList in a searchable, checkable list and stores the user's picks
 * in the activity-scoped ResearchVM through setOpenSelectedList. After binding, the adapter is
 * attached and filled with that list and the saved selection from getSelOpenList, and then the
 * search box and buttons are wired. onItemSelectionChanged is where the shown code saves the
 * selection and restyles the buttons, and onPause puts the saved selection back unless a search
 * was just sent.
 */
package com.app.knimbusnewapp.fragments.research

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.adapter.ResearchLookupAdapter
import com.app.knimbusnewapp.databinding.LayoutReserachFragmentBinding
import com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse
import com.app.knimbusnewapp.vm.ResearchVM

class OpenFragment : Fragment(R.layout.layout_reserach_fragment),
    ResearchLookupAdapter.Callback {
    private lateinit var binding: LayoutReserachFragmentBinding
    private val researchVM: ResearchVM by activityViewModels()

    /**
     * This fragment is passed as the callback, so the adapter's selection changes arrive in
     * onItemSelectionChanged below.
     */
    private val openAdapter = ResearchLookupAdapter(null, this)

    companion object {
        @JvmStatic
        fun newInstance() = OpenFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the three calls below, which all read the lateinit binding.
        binding = LayoutReserachFragmentBinding.bind(view)
        initViews()
        setData()
        setListeners()
    }

    private fun setListeners() {
        binding.etSearch.setHint(R.string.search_within_open_resources)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val query = s.toString()
                // Filters on every text change, using the full current contents of the box rather
                // than just the edit.
                openAdapter.filter.filter(query)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnSelectAll.setOnClickListener {
            // Decides by comparing the label text rather than a stored flag, so it depends on
            // onItemSelectionChanged having set one of the two strings.
            if (binding.btnSelectAll.text.toString() == getString(R.string.select_all)) {
                openAdapter.setSelectedData(researchVM.getAllOpenList())
            } else {
                // Reached when the label shows the default tab title, meaning every item was
                // selected; the selection is replaced by the default research list.
                openAdapter.setSelectedData(researchVM.getDefaultResearchList())
            }
        }
        binding.btnClearAll.setOnClickListener {
            openAdapter.setSelectedData(arrayListOf())
        }
    }

    private fun initViews() {
        binding.rvDefault.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = openAdapter
        }
    }

    override fun onFilterApplied() {}

    private fun setData() {
        openAdapter.setData(researchVM.getAllOpenList())
        openAdapter.setSelectedData(researchVM.getSelOpenList())
    }

    override fun onItemSelectionChanged(
        fullList: java.util.ArrayList<ConnectorsForAdvanceSearchResponse.Connector>,
        selectedList: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>
    ) {
        researchVM.setOpenSelectedList(selectedList)
        // Clear stays enabled only while at least one item is selected, and the no-selection text
        // shows exactly when none is.
        binding.btnClearAll.isEnabled = selectedList.isNotEmpty()
        binding.tvNoSelection.visibility =
            if (selectedList.isEmpty()) View.VISIBLE else View.GONE
        // Example: 7 selected out of 7 counts as everything selected, so the label flips and the
        // next click loads the default list instead of selecting all.
        if (fullList.size == selectedList.size) {
            binding.btnSelectAll.text = getString(R.string.default_tab_title)
            binding.btnSelectAll.setBackgroundResource(R.drawable.bg_disabled_rounded)
        } else {
            binding.btnSelectAll.text = getString(R.string.select_all)
            binding.btnSelectAll.setBackgroundResource(R.drawable.bg_green_rounded)
        }
    }

    override fun onPause() {
        super.onPause()
        // Restore the stored selection unless a search was just sent
        if (!researchVM.isSendSearch) {
            setData()
        }
        // Reset unconditionally, so a sent search skips the restore for one pause only, and for
        // whichever fragment sharing the view model pauses first.
        researchVM.isSendSearch = false
    }
}
