// Stand-in for Minecraft 1.20.1's net.minecraft.fluid.FluidState (intermediary class_3610), written from the mod's calls.
package net.minecraft;

public final class class_3610 {
    /** No fluid (air and every plain block). */
    public static final class_3610 EMPTY = new class_3610(null);
    /** A water source. */
    public static final class_3610 WATER = new class_3610(class_3486.field_15517);

    private final class_6862<class_3610> tag;

    private class_3610(class_6862<class_3610> tag) {
        this.tag = tag;
    }

    public boolean method_15767(class_6862<class_3610> tag) {
        return tag.equals(this.tag);
    }
}
