/*
 * Chooses a player animation by testing registered PlayerConditions in priority levels 0 to 4. The
 * conditions live in a static table shared by every instance and filled through register. handle
 * returns STOP early for a missing or spectating player, for a player ParcoolHelper reports as
 * able to parkour, and for a player whose vehicle is non-null and passes method_5805. Otherwise
 * the first matching condition decides the result.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

public class InteractionDispatcher implements ActionHandler<ConditionTarget> {

    /**
     * One list per level, indexed by PlayerCondition.getLevel(). A level outside 0 to 4 makes
     * register throw ArrayIndexOutOfBoundsException.
     */
    private static final ReferenceArrayList<PlayerCondition>[] handlerLists = new ReferenceArrayList[5];

    static {
        for (int i = 0; i < handlerLists.length; i++) {
            handlerLists[i] = new ReferenceArrayList<>(6);
        }
    }

    public static void register(PlayerCondition condition) {
        // Within a level, conditions are tested in registration order. Registering the same
        // condition twice adds it twice.
        handlerLists[condition.getLevel()].add(condition);
    }

    @Override
    public ActionResult handle(RenderContext<ConditionTarget> context, ActionContext<?> entityContext) {
        class_1657 player = context.getEntity().getPlayer();
        if (player == null) {
            return ActionResult.STOP;
        }
        if (context.getEntity().isSpectator()) {
            return ActionResult.STOP;
        }
        if (ParcoolHelper.canPlayerParkour(player)) {
            return ActionResult.STOP;
        }
        class_1297 vehicle = player.method_5854();
        if (vehicle != null && vehicle.method_5805()) {
            return ActionResult.STOP;
        }
        // Lower levels are checked first, and only the first matching condition is used. If
        // nothing matches, the result is STOP.
        for (int level = 0; level <= 4; ++level) {
            for (PlayerCondition playerCondition : handlerLists[level]) {
                if (playerCondition.getPredicate().test(player, context)) {
                    String name = playerCondition.getName();
                    LoopControl playMode = playerCondition.getType();
                    // SlashBlade animations take priority, then HeldItemSwap, and only then a
                    // plain animation action is queued.
                    ActionResult result = SlashBladeHelper.getPlayerAnimation(player, context, name, playMode);
                    if (result != null) {
                        return result;
                    }
                    // When HeldItemSwap returns null, the fallback queues name with playMode and
                    // returns CONTINUE.
                    return Objects.requireNonNullElseGet(HeldItemSwap.findAnimation(player, context, name, playMode), () -> {
                        return ActionHandler.playAnimation(context, name, playMode);
                    });
                }
            }
        }
        return ActionResult.STOP;
    }

}
