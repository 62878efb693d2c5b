/*
 * Scans one directory, not its subdirectories, for files with the ysm extension, unpacks each into
 * a map of entry names to bytes, and turns archives that pass a content check into ModelInfo
 * entries in ModelRegistry. An accepted archive is parsed into ModelData, serialized, hashed, and
 * the serialized bytes are written into ModelRegistry.modelDir under the info's file name.
 * Archives from ModelRegistry.userDir are flagged as user models and also added to
 * ModelRegistry.modelNames, while other directories only fill ModelRegistry.models. A failure on
 * one file is printed and skipped, so the loop goes on with the next file.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

public final class ModelFileLoader {

    public static void loadModels(Path directory) {
        for (File file : FileUtils.listFiles(directory.toFile(), new String[]{"ysm"}, false)) {
            String fileName = file.getName();
            String path = ModelRegistry.getModelName(fileName);
            // Files whose derived name is not a valid resource path are skipped without any
            // message.
            if (!ResourceLocation.m_135830_(path)) {
                continue;
            }
            try {
                Map<String, byte[]> ysmFile = ModelArchiveReader.readArchive(file);
                // A model archive needs both geometry files and at least one texture
                if (ysmFile.isEmpty() || !ysmFile.containsKey("main.json") || !ysmFile.containsKey("arm.json") ||
                        ysmFile.keySet().stream().noneMatch(f -> f.endsWith(".png"))) {
                    continue;
                }
                if (directory.equals(ModelRegistry.userDir)) {
                    ModelInfo info = buildModel(ysmFile, path, true);
                    if (info != null) {
                        // put replaces any earlier entry under the same name, so a later file with
                        // the same derived name wins.
                        ModelRegistry.models
                                .put(path, info);
                        ModelRegistry.modelNames.add(path);
                    }
                } else {
                    ModelInfo info = buildModel(ysmFile, path, false);
                    if (info != null) {
                        ModelRegistry.models.put(path, info);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static ModelInfo buildModel(Map<String, byte[]> ysmFile, String name, boolean user) {
        try {
            ModelData modelData = parseModelFiles(ysmFile, name, user);
            byte[] serialized = ModelSerializer.serialize(modelData);
            // The hash is taken over the serialized bytes, and Locale.US keeps the upper-casing
            // independent of the default locale.
            modelData.setHash(Md5Util.hash(serialized).toUpperCase(Locale.US));
            // writeByteArrayToFile creates missing parent directories and overwrites an existing
            // file of that name.
            FileUtils.writeByteArrayToFile(ModelRegistry.modelDir.resolve(modelData.getInfo().getFileName()).toFile(), serialized);
            return modelData.getInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @NotNull
    private static ModelData parseModelFiles(Map<String, byte[]> files, String name, boolean user) throws IOException {
        // Geometry is keyed "main" and "arm" without the .json suffix, while textures below keep
        // their full entry names.
        Map<String, byte[]> models = Maps.newHashMap();
        models.put("main", readEntry(files, "main.json"));
        models.put("arm", readEntry(files, "arm.json"));
        HashMap<String, byte[]> textureMap = Maps.newHashMap();
        files.forEach((f, c) -> {
            if (f.endsWith(".png")) {
                textureMap.put(f, c);
            }
        });
        Map<String, byte[]> animationMap = Maps.newHashMap();
        // There are always three animation entries; absent ones are filled from the bundled
        // defaults by readEntry.
        animationMap.put("main", readEntry(files, "main.animation.json"));
        animationMap.put("arm", readEntry(files, "arm.animation.json"));
        animationMap.put("extra", readEntry(files, "extra.animation.json"));
        return new ModelData(name, user, ModelFileType.YSM, models, textureMap, animationMap);
    }

    // Missing animation files fall back to the bundled defaults
    private static byte[] readEntry(Map<String, byte[]> files, String name) throws IOException {
        if ("main.animation.json".equals(name) && !files.containsKey("main.animation.json")) {
            return FileUtils.readFileToByteArray(ModelRegistry.defaultDir.resolve("default/main.animation.json").toFile());
        }
        if ("arm.animation.json".equals(name) && !files.containsKey("arm.animation.json")) {
            return FileUtils.readFileToByteArray(ModelRegistry.defaultDir.resolve("default/arm.animation.json").toFile());
        }
        if ("extra.animation.json".equals(name) && !files.containsKey("extra.animation.json")) {
            return FileUtils.readFileToByteArray(ModelRegistry.defaultDir.resolve("default/extra.animation.json").toFile());
        }
        // The two geometry files are parsed and re-serialized rather than passed through;
        // loadModels has already checked that both exist, so files.get is not null here.
        if ("main.json".equals(name) || "arm.json".equals(name)) {
            return JsonSerializer.serialize(JsonParser.parse(new String(files.get(name), StandardCharsets.UTF_8)));
        }
        // A present animation file is returned as its raw bytes.
        return files.get(name);
    }
}
