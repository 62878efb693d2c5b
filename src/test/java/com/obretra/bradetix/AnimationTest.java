package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_742;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * A player's model animates through the animator the program attaches to the player: the main
 * controller of the model picks its animations by expressions, keyframes interpolate, loops
 * loop and timed events fire once at their time. The native decoder fills the keypoints and the
 * model data; its stand-in decodes nothing, so the test fills them as the decoder would.
 */
class AnimationTest {
    private final class_742 player;

    private final LocalPlayerContext animator;

    AnimationTest() {
        NativeLoader.load();
        class_638 world = new class_638(class_2960.method_60656("overworld"));
        class_310.method_1551().field_1687 = world;
        this.player = new class_742(world, new GameProfile(UUID.randomUUID(), "Steve"));
        this.player.onGround = true;
        // JUnit builds a new instance for each test, so every test gets a fresh world, player and
        // animator; orElseThrow fails construction if no animator is attached.
        this.animator = this.player.getAnimationPlayer().orElseThrow();
    }

    @AfterEach
    void dropModels() {
        // Every test registers its model under "default" in the shared registry; clearing it keeps
        // one test's model out of the next.
        ClientModelRegistry.getModels().clear();
    }

    /**
     * A keypoint as the native decoder fills it: its time, interpolation and x value.
     */
    private static Keypoint keypoint(double time, KeyFrameFactory interpolation, double x) throws Exception {
        Keypoint keypoint = new Keypoint();
        // The fields are set by name through reflection; a renamed field fails here with
        // NoSuchFieldException. mirrored is always set to true.
        for (Object[] field : new Object[][]{{"baseValue", time}, {"animation", interpolation}, {"xOffset", x}, {"mirrored", true}}) {
            Field f = Keypoint.class.getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(keypoint, field[1]);
        }
        return keypoint;
    }

    /**
     * A one-second animation of the head's x rotation, linear from its first to its second value.
     */
    @SuppressWarnings("unchecked")
    private static Animation animation(String name, LoopControl mode, double from, double to, TimedEvent<?>... events) throws Exception {
        List<KeyFrame> frames = KeyFrameListBuilder.buildKeyFrames(new Keypoint[]{
                keypoint(0.0, KeyFrameFactory.linearFactory, from), keypoint(1.0, KeyFrameFactory.linearFactory, to)}, true);
        // Events are split by value type: String values go to one array, AnimationListener[]
        // values to the other, and events of any other type are dropped.
        return new Animation(name, 1.0, mode, null, null, null, null,
                new BoneAnimation[]{new BoneAnimation("head", List.of(), frames, List.of())},
                Arrays.stream(events).filter(e -> e.getValue() instanceof String).toArray(TimedEvent[]::new),
                new NamedStringValue[0],
                Arrays.stream(events).filter(e -> e.getValue() instanceof AnimationListener[]).toArray(TimedEvent[]::new));
    }

    /**
     * One animation, one transition to next while condition holds, two empty listener arrays and
     * blendSeconds as the blend time.
     */
    private static PoseTemplate state(String animation, float blendSeconds, String next, String condition) throws Exception {
        return new PoseTemplate(new Pair[]{Pair.of(animation, null)}, new Pair[]{Pair.of(next, CommandParser.parse(condition))},
                new AnimationListener[0], new AnimationListener[0], new TickTimeConverter(blendSeconds), false);
    }

    /**
     * A model "default" with one bone, head, whose main controller starts in the state "default".
     */
    private static void model(Map<String, Animation> animations, Map<String, PoseTemplate> states) {
        ModelDefinition2 model = headModel();
        ClientModelRegistry.getModels().put("default", new ModelBundle3(model, model, animations,
                Map.of(AnimationKeys.MAIN, new ModelGroup("default", states)), null, Map.of(), Map.of(), null, null, new HandAnimationStates()));
    }

    private static ModelDefinition2 headModel() {
        return new ModelDefinition2(new PlaybackSettings[]{new PlaybackSettings("head", true, false, true, 8, 8, 8, 0, 24, 0)},
                new String[25][0], new boolean[3], new ModelTransform("default", 1.0, 0.0, 0.0, 0.0, new double[0]));
    }

