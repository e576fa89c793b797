/*
 * Collects the encoders a JSON writer uses, split into object encoders, written as JSON objects,
 * and value encoders, written as bare values. The constructor seeds String, Boolean and Date as
 * value encoders. registerEncoder adds a class as an object encoder and drops any value encoder
 * for it, so each class sits in at most one map.
 */
package json;

import java.util.Date;
import java.util.HashMap;

import encoderconfig.EncoderRegistry;
import encoding.ObjectTypeEncoder;

public final class JsonConfigBuilder implements EncoderRegistry {

    /**
     * Kind 0 throws for any object, so a type with no encoder fails instead of being written.
     */
    public static final MapEntryEncoder mapEncoder = new MapEntryEncoder(0);
    public static final PrimitiveEncoder stringEncoder;
    public static final PrimitiveEncoder booleanEncoder;
    public static final DateEncoder dateEncoder;
    public final MapEntryEncoder fallbackEncoder = mapEncoder;
    public boolean ignoreNullValues = false;
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();

    static {
        stringEncoder = new PrimitiveEncoder(0);
        booleanEncoder = new PrimitiveEncoder(1);
        dateEncoder = new DateEncoder();
    }

    public JsonConfigBuilder() {
        this.valueEncoders.put(String.class, stringEncoder);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    /**
     * Returns this so registrations can be chained; a later call for the same class replaces the
     * earlier encoder.
     */
    public final EncoderRegistry registerEncoder(Class cls, ObjectTypeEncoder encoder) {
        this.objectEncoders.put(cls, encoder);
        this.valueEncoders.remove(cls);
        return this;
    }
}
