/*
 * Unchecked exception whose message is the class_2960 value's string form, a colon and the given
 * text, optionally keeping an underlying cause.
 */
package com.obretra.bradetix;

import net.minecraft.class_2960;

public class ResourceException extends RuntimeException {
    private static final long serialVersionUID = 1;

    public ResourceException(class_2960 resourceLocation, String str) {
        super(resourceLocation + ": " + str);
    }

    public ResourceException(class_2960 resourceLocation, String str, Throwable th) {
        super(resourceLocation + ": " + str, th);
    }
}
