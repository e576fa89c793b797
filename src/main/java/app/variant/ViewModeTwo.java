package app.variant;

/**
 * Single shared instance of a ColorResolver subtype with no own members.
 */
public final class ViewModeTwo extends theme.ColorResolver {
    public static final ViewModeTwo INSTANCE = new ViewModeTwo();
}
