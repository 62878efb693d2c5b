/*
 * Marker annotation for methods and fields, kept in class files but not readable by runtime
 * reflection.
 */
package com.obretra.bradetix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface NetworkMarker {
}
