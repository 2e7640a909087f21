// Stand-in for Minecraft 1.20.1's net.minecraft.client.Mouse (intermediary class_312), written from the mod's calls.
package net.minecraft;

public class class_312 {
    /** GLFW's mouse button callback (a mixin hooks it); no button does anything here. */
    private void method_1601(long window, int button, int action, int mods) {
    }
}
