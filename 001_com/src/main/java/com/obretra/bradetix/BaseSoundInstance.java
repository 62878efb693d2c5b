package com.obretra.bradetix;

import net.minecraft.class_1101;
import net.minecraft.class_1297;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * A sound of an animation that follows its entity and ends when the entity is removed or when it
 * is stopped.
 */
public class BaseSoundInstance extends class_1101 {
    protected final class_1297 entity;

    public BaseSoundInstance(class_3414 sound, class_1297 entity) {
        super(sound, class_3419.field_15254, class_5819.method_43050());
        this.entity = entity;
        this.field_5439 = entity.method_23317();
        this.field_5450 = entity.method_23318();
        this.field_5449 = entity.method_23321();
    }

    @Override
    public void method_16896() {
        if (this.entity.method_31481()) {
            stop();
            return;
        }
        this.field_5439 = this.entity.method_23317();
        this.field_5450 = this.entity.method_23318();
        this.field_5449 = this.entity.method_23321();
    }

    public void stop() {
        method_24876();
    }
}
