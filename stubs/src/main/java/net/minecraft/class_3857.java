// Stand-in for Minecraft 1.20.1's net.minecraft.entity.projectile.thrown.ThrownItemEntity (intermediary class_3857), written from the mod's calls.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_3857 extends class_1297 implements class_3856 {
    @Nullable private class_1297 owner;

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    public class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world) {
        this(type, world);
        method_5814(x, y, z);
    }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world);
        method_7432(owner);
    }

    protected abstract class_1792 method_16942();

    @Override
    public class_1799 method_7495() {
        return new class_1799(method_16942());
    }

    public void method_7432(@Nullable class_1297 owner) {
        this.owner = owner;
    }

    @Nullable
    public class_1297 method_24921() {
        return owner;
    }

    /**
     * Aims along pitch and yaw (roll lifts the pitch) at speed, each axis spread by a gaussian of
     * 0.0075 * divergence, and adds the shooter's motion (not its fall while it stands).
     */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        class_243 dir = new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(Math.toRadians(pitch + roll)), Math.cos(w) * Math.cos(p)).method_1029();
        class_243 v = dir.method_1031(field_5974.method_43059() * 0.0075 * divergence, field_5974.method_43059() * 0.0075 * divergence,
                field_5974.method_43059() * 0.0075 * divergence).method_1021(speed);
        class_243 sv = shooter.method_18798();
        v = v.method_1031(sv.field_1352, shooter.method_24828() ? 0 : sv.field_1351, sv.field_1350);
        method_18799(v);
        double h = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, h)));
    }

    protected float method_7490() {
        return 0.03F;
    }

    /**
     * One step along the velocity: the first block (world raycast) or the nearest hittable entity
     * before it (not the owner nor anything riding with it) is hit; then the move, drag (0.99, 0.8
     * in water) and gravity.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        class_243 from = new class_243(method_23317(), method_23318(), method_23321());
        class_243 to = from.method_1019(method_18798());
        class_239 hit = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        if (hit.method_17783() != class_239.class_240.field_1333) to = hit.method_17784();
        double best = Double.MAX_VALUE;
        double grow = 1.0 + method_5864().width / 2;
        for (class_1297 e : method_37908().method_8333(this, new class_238(from, to).method_1014(grow), this::canHitEntity)) {
            java.util.Optional<class_243> at = e.method_5829().method_1014(0.3).method_992(from, to);
            if (at.isPresent() && from.method_1025(at.get()) < best) {
                best = from.method_1025(at.get());
                hit = new class_3966(e, at.get());
            }
        }
        if (hit.method_17783() != class_239.class_240.field_1333) method_7488(hit);
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        v = v.method_1021(method_5799() ? 0.8 : 0.99);
        method_18799(method_5740() ? v : v.method_1031(0, -method_7490(), 0));
    }

    private boolean canHitEntity(class_1297 e) {
        return !e.method_7325() && e.method_5805() && e.method_5863() && (owner == null || !owner.isConnectedThroughVehicle(e));
    }

    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 entityHit) method_7454(entityHit);
        else if (hit instanceof class_3965 blockHit) onBlockHit(blockHit);
    }

    protected void method_7454(class_3966 hit) {
    }

    /** Host-visible hook: the projectile struck a block (nothing happens by default). */
    protected void onBlockHit(class_3965 hit) {
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }
}
