/*
 * In CUSTOM overlay mode, draws a two-column text panel for the client player. It first draws
 * every entry of the event dispatcher. It then draws one row for each index queued through addRow,
 * naming that animation target and its current animation. The queued indexes sit in a static list
 * that persists across frames until clearRows empties it.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class CustomHudRenderer {


    private static final int PANEL_WIDTH = 1000;
    /**
     * Duplicate indexes are kept, so the same target's row is drawn once for each time it was
     * added.
     */
    private static final IntList pendingRows = new IntArrayList();

    public static void render(class_329 ingameHud, class_332 pose, float partialTick) {
        // 仅在自定义模式下渲染面板
        if (OverlayConfig.mode == OverlayConfig.OverlayMode.CUSTOM) {
            renderPanel(ingameHud, pose);
        }
    }

    public static void addRow(int index) {
        pendingRows.add(index);
    }

    public static void clearRows() {
        pendingRows.clear();
    }

    private static void renderPanel(class_329 parent, class_332 pose) {
        class_746 playerEntity = class_310.method_1551().field_1724;
        if (playerEntity == null) {
            return;
        }
        playerEntity.getEntityContext().ifPresent(data -> {
            // A one-element array lets the lambdas share and advance the y position; rows start at
            // 5 and each row adds 10.
            int[] yOffset = {5};
            data.getEventDispatcher().getEntries().forEach((key, value) -> drawRow(parent, pose, yOffset, key, value));
            List<AnimationTarget> controllerList = data.getState().getEvents();
            int size = controllerList.size();
            pendingRows.forEach(index -> {
                // 检查索引是否在范围内
                if (index < size) {
                    // 获取要绘制的动画控制器，并绘制
                    AnimationTarget controller = controllerList.get(index);
                    drawRow(parent, pose, yOffset, controller.getName(), controller.getCurrentAnimationName());
                }
            });
        });
    }

    private static void drawRow(class_329 parent, class_332 pose, int[] yOffset, String key, String value) {
        class_327 font = parent.method_1756();
        // 隔行交替背景颜色
        if ((yOffset[0] - 5) % 20 == 0) {
            pose.method_25294(2, yOffset[0] - 1, PANEL_WIDTH, yOffset[0] + 9, -1068478384);
        } else {
            pose.method_25294(2, yOffset[0] - 1, PANEL_WIDTH, yOffset[0] + 9, -1068474288);
        }
        pose.method_25303(font, key, 5, yOffset[0], 16777215);
        pose.method_25303(font, value, 260, yOffset[0], 16777215);
        // This advance is what spaces the rows 10 apart and drives the alternating background
        // test.
        yOffset[0] += 10;
    }
}
