/*
 * Holds the arguments for paywallCloseHeader and, on each invoke, calls it with them plus the
 * composer, passing changedFlags with its lowest bit set through Q.d_2.P.
 */
package app.billing.ui;

import Q.p_2;
import app.billing.vsl.BillingActionHandler;
import app.paywall.PaywallUtilsKt;
import sb.B_2;

// Composable lambda that forwards its captured arguments to paywallCloseHeader.
public final class ScopedBlockLambda implements Fb.e_2 {
    public final String text;
    public final long value;
    public final c0.l_2 holder;
    public final BillingActionHandler handler;
    public final boolean flag;
    public final int changedFlags;

    public ScopedBlockLambda(String text, long value, c0.l_2 holder, BillingActionHandler handler, boolean flag, int changedFlags) {
        this.text = text;
        this.value = value;
        this.holder = holder;
        this.handler = handler;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        // The second argument must be an Integer, or the cast throws ClassCastException; its
        // unboxed value is otherwise ignored.
        p_2 composer = (p_2) composerObject;
        ((Integer) changedObject).intValue();
        PaywallUtilsKt.paywallCloseHeader(text, value, holder, handler, flag, composer, Q.d_2.P(changedFlags | 1));
        return B_2.a;
    }
}
