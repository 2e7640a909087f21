// Stand-in for Minecraft 1.20.1's net.minecraft.entity.player.PlayerAbilities (intermediary class_1656), written from the mod's calls.
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
}
