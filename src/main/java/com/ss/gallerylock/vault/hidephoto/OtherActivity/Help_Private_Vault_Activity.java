/*
 * Only inflates the help layout; the screen keeps no state and sets no listeners of its own.
 */
package com.ss.gallerylock.vault.hidephoto.OtherActivity;

import android.os.Bundle;

import app.base.BaseActivity;

import com.ss.gallerylock.vault.hidephoto.R;

/**
 * Help text for the vault.
 */
public class Help_Private_Vault_Activity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_help);
    }
}
