package app.appopen;

/** The owner of a resume app-open ad's paid listener: the manager it was loaded for. */
public class AppOpenAdHolder {
    /**
     * The manager the ad was loaded for. It never changes after construction.
     */
    public final AppOpenManager manager;
    /**
     * ResumeAdLoadCallback passes false here for the normal slot.
     */
    public final boolean isSplash;

    public AppOpenAdHolder(AppOpenManager manager, boolean isSplash) {
        this.manager = manager;
        this.isSplash = isSplash;
    }
}
