/*
 * Shows a profile held by an activity-scoped ProfileVM as a form of text fields, and lets the user
 * change the fields the ViewModel allows and save them back through it. When the view is created,
 * the form is filled from the ViewModel's userProfileDTO and each field is enabled or marked
 * mandatory from ViewModel flags. Listeners are wired before the error stream is observed. Saving
 * reads the form into a fresh UserProfileDTO and validates it in the ViewModel; only when that
 * passes does a loader cover the update. Errors come back as (field, message) pairs and stay on
 * the matching layout until the user edits that field.
 */
package com.app.knimbusnewapp.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.databinding.FragmentProfileBinding
import com.app.knimbusnewapp.enums.ProfileErrorEnums
import com.app.knimbusnewapp.fragments.dialogs.DatePickerFragment
import com.app.knimbusnewapp.models.UserProfileDTO
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.util.markMandatory
import com.app.knimbusnewapp.vm.ProfileVM
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Passing the layout id to the Fragment constructor makes the base class inflate fragment_profile,
 * so onViewCreated only has to bind to the inflated view.
 */
class ProfileFragment : Fragment(R.layout.fragment_profile) {
    /**
     * Set again on every onViewCreated, so it always refers to the current view; reading any of
     * these lateinit fields before then throws.
     */
    private lateinit var binding: FragmentProfileBinding
    private lateinit var profileVM: ProfileVM
    private lateinit var progressBar: LoaderAnimation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileBinding.bind(view)
        // Scoping to the activity rather than the fragment makes this the same ProfileVM instance
        // that any other fragment asking the same activity receives, and it outlives this
        // fragment's view.
        profileVM = ViewModelProvider(requireActivity())[ProfileVM::class.java]
        // Built once per view with cancelable turned off before any show call, so the loader
        // cannot be cancelled while an update is in flight.
        progressBar = LoaderAnimation(requireContext(), "").apply {
            cancelable = false
        }
        // initView fills the form and wires listeners before setVM starts observing errors, so
        // every error-clearing watcher is already attached when the first error arrives.
        initView()
        setVM()
    }

    private fun setVM() {
        // Each emission is a pair of target field and message; enum values without a branch here
        // fall to the empty else and show nothing.
        profileVM.profileError.observe(viewLifecycleOwner) {
            when (it.first) {
                ProfileErrorEnums.NAME -> {
                    binding.tilName.error = it.second
                }

                ProfileErrorEnums.GENDER -> {
                    binding.tilGender.error = it.second
                }

                ProfileErrorEnums.SUMMARY -> {
                    binding.tilSummary.error = it.second
                }

                ProfileErrorEnums.EMAILSUB -> {
                    // The subscription checkbox has no TextInputLayout to carry an error, so its
                    // message is shown as a toast instead.
                    Toast.makeText(requireContext(), it.second, Toast.LENGTH_SHORT).show()
                }

                ProfileErrorEnums.STUDENTSTAFFID -> {
                    binding.tilId.error = it.second
                }

                ProfileErrorEnums.COLLEGEAFFILIATION -> {
                    binding.tilCollege.error = it.second
                }

                ProfileErrorEnums.DEPARTMENT -> {
                    binding.tilDepartment.error = it.second
                }

                ProfileErrorEnums.DEGREE -> {
                    binding.tilDegree.error = it.second
                }

                ProfileErrorEnums.DESIGNATION -> {
                    binding.tilDesignation.error = it.second
                }

                ProfileErrorEnums.SPECIALITY -> {
                    binding.tilSpeciality.error = it.second
                }

                ProfileErrorEnums.ADMISSIONYEAR -> {
                    binding.tilAdmissionYear.error = it.second
                }

                ProfileErrorEnums.DOB -> {
                    binding.tilDob.error = it.second
                }

                ProfileErrorEnums.RANK -> {
                    binding.tilRank.error = it.second
                }

                ProfileErrorEnums.BATCH -> {
                    binding.tilBatch.error = it.second
                }

                ProfileErrorEnums.CADRE -> {
                    binding.tilCadre.error = it.second
                }

                else -> {

                }
            }
        }
    }

    /**
     * Covers every text field that can show an error; the subscription checkbox is left out
     * because its error is a toast.
     */
    private fun clearErrorListeners() {
        addClearErrorOnFocus(binding.etName, binding.tilName)
        addClearErrorOnFocus(binding.etGender, binding.tilGender)
        addClearErrorOnFocus(binding.etSummary, binding.tilSummary)
        addClearErrorOnFocus(binding.etId, binding.tilId)
        addClearErrorOnFocus(binding.etCollege, binding.tilCollege)
        addClearErrorOnFocus(binding.etDepartment, binding.tilDepartment)
        addClearErrorOnFocus(binding.etDegree, binding.tilDegree)
        addClearErrorOnFocus(binding.etDesignation, binding.tilDesignation)
        addClearErrorOnFocus(binding.etSpeciality, binding.tilSpeciality)
        addClearErrorOnFocus(binding.etAdmissionYear, binding.tilAdmissionYear)
        addClearErrorOnFocus(binding.etDob, binding.tilDob)
        addClearErrorOnFocus(binding.etRank, binding.tilRank)
        addClearErrorOnFocus(binding.etBatch, binding.tilBatch)
        addClearErrorOnFocus(binding.etCadre, binding.tilCadre)
    }


    /**
     * onTextChanged also fires for setText, so the gender popup and the date picker clear their
     * field's error as well as typing does.
     */
    private fun addClearErrorOnFocus(et: TextInputEditText, til: TextInputLayout) {
        // Clears the field's error as soon as the user edits it
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                til.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun initView() {
        setData()
        setEditable()
        setMandatory()
        clearErrorListeners()
        // Tapping gender opens a fixed menu instead of relying on free typing.
        binding.etGender.setOnClickListener {
            showPopup(it)
        }
        binding.btnSave.setOnClickListener {
            // getUserInput runs twice, once to validate and once to send, so both calls read the
            // form as it stands at the moment of the click.
            if (profileVM.validateProfile(getUserInput())) {
                progressBar.show()
                // The loader is dismissed only from this callback, so the ViewModel must invoke it
                // for the screen to become usable again.
                profileVM.updateUserExperienceProfile(getUserInput()) {
                    progressBar.dismiss()
                }
            }
        }
        binding.etDob.setOnClickListener {
            // The picker starts from the ViewModel's stored dob; its result is written back there,
            // because getUserInput takes dob from the ViewModel, not from the text field.
            DatePickerFragment.newInstance(profileVM.userProfileDTO.dob, requireContext()) { dob ->
                profileVM.userProfileDTO.dob = dob
                // The text field only displays the date; a dob value in milliseconds becomes a
                // Date and is formatted by getFormattedDate.
                binding.etDob.setText(getFormattedDate(Date(dob)))
            }.show(
                    childFragmentManager,
                    "")
        }
        // The notice is shown only when the ViewModel reports that nothing in the profile may be
        // edited.
        if (profileVM.isProfileEditable()) {
            binding.tvNoEditableField.visibility = View.GONE
        } else {
            binding.tvNoEditableField.visibility = View.VISIBLE
        }
    }

    /**
     * Marks layouts only, never unmarks them, so a flag that turns false after a first call leaves
     * its earlier mark in place.
     */
    private fun setMandatory() {
        if (profileVM.isNameMandatory) {
            binding.tilName.markMandatory()
        }
        if (profileVM.isGenderMandatory) {
            binding.tilGender.markMandatory()
        }
        if (profileVM.isSummaryMandatory) {
            binding.tilSummary.markMandatory()
        }
        if (profileVM.isStudentIDMandatory) {
            binding.tilId.markMandatory()
        }
        if (profileVM.isAffiliationMandatory) {
            binding.tilCollege.markMandatory()
        }
        if (profileVM.isDepartmentMandatory) {
            binding.tilDepartment.markMandatory()
        }
        if (profileVM.isDegreeMandatory) {
            binding.tilDegree.markMandatory()
        }
        if (profileVM.isDesignationMandatory) {
            binding.tilDesignation.markMandatory()
        }
        if (profileVM.isSpecialityMandatory) {
            binding.tilSpeciality.markMandatory()
        }
        if (profileVM.isAdmissionYearMandatory) {
            binding.tilAdmissionYear.markMandatory()
        }
        if (profileVM.isDateOfBirthMandatory) {
            binding.tilDob.markMandatory()
        }
        if (profileVM.isRankMandatory) {
            binding.tilRank.markMandatory()
        }
        if (profileVM.isBatchMandatory) {
            binding.tilBatch.markMandatory()
        }
        if (profileVM.isCadreMandatory) {
            binding.tilCadre.markMandatory()
        }
    }

    /**
     * The edit texts and their layouts are both switched, so a locked field looks disabled as well
     * as refusing input.
     */
    private fun setEditable() {
        binding.etName.isEnabled = profileVM.isNameEditable
        binding.etGender.isEnabled = profileVM.isGenderEditable
        binding.etSummary.isEnabled = profileVM.isSummaryEditable
        binding.etId.isEnabled = profileVM.isStudentIDEditable
        binding.etCollege.isEnabled = profileVM.isAffiliationEditable
        binding.etDepartment.isEnabled = profileVM.isDepartmentEditable
        binding.etDegree.isEnabled = profileVM.isDegreeEditable
        binding.etDesignation.isEnabled = profileVM.isDesignationEditable
        binding.etSpeciality.isEnabled = profileVM.isSpecialityEditable
        binding.etAdmissionYear.isEnabled = profileVM.isAdmissionYearEditable
        // Save and the subscription checkbox follow the profile-wide flag rather than a per-field
        // one.
        binding.btnSave.isEnabled = profileVM.isProfileEditable()
        binding.etDob.isEnabled = profileVM.isDateOfBirthEditable
        binding.etRank.isEnabled = profileVM.isRankEditable
        binding.etBatch.isEnabled = profileVM.isBatchEditable
        binding.etCadre.isEnabled = profileVM.isCadreEditable
        binding.cbEmailSubscription.isEnabled = profileVM.isProfileEditable()

        // Same per-field flags as above, applied to the layouts so hint and outline styling match
        // the field state.
        binding.tilName.isEnabled = profileVM.isNameEditable
        binding.tilGender.isEnabled = profileVM.isGenderEditable
        binding.tilSummary.isEnabled = profileVM.isSummaryEditable
        binding.tilId.isEnabled = profileVM.isStudentIDEditable
        binding.tilCollege.isEnabled = profileVM.isAffiliationEditable
        binding.tilDepartment.isEnabled = profileVM.isDepartmentEditable
        binding.tilDegree.isEnabled = profileVM.isDegreeEditable
        binding.tilDesignation.isEnabled = profileVM.isDesignationEditable
        binding.tilSpeciality.isEnabled = profileVM.isSpecialityEditable
        binding.tilAdmissionYear.isEnabled = profileVM.isAdmissionYearEditable
        binding.tilDob.isEnabled = profileVM.isDateOfBirthEditable
        binding.tilRank.isEnabled = profileVM.isRankEditable
        binding.tilBatch.isEnabled = profileVM.isBatchEditable
        binding.tilCadre.isEnabled = profileVM.isCadreEditable
    }

    private fun setData() {
        val data = profileVM.userProfileDTO
        binding.etName.setText(data.userName)
        binding.etGender.setText(data.gender)
        binding.etSummary.setText(data.about)
        // A null subscription flag shows as unchecked, and saving then sends false.
        binding.cbEmailSubscription.isChecked = data.isSubscribed ?: false
        binding.etId.setText(data.staffId)
        binding.etCollege.setText(data.affiliation)
        binding.etDepartment.setText(data.department)
        binding.etDegree.setText(data.degree)
        binding.etDesignation.setText(data.designation)
        binding.etSpeciality.setText(data.speciality)
        // A null dob leaves the field empty, as the ViewModel's dob that getUserInput sends stays
        // null.
        binding.etDob.setText(data.dob?.let { getFormattedDate(Date(it)) })
        binding.etRank.setText(data.rank)
        binding.etBatch.setText(data.batch)
        binding.etCadre.setText(data.cadre)
        // The admission year is written only when present, so a null year keeps whatever text the
        // field already holds.
        data.year?.let { binding.etAdmissionYear.setText(it) }
    }

    /**
     * Text is trimmed, so "  Alice " is sent as "Alice"; a null Editable yields a null field
     * rather than an empty string.
     */
    private fun getUserInput(): UserProfileDTO {
        return UserProfileDTO(
            summary = binding.etSummary.text?.toString()?.trim(),
            affiliation = binding.etCollege.text?.toString()?.trim(),
            degree = binding.etDegree.text?.toString()?.trim(),
            department = binding.etDepartment.text?.toString()?.trim(),
            designation = binding.etDesignation.text?.toString()?.trim(),
            gender = binding.etGender.text?.toString()?.trim(),
            isSubscribed = binding.cbEmailSubscription.isChecked,
            speciality = binding.etSpeciality.text?.toString()?.trim(),
            staffId = binding.etId.text?.toString()?.trim(),
            userName = binding.etName.text?.toString()?.trim(),
            year = binding.etAdmissionYear.text?.toString()?.trim(),
            cadre = binding.etCadre.text?.toString()?.trim(),
            batch = binding.etBatch.text?.toString()?.trim(),
            rank = binding.etRank.text?.toString()?.trim(),
            dob = profileVM.userProfileDTO.dob
        )
    }

    /**
     * The menu is anchored to the tapped view.
     */
    private fun showPopup(view: View?) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.gender_menu)

        // Every recognised item copies its own title into the gender field, so the menu's labels
        // are the exact values that get saved.
        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.male) {
                binding.etGender.setText(item.title.toString())
            } else if (item.itemId == R.id.female) {
                binding.etGender.setText(item.title.toString())
            } else if (item.itemId == R.id.other) {
                binding.etGender.setText(item.title.toString())
            }
            // Returning true marks the click as handled for every item, including ones that match
            // no branch.
            true
        }
        popupMenu.show()
    }

    /**
     * Uses the device's default locale and time zone, so the same dob can display differently on
     * different devices.
     */
    fun getFormattedDate(dayDate: Date?): String {
        // LLLL is the standalone full month name, so 5 March 2001 formats as 05-March-2001 under
        // an English locale.
        return SimpleDateFormat("dd-LLLL-yyyy").format(dayDate)
    }

    /**
     * The two flags are stored in the arguments bundle, which is kept when the system recreates
     * the fragment, unlike constructor parameters.
     */
    companion object {
        @JvmStatic
        fun newInstance(needToBlockOnProfile: Boolean, needToBlockOnContact: Boolean) =
            ProfileFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("needToBlockOnProfile", needToBlockOnProfile)
                    putBoolean("needToBlockOnContact", needToBlockOnContact)
                }
            }
    }
}
