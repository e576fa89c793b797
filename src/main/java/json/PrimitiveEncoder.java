/*
 * Value encoder that writes a bare JSON string for kind 0 and a bare boolean for any other kind.
 * The object must match the kind, or the cast throws ClassCastException.
 */
package json;

import java.io.IOException;

import encoding.ValueEncodingContext;
import encoding.ValueTypeEncoder;

public final class PrimitiveEncoder implements ValueTypeEncoder {

    public final int kind;

    public PrimitiveEncoder(int index) {
        this.kind = index;
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                ((ValueEncodingContext) obj2).writeString((String) obj);
                return;
            default:
                ((ValueEncodingContext) obj2).writeBool((Boolean) obj);
                return;
        }
    }
}
