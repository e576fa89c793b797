package listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** The old start's Mobile Ads start-up listeners (kinds 8 and 11): they wait for nothing. */
public final class InitListener implements OnInitializationCompleteListener {
    public final int kind;

    public InitListener(int kind) {
        this.kind = kind;
    }

    /**
     * Left empty, so no code may depend on this callback. The kind is stored but not read here.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
