/*
 * Lists every connector from ResearchVM with check boxes, a search box, and select-all and clear
 * buttons, and keeps the chosen set in that activity-scoped view model. onViewCreated binds the
 * view, attaches the adapter, and loads the list and stored selection before it adds the
 * listeners. Selection changes come back through onItemSelectionChanged, which saves them and
 * updates the buttons.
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

class AllFragment : Fragment(R.layout.layout_reserach_fragment),
    ResearchLookupAdapter.Callback {
    private lateinit var binding: LayoutReserachFragmentBinding
    /**
     * Activity-scoped, so other fragments of the same activity share its lists and its
     * isSendSearch flag.
     */
    private val researchVM : ResearchVM by activityViewModels()

    /**
     * Created with this fragment as its callback. It outlives the view and is attached again to
     * each new RecyclerView in initViews.
     */
    private val allAdapter = ResearchLookupAdapter(null, this)

    companion object {
        @JvmStatic
        fun newInstance() = AllFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit, so it must be assigned before initViews, setData and setListeners
        // read it.
        binding = LayoutReserachFragmentBinding.bind(view)
        initViews()
        setData()
        setListeners()
    }

    private fun setListeners() {
        binding.etSearch.setHint(R.string.search_within_all_resources)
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
                allAdapter.filter.filter(query)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnSelectAll.setOnClickListener {
            // The mode is read back from the label that onItemSelectionChanged last set, so both
            // places must use the same string resources.
            if (binding.btnSelectAll.text.toString() == getString(R.string.select_all)) {
                allAdapter.setSelectedData(researchVM.getAllList())
            } else {
                // A label other than select_all means every item is already selected, so this
                // click switches to the default research list instead.
                allAdapter.setSelectedData(researchVM.getDefaultResearchList())
            }
        }
        binding.btnClearAll.setOnClickListener {
            allAdapter.setSelectedData(arrayListOf())
        }
    }

    private fun initViews() {
        binding.rvDefault.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = allAdapter
        }
    }

    override fun onItemSelectionChanged(
        fullList: java.util.ArrayList<ConnectorsForAdvanceSearchResponse.Connector>,
        selectedList: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>
    ) {
        researchVM.setAllSelectedList(selectedList)
        binding.btnClearAll.isEnabled = selectedList.isNotEmpty()
        binding.tvNoSelection.visibility =
            if (selectedList.isEmpty()) View.VISIBLE else View.GONE
        // Only sizes are compared. With 10 items and 10 selected, the button shows the default tab
        // title on a disabled-style background. With 4 of 10 selected, it shows select_all in
        // green, and a click selects all 10.
        if (fullList.size == selectedList.size) {
            binding.btnSelectAll.text = getString(R.string.default_tab_title)
            binding.btnSelectAll.setBackgroundResource(R.drawable.bg_disabled_rounded)
        } else {
            binding.btnSelectAll.text = getString(R.string.select_all)
            binding.btnSelectAll.setBackgroundResource(R.drawable.bg_green_rounded)
        }
    }

    override fun onFilterApplied() {
    }

    override fun onPause() {
        super.onPause()
        // Restore the stored selection unless a search was just sent
        if (!researchVM.isSendSearch) {
            setData()
        }
        // Cleared even when the restore was skipped, so only the first pause after the flag is set
        // keeps the current selection.
        researchVM.isSendSearch = false
    }

    private fun setData(){
        allAdapter.setData(researchVM.getAllList())
        allAdapter.setSelectedData(researchVM.getSelAllList())
    }
}
