// Stand-in for Minecraft 1.20.1's net.minecraft.entity.attribute.EntityAttributeModifier (intermediary class_1322), written from the mod's calls.
package net.minecraft;

import java.util.UUID;

public class class_1322 {
    private final UUID id;
    private final String name;
    private final double value;
    private final class_1323 operation;

    public class_1322(UUID id, String name, double value, class_1323 operation) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    /** Host: the amount. */
    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + " " + id + " " + operation + " " + value;
    }

    public enum class_1323 {
        field_6328 // ADDITION
    }
}
