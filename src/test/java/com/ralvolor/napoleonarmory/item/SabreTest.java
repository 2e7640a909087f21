/*
 * Checks that both sabres share the durability and repair rule while keeping their own main-hand
 * modifiers and first tooltip line. check holds the shared assertions, and each sabre supplies its
 * expected damage, speed and tooltip key.
 */
package com.ralvolor.napoleonarmory.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvolor.napoleonarmory.Scene;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class SabreTest extends Scene {
    /** Both sabres: the CAVALRY_STEEL tier's uses and repair, their own damage/speed, the speed line first. */
    @Test
    void sabresAreCavalrySteelSwords() {
        check(ModItems.CAVALRY_SABER, 3 + 2.5, -1.8, "tooltip.napoleonarmory.saber_speed");
        check(ModItems.BRIQUET_SABER, 2 + 2.5, -1.2, "tooltip.napoleonarmory.briquet_speed");
    }

    private void check(class_1792 sabre, double damage, double speed, String speedLine) {
        class_1799 stack = new class_1799(sabre);
        // The 1200 uses and the repair item are shared, so both sabres expect the same values
        // here.
        assertEquals(1200, sabre.getMaxDamage());
        assertTrue(sabre.canRepair(stack, new class_1799(class_1802.field_8620)));
        assertFalse(sabre.canRepair(stack, new class_1799(ModItems.MUSKET_BALL)));
        var mods = sabre.method_7844(class_1304.field_6173);
        // Only the first modifier under each attribute is compared, within 1e-6. The expected
        // values work out to 3 + 2.5 = 5.5 and 2 + 2.5 = 4.5.
        assertEquals(damage, mods.get(class_5134.field_23721).iterator().next().getValue(), 1e-6);
        assertEquals(speed, mods.get(class_5134.field_23723).iterator().next().getValue(), 1e-6);
        List<class_2561> tooltip = new ArrayList<>();
        sabre.method_7851(stack, world, tooltip, class_1836.BASIC);
        // The speed key must be the very first tooltip line, ahead of anything else the sabre
        // adds.
        assertEquals(speedLine, tooltip.get(0).getString());
    }
}
