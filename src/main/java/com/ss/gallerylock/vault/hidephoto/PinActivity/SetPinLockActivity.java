/*
 * Runs first-time PIN setup by reacting to the PinView's setup callbacks. setModeSetup(this) makes
 * this activity the listener, so each stage of entry changes the prompt shown above the dots. A
 * first entry switches the prompt to "confirm" and a mismatch shows the mismatch text. A confirmed
 * PIN is written to PrefsHelper, and the dots are then replaced by the question form, whose
 * spinner is filled from AppConstants.getTitles.
 */
package com.ss.gallerylock.vault.hidephoto.PinActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.base.BaseActivity;
import app.encoding.PrefsHelper;
import app.pinlock.SetPinClickListener;
import app.vault.AppConstants;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.pinlock.PinEntrySetupListener;
import com.ss.gallerylock.vault.hidephoto.pinlock.PinView;

/**
 * First PIN setup: the PIN is typed twice and stored under "pinLock"; then a security question and
 * its answer are chosen and saved by SetPinClickListener.
 */
public class SetPinLockActivity extends BaseActivity implements PinEntrySetupListener {
    public final SetPinLockActivity activity = this;
    /** 1 while the answer is shown in clear text. */
    public int pinIndex;
    public EditText answerEdit;
    public MaterialSpinner securityQueSpinner;
    public PinView pinView;
    public View questionLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_pin);
        pinView = findViewById(R.id.pinView);
        // This must run before any digit is typed, so that the callbacks below reach this
        // activity.
        pinView.setModeSetup(this);
        pinView.setMessage(getString(R.string.str_enter_pin));
        questionLayout = findViewById(R.id.questionLayout);
        securityQueSpinner = findViewById(R.id.securityQueSpinner);
        securityQueSpinner.setItems(AppConstants.getTitles(this));
        answerEdit = findViewById(R.id.answerEdit);
        // Both buttons use the same listener class, and the second argument tells the two handlers
        // apart.
        findViewById(R.id.showAnswer).setOnClickListener(new SetPinClickListener(this, 0));
        findViewById(R.id.btnSave).setOnClickListener(new SetPinClickListener(this, 1));
    }

    @Override
    public void onPinEntered(String pin) {
        // The first entry is complete, and the view now waits for the same PIN a second time.
        pinView.setMessage(getString(R.string.str_confirm_pin));
    }

    @Override
    public void onPinSet(String pin) {
    }

    @Override
    public void onPinMismatch() {
        pinView.setMessage(getString(R.string.str_pin_mismatch));
    }

    @Override
    public void onPinConfirmed(String pin) {
        // The PIN is stored before the question form appears, so it stays saved even if the
        // question is never saved.
        PrefsHelper.putString(this, "pinLock", pin);
        pinView.setVisibility(View.GONE);
        // The question layout is visible only after a confirmed PIN, so a question cannot be saved
        // without a stored PIN.
        questionLayout.setVisibility(View.VISIBLE);
    }
}
