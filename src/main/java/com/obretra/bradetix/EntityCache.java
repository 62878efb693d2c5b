/*
 * Holds one client-only cache shared by all callers, mapping identifiers to entities.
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
     * An entry is dropped five minutes after it was last read or written.
     */
    public static final Cache<class_2960, class_1297> CACHE = CacheBuilder.newBuilder().expireAfterAccess(5L, TimeUnit.MINUTES).build();
}
