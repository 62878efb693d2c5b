/*
 * Holds one static, client-only Guava cache that maps class_2960 keys to class_1297 values.
 */
package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public final class EntityCache {
    /**
     * An entry is evicted five minutes after its last read or write, so callers must handle a miss
     * for any key.
     */
    public static final Cache<class_2960, class_1297> CACHE = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.MINUTES).build();
}
