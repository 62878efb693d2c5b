/*
 * Unchecked error for a resource that failed to load. Its message is the resource, then ": ", then
 * the given text.
 */
package com.obretra.bradetix;

import net.minecraft.class_2960;

public class ResourceLoadException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ResourceLoadException(class_2960 resource, String message) {
        super(resource + ": " + message);
    }

    public ResourceLoadException(class_2960 resource, String message, Throwable cause) {
        super(resource + ": " + message, cause);
    }
}
