/*
 * Chooses the maid's speech animation from its state, stopping when there is no maid or no case
 * applies. Checks run in a fixed order: game result first, begging second.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.item.EntitySit;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.MaidGameRecordManager;

public class MaidSpeakNode implements AnimationPredicate<MaidModelData> {
    @Override
    public PlayState selectSpeech(AnimationState<MaidModelData> animationState, ExpressionContext<?> context) {

        EntityMaid entityMaid = animationState.getAnimatable().getMaid();
        if (entityMaid == null) {
            return PlayState.STOP;
        }
        // Win and lost are only checked while the maid's m_20202_() is an EntitySit; a seated maid
        // with neither result falls through to the begging check.
        if (entityMaid.m_20202_() instanceof EntitySit) {
            MaidGameRecordManager maidGameRecordManager = entityMaid.getGameRecordManager();
            // Win is tested before lost, so if both report true, game_win plays.
            if (maidGameRecordManager.isWin()) {
                return AnimationPredicate.playAnimation(animationState, "game_win");
            }
            if (maidGameRecordManager.isLost()) {
                return AnimationPredicate.playAnimation(animationState, "game_lost");
            }
        }
        // A seated maid that has a game result plays that result even while begging.
        if (entityMaid.isBegging()) {
            return AnimationPredicate.playAnimation(animationState, "beg");
        }
        return PlayState.STOP;

    }
}
