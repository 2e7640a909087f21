// Stand-in for Minecraft 1.20.1's net.minecraft.sound.SoundEvents (intermediary class_3417), written from the mod's calls.
package net.minecraft;

/** Constants that mappings.txt cannot name keep their intermediary name as id. */
public class class_3417 {
    public static final class_3414 field_14665 = of("field_14665");
    public static final class_3414 field_14737 = of("field_14737");
    public static final class_3414 field_14785 = of("field_14785");
    public static final class_3414 field_14808 = of("field_14808");
    public static final class_3414 field_14819 = of("field_14819");
    public static final class_3414 field_14833 = of("field_14833");
    public static final class_3414 field_14862 = of("field_14862");
    public static final class_3414 field_15079 = of("entity.tnt.primed");
    public static final class_3414 field_15102 = of("field_15102");
    public static final class_3414 field_15144 = of("field_15144");
    public static final class_3414 field_15152 = of("entity.generic.explode");
    public static final class_3414 field_15221 = of("field_15221");
    public static final class_3414 field_15224 = of("field_15224");
    public static final class_3414 field_15233 = of("entity.iron_golem.step");
    public static final class_3414 field_24064 = of("block.chain.step");

    /**
     * Unlike the game, the sound is not added to the sound event registry.
     */
    private static class_3414 of(String path) {
        return class_3414.method_47908(new class_2960("minecraft", path));
    }
}
