/*
 * One click handler serves the security-question setup screen, and the mode given at construction
 * picks its job. Mode 0 toggles the answer field between masked and plain text, keeping the
 * current state in pinIndex on the activity. Any other mode checks that an answer was typed, saves
 * a setup marker, the chosen question and the answer to the MyPref preferences, then opens the
 * main screen and closes this one.
 */
package app.pinlock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import app.vault.AppConstants;

import com.ss.gallerylock.vault.hidephoto.MainActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.SetPinLockActivity;
import com.ss.gallerylock.vault.hidephoto.R;

public final class SetPinClickListener implements View.OnClickListener {
    public final SetPinLockActivity activity;
    public final int mode;

    public SetPinClickListener(SetPinLockActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SetPinLockActivity activity = this.activity;
                // pinIndex 1 means the answer is shown, so a click masks it and stores 0. From 0,
                // a click reveals it and stores 1.
                if (activity.pinIndex == 1) {
                    activity.answerEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    activity.pinIndex = 0;
                } else {
                    activity.answerEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    activity.pinIndex = 1;
                }
                return;
            default:
                activity = this.activity;
                // An empty answer stops here with a toast, before any preference is written, and
                // the screen stays open.
                if (activity.answerEdit.getText().toString().equals("")) {
                    Toast.makeText(activity.activity, activity.getString(R.string.str_toast1), Toast.LENGTH_SHORT).show();
                    return;
                }
                Context context = activity.activity;
                SharedPreferences.Editor editor = context.getSharedPreferences("MyPref", 0).edit();
                // Each key uses its own editor and a synchronous commit, so the three writes
                // happen one after another rather than as one batch.
                editor.putString("oneTime", "1");
                editor.commit();
                // The stored question is the title at the spinner's selected index in the list
                // from AppConstants.getTitles. If the spinner shows a different list or order, a
                // different title is saved.
                String question = (String) AppConstants.getTitles(activity).get(activity.securityQueSpinner.getSelectedIndex());
                SharedPreferences.Editor editor2 = context.getSharedPreferences("MyPref", 0).edit();
                editor2.putString("securityQue", question);
                editor2.commit();
                String answer = activity.answerEdit.getText().toString();
                SharedPreferences.Editor editor3 = context.getSharedPreferences("MyPref", 0).edit();
                editor3.putString("securityAns", answer);
                editor3.commit();
                Intent i5 = new Intent(new Intent(context, MainActivity.class));
                i5.addFlags(268435456);
                i5.putExtra("frompinlock", true);
                activity.startActivity(i5);
                // The screen is finished after the main screen is started, so going back does not
                // return to setup.
                activity.finish();
        }
    }
}
