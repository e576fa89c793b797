/*
 * Runtime-visible annotation pairing an encoding, default "binary", with an optional value, empty
 * by default.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoding {
	String encoding() default "binary";

	String value() default "";
}
