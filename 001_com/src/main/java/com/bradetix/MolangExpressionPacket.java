/*
 * Carries a list of entity ids and an expression text. write puts the ids first and then the text,
 * and read takes them back in that same order, so the two methods must change together. On the
 * client, handle looks up each id in the loaded world. For each player entity with a model holder,
 * it parses and runs the expression, and a failure is logged for that entity without stopping the
 * rest.
 */
package com.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MolangExpressionPacket {
    private final int[] entityIds;
    private final String expression;

    public MolangExpressionPacket(int entityId, String expression) {
        // The single-id form wraps the id in a one-element array, so encoding and handling deal
        // only with arrays.
        this.entityIds = new int[]{entityId};
        this.expression = expression;
    }

    public MolangExpressionPacket(int[] entityIds, String expression) {
        this.entityIds = entityIds;
        this.expression = expression;
    }

    public static void write(MolangExpressionPacket message, class_2540 buf) {
        buf.method_10806(message.entityIds);
        buf.method_10814(message.expression);
    }

    public static MolangExpressionPacket read(class_2540 buf) {
        return new MolangExpressionPacket(buf.method_10787(), buf.method_19772());
    }

    @Environment(EnvType.CLIENT)
    private static void runMolang(MolangExpressionPacket message) {
        class_310 minecraft = class_310.method_1551();
        // With no loaded world there is nothing to resolve ids against, so the packet is dropped.
        if (minecraft.field_1687 == null) {
            return;
        }
        for (var id : message.entityIds) {
            var entity = minecraft.field_1687.method_8469(id);
            // Ids that are missing or belong to non-player entities are skipped.
            if (!(entity instanceof class_742 player)) {
                continue;
            }
            player.getModelHolder().ifPresent(it -> {
                try {
                    it.executeExpression(MolangParser.parse(message.expression), null);
                } catch (MolangException e) {
                    BradeTix.LOGGER.error("Failed to execute molang " + message.expression, e);
                }
            });
        }
    }

    public static void handle(MolangExpressionPacket message, @Nullable class_1657 player, @NotNull class_2535 handler) {
        runMolang(message);
    }

}
