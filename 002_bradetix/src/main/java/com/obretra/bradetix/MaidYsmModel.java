/*
 * Client-side animated model for a maid entity. On construction it registers a fixed series of
 * animation bindings, each keyed by a "player." or "maid." variable name. It resolves size,
 * texture, controller and bones from ModelRegistry by the stored model and variant names, and
 * falls back to defaults when a lookup is empty. Roulette flags and roaming-variable updates are
 * read from fields on the EntityMaid itself. After the superclass poses a group, it adds the
 * config's head pitch and yaw to the "Head" part.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import com.github.tartaricacid.touhoulittlemaid.client.resource.pojo.MaidModelInfo;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntity;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated.ILocationModel;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector2f;

@OnlyIn(Dist.CLIENT)
public class MaidYsmModel extends AnimatableObject<EntityMaid> implements IGeoEntity {

    /**
     * Both names are keys into ModelRegistry and are only changed together by setYsmModel;
     * "default" is the starting value.
     */
    private String modelName = "default";
    private String variantName = "default";
    /**
     * Starts at -1, so the first updateRoamingVars call loads unless the entity's flag is also -1.
     */
    private int lastRoamingVarsFlag = -1;

    private final RoamingValues variables = new RoamingValues();
    private final Vector2f headRotation = new Vector2f();
    private volatile boolean triggered = false;
    private boolean rouletteActive = false;
    private MaidModelInfo maidInfo = new MaidModelInfo();

    /**
     * The animation state is active unless AnimationMode.mode is NONE; the bindings are added
     * after that.
     */
    public MaidYsmModel(EntityMaid entity, boolean loadAnimations) {
        super(entity, loadAnimations);
        getAnimationState().setActive(AnimationMode.mode != AnimationMode.Mode.NONE);
        this.initAnimators();
    }

    public void initAnimators() {
        // For example, i = 3 binds variable "player.pre_parallel_3" to animation "pre_parallel3".
        for (int i = 0; i < 8; i++) {
            String animVariable = "player.pre_parallel_" + i;
            String animName = String.format("pre_parallel%d", i);
            this.addAnimation(new AnimationBinding(this, animVariable, 0.0f, new ParallelAnimation(animName)));
        }
        this.addAnimation(new AnimationBinding(this, "player.vehicle", 0.1f, new VehicleAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.pre_main", 0.0f, new EmptyAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.main", 0.1f, new MainAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.post_main", 0.0f, new EmptyAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.pre_hold", 0.0f, new EmptyAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.hold_offhand", 0.0f, new OffhandAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.hold_mainhand", 0.0f, new HoldItemAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.post_hold", 0.0f, new EmptyAnimation()));
        // ItemAnimationResolver.register runs after the hold bindings and before the swing
        // bindings are added.
        ItemAnimationResolver.register(this);
        this.addAnimation(new AnimationBinding(this, "player.pre_swing", 0.0f, new EmptyAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.swing", 0.0f, new SwingAnimationHandler()));
        this.addAnimation(new AnimationBinding(this, "player.post_swing", 0.0f, new EmptyAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.pre_use", 0.0f, new EmptyAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.use", 0.1f, new UseAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.post_use", 0.0f, new EmptyAnimation()));
        this.addAnimation(new AnimationBinding(this, "maid.misc", 0.1f, new MiscAnimation()));
        this.addAnimation(new AnimationBinding(this, "player.passenger", 0.1f, new PassengerAnimation()));
        this.addAnimation(new ModelPartParent(this, "player.cap", 0.1f, new CapAnimation()));
        for (int i = 0; i < 8; i++) {
            String animVariable = "player.parallel_" + i;
            String animName = String.format("parallel%d", i);
            // Unlike the pre_parallel bindings, these pass an extra true argument.
            this.addAnimation(new AnimationBinding(this, animVariable, 0.0f, new ParallelAnimation(animName), true));
        }
        // Only humanoid armor slots get a binding; the HEAD slot, for example, yields
        // "player.armor_head".
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) {
                String animVariable = "player.armor_" + slot.getName();
                this.addAnimation(new AnimationBinding(this, animVariable, 0.0f, new EquipmentSoundSelector(slot)));
            }
        }
        this.addAnimation(new AnimationBinding(this, "maid.statue", 0.0f, new StatueAnimation()));
    }

    @Override
    public String getModelName() {
        // Returns "default" when modelName is not registered, while the size, part and texture
        // lookups below use the raw modelName.
        return this.hasModel() ? this.modelName : "default";
    }

    @Override
    public float getModelHeight() {
        // If no model is registered under the name, the height is 0.7, and getModelWidth likewise
        // gives 0.7.
        return ModelRegistry.getModel(this.modelName).map(model -> model.getInfo().getSize().getHeight()).orElse(Float.valueOf(0.7f));
    }

    @Override
    public float getModelWidth() {
        return ModelRegistry.getModel(this.modelName).map(model -> model.getInfo().getSize().getWidth()).orElse(Float.valueOf(0.7f));
    }

    @Override
    public AnimationController getAnimationController() {
        // Because orElse takes a value, the default model's controller is fetched on every call,
        // even when the named model exists.
        return ModelRegistry.getModel(this.modelName).map(ControllerResolver::resolve).orElse(ModelRegistry.getDefault().getController());
    }

    @Override
    public @Nullable ModelBone getModelPart(String name) {
        return ModelRegistry.getModelBone(this.modelName, name).orElse(null);
    }

    @Override
    public @Nullable ModelVariable getBone(String name) {
        // Goes through getModelName, so an unregistered name reads bones from the "default" model.
        return ModelRegistry.getModel(this.getModelName()).map(model -> model.getBones().get(name)).orElse(null);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation() {
        // A registered model with no texture for the variant gives the missing-texture location;
        // an unregistered model gives TagConverter.DEFAULT_TEXTURE instead.
        return this.hasModel() ? ModelRegistry.getTexture(this.modelName, this.variantName).orElse(MissingTextureAtlasSprite.getLocation()) : TagConverter.DEFAULT_TEXTURE;
    }

    @Override
    public boolean animatePose(EntityContext entityContext, @NotNull ModelPart group) {
        List<Object> children = group.getChildren();
        // The plain superclass result is returned when the game is paused, the group lacks exactly
        // one child, that child is not a ModelConfig, or there is no entity.
        if (Minecraft.getInstance().isPaused() || children.size() != 1 || !(children.get(0) instanceof ModelConfig modelConfig) || this.entity == null) {
            return super.animatePose(entityContext, group);
        }
        boolean flag = super.animatePose(entityContext, group);
        // The superclass's boolean decides whether applyHeadRotation takes a fresh copy of the
        // head rotation.
        this.applyHeadRotation(group, modelConfig, (EntityMaid) this.entity, flag);
        return flag;
    }

    public boolean isRouletteAnimDirty() {
        // The roulette accessors read and write fields on the entity, so the entity must be an
        // EntityMaid or the cast throws.
        return ((EntityMaid) entity).rouletteAnimDirty;
    }

    public void clearRouletteAnimDirty() {
        ((EntityMaid) entity).rouletteAnimDirty = false;
    }

    public boolean isRouletteAnimPlaying() {
        return ((EntityMaid) entity).rouletteAnimPlaying;
    }

    public String getRouletteAnim() {
        return ((EntityMaid) entity).rouletteAnim;
    }

    public void updateAnimVars(Object2FloatOpenHashMap<String> vars) {
        // Reloads at the current version, unlike updateRoamingVars, which raises it.
        int version = this.variables.getVersion();
        this.variables.load(version, vars);
    }

    public void updateRoamingVars(Object2FloatOpenHashMap<String> vars) {
        // Loads only when the maid's flag has changed: with flag 5 and last -1 it loads at
        // version+1 and stores 5, and a later call while the flag is still 5 does nothing.
        if (this.lastRoamingVarsFlag != ((EntityMaid) entity).roamingVarsUpdateFlag) {
            this.variables.load(this.variables.getVersion() + 1, vars);
            this.lastRoamingVarsFlag = ((EntityMaid) entity).roamingVarsUpdateFlag;
        }
    }

    public RoamingValues getVariables() {
        return this.variables;
    }

    @Override
    protected void applyVariables(double b) {
        // The double argument is not used; the variable applier receives the shared RoamingValues.
        this.getVariableApplier().apply(this.getVariables());
    }

    @Override
    public boolean isTriggered() {
        // Stays triggered for one more check after the trigger turns off
        if (TriggerConfig.isEnabled()) {
            // Remembers that this check saw the trigger enabled.
            this.triggered = true;
            return true;
        }
        if (this.triggered) {
            this.triggered = false;
            return true;
        }
        return false;
    }

    /**
     * When z is true, the Head part's current X and Y rotation is stored first. When it is false,
     * the stored base is reused, so repeated calls don't pile up offsets. For example, a base X of
     * 0.2 with headPitch 90 sets X to about 1.7708. Nothing happens if there is no Head part.
     */
    @Deprecated
    private void applyHeadRotation(ModelPart<MaidYsmModel> modelPart, ModelConfig modelConfig, EntityMaid maid, boolean z) {
        ModelPartTransform modelRendererNew = this.getPart("Head");
        if (modelRendererNew != null) {
            if (z) {
                this.headRotation.set(modelRendererNew.getXRot(), modelRendererNew.getYRot());
            }
            // headPitch is added to the X rotation and headYaw to the Y rotation. Both are in
            // degrees and are converted to radians here.
            modelRendererNew.setXRot(this.headRotation.x + (float) Math.toRadians(modelConfig.headPitch));
            modelRendererNew.setYRot(this.headRotation.y + (float) Math.toRadians(modelConfig.headYaw));
        }
    }

    @Override
    public RenderListener getLayerInfo() {
        // Returns null when AnimationMode.mode is NONE, matching the inactive animation state set
        // in the constructor.
        return AnimationMode.mode != AnimationMode.Mode.NONE ? AnimationListeners.INSTANCE : null;
    }

    @Override
    public boolean hasModel() {
        return ModelRegistry.getModels().containsKey(this.modelName);
    }

    @Override
    public int getTextureIndex() {
        // Returns the variant's position in the model's variant names. For names [a, b, c], "c"
        // gives 2, while "x" (indexOf -1) or an unregistered model gives 0.
        return this.hasModel() ? ModelRegistry.getModel(this.modelName).map(info -> info.getVariants().getNames().indexOf(this.variantName)).filter(index -> index >= 0).orElse(0) : 0;
    }

    public IMaid getMaid() {
        return (IMaid) this.entity;
    }

    public MaidModelInfo getMaidInfo() {
        // Returns the held instance itself.
        return maidInfo;
    }

    public void setMaidInfo(MaidModelInfo maidInfo) {
        if (this.maidInfo != maidInfo) {
            this.maidInfo = maidInfo;
        }
    }

    public ILocationModel getGeoModel() {
        // Throws ClassCastException if the holder's location model is not an ILocationModel.
        return (ILocationModel) this.getGeoHolder().getLocationModel();
    }

    /**
     * The names are not checked here; unregistered names make the getters above fall back to their
     * defaults.
     */
    public void setYsmModel(String modelName, String variantName) {
        this.modelName = modelName;
        this.variantName = variantName;
    }

    @Override
    public boolean isRouletteActive() {
        // A field of this model, kept apart from the entity's rouletteAnimPlaying and
        // rouletteAnimDirty flags.
        return this.rouletteActive;
    }

    @Override
    public void setRouletteActive(boolean active) {
        this.rouletteActive = active;
    }
}
