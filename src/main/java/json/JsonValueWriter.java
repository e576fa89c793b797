/*
 * Writes Java values as JSON through android.util.JsonWriter. writeValue picks a form by runtime
 * type and recurses into arrays, collections and maps. For other classes it looks up an object
 * encoder, then a value encoder, by exact class, and the encoder calls back into this same
 * instance, which serves as both encoding contexts. writeField writes a name and then its value,
 * so it is only valid inside an open JSON object.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import encoding.EncoderException;
import encoding.FieldInfo;
import encoding.ObjectEncodingContext;
import encoding.ObjectTypeEncoder;
import encoding.ValueEncodingContext;
import encoding.ValueTypeEncoder;

public final class JsonValueWriter implements ObjectEncodingContext, ValueEncodingContext {

    /**
     * Set true and final in the constructor, so checkActive does not throw for any instance built
     * here.
     */
    public final boolean active;
    public final JsonWriter writer;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final MapEntryEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    /**
     * The maps are stored by reference, so later changes to them are seen by this writer.
     */
    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ObjectEncodingContext writeLong(FieldInfo field, long value) throws IOException {
        // Each typed field writer emits the field name, then the raw value. It is only valid while
        // a JSON object is open, which writeValue ensures before calling an object encoder.
        String fieldName = field.name;
        checkActive();
        JsonWriter writer = this.writer;
        writer.name(fieldName);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncodingContext writeInt(FieldInfo field, int value) throws IOException {
        String fieldName = field.name;
        checkActive();
        JsonWriter writer = this.writer;
        writer.name(fieldName);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncodingContext writeDouble(FieldInfo field, double value) throws IOException {
        String fieldName = field.name;
        checkActive();
        JsonWriter writer = this.writer;
        writer.name(fieldName);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncodingContext writeBoolean(FieldInfo field, boolean value) throws IOException {
        String fieldName = field.name;
        checkActive();
        JsonWriter writer = this.writer;
        writer.name(fieldName);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncodingContext writeString(String value) throws IOException {
        checkActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncodingContext writeObject(FieldInfo field, Object obj) throws IOException {
        // Goes through writeField, so null handling follows ignoreNullValues.
        writeField(obj, field.name);
        return this;
    }

    @Override
    public final ValueEncodingContext writeBool(boolean value) throws IOException {
        checkActive();
        this.writer.value(value);
        return this;
    }

    public final JsonValueWriter writeValue(Object obj) {
        try {
            JsonWriter writer = this.writer;

            // Checks run in a fixed order and the first match wins. For example, an Integer is
            // written as a number before any encoder map is consulted, and a Map is written as an
            // object even if an encoder is registered for its class.
            if (obj == null) {
                writer.nullValue();
                return this;
            }

            if (obj instanceof Number) {
                writer.value((Number) obj);
                return this;
            }

            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    checkActive();
                    // A byte array becomes one Base64 string; flag 2 is Base64.NO_WRAP, so no line
                    // breaks are inserted.
                    writer.value(Base64.encodeToString(bytes, 2));
                    return this;
                }
                writer.beginArray();
                if (obj instanceof int[]) {
                    for (int value : (int[]) obj) {
                        writer.value(value);
                    }
                } else if (obj instanceof long[]) {
                    for (long value : (long[]) obj) {
                        checkActive();
                        writer.value(value);
                    }
                } else if (obj instanceof double[]) {
                    for (double value : (double[]) obj) {
                        writer.value(value);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean value : (boolean[]) obj) {
                        writer.value(value);
                    }
                } else if (obj instanceof Number[]) {
                    // Elements of object arrays go back through writeValue, so a null element
                    // becomes JSON null and nested arrays nest.
                    for (Object item : (Number[]) obj) {
                        writeValue(item);
                    }
                } else {
                    for (Object item : (Object[]) obj) {
                        writeValue(item);
                    }
                }
                writer.endArray();
                return this;
            }

            if (obj instanceof Collection) {
                Collection collection = (Collection) obj;
                writer.beginArray();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    writeValue(it.next());
                }
                writer.endArray();
                return this;
            }

            if (obj instanceof Map) {
                Map map = (Map) obj;
                writer.beginObject();
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Object key = entry.getKey();
                    // A non-String key fails the cast and is rethrown as EncoderException naming
                    // the key and its class. Values go through writeField, so null values follow
                    // ignoreNullValues.
                    try {
                        writeField(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        throw new EncoderException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                writer.endObject();
                return this;
            }

            Object tempObj = obj;
            Class objClass = tempObj.getClass();
            // Lookup uses the exact runtime class, so a subclass of a registered class is not
            // matched.
            ObjectTypeEncoder encoder = (ObjectTypeEncoder) this.objectEncoders.get(objClass);
            if (encoder != null) {
                // The encoder writes its fields into an object that is opened and closed here.
                writer.beginObject();
                encoder.encode(tempObj, this);
                writer.endObject();
                return this;
            }

            Object tempObj2 = obj;
            Class objClass2 = tempObj2.getClass();
            ValueTypeEncoder valueEncoder = (ValueTypeEncoder) this.valueEncoders.get(objClass2);
            // A value encoder writes a single bare value, such as a string or a boolean, with no
            // object around it.
            if (valueEncoder != null) {
                valueEncoder.encode(tempObj2, this);
                return this;
            }

            // A non-enum type with no encoder goes to the fallback, which throws EncoderException
            // when its kind is 0.
            if (!(obj instanceof Enum)) {
                writer.beginObject();
                this.fallbackEncoder.encode(obj, this);
                throw null;
            }

            // Enums with no encoder are written as their getNumber value if they implement
            // HasNumber, otherwise as their name().
            if (obj instanceof HasNumber) {
                int number = ((HasNumber) obj).getNumber();
                checkActive();
                writer.value(number);
            } else {
                String name = ((Enum) obj).name();
                checkActive();
                writer.value(name);
            }
            return this;
        } catch (Throwable thrown) {
            // Every throwable, including an IOException from JsonWriter, passes out unchanged
            // through rethrow, since this method declares none.
            throw rethrow(thrown);
        }
    }

    public final JsonValueWriter writeField(Object obj, String name) throws IOException {
        // With ignoreNullValues set, a null value writes nothing, not even the name; otherwise the
        // name is written followed by null.
        if (this.ignoreNullValues) {
            if (obj != null) {
                checkActive();
                JsonWriter writer = this.writer;
                writer.name(name);
                writeValue(obj);
            }
        } else {
            checkActive();
            JsonWriter writer = this.writer;
            writer.name(name);
            if (obj == null) {
                writer.nullValue();
            } else {
                writeValue(obj);
            }
        }
        return this;
    }

    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    // Passes checked exceptions such as IOException on without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
