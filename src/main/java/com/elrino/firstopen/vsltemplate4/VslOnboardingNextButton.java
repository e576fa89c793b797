package com.elrino.firstopen.vsltemplate4;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ss.gallerylock.vault.hidephoto.R;

/** The Next button of the onboarding pages; in its first state it reads Continue, for a page a full-screen ad follows. */
public class VslOnboardingNextButton extends AppCompatTextView {
    /**
     * Starts false from the constructor, so a button inflated from XML reads Next until a page
     * sets it.
     */
    private boolean firstState;

    public VslOnboardingNextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFirstState(false);
    }

    public boolean getFirstState() {
        return firstState;
    }

    public void setFirstState(boolean firstState) {
        this.firstState = firstState;
        // The label is set on every call, so the text always matches the flag.
        setText(firstState ? R.string.onboarding_continue : R.string.onboarding_next);
    }
}
