// Stand-in for Minecraft 1.20.1's net.minecraft.world.RaycastContext (intermediary class_3959), written from the mod's calls.
package net.minecraft;

public class class_3959 {
    final class_243 start;
    final class_243 end;
    final class_242 fluid;

    /** Blocks are hit by their collision shape, taken as a full cube (see World.raycast). */
    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.fluid = fluidHandling;
    }

    public enum class_3960 {
        field_17558
    }

    public enum class_242 {
        field_1348,
        field_1347
    }
}
