/*
 * Takes keys through sendKey, lights one dot per digit and checks the PIN as soon as the fourth
 * digit arrives. checkPin picks its branch from setupMode. In setup, the first full entry is kept
 * in firstPin and the second must match it. In authenticate mode, the entry is compared with the
 * stored PIN. The listener for the current mode must be set before a PIN is completed, because
 * checkPin calls it without a null check.
 */
package com.ss.gallerylock.vault.hidephoto.pinlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.encoding.PrefsHelper;

import com.ss.gallerylock.vault.hidephoto.R;

/**
 * The row of PIN dots and its message. Setup mode takes a PIN, then the same PIN again; authenticate
 * mode checks it against the stored "pinLock".
 */
public class PinEntryView extends LinearLayout {
    /**
     * The array length fixes the PIN length: every length check below uses pins.length, so four
     * dots mean four digits.
     */
    private final PinImageView[] pins = new PinImageView[4];
    private TextView msgView;
    /**
     * Holds the digits typed so far and never grows past pins.length.
     */
    public String pin = "";
    /**
     * Null until the first setup entry completes, and null again after a mismatch.
     */
    private String firstPin;
    private boolean setupMode;
    private PinEntrySetupListener GsetupListener;
    private PinEntryAuthenticationListener authenticationListener;

    public PinEntryView(Context context) {
        super(context);
        init();
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        msgView = new TextView(getContext());
        msgView.setGravity(Gravity.CENTER);
        msgView.setTextColor(getResources().getColor(R.color.gate_text, null));
        addView(msgView);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        // The dot size is 20dp in pixels, and each margin is half of that. At density 2.0 this
        // gives 40px dots with 20px margins on every side.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pins.length; i++) {
            pins[i] = new PinImageView(getContext());
            pins[i].setImageResource(R.drawable.pin_dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            row.addView(pins[i], params);
        }
        addView(row);
    }

    public void sendKey(PinButtons key) {
        switch (key) {
            case PINBUTTON_DELETE:
                if (pin.length() > 0) {
                    pin = pin.substring(0, pin.length() - 1);
                    // After the trim, the new length is the index of the removed digit's dot. For
                    // example, "123" becomes "12" and dot 2 is cleared.
                    pins[pin.length()].setSelected(false);
                }
                return;
            case PINBUTTON_DONE:
                // DONE does nothing until all four digits are present.
                if (pin.length() == pins.length) {
                    checkPin();
                }
                return;
            default:
                if (pin.length() < pins.length) {
                    // The dot index is the length before the append. For example, with "12" typed,
                    // dot 2 lights.
                    pins[pin.length()].setSelected(true);
                    // The digit is the enum name after its prefix, so a constant named PINBUTTON_7
                    // appends "7".
                    pin += key.name().substring("PINBUTTON_".length());
                    if (pin.length() == pins.length) {
                        checkPin();
                    }
                }
        }
    }

    private void checkPin() {
        if (setupMode) {
            if (firstPin == null) {
                firstPin = pin;
                // Clears the dots so the confirming entry starts empty.
                unsetAllPins();
                GsetupListener.onPinEntered(firstPin);
            } else if (firstPin.equals(pin)) {
                GsetupListener.onPinConfirmed(pin);
            } else {
                // Forgetting the first PIN makes the next full entry a new first PIN, so both
                // entries must be typed again.
                firstPin = null;
                animateError();
                unsetAllPins();
                GsetupListener.onPinMismatch();
            }
        } else if (pin.equals(PrefsHelper.getString(getContext(), "pinLock"))) {
            authenticationListener.onPinCorrect();
        } else {
            animateError();
            authenticationListener.onPinWrong();
            // The dots are cleared only after the shake has started and the listener has been
            // told.
            unsetAllPins();
        }
    }

    private void animateError() {
        for (PinImageView pinImageView : pins) {
            pinImageView.animateError();
        }
    }

    public void unsetAllPins() {
        pin = "";
        for (PinImageView pinImageView : pins) {
            pinImageView.setSelected(false);
        }
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    public void setModeSetup() {
        setupMode = true;
        // Entering setup mode always discards any half-finished first entry.
        firstPin = null;
    }

    public void setGsetupListener(PinEntrySetupListener listener) {
        GsetupListener = listener;
    }

    public void setModeAuthenticate() {
        setupMode = false;
    }

    public void setupAuthenticationListener(PinEntryAuthenticationListener listener) {
        authenticationListener = listener;
    }
}
