/*
 * Carries a file name, its bytes and a target-directory choice over the network. On the server it
 * writes the bytes to that file. handle saves only for players who pass MessageUtils.hasPermission
 * at level 4. saveFile picks customDir for CUSTOM and authDir otherwise, drops names that resolve
 * outside that directory, writes the bytes and then sends the player a ScriptPacket.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

public class ExpressionPacket {
   private final String fileName;
   private final byte[] data;
   private final ModelSource source;

   public ExpressionPacket(String fileName, byte[] data, ModelSource source) {
      this.fileName = fileName;
      this.data = data;
      this.source = source;
   }

   /**
    * Field order here must match read: name, then bytes, then enum.
    */
   public static void write(ExpressionPacket packet, class_2540 buf) {
      buf.method_10814(packet.fileName);
      buf.method_10813(packet.data);
      buf.method_10817(packet.source);
   }

   public static ExpressionPacket read(class_2540 buf) {
      String fileName = buf.method_19772();
      byte[] data = buf.method_10795();
      ModelSource source = buf.method_10818(ModelSource.class);
      return new ExpressionPacket(fileName, data, source);
   }

   public static void handle(ExpressionPacket packet, @NotNull class_3222 player, @NotNull class_2535 networkManager) {
      if (MessageUtils.hasPermission(player, 4)) {
         saveFile(packet, player);
      }
   }

   private static void saveFile(ExpressionPacket packet, class_3222 player) {
      Path baseDir;
      if (packet.source == ModelSource.CUSTOM) {
         baseDir = ModelPaths.customDir;
      } else {
         baseDir = ModelPaths.authDir;
      }

      Path path = baseDir.resolve(packet.fileName);
      // Both paths are made absolute and normalized before comparing, so a name such as "../x"
      // that lands above baseDir is silently ignored.
      if (!path.toAbsolutePath().normalize().startsWith(baseDir.toAbsolutePath().normalize())) {
         return;
      }

      try {
         // The ScriptPacket reply is sent only after a successful write. On an IOException the
         // stack trace is printed and the player gets nothing.
         FileUtils.writeByteArrayToFile(path.toFile(), packet.data);
         NetworkHandler.sendToPlayer(new ScriptPacket(), player);
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   public enum ModelSource {
      CUSTOM,
      AUTH
   }
}
