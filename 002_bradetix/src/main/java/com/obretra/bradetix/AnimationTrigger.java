/*
 * Draws a HUD overlay of text rows for the local player's model, and only when the configured
 * overlay mode is CUSTOM. The rows are every key/value pair from the model's animation set, then
 * the timer entries picked by indices queued through queueIndex. The index queue is static, so
 * every instance shares it, and it lasts across frames until clearQueue runs. Each row moves a
 * shared one-element y counter down by 10 pixels, starting at 5.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;

import org.jetbrains.annotations.NotNull;

public class AnimationTrigger implements LayeredDraw.Layer {
    // 定义右侧覆盖范围常量（像素单位）
    private static final int overlayRight = 1000;

    // 待显示的动画条目索引缓冲区
    private static final IntList pendingIndices = new IntArrayList();

    /**
     * 渲染动画面板
     * @param graphics 图形绘制上下文
     * @param tracker  渲染时间跟踪器
     */
    @Override
    public void render(@NotNull GuiGraphics graphics, @NotNull DeltaTracker tracker) {
        if (Config.overlayMode == Config.AnimationMode.CUSTOM) {
            renderEntries(graphics, tracker);
        }
    }

    /**
     * 添加动画索引到渲染队列
     * @param index 动画条目索引（需与timer条目列表顺序一致）
     */
    public static void queueIndex(int index) {
        pendingIndices.add(index);
    }

    /**
     * 清空待渲染队列
     */
    public static void clearQueue() {
        pendingIndices.clear();
    }

    /**
     * 核心渲染逻辑
     * @param graphics 图形上下文
     * @param tracker  渲染时间跟踪器
     */
    private static void renderEntries(GuiGraphics graphics, DeltaTracker tracker) {
        LocalPlayer player = Minecraft.getInstance().player;
        // With no local player, for example before a world is joined, nothing is drawn.
        if (player == null) return;

        // 查找玩家对应的模型并遍历动画条目
        PlayerModelRegistry.findModel(player).ifPresent(animatable -> {
            // 使用数组包装器避免lambda中的变量捕获问题
            int[] yPos = {5}; // 初始垂直位置

            // 渲染模型提供的键值条目
            animatable.getAnimationSet().forEach(
                (k,v)->drawLine(graphics, yPos, k, v)
            );

            // 获取timer中的所有动画条目
            List<ModelComponent> entries = animatable.getTimer().getEntries();
            int size = entries.size();

            // 渲染待显示的索引对应条目
            pendingIndices.forEach(idx -> {
                // Indices at or past the current entry count are skipped, so a stale index stays
                // queued but draws nothing until the timer holds enough entries.
                if (idx < size) {
                    drawLine(
                        graphics,
                        yPos,
                        entries.get(idx).getName(),
                        entries.get(idx).getTitle()
                    );
                }
            });
        });
    }

    /**
     * 绘制单行文本
     * @param graphics  图形上下文
     * @param yPos      垂直位置指针（数组包装）
     * @param name      动画条目名称
     * @param title     动画条目显示标题
     */
    private static void drawLine(GuiGraphics graphics, int[] yPos, String name, String title) {
        Font font = Minecraft.getInstance().gui.getFont();

        // 交替绘制背景颜色
        if ((yPos[0] - 5) % 20 == 0) {
            // The y counter starts at 5 and grows by 10, so (y-5)%20 is 0 at y=5, 25, 45 and 10 at
            // y=15, 35, which alternates the two background colors row by row.
            graphics.fill(2, yPos[0] - 1, overlayRight, yPos[0] + 9, 0xC0505050);
        } else {
            graphics.fill(2, yPos[0] - 1, overlayRight, yPos[0] + 9, 0xC0506050);
        }

        // 绘制左右对齐文本
        graphics.drawString(font,name, 5, yPos[0], 0xFFFFFF);
        // The title always starts at x=260, whatever the width of the name.
        graphics.drawString(font,title, 260, yPos[0], 0xFFFFFF);

        // The increment is written back into the shared array, so the next drawLine call, from
        // either loop, lands on the next row.
        yPos[0] += 10; // 行间距
    }
}
