// Stand-in for the model work of the closed native core, called by its C stand-in (stubs/native): lists the model folders,
// writes and reads the plain buffer that names each model's textures, slots, parts and animations, and builds models with
// no geometry. It reads no mesh and no .ysm file.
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

    /** The animation names each model folder of the last load states, by model; the listing sends them. */
    private static volatile Map<String, List<String>> animations = Map.of();

    /**
     * Each sub-folder of custom/ and auth/ holding PNG files is a model whose files are the texture names; the auth/
     * ones are the whitelist. "default" is offered with one blank texture when no folder holds it. A folder may also
     * state, in plain files of its own: slots.txt, the extra-animation slots, one "label=entry" or "entry" a line;
     * "<part>.part", the slots of that part in the same form; each "<name>.animation", an animation of that name (one
     * second, looping, moving no bone; the file's content is not read).
     */
    static ModelLoadResult load() {
        Map<String, ModelMetadata> models = new HashMap<>();
        Map<String, List<String>> named = new HashMap<>();
        List<String> auth;
        try {
            list(ModelPaths.customDir, models, named);
            auth = list(ModelPaths.authDir, models, named);
        } catch (IOException | RuntimeException e) {
            return new ModelLoadResult(false, TextUtil.createText(String.valueOf(e)), Map.of(), new String[0]);
        }
        models.putIfAbsent(ModelData2.DEFAULT, metadata(ModelData2.DEFAULT, List.of(ModelData2.DEFAULT), definition(ModelData2.DEFAULT,
                new ModelSlotList<>(new String[0], new String[0]), Map.of())));
        animations = named;
        return new ModelLoadResult(true, TextUtil.createText("Loaded " + models.size() + " models (" + auth.size() + " in auth)"),
                models, auth.toArray(new String[0]));
    }

    private static List<String> list(Path dir, Map<String, ModelMetadata> models, Map<String, List<String>> named) throws IOException {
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
                    Map<String, ModelSlotList<String, String>> parts = new TreeMap<>();
                    for (String part : stated(folder, ".part")) {
                        parts.put(part, slots(folder.resolve(part + ".part")));
                    }
                    models.put(name, metadata(name, List.copyOf(textures), definition(name, slots(folder.resolve("slots.txt")), parts)));
                    named.put(name, stated(folder, ".animation"));
                    names.add(name);
                }
            }
        }
        return List.copyOf(names);
    }

    /** The names of the folder's files with that extension, without it, in order. */
    private static List<String> stated(Path folder, String extension) throws IOException {
        try (Stream<Path> files = Files.list(folder)) {
            return files.map(file -> file.getFileName().toString()).filter(file -> file.endsWith(extension) && file.length() > extension.length())
                    .map(file -> file.substring(0, file.length() - extension.length())).sorted().toList();
        }
    }

    /** A slot file's "label=entry" or "entry" lines (the entry is then its own label); no file, no slots. */
    private static ModelSlotList<String, String> slots(Path file) throws IOException {
        List<String> lines = Files.exists(file) ? Files.readAllLines(file).stream().map(String::strip).filter(line -> !line.isEmpty()).toList() : List.of();
        String[] labels = new String[lines.size()];
        String[] entries = new String[lines.size()];
        for (int i = 0; i < lines.size(); i++) {
            String[] line = lines.get(i).split("=", 2);
            labels[i] = line[0].strip();
            entries[i] = line[line.length - 1].strip();
        }
        return new ModelSlotList<>(labels, entries);
    }

    private static ModelMetadata metadata(String name, List<String> textures, ModelDefinition3 definition) {
        ModelSettings settings = new ModelSettings(new ModelSettings.Defaults(textures.get(0)), definition);
        return new ModelMetadata(name, new String[0], Map.of(), textures.toArray(new String[0]), settings, false, false);
    }

    /** The model's slots, and its parts, each with its slots (ModelDefinition3's parts and named slot lists);
     *  no plain file states the width and height scales, so the players' default, 0.7. */
    private static ModelDefinition3 definition(String name, ModelSlotList<String, String> slots, Map<String, ModelSlotList<String, String>> parts) {
        return new ModelDefinition3(0.7f, 0.7f, name, name, slots,
                parts.keySet().stream().map(part -> new ModelDataEntry(part, "", "", new QuadString[0])).toArray(ModelDataEntry[]::new),
                parts.entrySet().stream().map(part -> new TextureEntry(part.getKey(), part.getValue())).toArray(TextureEntry[]::new), false, false, false);
    }

    private static void write(DataOutputStream out, ModelSlotList<String, String> slots) throws IOException {
        out.writeInt(slots.getKeys().size());
        for (int i = 0; i < slots.getKeys().size(); i++) {
            out.writeUTF(slots.getKey(i));
            out.writeUTF(slots.getValue(i));
        }
    }

    private static ModelSlotList<String, String> read(DataInputStream in) throws IOException {
        String[] labels = new String[in.readInt()];
        String[] entries = new String[labels.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = in.readUTF();
            entries[i] = in.readUTF();
        }
        return new ModelSlotList<>(labels, entries);
    }

    /** The buffer sent to a player: each model of the store with its texture names, slots, parts and animation names. */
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
            ModelDefinition3 definition = model.getSettings().getSecondaryModel();
            write(out, definition.getDefaultTexture());
            Map<String, ModelSlotList<String, String>> parts = new TreeMap<>(definition.getTextures());
            out.writeInt(parts.size());
            for (Map.Entry<String, ModelSlotList<String, String>> part : parts.entrySet()) {
                out.writeUTF(part.getKey());
                write(out, part.getValue());
            }
            List<String> named = animations.getOrDefault(model.getName(), List.of());
            out.writeInt(named.size());
            for (String animation : named) {
                out.writeUTF(animation);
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
                ModelSlotList<String, String> slots = read(in);
                Map<String, ModelSlotList<String, String>> parts = new TreeMap<>();
                for (int p = in.readInt(); p > 0; p--) {
                    parts.put(in.readUTF(), read(in));
                }
                Animation[] named = new Animation[in.readInt()];
                for (int a = 0; a < named.length; a++) {
                    named[a] = new Animation(in.readUTF(), 1.0, LoopControl.PlayMode.LOOP, null, null, null, null, new BoneAnimation[0],
                            new TimedEvent[0], new NamedStringValue[0], new TimedEvent[0]);
                }
                // One root bone and no cube, both arms shown in first person: the model animates (its expressions and the
                // watch rows run) and takes the place of the arms, and draws nothing.
                ModelDefinition2 model = new ModelDefinition2(new PlaybackSettings[]{new PlaybackSettings("root", false, false, false, 0, 0, 0, 0, 0, 0)},
                        new String[25][0], new boolean[]{false, true, true},
                        new ModelTransform(name, 1.0, 0.0, 0.0, 0.0, new double[0]));
                ModelResources resources = new ModelResources(new ModelDefinition2[]{model, model}, named, new ModelGroup[0],
                        new ModelSlotList<>(textures, images), Map.of(), Map.of(),
                        new ModelMetadata2(null, definition(name, slots, parts), null, new String[0], name));
                manager.loadModel(name, resources, ModelData2.DEFAULT.equals(name), false, true);
            }
        }
        manager.finishLoading(true, null);
        return manager;
    }
}
