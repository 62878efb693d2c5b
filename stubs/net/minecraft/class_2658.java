// Stand-in for Minecraft's clientbound custom payload packet (intermediary class_2658).
package net.minecraft;

public record class_2658(class_8710 payload) implements class_2596<Object> {
}
