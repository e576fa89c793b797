/*
 * Runtime-visible annotation naming a required method, plus an optional path (empty by default)
 * and a body flag (false by default).
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Request {
	boolean hasBody() default false;
	String method();
	String path() default "";
}
