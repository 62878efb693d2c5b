/*
 * Registers the "manage" command for sources that pass the level-4 permission check. When run, it
 * lists the entries of ModelPaths.customDir and ModelPaths.authDir and sends both lists to the
 * calling player in one ManageRequest. listModelFiles builds each list from the directory's top
 * level.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.io.FileFilter;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;

public class ManageCommand {
   private static final String MANAGE_LITERAL = "manage";

   /**
    * 获取命令定义
    *
    * @return 命令构建器
    */
   public static LiteralArgumentBuilder<class_2168> manageCommand() {
      // The requires filter hides the command from sources below level 4.
      LiteralArgumentBuilder<class_2168> command = class_2170.method_9247(MANAGE_LITERAL)
              .requires(source -> MessageUtils.hasCommandPermission(source, 4));
      command.executes(ManageCommand::executeManage);
      return command;
   }

   /**
    * 执行命令
    *
    * @param context 命令上下文
    * @return 执行结果
    * @throws CommandSyntaxException 语法异常
    */
   private static int executeManage(CommandContext<class_2168> context) throws CommandSyntaxException {
      // Permission is checked again at execution; a failed check sends nothing but still returns
      // 1.
      if (MessageUtils.hasCommandPermission(context.getSource(), 4)) {
         class_3222 player = context.getSource().method_9207();
         List<ManageRequest.Entry> modelFiles = listModelFiles(ModelPaths.customDir);
         // The second list, named animationFiles, comes from authDir.
         List<ManageRequest.Entry> animationFiles = listModelFiles(ModelPaths.authDir);
         NetworkHandler.sendToPlayer(new ManageRequest(modelFiles, animationFiles), player);
      }
      return 1;
   }

   /**
    * 列出目录下的文件及其信息
    *
    * @param directory 目标目录路径
    * @return 文件条目列表
    */
   public static List<ManageRequest.Entry> listModelFiles(Path directory) {
      // Entries are added as all folders first, then .zip files, then .ysm files, so other file
      // types never appear.
      List<ManageRequest.Entry> entries = Lists.newArrayList();

      // 列出子目录
      File[] folders = directory.toFile().listFiles((FileFilter) DirectoryFileFilter.INSTANCE);
      for (File folder : folders) {
         // A folder's size is the total size of its contents, taken recursively.
         entries.add(new ManageRequest.Entry(folder.getName(), ModelFileType.FOLDER, FileUtils.sizeOf(folder)));
      }

      // 列出ZIP文件
      Collection<File> zipFiles = FileUtils.listFiles(directory.toFile(), new String[]{"zip"}, false);
      for (File zipFile : zipFiles) {
         entries.add(new ManageRequest.Entry(zipFile.getName(), ModelFileType.ZIP, FileUtils.sizeOf(zipFile)));
      }

      // 列出YSM文件
      Collection<File> ysmFiles = FileUtils.listFiles(directory.toFile(), new String[]{"ysm"}, false);
      for (File ysmFile : ysmFiles) {
         entries.add(new ManageRequest.Entry(ysmFile.getName(), ModelFileType.YSM, FileUtils.sizeOf(ysmFile)));
      }

      return entries;
   }
}
