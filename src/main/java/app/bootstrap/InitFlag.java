/*
 * Holds a public on/off flag that also acts as a size filter: accepts ignores the size and returns
 * the flag, so every size passes or every size fails together.
 */
package app.bootstrap;

import app.geometry.Size;

import app.filter.SizeFilter;

public final class InitFlag implements SizeFilter {
    public boolean enabled;

    public InitFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public InitFlag() {
    }

    @Override
    public boolean accepts(Size size) {
        return isEnabled();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
