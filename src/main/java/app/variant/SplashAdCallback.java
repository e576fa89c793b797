/*
 * A single shared ColorResolver subtype that adds no members of its own.
 */
package app.variant;

public final class SplashAdCallback extends app.util3.ColorResolver {
    public static final SplashAdCallback INSTANCE = new SplashAdCallback();
}
