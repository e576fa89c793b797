/*
 * Callback interface receiving the PinButtons value of a pressed keypad key.
 */
package com.ss.gallerylock.vault.hidephoto.pinlock;

public interface PinKeyboardListener {
    void onButtonClick(PinButtons pin);
}
