// Stand-in for Minecraft 1.20.1's net.minecraft.state.property.IntProperty (intermediary class_2758), written from the mod's calls.
package net.minecraft;

public class class_2758 extends class_2769<Integer> {
    private final int min;
    private final int max;

    protected class_2758(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    @Override
    boolean accepts(Object value) {
        return value instanceof Integer i && i >= min && i <= max;
    }
}
