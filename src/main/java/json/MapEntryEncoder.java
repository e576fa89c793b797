/*
 * Object encoder whose kind picks its behaviour. Kind 1 writes a Map.Entry as two fields, named by
 * ProtoWriter.mapKey and ProtoWriter.mapValue. Kind 0 and every other kind throw EncoderException
 * naming the object's type.
 */
package json;

import java.io.IOException;
import java.util.Map;

import encoding.EncoderException;
import encoding.ObjectEncodingContext;
import encoding.ObjectTypeEncoder;
import proto.ProtoWriter;

public final class MapEntryEncoder implements ObjectTypeEncoder {

    public final int kind;

    public MapEntryEncoder(int index) {
        this.kind = index;
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                // fallback for types without a registered encoder
                throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncodingContext context = (ObjectEncodingContext) obj2;
                // Both fields go through writeObject, so the key and value are encoded by the
                // context's own rules, nulls included.
                context.writeObject(ProtoWriter.mapKey, entry.getKey());
                context.writeObject(ProtoWriter.mapValue, entry.getValue());
                return;
            default:
                throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
