package swipe;

import com.ss.gallerylock.vault.hidephoto.BreakActivity.BreakinAlertdataActivity;

/**
 * The break-in list a swipe deletes from.
 */
public final class IntruderPresenter {
    /**
     * Keeps a strong reference to the activity it was built with.
     */
    public final BreakinAlertdataActivity activity;

    public IntruderPresenter(BreakinAlertdataActivity activity) {
        this.activity = activity;
    }
}
