/*
 * Provides a single CachedValue, filled by the callback on first request and returned as-is
 * afterwards.
 */
package com.obretra.bradetix;

public class LazyProviderImpl implements LazyProvider {
    private final ResultCallback callback;

    private CachedValue cached;

    public LazyProviderImpl(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The index is ignored, and only the first call's context ever reaches the callback.
     */
    @Override
    public CachedValue get(int i, ProviderContext<?> context) {
        // Filled once on first access, then reused
        if (cached == null) {
            cached = new CachedValue();
            callback.onResult(cached, context);
        }
        return cached;
    }
}
