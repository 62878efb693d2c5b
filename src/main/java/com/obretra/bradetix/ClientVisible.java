/*
 * Marker for methods and fields; it is kept in class files but cannot be read through runtime
 * reflection.
 */
package com.obretra.bradetix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface ClientVisible {
}
