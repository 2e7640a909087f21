// Stand-in for Minecraft 1.20.1's net.minecraft.state.property.Property (intermediary class_2769), written from the mod's calls.
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) {
        this.name = name;
    }

    /** Whether the value is one this property can take. */
    abstract boolean accepts(Object value);

    @Override
    public String toString() {
        return name;
    }
}
