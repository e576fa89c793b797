/*
 * Fills a spinner with the question titles from AppConstants and wires the save button.
 * ClickListener mode 15 receives this activity and can reach the chosen question and typed answer
 * through the public fields.
 */
package com.ss.gallerylock.vault.hidephoto.PinActivity;

import android.os.Bundle;
import android.widget.EditText;

import app.base.BaseActivity;
import app.listeners.ClickListener;
import app.vault.AppConstants;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ss.gallerylock.vault.hidephoto.R;

/**
 * Picks a new security question and answer; ClickListener's default case saves them.
 */
public class ChangeSecurityQueActivity extends BaseActivity {
    public final ChangeSecurityQueActivity activity = this;
    public EditText answerInput;
    public MaterialSpinner questionSpinner;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_security_que);
        questionSpinner = findViewById(R.id.securityQueSpinner);
        // The spinner's items come from AppConstants.getTitles, so its positions follow that
        // list's order.
        questionSpinner.setItems(AppConstants.getTitles(this));
        answerInput = findViewById(R.id.answerEdit);
        findViewById(R.id.btnSave).setOnClickListener(new ClickListener(this, 15));
    }
}
