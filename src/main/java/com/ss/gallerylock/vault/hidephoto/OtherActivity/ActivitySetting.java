/*
 * Wires three settings rows: a link to the security-question screen and two switches. Each switch
 * is read once on create and written back as the string "1" or "0" on every toggle.
 */
package com.ss.gallerylock.vault.hidephoto.OtherActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import app.base.BaseActivity;
import app.encoding.PrefsHelper;

import com.ss.gallerylock.vault.hidephoto.PinActivity.ChangeSecurityQueActivity;
import com.ss.gallerylock.vault.hidephoto.R;

/**
 * Settings: the security question, key vibration ("vibrate" in MyPref) and the break-in photo
 * ("intruder" in MyPrefs).
 */
public class ActivitySetting extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.txtChangeQue).setOnClickListener(v -> startActivity(new Intent(this, ChangeSecurityQueActivity.class)));
        CompoundButton vibrate = findViewById(R.id.switchVibrate);
        // Vibration counts as on only when the stored value is exactly "1".
        vibrate.setChecked(PrefsHelper.getString(this, "vibrate").equals("1"));
        vibrate.setOnCheckedChangeListener((button, checked) -> PrefsHelper.putString(this, "vibrate", checked ? "1" : "0"));
        CompoundButton intruder = findViewById(R.id.switchIntruder);
        // A missing key reads as "1", so the intruder photo starts out on, the same default
        // PrivateActivity.onPinWrong uses.
        intruder.setChecked(getSharedPreferences("MyPrefs", 0).getString("intruder", "1").equals("1"));
        intruder.setOnCheckedChangeListener((button, checked) ->
                getSharedPreferences("MyPrefs", 0).edit().putString("intruder", checked ? "1" : "0").commit());
    }
}
