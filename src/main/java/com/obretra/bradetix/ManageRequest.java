/*
 * Sends two file listings over the network and shows them on arrival. write and read must keep the
 * same layout: for each list a count, then each entry's name, type and size, with the custom list
 * before the auth list.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The server's model file listings (custom folder, then auth folder), sent to the caller of the
 * manage command.
 */
public class ManageRequest {
    private final List<Entry> customFiles;
    private final List<Entry> authFiles;

    public ManageRequest(List<Entry> customFiles, List<Entry> authFiles) {
        this.customFiles = customFiles;
        this.authFiles = authFiles;
    }

    public List<Entry> getCustomFiles() {
        return customFiles;
    }

    public List<Entry> getAuthFiles() {
        return authFiles;
    }

    /**
     * The custom list goes first, and read takes the lists back in the same order, so changing
     * either side alone would swap the folders.
     */
    public static void write(ManageRequest packet, class_2540 buf) {
        writeEntries(packet.customFiles, buf);
        writeEntries(packet.authFiles, buf);
    }

    public static ManageRequest read(class_2540 buf) {
        List<Entry> customFiles = readEntries(buf);
        List<Entry> authFiles = readEntries(buf);
        return new ManageRequest(customFiles, authFiles);
    }

    private static void writeEntries(List<Entry> entries, class_2540 buf) {
        // The count comes first so readEntries knows how many entries follow; an empty list writes
        // only the count.
        buf.method_10804(entries.size());
        for (Entry entry : entries) {
            buf.method_10814(entry.name);
            buf.method_10817(entry.type);
            buf.writeLong(entry.size);
        }
    }

    private static List<Entry> readEntries(class_2540 buf) {
        int size = buf.method_10816();
        // The capacity comes from the count on the wire, and a count of zero gives an empty list.
        List<Entry> entries = Lists.newArrayListWithCapacity(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates the arguments left to right, so name, type and size are read in the
            // order writeEntries wrote them.
            entries.add(new Entry(buf.method_19772(), buf.method_10818(ModelFileType.class), buf.readLong()));
        }
        return entries;
    }

    /**
     * Shows the listing in the client's chat (the file-manager screen is in no folder): one line a
     * file, with its folder, type and size.
     */
    public static void handle(ManageRequest packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
        // With no player, the listing is dropped.
        if (player != null) {
            show(player, "custom", packet.customFiles);
            show(player, "auth", packet.authFiles);
        }
    }

    private static void show(class_1657 player, String folder, List<Entry> entries) {
        for (Entry entry : entries) {
            // Each line reads folder, slash and name, then the type and the size as
            // FileSizeFormatter prints it; a file in the auth list starts with "auth/".
            player.method_43496(class_2561.method_43470(folder + "/" + entry.name + " " + entry.type + " " + FileSizeFormatter.formatBytes(entry.size)));
        }
    }

    public static class Entry {
        private final String name;
        private final ModelFileType type;
        private final long size;

        public Entry(String name, ModelFileType type, long size) {
            this.name = name;
            this.type = type;
            this.size = size;
        }

        public String getName() {
            return name;
        }

        public ModelFileType getType() {
            return type;
        }

        public long getSize() {
            return size;
        }
    }
}
