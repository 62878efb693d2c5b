/*
 * Holds an immutable message request: a silent flag, an optional shared message, the set of
 * recipient UUIDs, and optional per-recipient messages.
 */
package com.obretra.bradetix;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class ModelSyncRequest {
    private final boolean silent;

    @Nullable
    private final class_2561 message;

    private final Set<UUID> uuids;

    @Nullable
    private final Map<UUID, class_2561> componentsByUuid;

    /**
     * @param silent          表示消息是否为静默消息
     * @param message         消息内容，可以为null
     * @param uuidArray       接收标识数组，包含接收者的UUID
     * @param componentsByUuid 不同接收者对应的消息内容，可以为null
     */
    public ModelSyncRequest(boolean silent, @Nullable Object message, UUID[] uuidArray, @Nullable Map<UUID, Object> componentsByUuid) {
        this.silent = silent;
        this.message = (class_2561) message;
        // Duplicate UUIDs collapse into one entry, and ImmutableSet.copyOf throws
        // NullPointerException on a null element.
        this.uuids = ImmutableSet.copyOf(uuidArray);
        // The raw cast does not check the values, so a value that is not a class_2561 fails only
        // when it is read.
        this.componentsByUuid = (componentsByUuid == null) ? null : ImmutableMap.copyOf((Map) componentsByUuid);
    }

    public boolean isSilent() {
        return this.silent;
    }

    public class_2561 getMessage() {
        return this.message;
    }

    public Set<UUID> getUuids() {
        return this.uuids;
    }

    /**
     * Returns null when no per-recipient map was given.
     */
    public Map<UUID, class_2561> getComponentsByUuid() {
        return this.componentsByUuid;
    }
}
