/*
 * Holds reflected classes and methods and runs them as a chain through l_2.z. Each step's result
 * is the next step's target, and a null at any step ends the chain with null. instance and
 * reported are shared statics.
 */
package billing;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import billing.l_2;

/**
 * Reflective handles used to build an "inapp" query object.
 */
public final class BillingMethods {
    public static BillingMethods instance;
    public static final AtomicBoolean reported = new AtomicBoolean(false);

    public final Class purchaseClass;
    public final Class resultClass;
    public final Method getBillingClient;
    public final Method startConnection;
    public final Method queryMethod;
    public final Method endConnection;

    public BillingMethods(
        Class purchaseClass,
        Class resultClass,
        Method getBillingClient,
        Method startConnection,
        Method queryMethod,
        Method endConnection
    ) {
        this.purchaseClass = purchaseClass;
        this.resultClass = resultClass;
        this.getBillingClient = getBillingClient;
        this.startConnection = startConnection;
        this.queryMethod = queryMethod;
        this.endConnection = endConnection;
    }

    /**
     * Chains the reflective calls for the given items; returns null on any failure.
     */
    public final Object queryPurchases(ArrayList items) {
        // When A6.a_2.b(this) is true, the chain never starts.
        if (A6.a_2.b(this)) return null;
        try {
            // Order: getBillingClient with a null target and purchaseClass, then startConnection
            // with the string inapp, then queryMethod with items, then endConnection. The last
            // three pass resultClass.
            Object builder = l_2.z(getBillingClient, purchaseClass, null);
            if (builder == null) return null;
            Object client = l_2.z(startConnection, resultClass, builder, "inapp");
            if (client == null) return null;
            Object result = l_2.z(queryMethod, resultClass, client, items);
            return (result != null) ? l_2.z(endConnection, resultClass, result) : null;
        } catch (Throwable t) {
            A6.a_2.a(this, t);
            return null;
        }
    }
}
