/*
 * Holds the profile that the editing screens work on. It starts from the profile stored in the
 * preferences and is checked against the organisation's per-field mandatory and editable settings,
 * which are read once when the view model is built. validateProfile reports empty required fields
 * through profileError. loadProfile and updateUserExperienceProfile both go through call, which
 * adds the login, device and organisation ids and runs the request on KnimbusAsyncLoader. A
 * reply's data object reaches store, which replaces userProfileDTO and writes it back to the
 * preferences together with an organisation.
 */
package com.app.knimbusnewapp.vm

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader
import com.app.knimbusnewapp.enums.ProfileErrorEnums
import com.app.knimbusnewapp.models.CustomLabelFields
import com.app.knimbusnewapp.models.OrganizationDTO
import com.app.knimbusnewapp.models.UserExperienceDetailDTO
import com.app.knimbusnewapp.models.UserProfileDTO
import com.app.knimbusnewapp.service.PreferenceManager
import com.app.knimbusnewapp.util.MyApplication
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The profile being edited, shared by the fragments of one activity. It starts from the stored
 * profile (PreferenceManager.getUserProfile), refreshes it from the server (loadProfile), and saves
 * an update to the server and then to the preferences. Which fields are mandatory or editable comes
 * from the organisation's field settings (PreferenceManager.getElibCustomLabelFields).
 */
class ProfileVM : ViewModel() {

    /**
     * The application context outlives any activity, so holding it here ties no screen to the view
     * model; strings, toasts and the loader all use it.
     */
    private val context = MyApplication.getAppContext()
    private val preference = PreferenceManager(context)
    /**
     * Settings are keyed by the companion's names. A missing map becomes empty, so every field
     * then counts as optional and editable.
     */
    private val fields = preference.elibCustomLabelFields.profileFields ?: emptyMap()

    /**
     * This is the mutable source behind the read-only profileError. Each pair holds an error kind
     * and its message, and setting value must happen on the main thread.
     */
    private val _profileError = MutableLiveData<Pair<ProfileErrorEnums, String?>>()
    val profileError: LiveData<Pair<ProfileErrorEnums, String?>> = _profileError

    /** True once an update has been saved. */
    val profileSaved = MutableLiveData<Boolean>()

    /**
     * Without a stored profile this starts as an empty DTO. Only store replaces it, and only when
     * a server reply carries a profile.
     */
    var userProfileDTO: UserProfileDTO = preference.userProfile?.userProfileDTO ?: UserProfileDTO()
        private set

    /**
     * A field with no setting is optional and editable. For example, with no entry for RANK,
     * isRankMandatory is false and isRankEditable is true.
     */
    private fun mandatory(field: String) = fields[field]?.mandatory ?: false
    private fun editable(field: String) = fields[field]?.editable ?: true

    val isNameMandatory get() = mandatory(NAME)
    val isGenderMandatory get() = mandatory(GENDER)
    val isSummaryMandatory get() = mandatory(SUMMARY)
    val isStudentIDMandatory get() = mandatory(STUDENT_ID)
    val isAffiliationMandatory get() = mandatory(AFFILIATION)
    val isDepartmentMandatory get() = mandatory(DEPARTMENT)
    val isDegreeMandatory get() = mandatory(DEGREE)
    val isDesignationMandatory get() = mandatory(DESIGNATION)
    val isSpecialityMandatory get() = mandatory(SPECIALITY)
    val isAdmissionYearMandatory get() = mandatory(ADMISSION_YEAR)
    val isDateOfBirthMandatory get() = mandatory(DOB)
    val isRankMandatory get() = mandatory(RANK)
    val isBatchMandatory get() = mandatory(BATCH)
    val isCadreMandatory get() = mandatory(CADRE)

    val isNameEditable get() = editable(NAME)
    val isGenderEditable get() = editable(GENDER)
    val isSummaryEditable get() = editable(SUMMARY)
    val isStudentIDEditable get() = editable(STUDENT_ID)
    val isAffiliationEditable get() = editable(AFFILIATION)
    val isDepartmentEditable get() = editable(DEPARTMENT)
    val isDegreeEditable get() = editable(DEGREE)
    val isDesignationEditable get() = editable(DESIGNATION)
    val isSpecialityEditable get() = editable(SPECIALITY)
    val isAdmissionYearEditable get() = editable(ADMISSION_YEAR)
    val isDateOfBirthEditable get() = editable(DOB)
    val isRankEditable get() = editable(RANK)
    val isBatchEditable get() = editable(BATCH)
    val isCadreEditable get() = editable(CADRE)

    /** True when at least one profile field can be edited. */
    fun isProfileEditable(): Boolean = ALL.any { editable(it) }

