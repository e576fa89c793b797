/*
 * Holds the suspended locals of InterstitialAdManager.loadDoubleIds between suspension points:
 * context, store, key, the last result and the state label.
 */
package app.ads3;

import android.content.Context;

public final class InvokeAState extends yb.c_2 {
    public Context context;
    public InterstitialAdManager store;
    public String key;
    public Object result;
    public int label;
    public final InterstitialAdManager owner;

    public InvokeAState(InterstitialAdManager owner, yb.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // By the usual Kotlin coroutine convention, the set sign bit marks this state as resuming.
        // That is why loadDoubleIds is re-entered with null arguments.
        label |= Integer.MIN_VALUE;
        return owner.loadDoubleIds(null, null, null, this);
    }
}
