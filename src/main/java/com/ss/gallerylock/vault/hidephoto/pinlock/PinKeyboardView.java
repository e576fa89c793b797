/*
 * Keypad widget that inflates key_pad_layout, finds one container per key and gives each a click
 * handler that may vibrate and then forwards the matching PinButtons value to a linked
 * PinEntryView through sendKey. The entry view is not found here but injected through
 * setGpinEntryView, which PinView calls right after inflating both views. Until that link exists,
 * presses still vibrate but no key is delivered. The constructors share init, which must look the
 * containers up before attaching listeners to them.
 */
package com.ss.gallerylock.vault.hidephoto.pinlock;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ss.gallerylock.vault.hidephoto.R;

import app.encoding.PrefsHelper;

public class PinKeyboardView extends LinearLayout {
    /**
     * Receiver of key presses; it stays null until setGpinEntryView is called, and setListener
     * drops presses while it is null.
     */
    private PinEntryView GpinEntryView;
    /**
     * Key containers from key_pad_layout, one per PinButtons value, assigned in setupButtons and
     * given click handlers in setupListeners.
     */
    RelativeLayout relpin0, relPin1, relPin2, relPin3, relPin4, relPin5, relPin6, relPin7, relPin8, relPIn9, relPinDone, relPinDelete;

    public PinKeyboardView(Context context) {
        super(context);
        init();
    }

    public PinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated with no parent, so the size comes from the MATCH_PARENT params passed to
        // addView below, which let the keypad fill this layout.
        View view = View.inflate(getContext(), R.layout.key_pad_layout, null);

        // setupButtons must come first: setupListeners calls setOnClickListener on the fields it
        // fills, and would throw on null references if the order were swapped.
        setupButtons(view);
        setupListeners(getContext());
        addView(view, layoutParams);
    }

    /**
     * Bridge from a click to the entry view; an exception thrown by sendKey is printed and caught
     * here, so it does not escape the click handler.
     */
    private void setListener(PinButtons buttons) {
        try {
            if (GpinEntryView != null) {
                GpinEntryView.sendKey(buttons);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupButtons(View view) {

        relpin0 = (RelativeLayout) view.findViewById(R.id.relpin0);
        relPin1 = (RelativeLayout) view.findViewById(R.id.relPin1);
        relPin2 = (RelativeLayout) view.findViewById(R.id.relPin2);
        relPin3 = (RelativeLayout) view.findViewById(R.id.relPin3);
        relPin4 = (RelativeLayout) view.findViewById(R.id.relPin4);
        relPin5 = (RelativeLayout) view.findViewById(R.id.relPin5);
        relPin6 = (RelativeLayout) view.findViewById(R.id.relPin6);
        relPin7 = (RelativeLayout) view.findViewById(R.id.relPin7);
        relPin8 = (RelativeLayout) view.findViewById(R.id.relPin8);
        relPIn9 = (RelativeLayout) view.findViewById(R.id.relPIn9);
        // The delete key is looked up under the id relPinDelate, as the name stands.
        relPinDelete = (RelativeLayout) view.findViewById(R.id.relPinDelate);
        relPinDone = (RelativeLayout) view.findViewById(R.id.relPinDone);


    }

    private void setupListeners(final Context context) {

        // Every handler follows the same two steps, vibration first and then forwarding the key,
        // so feedback is given even when no entry view is linked.
        relpin0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getVibrate(v);
                setListener(PinButtons.PINBUTTON_0);
            }
        });
        relPin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVibrate(v);
                setListener(PinButtons.PINBUTTON_1);


            }
        });
        relPin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVibrate(v);
                setListener(PinButtons.PINBUTTON_2);

            }
        });
        relPin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVibrate(v);
                setListener(PinButtons.PINBUTTON_3);

            }
        });
        relPin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVibrate(v);
                setListener(PinButtons.PINBUTTON_4);

            }
        });
        relPin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVibrate(v);
                setListener(PinButtons.PINBUTTON_5);

            }
        });
        relPin6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVibrate(v);
                setListener(PinButtons.PINBUTTON_6);

            }
        });
        relPin7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVibrate(v);
                setListener(PinButtons.PINBUTTON_7);

            }
        });
        relPin8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVibrate(v);
                setListener(PinButtons.PINBUTTON_8);

            }
        });
        relPIn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVibrate(v);
                setListener(PinButtons.PINBUTTON_9);

            }
        });
        // The done and delete keys go through the same path as the digits; only the receiving
        // entry view treats them differently.
        relPinDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVibrate(v);
                setListener(PinButtons.PINBUTTON_DONE);

            }
        });
        relPinDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVibrate(v);
                setListener(PinButtons.PINBUTTON_DELETE);

            }
        });


    }

    /**
     * Vibrates for 50 ms only when the stored "vibrate" preference string equals "1"; any other
     * stored value gives no vibration.
     */
    public void getVibrate(View mode) {
        if (PrefsHelper.getString(getContext(), "vibrate").equals("1")) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }


    }

    /**
     * Links the keypad to the entry view that receives its keys; a later call replaces the target,
     * and later presses go to the new view.
     */
    public void setGpinEntryView(PinEntryView pinEntryView) {
        this.GpinEntryView = pinEntryView;
    }
}
