/*
 * Holds one cached setting. The first get reads it from its file, set replaces it in memory only,
 * and the file's load clears the flag so that the next get reads the file again.
 */
package com.obretra.bradetix;

/**
 * One setting of a settings file: get, set, and save (which writes the whole file).
 */
public class ConfigValue<T> {
    private final ConfigFile file;
    private final String key;
    private final T defaultValue;
    private T value;
    private boolean read;

    ConfigValue(ConfigFile file, String key, T defaultValue) {
        this.file = file;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public T getDefault() {
        return defaultValue;
    }

    public T get() {
        // After the first read the file is not consulted again until reset.
        if (!read) {
            value = file.read(key, defaultValue);
            read = true;
        }
        return value;
    }

    public void set(T value) {
        // A null value falls back to the default, and marking it read stops a later get from
        // replacing it with the file's value.
        this.value = value == null ? defaultValue : value;
        this.read = true;
    }

    public void save() {
        file.save();
    }

    void reset() {
        read = false;
    }
}
