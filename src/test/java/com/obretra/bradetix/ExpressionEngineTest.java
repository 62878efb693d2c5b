/*
 * Checks the expression engine two ways: eval parses text against a small hand-built scope and
 * runs it with no entity, covering operators, functions, variables, loops and parse errors; the
 * other tests parse with CommandParser and evaluate against the context playerContext builds for a
 * class_742, reading queries and functions about that player. Operator results come back as
 * doubles with 1.0 for true, while queries keep their own types such as Boolean, String, Integer
 * and Float.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_1304;
import net.minecraft.class_1453;
import net.minecraft.class_1536;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.lwjgl.stb.STBPerlin;

class ExpressionEngineTest {
    /**
     * Backs the v and t roots with keys such as v.x; JUnit creates a new test object per method,
     * so each test starts empty.
     */
    private final Map<String, Object> variables = new HashMap<>();

    /**
     * A scope with the math and loop bindings and one variable store for v and t.
     */
    private final PropertyProvider scope = name -> switch (name) {
        case "math" -> MathBindings.INSTANCE;
        case "loop" -> LoopFunctions.repeat;
        // v and t share the map but prefix keys with the root, so v.i and t.i stay apart; an unset
        // key reads as null and the entity argument is ignored.
        case "v", "t" -> (PropertyProvider) key -> new ValueSyncListener() {
            @Override
            public Object provide(EntityAccessor<?> entity) {
                return variables.get(name + "." + key);
            }

            @Override
            public void onSyncValue(EntityAccessor<?> entity, Object value) {
                variables.put(name + "." + key, value);
            }
        };
        default -> null;
    };

    private Object eval(String expression) throws Exception {
        // Builds a new parser over this scope for each call and evaluates with a context holding
        // no entity.
        return new ChainEvaluator(ExpressionParser.fromProvider(this.scope).parse(expression)).evaluate(ActionContext.of(null));
    }

    /**
     * The context the animator builds for a player each frame (EntityAnimator.buildAnimation and
     * AnimationManager.animate).
     */
    private static ActionContext<?> playerContext(class_742 player) {
        ConditionTarget animator = new ConditionTarget(player, false, false);
        ModelTransformState transform = new ModelTransformState();
        RenderContext<?> render = new RenderContext<>(animator, 0.0f, 0.0f, 0.0f, true, Collections.singletonList(transform));
        AnimationTask<class_742> task = new AnimationTask<>(player, animator, render, transform);
        // The cast assumes the manager's scope is a SparseObjectList;
        // modelExpressionEvaluatesForAPlayer reads the same object back through getConfig to set
        // context keys.
        task.setScope((SparseObjectList) animator.getAnimationManager().getScope());
        task.setRandom(new Random());
        return ActionContext.of(task);
    }

    @Test
    void modelExpressionEvaluatesForAPlayer() throws Exception {
        class_638 world = new class_638(class_2960.method_60656("overworld"));
        class_310.method_1551().field_1687 = world;
        class_742 player = new class_742(world, new GameProfile(UUID.randomUUID(), "Steve"));
        ActionContext<?> context = playerContext(player);
        // A new player starts off the ground, and the query reads the field when evaluated, not
        // when parsed.
        assertEquals(false, CommandParser.parse("query.is_on_ground").evaluate(context.copy()));
        player.onGround = true;
        assertEquals(true, CommandParser.parse("query.is_on_ground").evaluate(context.copy()));
        // ctrl holds what the compat helpers register; context reads the keys the scope was given.
        assertEquals(false, CommandParser.parse("ctrl.has_sophisticated_backpack").evaluate(context.copy()));
        assertNull(CommandParser.parse("ctrl.no_such_value").evaluate(context.copy()));
        SparseObjectList scope = (SparseObjectList) ((AnimationTask<?>) context.getEntity()).getConfig();
        scope.setKeys(new HashedStringSet(List.of("speed")));
        // context.* answers only for names in the key set, so setKeys comes first, then the value
        // at the id StringIdRegistry gives speed; the Float comes back unchanged.
        scope.setIndexed(StringIdRegistry.getId("speed"), 3.0f);
        assertEquals(3.0f, CommandParser.parse("context.speed").evaluate(context.copy()));
        assertNull(CommandParser.parse("c.other").evaluate(context.copy()));
    }

    /**
     * The ysm queries of the entity's kind, hands and fishing, and the noise function, read for a
     * player; a parrot's food level.
     */
    @Test
    void queriesReadThePlayer() throws Exception {
        class_638 world = new class_638(class_2960.method_60656("overworld"));
        class_742 player = new class_742(world, new GameProfile(UUID.randomUUID(), "Alex"));
        ActionContext<?> context = playerContext(player);
        assertEquals("player", CommandParser.parse("ysm.entity_type").evaluate(context.copy()));
        assertEquals(true, CommandParser.parse("ysm.is_player").evaluate(context.copy()));
        assertEquals(false, CommandParser.parse("ysm.is_maid").evaluate(context.copy()));
        // Evaluated on a class_1453 wrapped as a child of the player's task rather than on the
        // player; the Integer 20 is expected.
        assertEquals(20, CommandParser.parse("ysm.food_level").evaluate(ActionContext.of(((AnimationTask<?>) context.getEntity()).wrapChild(new class_1453(null, world)))));
        assertEquals(false, CommandParser.parse("ysm.is_fishing").evaluate(context.copy()));
        player.field_7513 = new class_1536(null, world);
        assertEquals(true, CommandParser.parse("ysm.is_fishing").evaluate(context.copy()));
        class_1799 crossbow = new class_1799(class_1802.field_8399);
        player.equip(class_1304.field_6171, crossbow);
        assertEquals(false, CommandParser.parse("ysm.offhand_charged_crossbow").evaluate(context.copy()));
        // Until CHARGED_PROJECTILES holds an item the crossbow reads uncharged; it sits in the
        // offhand, so the main-hand query stays false.
        crossbow.set(class_1764.CHARGED_PROJECTILES, List.of(new class_1799(class_1802.field_8399)));
        assertEquals(true, CommandParser.parse("ysm.offhand_charged_crossbow").evaluate(context.copy()));
        assertEquals(false, CommandParser.parse("ysm.mainhand_charged_crossbow").evaluate(context.copy()));
        // The seed comes first in the expression but last in the stb call, which gets z 0 and
        // wraps 0; the Float results must match exactly.
        assertEquals(STBPerlin.stb_perlin_noise3_seed(0.5f, 0.25f, 0.0f, 0, 0, 0, 7),
                CommandParser.parse("ysm.perlin_noise(7, 0.5, 0.25)").evaluate(context.copy()));
    }

    /**
     * Edge values: a random range of zero width, a block below a negative coordinate, air, a slot
     * name that is none, NaN in a chain read as a number.
     */
    @Test
    void functionsHandleEdgeValues() throws Exception {
        class_638 world = new class_638(class_2960.method_60656("overworld"));
        class_742 player = new class_742(world, new GameProfile(UUID.randomUUID(), "Alex"));
        // Block coordinates floor, so -0.5 lies in block -1 on both axes, where the stone goes,
        // and offset 0, 0, 0 finds it.
        player.setPos(-0.5, 64.0, -0.5);
        class_2248 stone = class_2378.method_10230(class_7923.field_41175, class_2960.method_60656("stone"), new class_2248());
        world.setBlockState(new class_2338(-1, 64, -1), stone.method_9564());
        ActionContext<?> context = playerContext(player);
        assertEquals("minecraft:stone", CommandParser.parse("ysm.relative_block_name(0, 0, 0)").evaluate(context.copy()));
        assertNull(CommandParser.parse("ysm.relative_block_name(0, 1, 0)").evaluate(context.copy()));
        assertEquals(0, CommandParser.parse("query.max_durability('hand')").evaluate(context.copy()));
        // Equal bounds leave one possible value, returned as the Integer 3.
        assertEquals(3, CommandParser.parse("math.random_integer(3, 3)").evaluate(context.copy()));
        assertEquals(0.0, CommandParser.parse("math.sqrt(-1)").evaluateDouble(context.copy()));
    }

    @Test
    void evaluatesOperatorsByPrecedence() throws Exception {
        assertEquals(7.0, eval("1 + 2 * 3"));
        assertEquals(9.0, eval("(1 + 2) * 3"));
        // Unary minus binds tighter than multiplication: (-2) * (-3) - 1 = 5.
        assertEquals(5.0, eval("-2 * -3 - 1"));
        assertEquals(1.0, eval("1 < 2 && !(2 < 1)"));
        // Zero is false, so the else branch gives 6.
        assertEquals(6.0, eval("0 ? 5 : 6"));
        assertEquals(1.0, eval("'a' == 'a'"));
    }

    @Test
    void callsFunctionsAndChecksTheirArgumentCount() throws Exception {
        assertEquals(10.0, eval("math.max(3, 7) + math.floor(3.9)"));
        assertEquals(1.0, eval("math.clamp(5, 0, 1)"));
        // A wrong argument count yields null instead of throwing.
        assertNull(eval("math.max(3)"));
    }

    @Test
    void assignsVariablesAndReturns() throws Exception {
        // return ends the chain, so the later v.x = 5 never runs and the stored value stays the
        // double 1.0.
        assertEquals(2.0, eval("v.x = 1; return v.x * 2; v.x = 5;"));
        assertEquals(1.0, this.variables.get("v.x"));
    }

    @Test
    void loopsWithBreak() throws Exception {
        assertEquals(3.0, eval("t.i = 0; loop(3, {t.i = t.i + 1;}); return t.i;"));
        // The conditional with no else runs break on the fourth pass, when t.i reaches 4, ending a
        // loop of 10 early.
        assertEquals(4.0, eval("t.i = 0; loop(10, {t.i = t.i + 1; t.i >= 4 ? break;}); return t.i;"));
    }

    @Test
    void malformedExpressionGivesParseError() {
        ExpressionException error = assertThrows(ExpressionException.class, () -> eval("math.max(1, "));
        // 'math.max(1, ' is 12 characters, so column 13 is just past the end, where the missing
        // argument was expected.
        assertTrue(error.getMessage().contains("line 1, column 13"), error.getMessage());
        assertThrows(ExpressionException.class, () -> eval("1 2"));
        // An unterminated string literal is rejected like two values with no operator between
        // them.
        assertThrows(ExpressionException.class, () -> eval("'open"));
    }
}
