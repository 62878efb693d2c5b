/*
 * Wraps a child evaluator over local-player targets and counts as applicable only when the
 * expression target is a LocalPlayer instance.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;

public class LocalPlayerFilter extends WrappedEvaluator<LocalPlayer> {

    public LocalPlayerFilter(Evaluatable<?, ExpressionTarget<LocalPlayer>> child) {
        super(child);
    }

    @Override
    protected boolean isApplicable(ExpressionTarget<?> insieme) {
        // 仅当目标是本地玩家时才应用过滤器
        return insieme.getTarget() instanceof LocalPlayer;
    }
}
