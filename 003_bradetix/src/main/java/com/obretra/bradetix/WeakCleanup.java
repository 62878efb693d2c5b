/*
 * Registers a callback with Netty's ObjectCleaner for obj; the lambda holds only a weak reference,
 * so registering does not keep obj reachable.
 */
package com.obretra.bradetix;

import io.netty.util.internal.ObjectCleaner;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

public class WeakCleanup {
    public static <T> void register(T obj, Consumer<T> consumer) {
        WeakReference<T> weakReference = new WeakReference<>(obj);
        ObjectCleaner.register(obj, () -> consumer.accept(weakReference.get()));
    }
}
