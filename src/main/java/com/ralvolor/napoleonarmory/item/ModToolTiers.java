/*
 * Defines one shared tier, CAVALRY_STEEL, as an anonymous class_1832 whose methods return fixed
 * constants (1200, 6.0, 2.5, 2, 15) and whose method_8023 gives an ingredient of the single item
 * class_1802.field_8620; both sabers in ModItems use it.
 */
package com.ralvolor.napoleonarmory.item;

import net.minecraft.class_1802;
import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_1935;

public class ModToolTiers {
    public static final class_1832 CAVALRY_STEEL = new class_1832() {
        public int method_8025() {
            return 1200;
        }
        public float method_8027() {
            return 6.0f;
        }
        public float method_8028() {
            return 2.5f;
        }
        public int method_8024() {
            return 2;
        }
        public int method_8026() {
            return 15;
        }
        public class_1856 method_8023() {
            return class_1856.method_8091(new class_1935[]{class_1802.field_8620});
        }
    };
}
