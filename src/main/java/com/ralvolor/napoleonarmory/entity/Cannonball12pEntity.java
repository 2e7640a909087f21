/*
 * Heavy cannonball projectile. On the server it deals direct damage to an entity it strikes and,
 * on any collision, bores into terrain, throws some blocks into the air, explodes and hurts nearby
 * creatures with distance falloff before removing itself. Its four stats default to the POUNDER_12
 * numbers, and setBallStats can replace them before impact. method_7488 calls the inherited
 * handler first, which passes entity hits on to method_7454, so a directly struck creature takes
 * both directDamage and the later area damage. Position and velocity updates received by the
 * client are applied at once, not smoothed.
 */
package com.ralvolor.napoleonarmory.entity;

import com.ralvolor.napoleonarmory.item.ModItems;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3966;

public class Cannonball12pEntity extends class_3857 {

    /**
     * These defaults equal CannonTier.POUNDER_12, and only setBallStats changes them, so it must
     * run before impact for another tier to take effect.
     */
    private float directDamage = 40.0F;
    private float aoeDamage = 28.0F;
    private float aoeRadius = 6.5F;
    private float craterSize = 3.0F;

    public Cannonball12pEntity(class_1299<? extends class_3857> type, class_1937 level) {
        super(type, level);
    }

    public Cannonball12pEntity(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 level) {
        super(type, x, y, z, level);
    }

    public Cannonball12pEntity(class_1299<? extends class_3857> type, class_1309 shooter, class_1937 level) {
        super(type, shooter, level);
    }

    /**
     * Copies all four stats from the tier; e.g. POUNDER_4 gives 20 direct damage, 15 area damage,
     * radius 4 and crater 1.
     */
    public void setBallStats(CannonTier tier) {
        this.directDamage = tier.getDirectDamage();
        this.aoeDamage = tier.getAoeDamage();
        this.aoeRadius = tier.getAoeRadius();
        this.craterSize = tier.getCraterSize();
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.CANNONBALL_12P;
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        // Damage is applied only on the server and only to class_1309 targets, credited to the
        // shooter through method_24921.
        if (!method_37908().field_9236 && result.method_17782() instanceof class_1309 target) {
            target.method_5643(method_48923().method_48811(this, method_24921()), directDamage);
        }
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        if (!method_37908().field_9236) {
            if (method_37908() instanceof class_3218 serverLevel) {
                class_243 hitPos = result.method_17784();
                // Unit vector of the current velocity, so each step below moves one block length
                // along the flight path.
                class_243 direction = method_18798().method_1029();
                spawnCinematicParticles(serverLevel, hitPos, direction);
                
                int penetrationDepth = 3;
                int flyingBlocksSpawned = 0;
                // Between 2 and 4 inclusive, since method_43048(3) yields 0, 1 or 2.
                int maxFlyingBlocks = 2 + field_5974.method_43048(3);
                
                // Samples four points, at 0 to 3 block lengths from the hit point along the flight
                // path; a diagonal path can put two samples in the same block or skip one between
                // them.
                for (int i = 0; i <= penetrationDepth; i++) {
                    class_2338 targetPos = class_2338.method_49637(
                        hitPos.field_1352 + direction.field_1352 * i,
                        hitPos.field_1351 + direction.field_1351 * i,
                        hitPos.field_1350 + direction.field_1350 * i
                    );
                    
                    class_2680 state = serverLevel.method_8320(targetPos);
                    // A block that is air, passes method_51176, or has method_9520 of 100 or more
                    // is left in place, and the loop still checks the points beyond it.
                    if (!state.method_26215() && !state.method_51176() && state.method_26204().method_9520() < 100.0F) {
                        // Qualifying blocks are launched as moving blocks and removed without
                        // drops while the count is below maxFlyingBlocks and their state passes
                        // method_26225; the rest are destroyed with drops credited to the owner.
                        if (flyingBlocksSpawned < maxFlyingBlocks && state.method_26225()) {
                            spawnFlyingBlock(serverLevel, targetPos, state, hitPos, direction);
                            serverLevel.method_8650(targetPos, false);
                            flyingBlocksSpawned++;
                        } else {
                            serverLevel.method_8651(targetPos, true, method_24921());
                        }
                    }
                }

                // The explosion at the ball's own position, with power craterSize, comes before
                // the area damage, so nearby creatures take both.
                method_37908().method_8437(this, method_23317(), method_23318(), method_23321(), 
                    craterSize, class_1937.class_7867.field_40889);

                // The box is a cube, so entities in its corners can be farther than aoeRadius;
                // the distance check below drops them.
                class_238 damageBox = this.method_5829().method_1014(aoeRadius);
                List<class_1309> nearbyEntities = this.method_37908().method_18467(class_1309.class, damageBox);
                
                for (class_1309 living : nearbyEntities) {
                    float distance = this.method_5739(living);
                    if (distance <= aoeRadius) {
                        // Damage falls linearly from the full aoeDamage at distance 0 to none at
                        // aoeRadius; e.g. with 28 and 6.5, a creature 3.25 away takes (1 - 0.5) *
                        // 28 = 14. Nothing filters the list, so the shooter is hit too if in
                        // range.
                        float extraDamage = (1.0F - distance / aoeRadius) * aoeDamage;
                        living.method_5643(method_48923().method_48811(this, method_24921()), extraDamage);
                    }
                }
                // Removal happens only in the server branch, after every effect has been applied.
                method_31472();
            }
        }
    }

