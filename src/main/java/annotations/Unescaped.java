/*
 * Runtime-visible annotation with only an encoded flag, false unless set.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Unescaped {
	boolean encoded() default false;
}
