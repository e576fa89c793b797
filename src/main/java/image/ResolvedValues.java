/*
 * Contract for resolving a colour and an AlphaValues set, each read through a Composer.
 */
package image;

import runtime.Composer;

public interface ResolvedValues {
    long resolveColor(Composer composer);

    AlphaValues resolveBorder(Composer composer);
}
