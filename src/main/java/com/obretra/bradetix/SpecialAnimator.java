/*
 * Animator bound to the client's current player that always reports first person. It starts with
 * whatever player the client holds when it is built. Each buildAnimation call re-reads that
 * player, returning null when there is none and otherwise rebinding both entity and player before
 * delegating.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_746;

public class SpecialAnimator extends ConditionTarget {
    public SpecialAnimator() {
        super(class_310.method_1551().field_1724,false,false);
    }

    @Override
    public boolean isFirstPerson() {
        return true;
    }

    @Override
    protected RenderContext<?> buildAnimation(float f) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) {
            return null;
        }
        setPlayer(player);
        return super.buildAnimation(f);
    }

    public void setPlayer(class_746 player) {
        this.entity = this.player = player;
    }

    public void refreshCapeState() {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }
        player.getContext().ifPresent(LocalPlayerContext::refreshAnimationData);
    }
}
