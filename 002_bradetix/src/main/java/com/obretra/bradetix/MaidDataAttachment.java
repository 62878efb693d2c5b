/*
 * Client-only attachment that holds per-maid model data, built from the maid it is attached to.
 * fromMaid gives empty for a null maid and otherwise reads the MAID_DATA attachment through
 * getData.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.Optional;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
public class MaidDataAttachment extends MaidYsmModel {

    /**
     * The factory casts the holder to EntityMaid, so this type only suits maid holders.
     */
    public static final AttachmentType<MaidDataAttachment> MAID_DATA = AttachmentType.builder(holder -> new MaidDataAttachment((EntityMaid) holder)).build();

    public MaidDataAttachment(EntityMaid entityMaid) {
        super(entityMaid, true);
    }

    public static Optional<MaidDataAttachment> fromMaid(@Nullable EntityMaid maid) {
        if (maid == null) {
            return Optional.empty();
        }
        return Optional.of(maid.getData(MAID_DATA));
    }
}
