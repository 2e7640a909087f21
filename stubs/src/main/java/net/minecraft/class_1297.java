// Stand-in for Minecraft 1.20.1's net.minecraft.entity.Entity (intermediary class_1297), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public abstract class class_1297 {
    private static int nextId;

    private final class_1299<?> type;
    private final class_1937 world;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    protected final class_5819 field_5974;
    protected final class_2945 field_6011;
    private double x, y, z;
    /** Host: the position at the start of the last tick. */
    public double prevX, prevY, prevZ;
    private float yaw, pitch;
    public float field_5982;
    public float field_6004;
    private class_243 velocity = class_243.field_1353;
    public boolean field_6007;
    public int field_6008;
    public int field_6012;
    private boolean onGround;
    public boolean field_5976;
    private float stepHeight;
    private boolean noGravity, sneaking, sprinting, removed;
    private class_4050 pose = class_4050.STANDING;
    @Nullable private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // Drawn from the world's random, so a host that seeds the world makes every entity repeatable.
        this.field_5974 = class_5819.create(world.field_9229.method_43048(Integer.MAX_VALUE));
        this.field_6011 = new class_2945(this);
        this.method_5693();
    }

    protected abstract void method_5693();

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    /** The network id (H2's spawn packet reads it). */
    public int method_5628() {
        return id;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Unlike the game's Entity tick, whose base tick also updates water, lava, fire and portal
     * state, this tick only saves the previous position and angles and adds one to the age counter
     * field_6012.
     */
    public void method_5773() {
        prevX = x;
        prevY = y;
        prevZ = z;
        field_5982 = yaw;
        field_6004 = pitch;
        field_6012++;
    }

    // ---- position, angles, velocity

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23320() {
        return y + eyeHeight();
    }

    public double method_23323(double heightScale) {
        return y + boxHeight() * heightScale;
    }

    public class_243 method_33571() {
        return new class_243(x, method_23320(), z);
    }

    /** The box height in the current pose (the type's height unless a subclass changes it). */
    protected float boxHeight() {
        return type.height;
    }

    /** The eye height above the feet in the current pose. */
    protected float eyeHeight() {
        return boxHeight() * 0.85F;
    }

    public class_243 method_5836(float tickDelta) {
        double px = prevX + (x - prevX) * tickDelta;
        double py = prevY + (y - prevY) * tickDelta;
        double pz = prevZ + (z - prevZ) * tickDelta;
        return new class_243(px, py + eyeHeight(), pz);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5641(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        prevX = x;
        prevY = y;
        prevZ = z;
        field_5982 = yaw;
        field_6004 = pitch;
    }

    public void method_5759(double x, double y, double z, float yaw, float pitch, int interpolationSteps, boolean interpolate) {
        method_5814(x, y, z);
        method_5710(yaw, pitch);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    protected void method_5710(float yaw, float pitch) {
        method_36456(yaw % 360.0F);
        method_36457(pitch % 360.0F);
    }

    public void method_5636(float bodyYaw) {
    }

    /** The unit vector the entity looks along, from its pitch and yaw (interpolated by tickDelta). */
    public class_243 method_5828(float tickDelta) {
        float p = tickDelta == 1.0F ? pitch : field_6004 + (pitch - field_6004) * tickDelta;
        float w = tickDelta == 1.0F ? yaw : field_5982 + (yaw - field_5982) * tickDelta;
        double f = Math.toRadians(p);
        double g = Math.toRadians(-w);
        return new class_243(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public void method_5750(double x, double y, double z) {
        method_18800(x, y, z);
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- box and movement

    /** minX, minY, minZ, maxX, maxY, maxZ of the box at the current position. */
    double[] box() {
        double w = type.width / 2.0;
        return new double[]{x - w, y, z - w, x + w, y + boxHeight(), z + w};
    }

    public class_238 method_5829() {
        double[] b = box();
        return new class_238(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    public boolean method_24828() {
        return onGround;
    }

    /** Host: whether the entity stands on something (the stand-in's players do not fall by themselves). */
    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public void method_49477(float stepHeight) {
        this.stepHeight = stepHeight;
    }

    public boolean method_5740() {
        return noGravity;
    }

    /** Host: turns gravity off or on. */
    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /**
     * Moves by the motion, stopped by solid blocks axis by axis (y, then x, then z). A horizontal
     * stop on the ground (or while landing) is retried one step height up, as the game steps.
     */
    public void method_5784(class_1313 type, class_243 motion) {
        // Unlike the game's move, the movement type is ignored, only block states that report
        // isSolid stop the box, and each such block counts as a full cube; entities never block
        // the box, and no fall damage or block landing effects are applied here.
        double[] b = box();
        double[] d = collide(b, motion.field_1352, motion.field_1351, motion.field_1350);
        boolean stoppedX = d[0] != motion.field_1352, stoppedZ = d[2] != motion.field_1350;
        boolean landed = motion.field_1351 < 0 && d[1] != motion.field_1351;
        if (stepHeight > 0 && (stoppedX || stoppedZ) && (onGround || landed)) {
            double[] up = b.clone();
            double rise = collideAxis(up, 1, stepHeight);
            shift(up, 1, rise);
            double[] s = collide(up, motion.field_1352, 0, motion.field_1350);
            double drop = collideAxis(up, 1, -rise);
            if (s[0] * s[0] + s[2] * s[2] > d[0] * d[0] + d[2] * d[2]) {
                d = new double[]{s[0], rise + drop, s[2]};
                stoppedX = s[0] != motion.field_1352;
                stoppedZ = s[2] != motion.field_1350;
            }
        }
        method_5814(x + d[0], y + d[1], z + d[2]);
        field_5976 = stoppedX || stoppedZ;
        boolean stoppedY = d[1] != motion.field_1351;
        onGround = stoppedY && motion.field_1351 < 0;
        if (stoppedX || stoppedY || stoppedZ) {
            method_18800(stoppedX ? 0 : velocity.field_1352, stoppedY ? 0 : velocity.field_1351, stoppedZ ? 0 : velocity.field_1350);
        }
    }

    /** The motion the box can make, axis by axis (y, x, z); the box is moved along. */
    private double[] collide(double[] b, double dx, double dy, double dz) {
        double ry = collideAxis(b, 1, dy);
        shift(b, 1, ry);
        double rx = collideAxis(b, 0, dx);
        shift(b, 0, rx);
        double rz = collideAxis(b, 2, dz);
        shift(b, 2, rz);
        return new double[]{rx, ry, rz};
    }

    private static void shift(double[] b, int axis, double d) {
        b[axis] += d;
        b[axis + 3] += d;
    }

    /** How far along one axis the box can go before a solid block stops it. */
    private double collideAxis(double[] b, int axis, double d) {
        if (d == 0) return 0;
        int a1 = (axis + 1) % 3, a2 = (axis + 2) % 3;
        double e = 1.0E-7;
        int from = (int) Math.floor(d > 0 ? b[axis + 3] - e : b[axis] + d);
        int to = (int) Math.floor(d > 0 ? b[axis + 3] + d : b[axis] + e);
        int[] c = new int[3];
        for (c[a1] = (int) Math.floor(b[a1] + e); c[a1] <= (int) Math.floor(b[a1 + 3] - e); c[a1]++) {
            for (c[a2] = (int) Math.floor(b[a2] + e); c[a2] <= (int) Math.floor(b[a2 + 3] - e); c[a2]++) {
                for (c[axis] = from; c[axis] <= to; c[axis]++) {
                    if (!world.method_8320(new class_2338(c[0], c[1], c[2])).isSolid()) continue;
                    if (d > 0 && c[axis] >= b[axis + 3] - e) d = Math.min(d, c[axis] - b[axis + 3]);
                    else if (d < 0 && c[axis] + 1 <= b[axis] + e) d = Math.max(d, c[axis] + 1 - b[axis]);
                }
            }
        }
        return d;
    }

    /** Whether the box is in a water cell. */
    public boolean method_5799() {
        // The game's isTouchingWater reads a flag that the entity's tick refreshes, taking fluid
        // height into account; this stub instead scans every cell of the current box on each call,
        // so any water cell the box reaches counts whatever its level.
        double[] b = box();
        double e = 0.001;
        for (int i = (int) Math.floor(b[0] + e); i <= (int) Math.floor(b[3] - e); i++)
            for (int j = (int) Math.floor(b[1] + e); j <= (int) Math.floor(b[4] - e); j++)
                for (int k = (int) Math.floor(b[2] + e); k <= (int) Math.floor(b[5] - e); k++)
                    if (world.method_8316(new class_2338(i, j, k)).method_15767(class_3486.field_15517)) return true;
        return false;
    }

    // ---- flags and pose

    public boolean method_5715() {
        return sneaking;
    }

    /** Host: starts or stops sneaking. */
    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5624() {
        return sprinting;
    }

    /** Host: starts or stops sprinting. */
    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void method_18380(class_4050 pose) {
        this.pose = pose;
    }

    public boolean method_18276() {
        return pose == class_4050.field_18081;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5863() {
        return false;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_30948() {
        return false;
    }

    public boolean method_30949(class_1297 other) {
        return other.method_30948() && !isConnectedThroughVehicle(other);
    }

    public boolean method_5787() {
        return !world.field_9236;
    }

    // ---- riding

    public boolean method_5804(class_1297 vehicle) {
        if (vehicle == this.vehicle || !vehicle.passengers.isEmpty() || isConnectedThroughVehicle(vehicle)) return false;
        if (this.vehicle != null) stopRiding();
        method_18380(class_4050.STANDING);
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    /** Host: gets off the vehicle, if any. */
    public void stopRiding() {
        if (vehicle != null) {
            class_1297 v = vehicle;
            vehicle = null;
            v.method_5793(this);
        }
    }

    protected void method_5793(class_1297 passenger) {
        if (passenger.vehicle == this) throw new IllegalStateException("Use x.stopRiding(y), not y.removePassenger(x)");
        passengers.remove(passenger);
    }

    @Nullable
    public class_1297 method_5854() {
        return vehicle;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    @Nullable
    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean method_5626(class_1297 passenger) {
        return passengers.contains(passenger);
    }

    /** Host: the riders, first one first. */
    public List<class_1297> getPassengers() {
        return List.copyOf(passengers);
    }

    private class_1297 rootVehicle() {
        return vehicle == null ? this : vehicle.rootVehicle();
    }

    boolean isConnectedThroughVehicle(class_1297 other) {
        return rootVehicle() == other.rootVehicle();
    }

    @Nullable
    public class_1309 method_5642() {
        return null;
    }

    protected void method_5865(class_1297 passenger, class_4738 positionUpdater) {
        if (method_5626(passenger)) {
            positionUpdater.accept(passenger, x, y + boxHeight() * 0.75, z);
        }
    }

    public class_243 method_24829(class_1309 passenger) {
        return new class_243(x, y + boxHeight(), z);
    }

    @FunctionalInterface
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }

    // ---- life, damage, drops, saving

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5679(class_1282 source) {
        // The game also treats an invulnerable entity as immune to most sources, and a fire-immune
        // one as immune to fire sources; this stub reports immunity only once the entity is
        // removed.
        return removed;
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public Iterable<class_1799> method_5661() {
        return List.of();
    }

    @Nullable
    public class_1542 method_5706(class_1935 item) {
        return dropStack(new class_1799(item), 0.0F);
    }

    /** Spawns the stack as an item entity yOffset above the feet (nothing on the client). */
    @Nullable
    class_1542 dropStack(class_1799 stack, float yOffset) {
        if (stack.method_7960() || world.field_9236) return null;
        class_1542 item = new class_1542(world, x, y + yOffset, z, stack);
        world.method_8649(item);
        return item;
    }

    public void method_31472() {
        removed = true;
        stopRiding();
        for (class_1297 passenger : List.copyOf(passengers)) passenger.stopRiding();
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    public class_2487 method_5647(class_2487 nbt) {
        // The game's writeNbt first saves the shared entity data such as position, motion,
        // rotation and UUID and then the subclass data; this stub writes only what the subclass's
        // method_5652 adds, so that shared data never reaches the compound.
        method_5652(nbt);
        return nbt;
    }

    /** Host: loads what writeNbt saved. */
    public void readNbt(class_2487 nbt) {
        method_5749(nbt);
    }

    public class_2596<class_2602> method_18002() {
        return new class_2604(this);
    }
}
