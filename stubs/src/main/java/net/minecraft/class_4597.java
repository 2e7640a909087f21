// Stand-in for Minecraft 1.20.1's net.minecraft.client.render.VertexConsumerProvider (intermediary class_4597), written from the mod's calls.
package net.minecraft;

/** Nothing is drawn, so no buffer is asked for; a host passes {@code new class_4597() {}}. */
public interface class_4597 {
}
