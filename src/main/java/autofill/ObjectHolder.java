/*
 * Holds one value fixed at construction and returns that same value from each get() call.
 */
package autofill;

import providers.ValueProvider;

public final class ObjectHolder implements ValueProvider {
    public final Object value;

    public ObjectHolder(final Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
