/*
 * Carries a client request to delete, move or rename a file or directory in one of two server
 * folders, chosen by the FileTarget. encode and decode write and read the four fields in one fixed
 * order. handle then checks the sender's permission, resolves the name against the folder that
 * matches the target, and acts only when that path exists and stays inside the folder. A move
 * sends the entry to the other folder, while a rename keeps it in the same one.
 */
package com.obretra.bradetix;

import java.io.File;
import java.io.IOException;
import java.nio.file.LinkOption;
import java.nio.file.Path;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class FileOperationPacket {

    private final String fileName;

    private final ModelFilePacket.FileTarget storageLocation;

    private final String operation;

    private final String newName;

    public FileOperationPacket(String fileName, ModelFilePacket.FileTarget storageLocation, String operation, String newName) {
        this.fileName = fileName;
        this.storageLocation = storageLocation;
        this.operation = operation;
        this.newName = newName;
    }

    /**
     * The field order here must match decode exactly, since the buffer holds no field names;
     * newName is written even for operations that ignore it.
     */
    public static void encode(FileOperationPacket packet, FriendlyByteBuf buf) {
        buf.writeUtf(packet.fileName);
        buf.writeEnum(packet.storageLocation);
        buf.writeUtf(packet.operation);
        buf.writeUtf(packet.newName);
    }

    public static FileOperationPacket decode(FriendlyByteBuf buf) {
        return new FileOperationPacket(buf.readUtf(), buf.readEnum(ModelFilePacket.FileTarget.class), buf.readUtf(), buf.readUtf());
    }

    // Keeps client-supplied names from escaping the given directory
    private static boolean isInside(Path directory, File file) {
        // Both paths are made absolute and normalized before the compare, so a name like ../x
        // resolves to the folder's parent and fails. Path.startsWith compares whole name elements,
        // so a sibling folder whose name merely begins with the same text does not count as
        // inside.
        return file.toPath().toAbsolutePath().normalize().startsWith(directory.toAbsolutePath().normalize());
    }

    public static void handle(FileOperationPacket packet, @NotNull ServerPlayer serverPlayer, @NotNull Connection connection) {
        // Only players with permission level 4 may manage model files
        if (PermissionUtil.hasPermission(serverPlayer, 4)) {
            // For CUSTOM the source is the model folder.
            if (packet.storageLocation == ModelFilePacket.FileTarget.CUSTOM) {
                String str = packet.operation;
                File file = ModelSyncManager.modelDirectory.resolve(packet.fileName).toFile();
                // The entry must already exist as a file or directory and lie within the folder;
                // otherwise the request does nothing and the client gets no reply.
                if ((FileUtils.isRegularFile(file, new LinkOption[0]) || FileUtils.isDirectory(file, new LinkOption[0]))
                        && isInside(ModelSyncManager.modelDirectory, file)) {
                    // Operation names are compared case-sensitively, and a string that matches
                    // none of the three branches leaves the entry untouched.
                    if (str.equals("delete")) {
                        // deleteQuietly removes a directory together with its contents and
                        // swallows any failure.
                        FileUtils.deleteQuietly(file);
                    }
                    if (str.equals("move")) {
                        // The same relative name is reused under the cache folder, so the entry
                        // keeps its path when it moves.
                        File file2 = ModelSyncManager.cacheDirectory.resolve(packet.fileName).toFile();
                        try {
                            // The file check runs first; after a successful moveFile the source is
                            // gone, so the directory check below is false and nothing is moved
                            // twice.
                            if (FileUtils.isRegularFile(file, new LinkOption[0])) {
                                FileUtils.moveFile(file, file2);
                            }
                            if (FileUtils.isDirectory(file, new LinkOption[0])) {
                                FileUtils.moveDirectory(file, file2);
                            }
                        } catch (IOException e) {
                            // Failures, such as a destination that already exists and that
                            // commons-io will not overwrite, are only printed; the client is not
                            // told.
                            e.printStackTrace();
                        }
                    }
                    // A blank or whitespace-only newName skips the rename.
                    if (str.equals("rename") && StringUtils.isNotBlank(packet.newName)) {
                        File file3 = ModelSyncManager.modelDirectory.resolve(packet.newName).toFile();
                        // The destination is checked as well, because newName comes from the
                        // client just as fileName does.
                        if (isInside(ModelSyncManager.modelDirectory, file3)) {
                            try {
                                if (FileUtils.isRegularFile(file, new LinkOption[0])) {
                                    FileUtils.moveFile(file, file3);
                                }
                                if (FileUtils.isDirectory(file, new LinkOption[0])) {
                                    FileUtils.moveDirectory(file, file3);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Mirrors the CUSTOM branch with the folders swapped: the source is the cache folder,
            // a move goes to the model folder, and a rename stays in the cache folder.
            if (packet.storageLocation == ModelFilePacket.FileTarget.AUTH) {
                String str2 = packet.operation;
                File file4 = ModelSyncManager.cacheDirectory.resolve(packet.fileName).toFile();
                if ((FileUtils.isRegularFile(file4, new LinkOption[0]) || FileUtils.isDirectory(file4, new LinkOption[0]))
                        && isInside(ModelSyncManager.cacheDirectory, file4)) {
                    if (str2.equals("delete")) {
                        FileUtils.deleteQuietly(file4);
                    }
                    if (str2.equals("move")) {
                        File file5 = ModelSyncManager.modelDirectory.resolve(packet.fileName).toFile();
                        try {
                            if (FileUtils.isRegularFile(file4, new LinkOption[0])) {
                                FileUtils.moveFile(file4, file5);
                            }
                            if (FileUtils.isDirectory(file4, new LinkOption[0])) {
                                FileUtils.moveDirectory(file4, file5);
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (str2.equals("rename") && StringUtils.isNotBlank(packet.newName)) {
                        File file6 = ModelSyncManager.cacheDirectory.resolve(packet.newName).toFile();
                        if (isInside(ModelSyncManager.cacheDirectory, file6)) {
                            try {
                                if (FileUtils.isRegularFile(file4, new LinkOption[0])) {
                                    FileUtils.moveFile(file4, file6);
                                }
                                if (FileUtils.isDirectory(file4, new LinkOption[0])) {
                                    FileUtils.moveDirectory(file4, file6);
                                }
                            } catch (IOException e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
