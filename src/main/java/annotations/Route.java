/*
 * Runtime-visible annotation whose one string value must be given at each use.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
	String value();
}
