// Stand-in for Minecraft 1.20.1's net.minecraft.entity.EntityType (intermediary class_1299), written from the mod's calls.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1299<T extends class_1297> {
    /** Host: the game's own types that the stand-in spawns (players are made by their constructors). */
    public static final class_1299<class_1657> PLAYER = class_1300.<class_1657>method_5903((t, w) -> null, class_1311.field_17715).method_17687(0.6F, 1.8F).method_5905("player");
    /**
     * These types keep the builder's default tracking range of 5 and interval of 3. The game's
     * item, falling-block and TNT types set larger ranges and intervals.
     */
    public static final class_1299<class_1542> ITEM = class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F).method_5905("item");
    public static final class_1299<class_1540> FALLING_BLOCK = class_1300.<class_1540>method_5903(class_1540::new, class_1311.field_17715).method_17687(0.98F, 0.98F).method_5905("falling_block");
    public static final class_1299<class_1541> TNT = class_1300.<class_1541>method_5903(class_1541::new, class_1311.field_17715).method_17687(0.98F, 0.98F).method_5905("tnt");

    private final class_4049<T> factory;
    /** Host: the spawn group, box size and tracking settings the builder gave. */
    public final class_1311 spawnGroup;
    public final float width, height;
    public final int maxTrackingRange, trackingTickInterval;

    class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height, int maxTrackingRange, int trackingTickInterval) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        this.maxTrackingRange = maxTrackingRange;
        this.trackingTickInterval = trackingTickInterval;
    }

    @Nullable
    public T method_5883(class_1937 world) {
        // This stub always calls the factory. The game first gives null when the type is not
        // enabled in the world's feature set, a check this stub does not make.
        return factory.create(this, world);
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F, height = 1.8F;
        private int maxTrackingRange = 5, trackingTickInterval = 3;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_27299(int maxTrackingRange) {
            this.maxTrackingRange = maxTrackingRange;
            return this;
        }

        public class_1300<T> method_27300(int trackingTickInterval) {
            this.trackingTickInterval = trackingTickInterval;
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, spawnGroup, width, height, maxTrackingRange, trackingTickInterval);
        }
    }
}
