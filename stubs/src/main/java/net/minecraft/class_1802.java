// Stand-in for Minecraft 1.20.1's net.minecraft.item.Items (intermediary class_1802), written from the mod's calls.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8054 = new class_1792(new class_1792.class_1793()); // GUNPOWDER
    public static final class_1792 field_8620 = new class_1792(new class_1792.class_1793()); // IRON_INGOT
    public static final class_1792 field_8884 = new class_1792(new class_1792.class_1793().method_7895(64)); // FLINT_AND_STEEL
    /** Host: an iron pickaxe (the mod names none). */
    public static final class_1792 IRON_PICKAXE = new class_1810(new class_1832() {
        public int method_8025() {
            return 250;
        }

        public float method_8027() {
            return 6.0f;
        }

        public float method_8028() {
            return 2.0f;
        }

        public int method_8024() {
            return 2;
        }

        public int method_8026() {
            return 14;
        }

        public class_1856 method_8023() {
            return class_1856.method_8091(field_8620);
        }
    }, 1, -2.8f, new class_1792.class_1793());
}
