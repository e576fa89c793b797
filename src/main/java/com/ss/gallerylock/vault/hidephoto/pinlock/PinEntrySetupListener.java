/*
 * Callbacks for the PIN setup flow, registered on the entry view by PinView.setModeSetup.
 */
package com.ss.gallerylock.vault.hidephoto.pinlock;

public interface PinEntrySetupListener {
    void onPinEntered(String pin);

    void onPinSet(String pin);

    void onPinMismatch();

    void onPinConfirmed(String pin);
}
