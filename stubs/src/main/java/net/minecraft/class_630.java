// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.ModelPart (intermediary class_630), written from the mod's calls.
package net.minecraft;

public final class class_630 {
    public float field_3654;
    public float field_3675;
}