    /** Posts an error for each mandatory, editable field left empty; true when there is none. */
    fun validateProfile(dto: UserProfileDTO): Boolean {
        // Each entry pairs a settings key with its error kind and the DTO's value. The date of
        // birth is checked as text, so a null dob counts as empty and any number passes.
        val checks = listOf(
            Triple(NAME, ProfileErrorEnums.NAME, dto.userName),
            Triple(GENDER, ProfileErrorEnums.GENDER, dto.gender),
            Triple(SUMMARY, ProfileErrorEnums.SUMMARY, dto.summary),
            Triple(STUDENT_ID, ProfileErrorEnums.STUDENTSTAFFID, dto.staffId),
            Triple(AFFILIATION, ProfileErrorEnums.COLLEGEAFFILIATION, dto.affiliation),
            Triple(DEPARTMENT, ProfileErrorEnums.DEPARTMENT, dto.department),
            Triple(DEGREE, ProfileErrorEnums.DEGREE, dto.degree),
            Triple(DESIGNATION, ProfileErrorEnums.DESIGNATION, dto.designation),
            Triple(SPECIALITY, ProfileErrorEnums.SPECIALITY, dto.speciality),
            Triple(ADMISSION_YEAR, ProfileErrorEnums.ADMISSIONYEAR, dto.year),
            Triple(DOB, ProfileErrorEnums.DOB, dto.dob?.toString()),
            Triple(RANK, ProfileErrorEnums.RANK, dto.rank),
            Triple(BATCH, ProfileErrorEnums.BATCH, dto.batch),
            Triple(CADRE, ProfileErrorEnums.CADRE, dto.cadre)
        )
        var valid = true
        for ((field, error, value) in checks) {
            // A field fails only if it is both mandatory and editable, so a required field the
            // user cannot change never blocks saving. The loop does not stop early, so every empty
            // field posts its own error, in list order.
            if (mandatory(field) && editable(field) && value.isNullOrBlank()) {
                _profileError.value = Pair(error, context.getString(R.string.field_required))
                valid = false
            }
        }
        return valid
    }

    /** Refreshes the profile from the server (the stored one stays on failure), then calls onDone. */
    fun loadProfile(onDone: () -> Unit) {
        // The body starts empty because call adds the ids. A reply with no data object leaves
        // userProfileDTO as it was.
        call("/getUserProfile", JSONObject(), onDone) { data ->
            store(Gson().fromJson(data.toString(), UserExperienceDetailDTO::class.java))
        }
    }

    /**
     * Sends the edited fields to the server; on success keeps the returned profile in the
     * preferences and sets profileSaved. onDone runs on success and on failure.
     */
    fun updateUserExperienceProfile(dto: UserProfileDTO, onDone: () -> Unit) {
        // The DTO is serialised with Gson and nested as a JSON object under userProfileDTO, next
        // to the ids that call adds.
        val body = JSONObject().put("userProfileDTO", JSONObject(Gson().toJson(dto)))
        call("/updateUserProfile", body, onDone) { data ->
            store(Gson().fromJson(data.toString(), UserExperienceDetailDTO::class.java))
            // This reads userProfileDTO, which store has just replaced when the reply carried a
            // profile, so the saved name is the server's copy rather than dto's.
            userProfileDTO.userName?.let { preference.setuserName(it) }
            // It is set only for a reply with a data object; error replies leave profileSaved
            // untouched.
            profileSaved.value = true
        }
    }

    private fun store(detail: UserExperienceDetailDTO?) {
        // A reply with no profile changes nothing, neither the field nor the preferences.
        val profile = detail?.userProfileDTO ?: return
        userProfileDTO = profile
        // The organisation comes from the reply, else the stored profile, else an empty one, so a
        // reply carrying only the profile keeps the organisation already stored.
        val org = detail.organizationDTO ?: preference.userProfile?.organizationDTO ?: OrganizationDTO()
        preference.setUserProfile(UserExperienceDetailDTO(profile, org))
    }

    private fun call(path: String, body: JSONObject, onDone: () -> Unit, onData: (JSONObject) -> Unit) {
        // The ids come from the stored login details. They are written into the caller's body
        // object, which is then sent as a string.
        val user = preference.userDetailsData
        body.put("loginId", user[PreferenceManager.KEY_LOGIN_ID])
            .put("deviceId", user[PreferenceManager.KEY_DEVICE_ID])
            .put("orgId", user[PreferenceManager.KEY_ORG_ID])
        KnimbusAsyncLoader(context, object : KnimbusAsyncLoader.KnimbusAsyncListener {
            override fun onPostExecute(results: JSONObject?) {
                // A reply without a data object is dropped, so onData never receives null.
                results?.optJSONObject("data")?.let(onData)
            }

            override fun onErrorExecute(results: JSONObject?) {
                // This shows the server's own responseMessage. onDone is not called here; it runs
                // from onOtherWebserviceExecute.
                Toast.makeText(context, results?.optString("responseMessage"), Toast.LENGTH_SHORT).show()
            }

            override fun onOtherWebserviceExecute(isExecute: Boolean?, results: JSONObject?) {
                // A null result is taken to mean the server gave no answer.
                if (results == null) {
                    Toast.makeText(context, R.string.server_unreachable, Toast.LENGTH_SHORT).show()
                }
                // This is the only place onDone runs, success or not, so a screen waiting on it
                // cannot assume the call succeeded.
                onDone()
            }
        }, false).execute(path, body.toString())
    }

    /**
     * These are the keys of the organisation's profile field settings. ALL lists every one and is
     * what isProfileEditable scans.
     */
    companion object {
        const val NAME = "name"
        const val GENDER = "gender"
        const val SUMMARY = "summary"
        const val STUDENT_ID = "studentId"
        const val AFFILIATION = "affiliation"
        const val DEPARTMENT = "department"
        const val DEGREE = "degree"
        const val DESIGNATION = "designation"
        const val SPECIALITY = "speciality"
        const val ADMISSION_YEAR = "admissionYear"
        const val DOB = "dob"
        const val RANK = "rank"
        const val BATCH = "batch"
        const val CADRE = "cadre"
        private val ALL = listOf(NAME, GENDER, SUMMARY, STUDENT_ID, AFFILIATION, DEPARTMENT, DEGREE,
            DESIGNATION, SPECIALITY, ADMISSION_YEAR, DOB, RANK, BATCH, CADRE)
    }
}
