// Stand-in for Minecraft 1.20.1's net.minecraft.world.World (intermediary class_1937), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import org.jetbrains.annotations.Nullable;

public abstract class class_1937 {
    /**
     * One thing the game would only show or play. kind is "sound" (what: the SoundEvent),
     * "particle" (the ParticleEffect; count: how many), "explosion" (the Explosion), "worldEvent"
     * (the event id; count: its data), "gameEvent" (the GameEvent) or "blockTick" (the Block;
     * count: the delay in ticks).
     */
    public record Effect(String kind, Object what, class_243 pos, int count) {
    }

    public final boolean field_9236;
    public class_5819 field_9229 = class_5819.create();
    /** Host: everything recorded, in order. */
    public final List<Effect> effects = new ArrayList<>();
    /** Host: the entities in the world, in spawn order. */
    public final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_8109 damageSources = new class_8109();
    private boolean raining;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    /** Host: makes the world's random (and so every entity's made after) repeatable. */
    public void setSeed(long seed) {
        field_9229 = class_5819.create(seed);
    }

    /** Host: starts or stops rain. */
    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    /** Ticks each entity not riding (then its riders, which it places), and drops removed ones. */
    public void tick() {
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481() && !entity.method_5765()) {
                entity.method_5773();
                tickPassengers(entity);
            }
        }
        entities.removeIf(class_1297::method_31481);
    }

    private void tickPassengers(class_1297 vehicle) {
        for (class_1297 passenger : vehicle.getPassengers()) {
            if (passenger.method_31481() || passenger.method_5854() != vehicle) continue;
            passenger.method_18799(class_243.field_1353);
            passenger.method_5773();
            if (passenger.method_5854() == vehicle) vehicle.method_5865(passenger, class_1297::method_5814);
            tickPassengers(passenger);
        }
    }

    // ---- blocks and fluids

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).getFluidState();
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = state.method_26215() ? blocks.remove(pos) : blocks.put(pos, state);
        return old != state && !(old == null && state.method_26215());
    }

    /** Leaves the block's fluid (water stays water), else air. */
    public boolean method_8650(class_2338 pos, boolean move) {
        class_2248 left = method_8316(pos) == class_3610.WATER ? class_2246.WATER : class_2246.AIR;
        return method_8652(pos, left.method_9564(), 3);
    }

    /** Breaks the block as a player would: the break event, its drop (an item entity) and the game event. */
    public boolean method_8651(class_2338 pos, boolean drop, @Nullable class_1297 breaker) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        method_20290(2001, pos, class_2248.method_9507(state));
        if (drop && !field_9236 && state.method_26204().dropsSelf) {
            method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5, new class_1799(state.method_26204())));
        }
        boolean changed = method_8650(pos, false);
        method_33596(breaker, class_5712.BLOCK_DESTROY, pos);
        return changed;
    }

    /** Rain reaches the position: it rains and no solid block or fluid stands at or above it. */
    public boolean method_8520(class_2338 pos) {
        if (!raining) return false;
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 p = e.getKey();
            if (p.method_10263() == pos.method_10263() && p.method_10260() == pos.method_10260() && p.method_10264() >= pos.method_10264()
                    && (e.getValue().isSolid() || e.getValue().method_51176())) return false;
        }
        return true;
    }

    /**
     * Walks the segment cell by cell and hits the first solid block (as a full cube), or with
     * SOURCE_ONLY fluid handling the first water cell, where the segment enters it; a segment that
     * starts inside one hits it at once. Else a miss at the end.
     */
    public class_3965 method_17742(class_3959 ctx) {
        class_243 s = ctx.start, e = ctx.end;
        boolean fluids = ctx.fluid == class_3959.class_242.field_1347;
        double[] o = {s.field_1352, s.field_1351, s.field_1350};
        double[] d = {e.field_1352 - o[0], e.field_1351 - o[1], e.field_1350 - o[2]};
        int[] cell = new int[3], step = new int[3];
        double[] tMax = new double[3], tDelta = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(o[a]);
            step[a] = d[a] > 0 ? 1 : d[a] < 0 ? -1 : 0;
            tDelta[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(d[a]);
            tMax[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : (step[a] > 0 ? cell[a] + 1 - o[a] : o[a] - cell[a]) * tDelta[a];
        }
        double t = 0;
        int axis = -1;
        while (true) {
            class_2338 pos = new class_2338(cell[0], cell[1], cell[2]);
            class_2680 state = method_8320(pos);
            if (state.isSolid() || fluids && state.getFluidState() == class_3610.WATER) {
                if (axis < 0) {
                    return new class_3965(false, s.method_1019(new class_243(d[0], d[1], d[2]).method_1021(0.001)), facing(d, -1), pos);
                }
                class_2350 side = facing(new double[]{axis == 0 ? -step[0] : 0, axis == 1 ? -step[1] : 0, axis == 2 ? -step[2] : 0}, 1);
                return new class_3965(false, new class_243(o[0] + d[0] * t, o[1] + d[1] * t, o[2] + d[2] * t), side, pos);
            }
            axis = tMax[0] <= tMax[1] && tMax[0] <= tMax[2] ? 0 : tMax[1] <= tMax[2] ? 1 : 2;
            t = tMax[axis];
            if (t > 1) break;
            cell[axis] += step[axis];
            tMax[axis] += tDelta[axis];
        }
        return new class_3965(true, e, facing(d, 1), class_2338.method_49638(e));
    }

    /** The direction nearest to the vector (times sign). */
    private static class_2350 facing(double[] v, int sign) {
        int a = Math.abs(v[0]) >= Math.abs(v[1]) && Math.abs(v[0]) >= Math.abs(v[2]) ? 0 : Math.abs(v[1]) >= Math.abs(v[2]) ? 1 : 2;
        boolean positive = v[a] * sign > 0;
        return a == 0 ? (positive ? class_2350.EAST : class_2350.WEST) : a == 1 ? (positive ? class_2350.UP : class_2350.DOWN)
                : (positive ? class_2350.SOUTH : class_2350.NORTH);
    }

    // ---- entities

    public boolean method_8649(class_1297 entity) {
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public List<class_1297> method_8333(@Nullable class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && !entity.method_31481() && entity.method_5829().intersects(box) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && !entity.method_7325() && entity.method_5829().intersects(box)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    @Nullable
    public class_1657 method_18470(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    // ---- recorded effects

    public void method_43128(@Nullable class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        effects.add(new Effect("sound", sound, new class_243(x, y, z), 1));
    }

    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        effects.add(new Effect("particle", particle, new class_243(x, y, z), 1));
    }

    public void method_20290(int eventId, class_2338 pos, int data) {
        effects.add(new Effect("worldEvent", eventId, center(pos), data));
    }

    public void method_33596(@Nullable class_1297 entity, class_5712 event, class_2338 pos) {
        effects.add(new Effect("gameEvent", event, center(pos), 1));
    }

    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        effects.add(new Effect("blockTick", block, center(pos), delay));
    }

    public class_1927 method_8437(@Nullable class_1297 entity, double x, double y, double z, float power, class_7867 sourceType) {
        class_1927 explosion = new class_1927(entity, power, sourceType);
        effects.add(new Effect("explosion", explosion, new class_243(x, y, z), 1));
        return explosion;
    }

    private static class_243 center(class_2338 pos) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    public enum class_7867 {
        field_40889,
        /** Host: a lit TNT's blast. */
        TNT
    }
}