    /**
     * Renders one frame at the given time since the first frame; gives the head's x rotation in
     * degrees (the model's x axis turns the other way).
     */
    private float frame(float seconds) {
        // Time is in milliseconds, truncated by the long cast: 0.75 s becomes 750.
        class_310.method_1551().method_60646().set((long) (seconds * 1000.0f), 0.0f);
        this.animator.forceAnimation(0.0f);
        return (float) -Math.toDegrees(this.animator.getAnimation("head").getRotationX());
    }

    @Test
    void playerAnimationAdvancesWithTime() throws Exception {
        model(Map.of(
                        "idle", animation("idle", LoopControl.PlayMode.LOOP, 0.0, 10.0,
                                new TimedEvent<>(0.25, "step"),
                                new TimedEvent<>(0.5, new AnimationListener[]{CommandParser.parse("v.hits = v.hits + 1; ysm.particle('minecraft:flame');")})),
                        "jump", animation("jump", LoopControl.PlayMode.LOOP, 30.0, 30.0)),
                Map.of("default", state("idle", 0.0f, "air", "!query.is_on_ground"),
                        "air", state("jump", 0.0f, "default", "query.is_on_ground")));
        // The head turns 10 degrees a second and starts again each second; the event at 0.5 s
        // fires once a loop and spawns its particle (the stand-in sound manager plays nothing, so
        // the sound is not seen).
        Object[] hits = new Object[1];
        // Parallel arrays, one entry per frame. The head turns 10 degrees a second, so 0.75 s
        // gives 7.5; at 1.0 s the loop restarts at 0. hits reads "null" until the 0.5 s event
        // first runs.
        float[] seconds = {0.0f, 0.5f, 0.75f, 1.0f, 1.5f};
        float[] degrees = {0.0f, 5.0f, 7.5f, 0.0f, 5.0f};
        String[] fired = {"null", "1.0", "1.0", "1.0", "2.0"};
        int[] particles = {0, 1, 1, 1, 2};
        for (int i = 0; i < seconds.length; i++) {
            // The listener is set again before each frame, so hits[0] holds what this frame
            // reported.
            this.animator.setAnimationListener(CommandParser.parse("v.hits"), result -> hits[0] = result);
            assertEquals(degrees[i], frame(seconds[i]), 1.0e-3, "at " + seconds[i] + " s");
            assertEquals(fired[i], hits[0], "at " + seconds[i] + " s");
            // The particle list is not cleared in the loop, so the count is cumulative: one for
            // each pass over 0.5 s.
            assertEquals(particles[i], class_310.method_1551().field_1713.particles.size(), "at " + seconds[i] + " s");
        }
        // Leaving the ground makes !query.is_on_ground true; "air" plays jump at a steady 30
        // degrees with no blend.
        this.player.onGround = false;
        assertEquals(30.0f, frame(1.6f), 1.0e-3);
    }

    @Test
    void playOnceEndsAndTheControllerMovesOn() throws Exception {
        model(Map.of("wave", animation("wave", LoopControl.PlayMode.PLAY_ONCE, 0.0, 20.0),
                        "rest", animation("rest", LoopControl.PlayMode.LOOP, 40.0, 40.0)),
                Map.of("default", state("wave", 0.0f, "rest", "query.all_animations_finished"),
                        "rest", state("rest", 0.0f, "default", "0")));
        // wave plays once from 0 to 20 over one second, so 0.5 s gives 10 degrees.
        assertEquals(0.0f, frame(0.0f), 1.0e-3);
        assertEquals(10.0f, frame(0.5f), 1.0e-3);
        // At its end the animation poses nothing more, and the bone goes back to its own pose.
        assertEquals(0.0f, frame(1.2f), 1.0e-3);
        // By 1.3 s all animations have finished, so the controller has moved to rest at 40.
        assertEquals(40.0f, frame(1.3f), 1.0e-3);
    }

