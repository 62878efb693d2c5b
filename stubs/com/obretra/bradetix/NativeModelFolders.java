// Stand-in for the model work of the closed native core, called by its C stand-in (stubs/native): lists the model folders,
// writes and reads the plain buffer that names each model's textures, and builds models with no geometry. It reads no mesh
// and no .ysm file.
package com.obretra.bradetix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Stream;


final class NativeModelFolders {
    private NativeModelFolders() {
    }

    /**
     * Each sub-folder of custom/ and auth/ holding PNG files is a model whose files are the texture names; the auth/
     * ones are the whitelist. "default" is offered with one blank texture when no folder holds it.
     */
    static ModelLoadResult load() {
        Map<String, ModelMetadata> models = new HashMap<>();
        List<String> auth;
        try {
            list(ModelPaths.customDir, models);
            auth = list(ModelPaths.authDir, models);
        } catch (IOException | RuntimeException e) {
            return new ModelLoadResult(false, TextUtil.createText(String.valueOf(e)), Map.of(), new String[0]);
        }
        models.putIfAbsent(ModelData2.DEFAULT, metadata(ModelData2.DEFAULT, List.of(ModelData2.DEFAULT)));
        return new ModelLoadResult(true, TextUtil.createText("Loaded " + models.size() + " models (" + auth.size() + " in auth)"),
                models, auth.toArray(new String[0]));
    }

    private static List<String> list(Path dir, Map<String, ModelMetadata> models) throws IOException {
        TreeSet<String> names = new TreeSet<>();
        try (Stream<Path> folders = Files.list(dir)) {
            for (Path folder : folders.filter(Files::isDirectory).toList()) {
                TreeSet<String> textures = new TreeSet<>();
                try (Stream<Path> files = Files.list(folder)) {
                    files.map(file -> file.getFileName().toString()).filter(file -> file.toLowerCase().endsWith(".png") && file.length() > 4)
                            .forEach(file -> textures.add(file.substring(0, file.length() - 4)));
                }
                if (!textures.isEmpty()) {
                    String name = NameNormalizer.normalize(folder.getFileName().toString());
                    models.put(name, metadata(name, List.copyOf(textures)));
                    names.add(name);
                }
            }
        }
        return List.copyOf(names);
    }

    private static ModelMetadata metadata(String name, List<String> textures) {
        ModelSettings settings = new ModelSettings(new ModelSettings.Defaults(textures.get(0)), definition(name));
        return new ModelMetadata(name, new String[0], Map.of(), textures.toArray(new String[0]), settings, false, false);
    }

    /** The model's width and height scales: no plain file states them, so the players' default, 0.7. */
    private static ModelDefinition3 definition(String name) {
        return new ModelDefinition3(0.7f, 0.7f, name, name, new ModelSlotList<>(new String[0], new String[0]),
                new ModelDataEntry[0], new TextureEntry[0], false, false, false);
    }

    /** The buffer sent to a player: each model of the store with its texture names. */
    static ByteBuffer listing() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        Map<String, ModelMetadata> models = new TreeMap<>(ModelPaths.getModels());
        out.writeInt(models.size());
        for (ModelMetadata model : models.values()) {
            out.writeUTF(model.getName());
            out.writeInt(model.getFiles().size());
            for (String texture : model.getFiles()) {
                out.writeUTF(texture);
            }
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    static ModelSyncRequest request(UUID[] uuids) {
        return new ModelSyncRequest(false, null, uuids, null);
    }

    /** The client's models from a listing; a null buffer (disconnect) gives none. */
    static ModelResourceManager decode(ByteBuffer buffer) throws IOException {
        ModelResourceManager manager = new ModelResourceManager();
        if (buffer != null) {
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            for (int count = in.readInt(), i = 0; i < count; i++) {
                String name = in.readUTF();
                String[] textures = new String[in.readInt()];
                ModelTexture[] images = new ModelTexture[textures.length];
                for (int t = 0; t < textures.length; t++) {
                    textures[t] = in.readUTF();
                    images[t] = new ModelTexture(t);
                }
                // One root bone and no cube, both arms shown in first person: the model animates (its expressions and the
                // watch rows run) and takes the place of the arms, and draws nothing.
                ModelDefinition2 model = new ModelDefinition2(new PlaybackSettings[]{new PlaybackSettings("root", false, false, false, 0, 0, 0, 0, 0, 0)},
                        new String[11][0], new boolean[]{false, true, true},
                        new ModelTransform(name, 1.0, 0.0, 0.0, 0.0, new double[0]));
                ModelResources resources = new ModelResources(new ModelDefinition2[]{model, model}, new Animation[0], new ModelGroup[0],
                        new ModelSlotList<>(textures, images), Map.of(), Map.of(),
                        new ModelMetadata2(null, definition(name), null, new String[0], name));
                manager.loadModel(name, resources, ModelData2.DEFAULT.equals(name), false, true);
            }
        }
        manager.finishLoading(true, null);
        return manager;
    }
}
