/*
 * Static helpers that build and join text components, map texture names to indices and read the
 * client session's player id.
 */
package com.bradetix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class TextHelper {

  public static Object createTranslatable(String translationKey, @Nullable Object[] values) {
    // A null or empty values array uses the key-only constructor.
    return values == null || values.length == 0 ? new class_2588(translationKey) : new class_2588(translationKey, values);
  }

  public static Object createLiteral(@Nullable String string) {
    return new class_2585(string == null ? "" : string);
  }

  public static Object appendText(Object text, Object other) {
    // Both arguments are cast, so anything not of those classes throws ClassCastException.
    return ((class_5250)text).method_10852(((class_2561)other));
  }

  public static int[] getTextureIndices(String[] textureFileNames) {
    Map<String, Integer> indexMap = new HashMap<>();
    for (int i = 0; i < textureFileNames.length; i++) {
      indexMap.put(textureFileNames[i] + ".png", i);
    }
    // Indices come out in hash key order, not input order, and a repeated name keeps only its last
    // index: {"a", "a"} gives [1].
    return indexMap.keySet().stream().mapToInt(indexMap::get).toArray();
  }

  @Environment(EnvType.CLIENT)
  public static UUID getPlayerUuid() {
    return class_310.method_1551().method_1548().method_1677().getId();
  }

}
