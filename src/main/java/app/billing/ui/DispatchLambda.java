/*
 * Stores a view model, an owner and four BillingActionHandler values, and on invoke forwards them
 * with the composer to one of three paywall composables chosen by kind. Kind 0 calls
 * paywallBenefits, kind 1 calls paywallActions, and any other kind calls paywallTheme with a
 * different argument order.
 */
package app.billing.ui;

import Q.p_2;
import app.billing.vsl.BillingActionHandler;
import app.billing.vsl.PurchaseViewModel;
import app.paywall.PaywallUtilsKt;
import sb.B_2;

// Composable lambda; kind selects which paywall composable receives the captured arguments.
public final class DispatchLambda implements Fb.e_2 {
    /**
     * Never passed as is: each call passes Q.d_2.P of this value with its lowest bit set.
     */
    public final int changedFlags;
    /**
     * Typed as Object because kinds 0 and 1 cast it to c0.l_2 while other kinds cast it to
     * BillingActionHandler; a mismatch throws ClassCastException at invoke.
     */
    public final Object owner;
    public final BillingActionHandler firstModifier;
    public final PurchaseViewModel scope;
    public final BillingActionHandler secondModifier;
    public final BillingActionHandler thirdModifier;
    public final BillingActionHandler fourthModifier;
    public final int kind;

    public DispatchLambda(c0.l_2 owner, PurchaseViewModel scope, BillingActionHandler firstModifier, BillingActionHandler secondModifier, BillingActionHandler thirdModifier, BillingActionHandler fourthModifier, int changedFlags) {
        // This constructor always fixes kind to 1, so its instances only ever reach
        // paywallActions.
        this.kind = 1;
        this.owner = owner;
        this.scope = scope;
        this.firstModifier = firstModifier;
        this.secondModifier = secondModifier;
        this.thirdModifier = thirdModifier;
        this.fourthModifier = fourthModifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0: {
                // The second argument is unboxed as an Integer and its value unused; a non-Integer
                // throws ClassCastException and null throws NullPointerException.
                p_2 composer = (p_2) composerObject;
                ((Integer) changedObject).intValue();
                PurchaseViewModel viewModel = scope;
                BillingActionHandler h0 = firstModifier;
                BillingActionHandler h1 = secondModifier;
                BillingActionHandler h2 = thirdModifier;
                BillingActionHandler h3 = fourthModifier;
                PaywallUtilsKt.paywallBenefits(Q.d_2.P(changedFlags | 1), composer, (c0.l_2) owner, h0, h1, h2, h3, viewModel);
                return B_2.a;
            }
            case 1: {
                // Forwards 7 captures to paywallActions(flags|1, composer, owner, ...).
                p_2 composer = (p_2) composerObject;
                ((Integer) changedObject).intValue();
                PurchaseViewModel viewModel = scope;
                BillingActionHandler h0 = firstModifier;
                BillingActionHandler h1 = secondModifier;
                BillingActionHandler h2 = thirdModifier;
                BillingActionHandler h3 = fourthModifier;
                PaywallUtilsKt.paywallActions(Q.d_2.P(changedFlags | 1), composer, (c0.l_2) owner, h0, h1, h2, h3, viewModel);
                return B_2.a;
            }
            default: {
                p_2 composer = (p_2) composerObject;
                ((Integer) changedObject).intValue();
                PurchaseViewModel viewModel = scope;
                // Here owner goes in as a BillingActionHandler, the view model comes first, and
                // the composer and flags come last.
                PaywallUtilsKt.paywallTheme(viewModel, (BillingActionHandler) owner, firstModifier, secondModifier, thirdModifier, fourthModifier, composer, Q.d_2.P(changedFlags | 1));
                return B_2.a;
            }
        }
    }

    /**
     * kind is taken as given; every value other than 0 and 1 selects the paywallTheme branch.
     */
    public DispatchLambda(PurchaseViewModel scope, Object owner, BillingActionHandler firstModifier, BillingActionHandler secondModifier, BillingActionHandler thirdModifier, BillingActionHandler fourthModifier, int changedFlags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.owner = owner;
        this.firstModifier = firstModifier;
        this.secondModifier = secondModifier;
        this.thirdModifier = thirdModifier;
        this.fourthModifier = fourthModifier;
        this.changedFlags = changedFlags;
    }
}
