/*
 * Network message carrying one or more entity ids and an expression string; encode writes the id
 * array and then the string, and decode must read them back in that order. On the client, handling
 * looks up each id in the current world. For every match that is a class_742 with an entity
 * context, it parses the expression and installs it as that context's animation listener. A parse
 * failure is logged for that entity only, and the remaining ids are still processed.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExpressionTriggerPacket {
    private final int[] entityIds;

    private final String expression;

    public ExpressionTriggerPacket(int entityId, String expression) {
        // Wraps the single id so both constructors share the array form.
        this.entityIds = new int[]{entityId};
        this.expression = expression;
    }

    public ExpressionTriggerPacket(int[] entityIds, String expression) {
        // The array is stored as given, not copied.
        this.entityIds = entityIds;
        this.expression = expression;
    }

    public static void encode(ExpressionTriggerPacket packet, class_2540 buf) {
        buf.method_10806(packet.entityIds);
        buf.method_10814(packet.expression);
    }

    public static ExpressionTriggerPacket decode(class_2540 buf) {
        int[] entityIds = buf.method_10787();
        String expression = buf.method_19772();
        return new ExpressionTriggerPacket(entityIds, expression);
    }

    public static void handlePacket(ExpressionTriggerPacket packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
        runExpressions(packet);
    }

    @Environment(value = EnvType.CLIENT)
    private static void runExpressions(ExpressionTriggerPacket packet) {
        class_310 client = class_310.method_1551();
        // With no world loaded there are no entities to look up, so the packet is dropped.
        if (client.field_1687 == null) {
            return;
        }
        int[] entityIds = packet.entityIds;
        for (int entityId : entityIds) {
            if (client.field_1687.method_8469(entityId) instanceof class_742 otherPlayer) {
                otherPlayer.getEntityContext().ifPresent(entityContext -> {
                    try {
                        entityContext.setAnimationListener(CommandParser.parse(packet.expression), null);
                    } catch (ExpressionException e2) {
                        BradeTix.LOGGER.error("Failed to execute molang " + packet.expression, e2);
                    }
                });
            }
        }
    }
}
