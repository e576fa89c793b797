/*
 * Builds a ladder of entries by calling a factory with size and line-height pairs, from 34/41 down
 * to 10/12. defaults uses ClickCallback(9) as that factory. Reading IconSets.filled first makes
 * IconSets initialize before it.
 */
package app.ui.theme;

import N0.q_2;

import callbacks.ClickCallback;

public final class ButtonSizes {
    public static final ButtonSizes defaults;

    public final PhotoGridAdapter large;

    public final PhotoGridAdapter small;

    public final PhotoGridAdapter xxsmall;

    public final PhotoGridAdapter xxxsmall;

    public final PhotoGridAdapter xxxxsmall;

    static {
        ClickCallback callback = new ClickCallback(9);
        q_2 filledFonts = IconSets.filled;
        defaults = new ButtonSizes(callback);
    }

    /**
     * Every invoke result is cast to PhotoGridAdapter. All nine calls run in order, though only
     * large through xxxxsmall are stored.
     */
    public ButtonSizes(final Fb.e_2 factory) {
        PhotoGridAdapter xxlarge = (PhotoGridAdapter)factory.invoke(34.0F, 41.0F);
        this.large = (PhotoGridAdapter)factory.invoke(28.0F, 34.0F);
        PhotoGridAdapter medium = (PhotoGridAdapter)factory.invoke(22.0F, 28.0F);
        this.small = (PhotoGridAdapter)factory.invoke(20.0F, 25.0F);
        PhotoGridAdapter xsmall = (PhotoGridAdapter)factory.invoke(18.0F, 26.0F);
        this.xxsmall = (PhotoGridAdapter)factory.invoke(16.0F, 24.0F);
        this.xxxsmall = (PhotoGridAdapter)factory.invoke(14.0F, 20.0F);
        this.xxxxsmall = (PhotoGridAdapter)factory.invoke(12.0F, 16.0F);
        PhotoGridAdapter nano = (PhotoGridAdapter)factory.invoke(10.0F, 12.0F);
    }
}
