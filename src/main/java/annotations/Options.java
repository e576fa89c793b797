/*
 * Runtime-visible annotation holding a required array of strings, which may be empty.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Options {
	String[] value();
}
