// Stand-in for Minecraft's serverbound custom payload packet (intermediary class_2817).
package net.minecraft;

public record class_2817(class_8710 payload) implements class_2596<Object> {
}
