/*
 * One click handler serves three buttons of the PIN screen, and the mode given at construction
 * picks which. Mode 0 swaps the lock layout for the security-question layout and readies the
 * answer field with the keyboard shown. Mode 1 reverses that. Any other mode compares the typed
 * answer with the stored one and, on a match, writes the stored PIN into the hint text.
 */
package app.pinlock;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ss.gallerylock.vault.hidephoto.PinActivity.PrivateActivity;
import com.ss.gallerylock.vault.hidephoto.R;

import app.encoding.PrefsHelper;

public final class PrivateClickListener implements View.OnClickListener {
    public final PrivateActivity activity;
    /**
     * Picks the branch in onClick: 0, 1, or any other value for the answer check.
     */
    public final int mode;

    public PrivateClickListener(PrivateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                PrivateActivity activity = this.activity;
                activity.intruderLayout.setVisibility(View.VISIBLE);
                activity.lockLayout.setVisibility(View.GONE);
                activity.forgotPasswordText.setVisibility(View.GONE);
                InputMethodManager imm = activity.inputManager;
                View answerField = activity.answerField;
                // All four flags are switched on here because mode 1 switches them off, and the
                // forced keyboard needs an editable field to type into.
                answerField.setFocusable(true);
                answerField.setEnabled(true);
                answerField.setFocusableInTouchMode(true);
                answerField.setClickable(true);

                // The keyboard is forced open using the application window token before the field
                // takes focus, and focus is requested right after.
                imm.toggleSoftInputFromWindow(
                        answerField.getApplicationWindowToken(),
                        InputMethodManager.SHOW_FORCED, 0
                );

                answerField.requestFocus();
                break;

            case 1:
                PrivateActivity activity1 = this.activity;
                activity1.intruderLayout.setVisibility(View.GONE);
                activity1.lockLayout.setVisibility(View.VISIBLE);
                activity1.forgotPasswordText.setVisibility(View.VISIBLE);
                InputMethodManager imm2 = activity1.inputManager;
                View answerField2 = activity1.answerField;
                // The field is disabled before the keyboard is hidden, so it takes no input while
                // the lock layout is shown.
                answerField2.setFocusable(false);
                answerField2.setEnabled(false);
                answerField2.setFocusableInTouchMode(false);
                answerField2.setClickable(false);
                imm2.hideSoftInputFromWindow(
                        answerField2.getWindowToken(),
                        0
                );

                answerField2.clearFocus();
                break;

            default:
                PrivateActivity activity3 = this.activity;
                // The PIN and the answer are read from preferences by key on every click, so a
                // newly saved answer applies without rebuilding the listener.
                String pin = PrefsHelper.getString(activity3.activity, "pinLock");
                // The check is an exact, case-sensitive string match with no trimming, so "Blue "
                // does not match "Blue".
                if (activity3.answerField.getText().toString().equals(
                        PrefsHelper.getString(activity3.activity, "securityAns"))) {
                    activity3.hintText.setText(activity3.getString(R.string.str_hint_pin)+" "+pin);
                    // The field is cleared on a match as well as on a miss, so each attempt starts
                    // empty.
                    activity3.answerField.setText("");
                } else {
                    activity3.answerField.setText("");
                    Toast.makeText(activity3.activity, activity3.getString(R.string.str_ans_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
