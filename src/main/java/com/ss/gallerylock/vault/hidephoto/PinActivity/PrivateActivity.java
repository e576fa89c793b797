/*
 * Extends HiddenCameraActivity so the camera can capture without a preview while the PIN screen is
 * up. PinView checks the entered PIN and calls back onPinCorrect or onPinWrong; a correct PIN
 * starts MainActivity and closes this screen. A wrong PIN, with the intruder setting on, saves the
 * typed PIN, starts the front camera aimed at a new file in the .Intruder folder and takes a
 * picture. onImageCapture then stores an Intruder row and stops the camera.
 */
package com.ss.gallerylock.vault.hidephoto.PinActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.encoding.PrefsHelper;
import app.pinlock.PrivateClickListener;
import app.vault.AppConstants;
import app.vault.VaultDatabase;

import com.androidhiddencamera.CameraConfig;
import com.androidhiddencamera.HiddenCameraActivity;
import com.androidhiddencamera.config.CameraFacing;
import com.androidhiddencamera.config.CameraRotation;
import com.ss.gallerylock.vault.hidephoto.MainActivity;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.Intruder;
import com.ss.gallerylock.vault.hidephoto.pinlock.PinEntryAuthenticationListener;
import com.ss.gallerylock.vault.hidephoto.pinlock.PinEntryView;
import com.ss.gallerylock.vault.hidephoto.pinlock.PinView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unlock screen. A right PIN opens the vault; a wrong one, while the intruder setting is on, takes
 * a front-camera photo and records it with the PIN typed. "Forgot PIN" opens the security-question
 * panel handled by PrivateClickListener.
 */
public class PrivateActivity extends HiddenCameraActivity implements PinEntryAuthenticationListener {
    public final PrivateActivity activity = this;
    public View intruderLayout;
    public View lockLayout;
    public TextView forgotPasswordText;
    public InputMethodManager inputManager;
    public EditText answerField;
    public TextView hintText;
    public PinView pinView;
    /**
     * The PIN from the failed attempt, kept between onPinWrong and the later onImageCapture
     * callback.
     */
    public String wrongPin;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_private);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        lockLayout = findViewById(R.id.lockLayout);
        intruderLayout = findViewById(R.id.intruderLayout);
        forgotPasswordText = findViewById(R.id.forgotPasswordText);
        answerField = findViewById(R.id.answerField);
        hintText = findViewById(R.id.hintText);
        pinView = findViewById(R.id.pinView);
        // Authenticate mode makes PinView report back to this activity's onPinCorrect and
        // onPinWrong.
        pinView.setModeAuthenticate(this);
        pinView.setMessage(getString(R.string.str_enter_pin));
        ((TextView) findViewById(R.id.txtQuestion)).setText(PrefsHelper.getString(this, "securityQue"));
        forgotPasswordText.setOnClickListener(new PrivateClickListener(this, 0));
        findViewById(R.id.btnCancel).setOnClickListener(new PrivateClickListener(this, 1));
        findViewById(R.id.btnSubmit).setOnClickListener(new PrivateClickListener(this, 2));
    }

    @Override
    public void onPinCorrect() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onPinWrong() {
        // Same key and default as ActivitySetting: a missing value counts as on, and any value
        // other than "1" skips the photo.
        if (!getSharedPreferences("MyPrefs", 0).getString("intruder", "1").equals("1")) {
            return;
        }
        // Read now, because the capture result arrives later in a separate callback.
        wrongPin = ((PinEntryView) pinView.findViewById(R.id.pinEntryView)).pin;
        // The folder path is built by plain concatenation, so rootDir has to end with a separator
        // for .Intruder to sit inside it.
        File dir = new File(AppConstants.rootDir + ".Intruder");
        dir.mkdirs();
        startCamera(new CameraConfig().getBuilder(this)
                .setCameraFacing(CameraFacing.FRONT_FACING_CAMERA)
                .setImageRotation(CameraRotation.ROTATION_270)
                .setImageFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"))
                .build());
        // The picture is requested right after startCamera; the outcome arrives through
        // onImageCapture or onCameraError.
        takePicture();
    }

    @Override
    public void onImageCapture(File imageFile) {
        Date now = new Date();
        Intruder intruder = new Intruder();
        intruder.setImgIntruder(imageFile.getAbsolutePath());
        intruder.setPacName(getPackageName());
        // Date and time are stored as separate display strings in the device locale, not as a
        // timestamp.
        intruder.setDate(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(now));
        intruder.setTime(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(now));
        intruder.setStatus("1");
        // Records the PIN typed in the attempt that triggered this photo.
        intruder.setPassword(wrongPin);
        new VaultDatabase(this).insertIntruder(intruder);
        // The camera is stopped after every capture or error, so each wrong attempt starts it
        // afresh.
        stopCamera();
    }

    @Override
    public void onCameraError(int errorCode) {
        stopCamera();
    }
}
