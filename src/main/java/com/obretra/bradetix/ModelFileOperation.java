/*
 * Carries a request to delete, move or rename an entry in one of two model folders and applies it
 * on the receiving side. The write and read pair put the four fields onto a buffer and rebuild
 * them in the same order, so handle can run on the decoded message with the sending player.
 * Nothing happens unless MessageUtils.hasPermission(player, 4) returns true. The scope picks the
 * source folder (customDir for CUSTOM, authDir for AUTH). A move sends the entry to the other
 * folder under the same name, while a rename keeps it in the source folder under target.
 */
package com.obretra.bradetix;

import java.io.File;
import java.io.IOException;
import java.nio.file.LinkOption;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ModelFileOperation {
    /**
     * Resolved against the source folder and may hold sub-paths, which isInsideModelDirs limits.
     */
    private final String fileName;
    private final ExpressionPacket.ModelSource scope;
    /**
     * Compared case-sensitively with "delete", "move" and "rename"; any other value leaves the
     * disk untouched.
     */
    private final String action;
    /**
     * New name used only by rename, resolved in the source folder.
     */
    private final String target;

    public ModelFileOperation(String fileName, ExpressionPacket.ModelSource scope, String action, String target) {
        this.fileName = fileName;
        this.scope = scope;
        this.action = action;
        this.target = target;
    }

    /**
     * Field order must match read (fileName, scope, action, target); changing one side alone
     * misreads every later field.
     */
    public static void write(ModelFileOperation message, class_2540 buffer) {
        buffer.method_10814(message.fileName);
        buffer.method_10817(message.scope);
        buffer.method_10814(message.action);
        buffer.method_10814(message.target);
    }

    /**
     * Java evaluates constructor arguments left to right, so the three string reads land in
     * fileName, action and target in that order.
     */
    public static ModelFileOperation read(class_2540 buffer) {
        return new ModelFileOperation(buffer.method_19772(),
                buffer.method_10818(ExpressionPacket.ModelSource.class), buffer.method_19772(), buffer.method_19772());
    }

    // Rejects names that would resolve outside the model folders
    private static boolean isInsideModelDirs(String name) {
        // The normalized path must stay under both folders. With customDir /m/custom, "a/b.json"
        // gives /m/custom/a/b.json and passes, while "../x" normalizes to /m/x and fails.
        return ModelPaths.customDir.resolve(name).normalize().startsWith(ModelPaths.customDir.normalize())
                && ModelPaths.authDir.resolve(name).normalize().startsWith(ModelPaths.authDir.normalize());
    }

    public static void handle(ModelFileOperation message, @NotNull class_3222 player,
            @NotNull class_2535 connection) {
        File file;
        // Every branch below sits behind this check; without permission the request is dropped
        // with no reply.
        if (MessageUtils.hasPermission(player, 4)) {
            if (message.scope == ExpressionPacket.ModelSource.CUSTOM) {
                String type = message.action;
                file = ModelPaths.customDir.resolve(message.fileName).toFile();
                // The entry must already exist as a regular file or a directory, so a missing name
                // is skipped silently.
                if (isInsideModelDirs(message.fileName)
                        && (FileUtils.isRegularFile(file, new LinkOption[0]) || FileUtils.isDirectory(file, new LinkOption[0]))) {
                    if (type.equals("delete")) {
                        // deleteQuietly removes directories recursively and never throws, so a
                        // failed delete goes unreported.
                        FileUtils.deleteQuietly(file);
                    }
                    if (type.equals("move")) {
                        // A move keeps the same relative name; moveFile and moveDirectory throw if
                        // the target exists, which reaches the catch.
                        File targetFile = ModelPaths.authDir.resolve(message.fileName).toFile();
                        try {
                            // After a successful moveFile the source is gone, so the directory
                            // check below is false and no second move runs.
                            if (FileUtils.isRegularFile(file, new LinkOption[0])) {
                                FileUtils.moveFile(file, targetFile);
                            }
                            if (FileUtils.isDirectory(file, new LinkOption[0])) {
                                FileUtils.moveDirectory(file, targetFile);
                            }
                        } catch (IOException e) {
                            // Errors are only printed; handle still returns normally with no reply
                            // to the player.
                            e.printStackTrace();
                        }
                    }
                    // A blank target is refused, and target passes the same containment check as
                    // fileName before it is resolved.
                    if (type.equals("rename") && StringUtils.isNotBlank(message.target)
                            && isInsideModelDirs(message.target)) {
                        File targetFile = ModelPaths.customDir.resolve(message.target).toFile();
                        try {
                            if (FileUtils.isRegularFile(file, new LinkOption[0])) {
                                FileUtils.moveFile(file, targetFile);
                            }
                            if (FileUtils.isDirectory(file, new LinkOption[0])) {
                                FileUtils.moveDirectory(file, targetFile);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // A scope holds one value, so at most one of the two blocks runs.
            if (message.scope == ExpressionPacket.ModelSource.AUTH) {
                String type = message.action;
                file = ModelPaths.authDir.resolve(message.fileName).toFile();
                if (isInsideModelDirs(message.fileName)
                        && (FileUtils.isRegularFile(file, new LinkOption[0]) || FileUtils.isDirectory(file, new LinkOption[0]))) {
                    if (type.equals("delete")) {
                        FileUtils.deleteQuietly(file);
                    }
                    if (type.equals("move")) {
                        // Mirrors the CUSTOM move: an AUTH entry goes to customDir under the same
                        // name.
                        File targetFile = ModelPaths.customDir.resolve(message.fileName).toFile();
                        try {
                            if (FileUtils.isRegularFile(file, new LinkOption[0])) {
                                FileUtils.moveFile(file, targetFile);
                            }
                            if (FileUtils.isDirectory(file, new LinkOption[0])) {
                                FileUtils.moveDirectory(file, targetFile);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (type.equals("rename") && StringUtils.isNotBlank(message.target)
                            && isInsideModelDirs(message.target)) {
                        // The rename stays inside authDir.
                        File targetFile = ModelPaths.authDir.resolve(message.target).toFile();
                        try {
                            if (FileUtils.isRegularFile(file, new LinkOption[0])) {
                                FileUtils.moveFile(file, targetFile);
                            }
                            if (FileUtils.isDirectory(file, new LinkOption[0])) {
                                FileUtils.moveDirectory(file, targetFile);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
