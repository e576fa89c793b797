/*
 * Callback pair for authentication mode, registered on the entry view by
 * PinView.setModeAuthenticate.
 */
package com.ss.gallerylock.vault.hidephoto.pinlock;

public interface PinEntryAuthenticationListener {

    void onPinCorrect();

    void onPinWrong();
}
