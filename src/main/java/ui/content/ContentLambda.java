/*
 * Composable content callback that applies a theme built from the color scheme's material field
 * around the given content slot, and always returns the unit value.
 */
package ui.content;

import app.ui.theme.CustomColorScheme;

import base.UnitValue;

import callbacks.BinaryAction;

import composables.ContentSlot;

import runtime.ComposeContext;

import themes.ThemeHost;

public final class ContentLambda implements BinaryAction {

    public final CustomColorScheme state;
    public final ContentSlot content;

    public ContentLambda(CustomColorScheme customColorScheme, ContentSlot contentSlot) {
        this.state = customColorScheme;
        this.content = contentSlot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        // Masking with 0xb keeps bits 0, 1 and 3 of the second argument. The composer skips to the
        // group end only when the masked value is 2 and it reports skipping; otherwise the theme
        // is applied.
        int intValue = ((Number) obj2).intValue() & 0xb;
        if (intValue != 2 || !composer.isSkipping()) {
            ThemeHost.apply(this.state.material, null, null, this.content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
