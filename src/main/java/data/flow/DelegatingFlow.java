/*
 * Wraps another ValueStore and forwards both of its operations to it, so getData is the delegate's
 * stream unchanged.
 */
package data.flow;

import async.ResumeCallback;

import callbacks.BinaryAction;

import store.ValueStore;

import streams.DataStream;

public final class DelegatingFlow implements ValueStore {

    public final ValueStore delegate;

    public DelegatingFlow(ValueStore store) {
        this.delegate = store;
    }

    @Override
    public final Object update(BinaryAction binaryAction, ResumeCallback callback) {
        // The caller's action is wrapped in a CollectorAdapter with a null second argument, and
        // the delegate's update result is returned as is.
        CollectorAdapter collectorAdapter = new CollectorAdapter(binaryAction, null);
        Object collect = delegate.update(collectorAdapter, callback);
        return collect;
    }

    @Override
    public final DataStream getData() {
        return delegate.getData();
    }
}