    @Test
    void theFirstTrueTransitionPicksTheNextState() throws Exception {
        model(Map.of("idle", animation("idle", LoopControl.PlayMode.LOOP, 0.0, 0.0),
                        "a", animation("a", LoopControl.PlayMode.LOOP, 30.0, 30.0),
                        "b", animation("b", LoopControl.PlayMode.LOOP, 60.0, 60.0)),
                Map.of("default", new PoseTemplate(new Pair[]{Pair.of("idle", null)},
                                new Pair[]{Pair.of("a", CommandParser.parse("1")), Pair.of("b", CommandParser.parse("1"))},
                                new AnimationListener[0], new AnimationListener[0], new TickTimeConverter(0.0f), false),
                        "a", state("a", 0.0f, "default", "0"),
                        "b", state("b", 0.0f, "default", "0")));
        // This frame only settles the state. Both transitions are true, and at 0.1 s the head
        // shows a's 30 degrees, so the earlier pair wins.
        frame(0.0f);
        assertEquals(30.0f, frame(0.1f), 1.0e-3);
    }

    @Test
    void aNewStateBlendsLinearlyFromThePoseAtTheSwitch() throws Exception {
        model(Map.of("idle", animation("idle", LoopControl.PlayMode.LOOP, 0.0, 0.0),
                        "jump", animation("jump", LoopControl.PlayMode.LOOP, 40.0, 40.0)),
                Map.of("default", state("idle", 0.0f, "air", "!query.is_on_ground"),
                        "air", state("jump", 0.5f, "default", "query.is_on_ground")));
        frame(0.0f);
        this.player.onGround = false;
        // The switch happens at 0.1 s from a pose of 0, then blends linearly to 40 over 0.5 s: 0.2
        // s gives 0.1 / 0.5 × 40 = 8, and 0.35 s gives 20.
        assertEquals(0.0f, frame(0.1f), 1.0e-3);
        assertEquals(8.0f, frame(0.2f), 1.0e-3);
        assertEquals(20.0f, frame(0.35f), 1.0e-3);
        // 0.6 s is 0.5 s after the switch, so the blend is complete.
        assertEquals(40.0f, frame(0.6f), 1.0e-3);
    }

    @Test
    void theOffhandHoldControllerPlaysTheHeldItemsAnimation() throws Exception {
        // A model package as the native core hands it over, with no controller of its own: the
        // loader gives its animation names to the hold matchers.
        ModelDefinition2 model = headModel();
        ClientModelRegistry.getModels().put("default", ModelLoader.loadBundle(new ModelResources(new ModelDefinition2[]{model, model},
                new Animation[]{animation("hold_offhand$minecraft:crossbow", LoopControl.PlayMode.LOOP, 25.0, 25.0)}, new ModelGroup[0],
                new ModelSlotList<>(new String[0], new ModelTexture[0]), Map.of(), Map.of(),
                new ModelMetadata2(null, null, null, new String[0], "default")), false, false));
        assertEquals(0.0f, frame(0.0f), 1.0e-3);
        // Before this the head rests at 0; with the crossbow in field_6171 the next frame plays
        // the hold animation at 25.
        this.player.equip(class_1304.field_6171, new class_1799(class_1802.field_8399));
        assertEquals(25.0f, frame(0.1f), 1.0e-3);
    }

    @Test
    void aCubicKeypointCurvesTheSegmentsOnBothSides() throws Exception {
        ActionContext<?> context = ActionContext.of(null);
        for (KeyFrameFactory middle : new KeyFrameFactory[]{KeyFrameFactory.linearFactory, KeyFrameFactory.cubicFactory}) {
            List<KeyFrame> frames = KeyFrameListBuilder.buildKeyFrames(new Keypoint[]{keypoint(0.0, KeyFrameFactory.linearFactory, 0.0),
                    keypoint(1.0, middle, 10.0), keypoint(2.0, KeyFrameFactory.linearFactory, 0.0)}, false);
            // Catmull-Rom through 0, 10, 0 (the ends repeated) gives 5.625 halfway through either segment.
            float halfway = middle == KeyFrameFactory.cubicFactory ? 5.625f : 5.0f;
            assertEquals(halfway, frames.get(1).getOffset(context, 0.5).x(), 1.0e-4);
            assertEquals(halfway, frames.get(2).getOffset(context, 0.5).x(), 1.0e-4);
        }
    }
}
