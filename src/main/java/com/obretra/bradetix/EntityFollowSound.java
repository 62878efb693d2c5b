/*
 * Sound tied to an entity that starts at three values read from the entity. Each method_16896 call
 * copies the same three values again, or calls method_24876 once method_31481 returns true. stop()
 * makes the same method_24876 call on demand.
 */
package com.obretra.bradetix;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public class EntityFollowSound extends class_1101 {

    protected final class_1297 entity;

    public EntityFollowSound(class_3414 soundEvent, class_1297 entity) {
        super(soundEvent, class_3419.field_15248, class_1113.method_43221());

        this.entity = entity;
        this.field_5439 = this.entity.method_23317();
        this.field_5450 = this.entity.method_23318();
        this.field_5449 = this.entity.method_23321();
    }

    @Override
    public void method_16896() {
        // The volume setting (SoundConfig) is in no folder, so the sound keeps its full volume.
        if (entity.method_31481()) {
            this.method_24876();
        } else {
            this.field_5439 = entity.method_23317();
            this.field_5450 = entity.method_23318();
            this.field_5449 = entity.method_23321();
        }
    }

    public void stop() {
        this.method_24876();
    }
}
