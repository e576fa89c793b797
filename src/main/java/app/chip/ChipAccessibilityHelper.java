/*
 * Exposes a Material Chip to accessibility services as virtual views: id 0 for the chip itself and
 * id 1 for its close icon. l supplies the list of ids and o fills each node. Id 1 gets a
 * description, bounds from Chip.a and an action. Any other id gets an empty description and the
 * shared Chip.y bounds.
 */
package app.chip;

import A1.i_2;
import A1.m;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends F1.a_2 {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void l(ArrayList virtualViewIds) {
        Rect rect = Chip.y;
        Chip chip = this.chip;
        // Id 0 is always listed, so the list is never empty.
        virtualViewIds.add(0);
        if (chip.c()) {
            v7.d_2 chipDrawable = chip.g;
            // Id 1 is added only when chip.c() is true, the drawable's N flag is set and chip.j is
            // non-null.
            if ((chipDrawable != null && chipDrawable.N) && chip.j != null) {
                virtualViewIds.add(1);
            }
        }
    }

    @Override
    public final void o(int virtualViewId, m node) {
        AccessibilityNodeInfo nodeInfo = node.a;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                nodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                // Fall back to a description formatted with the chip text
                CharSequence text = chip.getText();
                // With null or empty text the resource is formatted with an empty string, and trim
                // removes the whitespace left around the result.
                nodeInfo.setContentDescription(chip.getContext().getString(2131952055, !TextUtils.isEmpty(text) ? text : "").trim());
            }
            nodeInfo.setBoundsInParent(Chip.a(chip));
            node.b(i_2.g);
            // The enabled state mirrors the chip's, so a disabled chip reports a disabled close
            // node.
            nodeInfo.setEnabled(chip.isEnabled());
        } else {
            nodeInfo.setContentDescription("");
            nodeInfo.setBoundsInParent(Chip.y);
        }
    }
}
