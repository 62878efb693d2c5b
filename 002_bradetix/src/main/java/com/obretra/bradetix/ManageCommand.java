/*
 * Builds a manage command that, when the source passes m_6761_(4), lists the folders, zip files
 * and ysm files directly inside ModelRegistry.modelsDir and configDir. It then sends both lists to
 * the calling player as a ManageSnapshot.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.io.FileFilter;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;

public class ManageCommand {
    private static final String MANAGE_LITERAL = "manage";

    public static LiteralArgumentBuilder<CommandSourceStack> createCommand() {
        LiteralArgumentBuilder builder = Commands.m_82127_(MANAGE_LITERAL).requires(stack -> {
            return stack.m_6761_(4);
        });
        builder.executes(ManageCommand::executeCommand);
        return builder;
    }

    private static int executeCommand(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // The requirement is checked again here; when it fails, nothing is sent, yet the command
        // still returns 1.
        if (((CommandSourceStack) context.getSource()).m_6761_(4)) {
            ServerPlayer player = ((CommandSourceStack) context.getSource()).m_81375_();
            List models = collectFiles(ModelRegistry.modelsDir);
            List configs = collectFiles(ModelRegistry.configDir);
            NetworkChannel.send(new ManageSnapshot(models, configs), player);
        }
        return 1;
    }

    public static List<ManageSnapshot.FileEntry> collectFiles(Path path) {
        List fileList = Lists.newArrayList();
        // listFiles returns null when the path is not a readable directory, which is replaced by
        // an empty array so that no folders are listed.
        File[] dirs = path.toFile().listFiles((FileFilter) DirectoryFileFilter.INSTANCE);
        for (File file : dirs == null ? new File[0] : dirs) {
            // Folder sizes come from FileUtils.sizeOf, which totals the whole tree; entries are
            // ordered folders, then zip files, then ysm files, and the false flag keeps file
            // searches to the top level.
            fileList.add(new ManageSnapshot.FileEntry(file.getName(), ModelFileType.FOLDER, FileUtils.sizeOf(file)));
        }
        for (File file : FileUtils.listFiles(path.toFile(), new String[]{"zip"}, false)) {
            fileList.add(new ManageSnapshot.FileEntry(file.getName(), ModelFileType.ZIP, FileUtils.sizeOf(file)));
        }
        for (File file : FileUtils.listFiles(path.toFile(), new String[]{"ysm"}, false)) {
            fileList.add(new ManageSnapshot.FileEntry(file.getName(), ModelFileType.YSM, FileUtils.sizeOf(file)));
        }
        return fileList;
    }
}
