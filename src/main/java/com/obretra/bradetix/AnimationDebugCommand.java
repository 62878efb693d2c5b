/*
 * Builds a command tree rooted at "watch" with three branches. "var <exp>" parses an expression
 * and registers it with the event dispatcher. "state <controller>" adds HUD rows for events with
 * that name. "clear" resets the dispatcher and the rows. Each handler first requires a client
 * player, then queues its work through execute, where it runs only if the player's entity context
 * is present. Every handler returns 1 whether or not anything happened.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class AnimationDebugCommand {

    private static final String WATCH = "watch";

    private static final String VAR = "var";

    private static final String STATE = "state";

    private static final String CLEAR = "clear";

    private static final String EXP = "exp";

    private static final String CONTROLLER = "controller";

    public static LiteralArgumentBuilder<class_2168> buildCommand() {
        LiteralArgumentBuilder<class_2168> watchNode = class_2170.method_9247(WATCH);
        LiteralArgumentBuilder<class_2168> varNode = class_2170.method_9247(VAR);
        LiteralArgumentBuilder<class_2168> stateNode = class_2170.method_9247(STATE);
        LiteralArgumentBuilder<class_2168> clearNode = class_2170.method_9247(CLEAR);
        // Each supplier builds a fresh argument node. The expression is greedy, so it takes the
        // rest of the input, spaces included. The controller is a single word or a quoted string.
        Supplier<RequiredArgumentBuilder<class_2168, String>> expressionArgument = () -> class_2170.method_9244(EXP, StringArgumentType.greedyString())
                .suggests(DebugSuggestions.EXPRESSIONS);
        Supplier<RequiredArgumentBuilder<class_2168, String>> controllerArgument = () -> class_2170.method_9244(CONTROLLER, StringArgumentType.string())
                .suggests(DebugSuggestions.CONTROLLERS);
        // Each branch's executes sits on its final argument or literal, so the bare "watch var" or
        // "watch state" is incomplete.
        watchNode.then(varNode.then(expressionArgument.get().executes(AnimationDebugCommand::watchVariable)));
        watchNode.then(stateNode.then(controllerArgument.get().executes(AnimationDebugCommand::watchState)));
        watchNode.then(clearNode.executes(AnimationDebugCommand::clearWatch));
        return watchNode;
    }

    private static int watchVariable(CommandContext<class_2168> commandContext) {
        AnimationListener parse;
        if (!hasPlayer()) {
            return 1;
        }
        class_310 instance = class_310.method_1551();
        final String string = StringArgumentType.getString(commandContext, EXP);
        // Parsing happens before the task is queued, so a syntax error is reported through the
        // command source right away and nothing is queued.
        try {
            parse = CommandParser.parse(string);
        } catch (ExpressionException e) {
            commandContext.getSource().method_9213(class_2561.method_43469("message.yes_steve_model.model.debug_animation.parser_error", new Object[]{e.getMessage()}));
            return 1;
        }
        final AnimationListener parsedAnimation = parse;
        instance.execute(() -> {
            instance.field_1724.getEntityContext().ifPresent(controller -> {
                controller.getEventDispatcher().watch(string, parsedAnimation, true);
                // The overlay mode and the dispatcher's enabled flag change only when an entity
                // context exists.
                OverlayConfig.mode = OverlayConfig.OverlayMode.CUSTOM;
                controller.getEventDispatcher().setEnabled(true);
            });
        });
        return 1;
    }

    private static int clearWatch(CommandContext<class_2168> commandContext) {
        if (!hasPlayer()) {
            return 1;
        }
        class_310 instance = class_310.method_1551();
        instance.execute(() -> {
            instance.field_1724.getEntityContext().ifPresent(controller -> {
                controller.getEventDispatcher().reset();
            });
        });
        // clearRows runs at once, outside the queued task, so the HUD rows are cleared even when
        // the player has no entity context.
        CustomHudRenderer.clearRows();
        return 1;
    }

    private static int watchState(CommandContext<class_2168> commandContext) {
        if (!hasPlayer()) {
            return 1;
        }
        class_310 instance = class_310.method_1551();
        final String string = StringArgumentType.getString(commandContext, CONTROLLER);
        instance.execute(() -> {
            instance.field_1724.getEntityContext().ifPresent(controller -> {
                List<AnimationTarget> items = controller.getState().getEvents();
                // One row is added per event whose name equals the argument exactly. Events [walk,
                // idle, walk] with "walk" add rows 0 and 2. With no match, no row is added, but
                // the overlay is still switched to CUSTOM.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getName().equals(string)) {
                        CustomHudRenderer.addRow(i);
                    }
                }
                OverlayConfig.mode = OverlayConfig.OverlayMode.CUSTOM;
                controller.getEventDispatcher().setEnabled(true);
            });
        });
        return 1;
    }

    private static boolean hasPlayer() {
        // Both the client instance and its player field must be non-null.
        return class_310.method_1551() != null && class_310.method_1551().field_1724 != null;
    }
}
