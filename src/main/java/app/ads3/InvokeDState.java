/*
 * Holds only the label and last result for InterstitialAdManager.showForRequest between suspension
 * points.
 */
package app.ads3;

public final class InvokeDState extends yb.c_2 {
    public int label;
    public final InterstitialAdManager owner;
    public Object result;

    public InvokeDState(InterstitialAdManager interstitialAdManager, yb.c_2 continuation) {
        super(continuation);
        this.owner = interstitialAdManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The set sign bit marks a resumption, so showForRequest is re-entered with null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.showForRequest(null, null, this);
    }
}
