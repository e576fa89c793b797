/*
 * Runtime-visible annotation whose encoding string defaults to "binary" when omitted.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Codec {
	String encoding() default "binary";
}
