// Stand-in for Minecraft 1.20.1's net.minecraft.util.ActionResult (intermediary class_1269), written from the mod's calls.
package net.minecraft;

public enum class_1269 {
    field_5812, // SUCCESS
    field_21466, // CONSUME
    field_5811, // PASS
    /** The mod names no FAIL; TypedActionResult.fail gives it. */
    FAIL;

    /** SUCCESS on the client (it swings the hand), CONSUME on the server. */
    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }
}
