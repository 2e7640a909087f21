// Stand-in for Minecraft 1.20.1's net.minecraft.world.event.GameEvent (intermediary class_5712), written from the mod's calls.
package net.minecraft;

public class class_5712 {
    public static final class_5712 field_28738 = new class_5712("entity_place");
    public static final class_5712 BLOCK_DESTROY = new class_5712("block_destroy");

    private final String id;

    private class_5712(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
