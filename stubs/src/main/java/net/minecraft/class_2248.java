// Stand-in for Minecraft 1.20.1's net.minecraft.block.Block (intermediary class_2248), written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_2248 implements class_1935 {
    /** How many states were made so far; a state's raw id is its number in that order. */
    private static int stateCount;

    private final String id;
    private final float blastResistance;
    final boolean solid;
    final boolean opaque;
    /** Whether breaking it with drops drops the block itself (glass and ice drop nothing). */
    final boolean dropsSelf;
    final Set<class_6862<class_2248>> tags;
    class_3610 fluid = class_3610.EMPTY;
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private final class_2680 defaultState;
    private class_1792 item;

    /** Host: a block; solid blocks collide as full cubes; properties maps each property to its default. */
    public class_2248(String id, float blastResistance, boolean solid, boolean opaque, boolean dropsSelf,
                      Map<class_2769<?>, Comparable<?>> properties, Set<class_6862<class_2248>> tags) {
        this.id = id;
        this.blastResistance = blastResistance;
        this.solid = solid;
        this.opaque = opaque;
        this.dropsSelf = dropsSelf;
        this.tags = tags;
        this.defaultState = stateFor(properties);
    }

    class_2680 stateFor(Map<class_2769<?>, Comparable<?>> entries) {
        return states.computeIfAbsent(Map.copyOf(entries), e -> new class_2680(this, e, stateCount++));
    }

    /** The block's item (made on first use), which breaking it drops. */
    @Override
    public class_1792 asItem() {
        if (item == null) item = new class_1792(new class_1792.class_1793());
        return item;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    public float method_9520() {
        return blastResistance;
    }

    public static int method_9507(class_2680 state) {
        return state == null ? 0 : state.rawId;
    }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }
}
