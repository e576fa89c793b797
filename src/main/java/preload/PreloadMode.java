/*
 * Three distinct instances with no fields serve as mode markers, so they can only be told apart by
 * identity, comparing with ==.
 */
package preload;

public final class PreloadMode {

    public static final PreloadMode ON_SHOW;
    public static final PreloadMode ALWAYS;
    public static final PreloadMode ON_RESUME;

    static {
        PreloadMode preloadMode = new PreloadMode();
        ALWAYS = preloadMode;

        PreloadMode preloadMode2 = new PreloadMode();
        ON_SHOW = preloadMode2;

        PreloadMode preloadMode3 = new PreloadMode();
        ON_RESUME = preloadMode3;
    }
}
