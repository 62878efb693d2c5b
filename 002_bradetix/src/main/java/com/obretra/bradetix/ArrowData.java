/*
 * Client-only per-arrow record kept as a NeoForge data attachment on AbstractArrow entities;
 * setState stores a model name and then marks the record initialized.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.world.entity.projectile.AbstractArrow;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.attachment.AttachmentType;

@OnlyIn(Dist.CLIENT)
public class ArrowData extends ArrowModelInfo {
    /**
     * The factory casts its holder to AbstractArrow, so attaching this type to any other holder
     * throws ClassCastException.
     */
    public static final AttachmentType<ArrowData> ARROW_DATA_TYPE = AttachmentType.builder(holder -> new ArrowData((AbstractArrow) holder)).build();

    public ArrowData(AbstractArrow target) {
        super(target);
    }

    public void setState(String model) {
        setArrowName(model);
        markInitialized();
    }

    /**
     * getData creates the attachment through the factory on first access, so the Optional is
     * filled whenever getData returns a value.
     */
    public static Optional<ArrowData> getArrowData(AbstractArrow arrow) {
        return Optional.of(arrow.getData(ARROW_DATA_TYPE));
    }
}