    /**
     * Creates a moving block from the state at pos and kicks it: x and z get half the flight
     * direction plus a random offset in [-0.75, 0.75), and y gets 0.6 to 1.1 upward, ignoring the
     * direction's y part. E.g. flying along +x with both random draws at 0.5 and the upward draw
     * at 0 gives (0.5, 0.6, 0).
     */
    private void spawnFlyingBlock(class_3218 serverLevel, class_2338 pos, class_2680 state, class_243 hitPos, class_243 projectileDir) {
        class_1540 fallingBlock = class_1540.method_40005(serverLevel, pos, state);
        fallingBlock.field_7192 = 1;
        fallingBlock.field_7193 = true;
        
        double randomX = (this.field_5974.method_43058() - 0.5) * 1.5;
        double randomZ = (this.field_5974.method_43058() - 0.5) * 1.5;
        double upwardForce = 0.6 + this.field_5974.method_43058() * 0.5;
        
        class_243 scatterMotion = new class_243(
            projectileDir.field_1352 * 0.5 + randomX,
            upwardForce,
            projectileDir.field_1350 * 0.5 + randomZ
        );
        fallingBlock.method_18799(scatterMotion);
    }

    /**
     * Plays the impact sound at volume 2 and pitch 0.6, then four particle bursts at the hit
     * point, one spread along the horizontal flight direction.
     */
    private void spawnCinematicParticles(class_3218 level, class_243 pos, class_243 direction) {
        // Louder and deeper explosion sound
        level.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, 
            class_3417.field_15152, class_3419.field_15245, 2.0F, 0.6F);
        
        level.method_14199(class_2398.field_11221, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0, 0, 0, 0);
        level.method_14199(class_2398.field_17430, pos.field_1352, pos.field_1351, pos.field_1350, 25, 0.5, 0.5, 0.5, 0.1);
        level.method_14199(class_2398.field_11237, pos.field_1352, pos.field_1351, pos.field_1350, 30, 0.8, 0.8, 0.8, 0.15);
        level.method_14199(class_2398.field_11204, pos.field_1352, pos.field_1351, pos.field_1350, 15, direction.field_1352 * 0.5, 0.2, direction.field_1350 * 0.5, 0.2);

        // Steps 0.1 along the flight direction past the hit point to pick the struck block, since
        // the hit point can sit on its surface; if that block is not air, its state supplies 50
        // fragment particles.
        class_2338 hitBlockPos = class_2338.method_49638(pos.method_1019(direction.method_1021(0.1)));
        class_2680 hitState = level.method_8320(hitBlockPos);
        if (!hitState.method_26215()) {
            level.method_14199(new class_2388(class_2398.field_11217, hitState), pos.field_1352, pos.field_1351, pos.field_1350, 50, 0.5, 0.5, 0.5, 0.2);
        }
    }

    @Override
    protected float method_7490() {
        return 0.01F; // Lower gravity (0.01f) so it travels in a flatter trajectory
    }

    @Override
    public class_2596<class_2602> method_18002() {
        return new class_2604(this);
    }

    @Override
    public void method_5759(double pX, double pY, double pZ, float pYaw, float pPitch, int pPosRotationIncrements, boolean pTeleport) {
        // Received position and rotation are set at once, and the increment count and teleport
        // flag are ignored, so the ball jumps to each update.
        this.method_5814(pX, pY, pZ);
        this.method_5710(pYaw, pPitch);
    }

    @Override
    public void method_5750(double pX, double pY, double pZ) {
        // After the inherited handling, the same values are also written through method_18800.
        super.method_5750(pX, pY, pZ);
        this.method_18800(pX, pY, pZ);
    }
}
