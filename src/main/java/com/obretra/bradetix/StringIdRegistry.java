/*
 * Assigns each distinct string a process-wide int id on first request and keeps a reverse map so
 * ids can be turned back into names. All state is static and shared by every caller.
 */
package com.obretra.bradetix;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StringIdRegistry {
    /**
     * The counter starts at zero and is incremented before use, so issued ids begin at 1.
     */
    public static final int INVALID_ID = Integer.MIN_VALUE;
    public static final String EMPTY = "";
    private static final AtomicInteger nextId = new AtomicInteger(0);
    private static final ConcurrentHashMap<String, Integer> idByName = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Integer, String> nameById = new ConcurrentHashMap<>();

    public static int getOrCreateId(String name) {
        // The mapping runs only for a new name. So "a" yields 1, a later "b" yields 2, and "a"
        // again returns 1 without using a number. The reverse entry is written inside that step.
        return idByName.computeIfAbsent(name, key -> {
            int newId = nextId.incrementAndGet();
            nameById.put(newId, key);
            return newId;
        });
    }

    public static int getId(String name) {
        // Never creates an id; an unknown name gives Integer.MIN_VALUE, the same value as
        // INVALID_ID.
        return idByName.getOrDefault(name, Integer.MIN_VALUE);
    }

    public static String getName(int id) {
        // An unknown id gives the empty string.
        return nameById.getOrDefault(id, EMPTY);
    }
}
