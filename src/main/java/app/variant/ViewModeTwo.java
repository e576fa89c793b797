/*
 * A single shared ColorResolver subtype that adds no members of its own.
 */
package app.variant;

public final class ViewModeTwo extends app.util3.ColorResolver {
    public static final ViewModeTwo INSTANCE = new ViewModeTwo();
}
