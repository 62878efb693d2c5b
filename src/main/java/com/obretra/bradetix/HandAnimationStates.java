/*
 * Groups per-hand holders for main and off hand, covering key mapping, use tracking and pose,
 * together with a model config holder and vehicle and passenger tag resolvers. reset hands one
 * string to all nine holders. The getters return the live holders, so every change made through
 * them lands in this object's state.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;

public class HandAnimationStates {
    /**
     * The main-hand holders are built with class_1268.field_5808 and the off-hand holders with
     * field_5810.
     */
    private final KeyMappingHolder mainHandKey = new KeyMappingHolder(class_1268.field_5808);
    private final KeyMappingHolder offHandKey = new KeyMappingHolder(class_1268.field_5810);
    private final HandUseTracker mainHandUse = new HandUseTracker(class_1268.field_5808);
    private final HandUseTracker offHandUse = new HandUseTracker(class_1268.field_5810);
    private final HandPoseHolder mainHandPose = new HandPoseHolder(class_1268.field_5808);
    private final HandPoseHolder offHandPose = new HandPoseHolder(class_1268.field_5810);
    private final ModelConfigHolder modelConfig = new ModelConfigHolder();
    private final VehicleTagResolver vehicleTags = new VehicleTagResolver();
    private final PassengerTagResolver passengerTags = new PassengerTagResolver();


    /**
     * Passes arg to every holder in a fixed order: key mappings, use trackers, poses, model
     * config, then vehicle and passenger tags, with main hand before off hand in each pair. Each
     * holder gets its own method (register, parseEntry, reset or addEntry), and what it does with
     * arg is up to that holder.
     */
    public void reset(String arg) {
        this.mainHandKey.register(arg);
        this.offHandKey.register(arg);
        this.mainHandUse.parseEntry(arg);
        this.offHandUse.parseEntry(arg);
        this.mainHandPose.reset(arg);
        this.offHandPose.reset(arg);
        this.modelConfig.register(arg);
        this.vehicleTags.addEntry(arg);
        this.passengerTags.addEntry(arg);
    }

    /**
     * This and the getters below return the holder objects themselves, not copies.
     */
    public KeyMappingHolder getMainHandKey() {
        return this.mainHandKey;
    }

    public KeyMappingHolder getOffHandKey() {
        return this.offHandKey;
    }

    public HandUseTracker getMainHandUse() {
        return this.mainHandUse;
    }

    public HandUseTracker getOffHandUse() {
        return this.offHandUse;
    }

    public HandPoseHolder getMainHandPose() {
        return this.mainHandPose;
    }

    public HandPoseHolder getOffHandPose() {
        return this.offHandPose;
    }

    public ModelConfigHolder getModelConfig() {
        return this.modelConfig;
    }

    public VehicleTagResolver getVehicleTags() {
        return this.vehicleTags;
    }

    public PassengerTagResolver getPassengerTags() {
        return this.passengerTags;
    }
}
