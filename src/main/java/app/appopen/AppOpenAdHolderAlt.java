package app.appopen;

/** The owner of a splash app-open ad's paid listener. */
public final class AppOpenAdHolderAlt extends AppOpenAdHolder {
    /**
     * ResumeAdLoadCallback builds this only for the splash slot, with isSplash true. The class
     * alone tells it apart.
     */
    public AppOpenAdHolderAlt(AppOpenManager manager, boolean isSplash) {
        super(manager, isSplash);
    }
}
