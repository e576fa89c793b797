/*
 * Holds the suspended locals of InterstitialAdManager.loadTripleIds between suspension points,
 * including name and timeMillis.
 */
package app.ads3;

import android.content.Context;

public final class InvokeBState extends yb.c_2 {
    public Context context;
    public InterstitialAdManager store;
    public String key;
    public String name;
    public long timeMillis;
    public Object result;
    public int label;
    public final InterstitialAdManager owner;

    public InvokeBState(InterstitialAdManager owner, yb.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // By the usual Kotlin coroutine convention, the set sign bit marks this state as resuming.
        // That is why loadTripleIds is re-entered with null arguments.
        label |= Integer.MIN_VALUE;
        return owner.loadTripleIds(null, null, null, null, this);
    }
}
