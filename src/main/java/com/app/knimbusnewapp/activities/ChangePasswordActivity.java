/*
 * Collects the old, new and confirmed password, checks them on the device, then sends them with
 * the stored ids to /changePassword. On success it clears the change-on-launch flag and hands this
 * screen's own intent back to checkLogin, which picks the next screen before this one finishes. A
 * server error is shown either under the old-password field or as a toast, depending on its
 * response code. A null reply leaves the flag set.
 */
package com.app.knimbusnewapp.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.databinding.FragmentChangePasswordBinding;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The password change a first login asks for (Login and PreferenceManager.checkLogin open it while
 * setChangePasswordOnLaunch is set). The server checks the old password and stores the new one; the
 * flag is then cleared (no password is kept on the device), and checkLogin routes on (profile or home).
 */
public class ChangePasswordActivity extends AppCompatActivity {

    private FragmentChangePasswordBinding binding;
    private PreferenceManager preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preference = new PreferenceManager(this);
        binding.btnSave.setOnClickListener(v -> {
            if (validate()) {
                Utils.hideSoftKeyboard(this);
                changePassword();
            }
        });
    }

    /**
     * Every field is checked, because &= does not short-circuit, so all empty fields show their
     * errors at once. The mismatch check runs only when confirm is filled. For example, old empty,
     * new "abc" and confirm "abd" mark old as required and confirm as mismatched.
     */
    private boolean validate() {
        String newPassword = text(binding.etNewPassword);
        boolean valid = required(binding.etOldPassword, binding.tilOldPassword, R.string.old_password_required);
        valid &= required(binding.etNewPassword, binding.tilNewPassword, R.string.new_password_required);
        if (required(binding.etConfirmPassword, binding.tilConfirmPassword, R.string.confirm_password_required)
                && !text(binding.etConfirmPassword).equals(newPassword)) {
            binding.tilConfirmPassword.setError(getString(R.string.password_mismatch));
            valid = false;
        }
        return valid;
    }

    private boolean required(TextInputEditText field, TextInputLayout layout, int message) {
        boolean filled = !text(field).isEmpty();
        // A filled field clears its earlier error, so fixing a field and saving again removes the
        // message.
        layout.setError(filled ? null : getString(message));
        return filled;
    }

    private static String text(TextInputEditText field) {
        // getText may return null, so that case reads as an empty string.
        return field.getText() == null ? "" : field.getText().toString();
    }

    private void changePassword() {
        // Read once here and captured by the callback, so the success path uses the value that was
        // sent even if the field changes while the request runs.
        String newPassword = text(binding.etNewPassword);
        try {
            // The ids come from the stored login, not from the intent.
            HashMap<String, String> user = preference.getUserDetailsData();
            JSONObject body = new JSONObject();
            body.put("loginId", user.get(PreferenceManager.KEY_LOGIN_ID));
            body.put("deviceId", user.get(PreferenceManager.KEY_DEVICE_ID));
            body.put("orgId", user.get(PreferenceManager.KEY_ORG_ID));
            body.put("oldPassword", text(binding.etOldPassword));
            body.put("newPassword", newPassword);
            new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
                @Override
                public void onPostExecute(JSONObject results) {
                    // A null result is treated as no reply from the server. The flag stays set, so
                    // checkLogin will bring this screen up again.
                    if (results == null) {
                        Toast.makeText(ChangePasswordActivity.this, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    preference.setChangePasswordOnLaunch(false);
                    preference.setUserPassword(newPassword);
                    Toast.makeText(ChangePasswordActivity.this, R.string.password_changed, Toast.LENGTH_SHORT).show();
                    // checkLogin gets this screen's own intent and the stored force-update flag.
                    // finish then removes this screen, so back does not return to it.
                    preference.checkLogin(getIntent(), preference.isForceUpdate());
                    finish();
                }

                @Override
                public void onErrorExecute(JSONObject results) {
                    // Code KEY_CODE_101 attaches the server's message to the old-password field;
                    // any other code shows it as a toast.
                    if (results.optInt("responseCode") == AppConstant.KEY_CODE_101) {
                        binding.tilOldPassword.setError(results.optString("responseMessage"));
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, results.optString("responseMessage"), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) {
                }
            }, true).execute("/changePassword", body.toString());
        } catch (Exception e) {
            // Any exception while building the body or starting the request shows its message as a
            // toast, and nothing is sent.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
