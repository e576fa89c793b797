/*
 * Immutable wrapper around a list of PreloadConfig entries whose value methods also fold in a
 * fixed integer constant printed as layoutId. Only the list decides equality, since the constant
 * is identical for every instance.
 */
package app.config2;

import java.util.List;

public final /* data */ class OnboardingConfig {
    public final List<PreloadConfig> listOnboarding;

    public OnboardingConfig(List<PreloadConfig> listOnboarding) {
        this.listOnboarding = listOnboarding;
    }

    @Override
    public final String toString() {
        return "OnboardingConfig(layoutId=2131558469, listOnboarding="
                + this.listOnboarding
                + ")";
    }

    @Override
    public final int hashCode() {
        // Yields constant*31 + listOnboarding.hashCode(), wrapping on int overflow; a null list
        // throws NullPointerException here and in equals.
        int result = Integer.hashCode(2131558469) * 31;
        return this.listOnboarding.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnboardingConfig)) {
            return false;
        }
        if (!this.listOnboarding.equals(((OnboardingConfig) other).listOnboarding)) {
            return false;
        }
        return true;
    }
}
