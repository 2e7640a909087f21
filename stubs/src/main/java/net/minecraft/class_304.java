// Stand-in for Minecraft 1.20.1's net.minecraft.client.option.KeyBinding (intermediary class_304), written from the mod's calls.
package net.minecraft;

public class class_304 {
    private boolean pressed;

    public boolean method_1434() {
        return pressed;
    }

    /** Host: holds the key down (true) or lets it go. */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
