/*
 * Standard cannonball projectile with the same flow as the 12-pounder ball but lighter. On the
 * server it deals direct damage on an entity hit. On any collision it breaks blocks along its
 * path, explodes and deals area damage with distance falloff before removing itself. Its stats
 * default to the POUNDER_8 numbers, and setBallStats can swap them for another tier before impact.
 * Every block it breaks drops items, and none are thrown as moving blocks.
 */
package com.ralvolor.napoleonarmory.entity;

import com.ralvolor.napoleonarmory.item.ModItems;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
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

public class CannonballEntity extends class_3857 {

    /**
     * These defaults equal CannonTier.POUNDER_8 until setBallStats overwrites them.
     */
    private float directDamage = 30.0F;
    private float aoeDamage = 20.0F;
    private float aoeRadius = 5.0F;
    private float craterSize = 2.0F;

    public CannonballEntity(class_1299<? extends class_3857> type, class_1937 level) {
        super(type, level);
    }

    public CannonballEntity(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 level) {
        super(type, x, y, z, level);
    }

    public CannonballEntity(class_1299<? extends class_3857> type, class_1309 shooter, class_1937 level) {
        super(type, shooter, level);
    }

    /**
     * Copies all four stats; e.g. POUNDER_12 raises direct damage to 40, area damage to 28, radius
     * to 6.5 and the crater to 3.
     */
    public void setBallStats(CannonTier tier) {
        this.directDamage = tier.getDirectDamage();
        this.aoeDamage = tier.getAoeDamage();
        this.aoeRadius = tier.getAoeRadius();
        this.craterSize = tier.getCraterSize();
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.CANNONBALL;
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        // Runs only on the server and only for class_1309 targets, after the inherited handler has
        // finished.
        if (!method_37908().field_9236 && result.method_17782() instanceof class_1309 target) {
            // Apply direct impact damage
            target.method_5643(method_48923().method_48811(this, method_24921()), directDamage);
        }
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        if (!method_37908().field_9236) {
            if (method_37908() instanceof class_3218 serverLevel) {
                class_243 hitPos = result.method_17784();
                // Normalized velocity, so each step below advances one block length along the
                // path.
                class_243 direction = method_18798().method_1029();
                spawnCinematicParticles(serverLevel, hitPos, direction);
                
                // Block Penetration: Remove up to 3 blocks in the direction of travel
                int penetrationDepth = 2;
                // Samples at 0, 1 and 2 block lengths from the hit point; a diagonal path can
                // revisit a block or skip one.
                for (int i = 0; i <= penetrationDepth; i++) {
                    class_2338 targetPos = class_2338.method_49637(
                        hitPos.field_1352 + direction.field_1352 * i,
                        hitPos.field_1351 + direction.field_1351 * i,
                        hitPos.field_1350 + direction.field_1350 * i
                    );
                    
                    class_2680 state = serverLevel.method_8320(targetPos);
                    // Air, blocks passing method_51176, and blocks with method_9520 of 100 or more
                    // stay in place, and the loop still checks the points past them.
                    if (!state.method_26215() && !state.method_51176() && state.method_26204().method_9520() < 100.0F) {
                        // destroyBlock(pos, dropItems, entity)
                        serverLevel.method_8651(targetPos, true, method_24921());
                    }
                }

                // Massive visual and destructive crater
                method_37908().method_8437(this, method_23317(), method_23318(), method_23321(), 
                    craterSize, class_1937.class_7867.field_40889);

                // AOE Damage
                // A cube box, trimmed to a sphere by the distance check below.
                class_238 damageBox = this.method_5829().method_1014(aoeRadius);
                // The explosion above has already hit nearby creatures, and this area damage comes
                // on top of it.
                List<class_1309> nearbyEntities = this.method_37908().method_18467(class_1309.class, damageBox);
                
                for (class_1309 living : nearbyEntities) {
                    float distance = this.method_5739(living);
                    if (distance <= aoeRadius) {
                        // Linear falloff from the full aoeDamage at distance 0 to none at
                        // aoeRadius; e.g. 20 over radius 5 gives (1 - 2/5) * 20 = 12 at distance
                        // 2. The shooter is included if close enough.
                        float extraDamage = (1.0F - distance / aoeRadius) * aoeDamage;
                        living.method_5643(method_48923().method_48811(this, method_24921()), extraDamage);
                    }
                }
                method_31472();
            }
        }
    }

    /**
     * Plays the impact sound at volume 1.5 and pitch 0.7 with three particle bursts, fewer than
     * the 12-pounder ball's and without block fragments.
     */
    private void spawnCinematicParticles(class_3218 level, class_243 pos, class_243 direction) {
        // Louder and deeper explosion sound
        level.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, 
            class_3417.field_15152, class_3419.field_15245, 1.5F, 0.7F);
        
        level.method_14199(class_2398.field_11221, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0, 0, 0, 0);
        level.method_14199(class_2398.field_17430, pos.field_1352, pos.field_1351, pos.field_1350, 15, 0.4, 0.4, 0.4, 0.1);
        level.method_14199(class_2398.field_11204, pos.field_1352, pos.field_1351, pos.field_1350, 10, direction.field_1352 * 0.4, 0.2, direction.field_1350 * 0.4, 0.15);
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
        // Position and rotation from updates are applied at once, ignoring the increment count and
        // teleport flag.
        this.method_5814(pX, pY, pZ);
        this.method_5710(pYaw, pPitch);
    }

    @Override
    public void method_5750(double pX, double pY, double pZ) {
        // After the inherited handling, the same values are also passed to method_18800.
        super.method_5750(pX, pY, pZ);
        this.method_18800(pX, pY, pZ);
    }
}
