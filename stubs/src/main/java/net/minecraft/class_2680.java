// Stand-in for Minecraft 1.20.1's net.minecraft.block.BlockState (intermediary class_2680), written from the mod's calls.
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_2688<class_2248, class_2680> {
    final int rawId;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries, int rawId) {
        super(block, entries);
        this.rawId = rawId;
    }

    @Override
    class_2680 withEntries(Map<class_2769<?>, Comparable<?>> entries) {
        return owner.stateFor(entries);
    }

    public class_2248 method_26204() {
        return owner;
    }

    public boolean method_26215() {
        return owner == class_2246.AIR;
    }

    public boolean method_51176() {
        return owner.fluid != class_3610.EMPTY;
    }

    public boolean method_26225() {
        return owner.opaque;
    }

    public boolean method_27852(class_2248 block) {
        return owner == block;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return owner.tags.contains(tag);
    }

    /** Host: the fluid in this block (water for the water block, else none). */
    public class_3610 getFluidState() {
        return owner.fluid;
    }

    /** Whether it stops entities and block raycasts as a full cube (air, water and cobweb do not). */
    boolean isSolid() {
        return owner.solid;
    }
}
