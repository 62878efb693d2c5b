package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2487;

/**
 * A player's model state: the chosen model and texture, the animation it plays, and the flags
 * that tell the server what still has to be sent. The model, texture and animation are saved; the
 * values the client reported and the flags are not.
 */
public class ModelData2 {
    public static final String DEFAULT = "default";

    private String modelId = DEFAULT;
    private String textureId = DEFAULT;
    private String secondaryModelId = DEFAULT;
    private String secondaryTextureId = DEFAULT;
    /**
     * An empty string means no animation. hasAnimation and stopAnimation rely on this.
     */
    private String animation = "";
    // Raised by each played animation until the client's controller has restarted it (not saved).
    private boolean animationChanged = false;
    private int index = 0;
    private int revision = 0;
    /**
     * A LinkedHashMap keeps the values in the order the client sent them.
     */
    private final Map<String, Float> values = new LinkedHashMap<>();

    private final RoamingStore data = new RoamingStore();
    // Set on every change; the server tick sends the state to the trackers and clears it.
    private boolean dirty = false;
    // False until the state has been sent out in full once, after a load or a version handshake.
    private boolean synced = false;

    public String getModelId() {
        return this.modelId;
    }

    public String getTextureId() {
        return this.textureId;
    }

    public String getSecondaryModelId() {
        return this.secondaryModelId;
    }

    public String getSecondaryTextureId() {
        return this.secondaryTextureId;
    }

    /**
     * Clears the animation without raising animationChanged, unlike stopAnimation.
     */
    public void setModel(String modelId, String textureId) {
        this.modelId = modelId;
        this.textureId = textureId;
        // A new model stops the animation of the old one.
        this.animation = "";
        this.dirty = true;
    }

    public void setSecondaryModel(String modelId, String textureId) {
        this.secondaryModelId = modelId;
        this.secondaryTextureId = textureId;
        this.dirty = true;
    }

    public void resetModel() {
        // Also clears the animation, through setModel.
        this.setModel(DEFAULT, DEFAULT);
    }

    /**
     * Does not mark the state dirty.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public boolean hasAnimation() {
        return !this.animation.isEmpty();
    }

    public String getAnimation() {
        return this.animation;
    }

    /**
     * Playing the same name again still raises both flags.
     */
    public void playAnimation(String animation) {
        this.animation = animation;
        this.animationChanged = true;
        this.dirty = true;
    }

    /**
     * Stays true until clearAnimationChanged is called, so a caller can handle each change once.
     */
    public boolean isAnimationChanged() {
        return this.animationChanged;
    }

    public void clearAnimationChanged() {
        this.animationChanged = false;
    }

    public void stopAnimation() {
        // The empty name clears the animation but still raises animationChanged and dirty.
        this.playAnimation("");
    }

    /**
     * Keeps the values the client reported (name to value) with their revision; nothing sent
     * carries them, so the state is not marked dirty.
     */
    public void receive(ModelSyncPacket packet) {
        this.revision = packet.revision;
        // Old values are replaced, not merged, so a packet with no entries empties the map.
        this.values.clear();
        for (ReferenceFloatPair<String> entry : packet.entries) {
            this.values.put(entry.left(), entry.rightFloat());
        }
    }

    /**
     * The roaming values this client sets for its own player, which PlayerSpeedTracker sends when
     * they change.
     */
    public Object getData() {
        return this.data;
    }

    public void sync() {
        this.dirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean needsReset() {
        return !this.synced;
    }

    /**
     * Marks the state to be sent in full, to the player and its trackers, on the next tick.
     */
    public void reset() {
        // synced becomes true here, before anything is sent, so needsReset returns false from now
        // on.
        this.synced = true;
        this.dirty = true;
    }

    /**
     * A model other than the default one is sent even for a player whose client is not verified.
     */
    public boolean isModelAllowed() {
        return !DEFAULT.equals(this.modelId);
    }

    /**
     * Copies the saved fields and the client values. dirty, synced, animationChanged and data keep
     * their current values, and this copy does not mark the state dirty.
     */
    public void copyFrom(ModelData2 other) {
        this.modelId = other.modelId;
        this.textureId = other.textureId;
        this.secondaryModelId = other.secondaryModelId;
        this.secondaryTextureId = other.secondaryTextureId;
        this.animation = other.animation;
        this.index = other.index;
        this.revision = other.revision;
        this.values.clear();
        this.values.putAll(other.values);
    }

    /**
     * revision and the client values are not written, so they start empty after a load.
     */
    public class_2487 serializeNBT() {
        class_2487 tag = new class_2487();
        tag.method_10582("model_id", this.modelId);
        tag.method_10582("select_texture", this.textureId);
        tag.method_10582("secondary_model_id", this.secondaryModelId);
        tag.method_10582("secondary_texture", this.secondaryTextureId);
        tag.method_10582("animation", this.animation);
        tag.method_10569("index", this.index);
        return tag;
    }

    /**
     * Missing keys read as their defaults; the model ids are normalized as the model store keys
     * them.
     */
    public void deserializeNBT(class_2487 tag) {
        // Only the model ids go through NameNormalizer. Texture ids are kept exactly as stored.
        this.modelId = orDefault(NameNormalizer.normalize(tag.method_10558("model_id")));
        this.textureId = orDefault(tag.method_10558("select_texture"));
        this.secondaryModelId = orDefault(NameNormalizer.normalize(tag.method_10558("secondary_model_id")));
        this.secondaryTextureId = orDefault(tag.method_10558("secondary_texture"));
        // A missing animation reads as empty, meaning none, and a missing index reads as 0.
        // Loading leaves dirty and synced untouched.
        this.animation = tag.method_10558("animation");
        this.index = tag.method_10550("index");
    }

    /**
     * Only the empty string is replaced. Whitespace and every other value pass through unchanged.
     */
    private static String orDefault(String value) {
        return value.isEmpty() ? DEFAULT : value;
    }
}
