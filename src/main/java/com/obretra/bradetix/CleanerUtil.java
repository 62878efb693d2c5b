/*
 * Cleanup helper that hooks a caller's action onto Netty's ObjectCleaner for an object.
 */
package com.obretra.bradetix;

import io.netty.util.internal.ObjectCleaner;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

public class CleanerUtil {

    public static <T> void registerCleanup(T obj, Consumer<T> cleanupAction) {
        WeakReference<T> weakRef = new WeakReference<>(obj);
        // The cleaner triggers once obj becomes unreachable; the action then receives whatever the
        // weak reference returns.
        ObjectCleaner.register(obj, () -> cleanupAction.accept(weakRef.get()));
    }
}
