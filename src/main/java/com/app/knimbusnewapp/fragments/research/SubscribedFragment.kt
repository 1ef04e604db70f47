/*
 * Presents the list from getAllSubscribedList as a filterable, checkable list and records the
 * user's choice in the activity-scoped ResearchVM via setSubscribedSelectedList. The view is bound
 * first, then the adapter is attached and loaded with the list and the saved choice from
 * getSelSubscribedList, and then the listeners are added. The adapter reports each change to
 * onItemSelectionChanged, which persists it and restyles the buttons. onPause restores the saved
 * choice unless the view model says a search was just sent.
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

class SubscribedFragment : Fragment(R.layout.layout_reserach_fragment),
    ResearchLookupAdapter.Callback {
    private lateinit var binding: LayoutReserachFragmentBinding
    /**
     * Shared at activity scope, so the isSendSearch flag read in onPause can be set and cleared by
     * other fragments of the same activity.
     */
    private val researchVM: ResearchVM by activityViewModels()

    /**
     * Constructed with the fragment as callback when the fragment is created, and re-attached to
     * the RecyclerView each time a view is made.
     */
    private val subscribeAdapter = ResearchLookupAdapter(null, this)

    companion object {
        @JvmStatic
        fun newInstance() = SubscribedFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first because every later step reads the lateinit binding.
        binding = LayoutReserachFragmentBinding.bind(view)
        initViews()
        setData()
        setListeners()
    }

    private fun setListeners() {
        binding.etSearch.setHint(R.string.search_within_subscribe_resources)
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
                // The whole current text is passed as the query on each change.
                subscribeAdapter.filter.filter(query)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnSelectAll.setOnClickListener {
            // The branch is chosen from the button label, which onItemSelectionChanged keeps in
            // step with the selection size.
            if (binding.btnSelectAll.text.toString() == getString(R.string.select_all)) {
                subscribeAdapter.setSelectedData(researchVM.getAllSubscribedList())
            } else {
                // Here the selection stored in the view model is reapplied instead of a default
                // list.
                subscribeAdapter.setSelectedData(researchVM.getSelSubscribedList())
            }
        }
        binding.btnClearAll.setOnClickListener {
            subscribeAdapter.setSelectedData(arrayListOf())
        }
    }

    private fun initViews() {
        binding.rvDefault.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = subscribeAdapter
        }
    }

    override fun onItemSelectionChanged(
        fullList: java.util.ArrayList<ConnectorsForAdvanceSearchResponse.Connector>,
        selectedList: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>
    ) {
        // Every change is written to the view model at once, so the stored selection tracks the
        // adapter.
        researchVM.setSubscribedSelectedList(selectedList)
        binding.btnClearAll.isEnabled = selectedList.isNotEmpty()
        binding.tvNoSelection.visibility =
            if (selectedList.isEmpty()) View.VISIBLE else View.GONE
        // Example: 12 items with 12 selected gives the default tab title and disabled-style
        // background; 5 of 12 gives select_all in green.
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

    private fun setData() {
        // Full list first, then the selection to mark within it.
        subscribeAdapter.setData(researchVM.getAllSubscribedList())
        subscribeAdapter.setSelectedData(researchVM.getSelSubscribedList())
    }

    override fun onPause() {
        super.onPause()
        // Restore the stored selection unless a search was just sent
        if (!researchVM.isSendSearch) {
            setData()
        }
        // Always cleared, so only one pause after a search is sent skips the restore.
        researchVM.isSendSearch = false
    }
}
