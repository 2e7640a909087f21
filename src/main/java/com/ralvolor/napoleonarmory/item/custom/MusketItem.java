/*
 * Simulates musket bullets as records in one static list rather than as world entities. fireBullet
 * adds records, serverTick advances each one by one step per call, and clearBulletsForLevel drops
 * those whose shooter is in a given level. Using the item goes through method_7836. A stack whose
 * NBT "Charged" flag is set fires through performShooting and is then unloaded. Otherwise, when a
 * cartridge or field_7477 allows it, a use begins: method_7852 plays load sounds part-way through,
 * and method_7861 sets the flag and takes the cartridge. On each step a bullet casts along its
 * velocity, slows in water, passes leaves and a listed set of breakable blocks, and stops at the
 * first entity, TNT or other block, where damage is split into two hits by the pierce ratio.
 */
package com.ralvolor.napoleonarmory.item.custom;

import com.ralvolor.napoleonarmory.client.ClientRecoilHandler;
import com.ralvolor.napoleonarmory.item.ModItems;
import com.ralvolor.napoleonarmory.sound.ModSounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2362;
import net.minecraft.class_238;
import net.minecraft.class_2389;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2504;
import net.minecraft.class_2506;
import net.minecraft.class_2530;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4850;

import org.jetbrains.annotations.Nullable;

/**
 * The generic musket with armor piercing logic.
 * physics: gravity + destructible leaves
 */

public class MusketItem extends class_1792 {

    /**
     * Base value for method_7881, which subtracts 7 per enchantment level and never returns less
     * than 1. It also sets the divisions used for the load sounds in method_7852.
     */
    public static final int RELOAD_TIME = 125;

    /**
     * Bullets exist only in this list and are shared by every instance and subclass. A record
     * leaves it on any hit, when ticksLeft reaches zero, when its shooter's level is null, or
     * through clearBulletsForLevel.
     */
    private static final List<BulletFlight> ACTIVE_BULLETS = new ArrayList<>();

    /**
     * Mutable record: serverTick rewrites position, velocity, damage, age and ticksLeft in place
     * on every step.
     */
    protected static class BulletFlight {
        class_243 position;
        class_243 velocity;
        class_1309 shooter;
        float damage;
        /**
         * Counts down only on steps that end without a hit. With the 600 passed by
         * performShooting, a bullet that never hits lasts 600 steps.
         */
        int ticksLeft;
        /**
         * Subtracted from the vertical part of velocity before each step moves. With 0.05, after
         * 20 steps the vertical speed has dropped by 1.0.
         */
        double gravity;
        /**
         * Counts serverTick steps since firing. The entity filter accepts the shooter only once
         * age exceeds 5, so a bullet starting at the eye cannot strike its own shooter straight
         * away.
         */
        int age = 0;
        float pierceRatio; // 0.0 - 1.0 (0.0 = pure crush, 1.0 = pure pierce)

        /**
         * lifeTime becomes ticksLeft, and position and velocity are stored as given with no
         * copying or normalisation here.
         */
        public BulletFlight(class_243 position, class_243 velocity, class_1309 shooter,
                            float damage, int lifeTime, double gravity, float pierceRatio) {
            this.position = position;
            this.velocity = velocity;
            this.shooter = shooter;
            this.damage = damage;
            this.ticksLeft = lifeTime;
            this.gravity = gravity;
            this.pierceRatio = pierceRatio;
        }
    }

    public MusketItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Each bullet's step first applies gravity and then runs up to 10 passes along its velocity,
     * using up remainingDistance. A pass ends in a hit (break), in the end of travel (break), or
     * in a water entry, leaf or breakable block (continue with a new start point). After the
     * passes, the bullet's position is stored, finished bullets are removed, and damage falls by
     * 2%.
     */
    public static void serverTick() {
        if (ACTIVE_BULLETS.isEmpty()) return;

        // An explicit iterator is used so that finished bullets can be removed during the walk
        // with iterator.remove.
        Iterator<BulletFlight> iterator = ACTIVE_BULLETS.iterator();
        while (iterator.hasNext()) {
            BulletFlight bullet = iterator.next();
            bullet.age++;
            // The level is read from the shooter on every step, not kept from the moment of
            // firing.
            class_1937 level = bullet.shooter.method_37908();
            if (level == null) { iterator.remove(); continue; }

            bullet.velocity = bullet.velocity.method_1031(0, -bullet.gravity, 0);

            // The length of velocity is the distance to travel this step. With speed 10, a fresh
            // bullet covers about 10 blocks per step.
            double remainingDistance = bullet.velocity.method_1033();
            class_243 direction = bullet.velocity.method_1029();
            class_243 currentPos = bullet.position;

            // Set by an entity hit, a stopping block, TNT, or running out of distance in water.
            // Any of these removes the bullet after the passes.
            boolean hitSolid = false;
            int penetrationCount = 0;

            // Caps the passes per step at 10. Each water entry, leaf or breakable block uses one.
            // If the cap is reached without a break, the bullet keeps the last currentPos and
            // resumes from there on the next step.
            while (remainingDistance > 0 && penetrationCount < 10) {
                penetrationCount++;

                // The in-water test looks only at the block containing currentPos. This is why a
                // water entry below pushes the position inside the surface.
                class_2338 checkPos = class_2338.method_49638(currentPos);
                boolean isAlreadyInWater = level.method_8316(checkPos).method_15767(class_3486.field_15517);

                if (isAlreadyInWater) {
                    if (level instanceof class_3218 serverLevel) {
                        // At least 2 points, otherwise 4 per block of remaining travel. For
                        // example, 10 blocks left gives 40 points spaced 0.25 apart along the
                        // path.
                        int bubblePoints = Math.max(2, (int) (remainingDistance * 4));
                        class_243 step = direction.method_1021(remainingDistance / bubblePoints);
                        for (int i = 0; i < bubblePoints; i++) {
                            class_243 bubblePos = currentPos.method_1019(step.method_1021(i));
                            serverLevel.method_14199(class_2398.field_11247, bubblePos.field_1352, bubblePos.field_1351, bubblePos.field_1350, 1, 0.1, 0.1, 0.1, 0.0);
                        }
                    }
                    // Each pass that starts in water keeps 60% of the distance, 80% of the damage
                    // and 60% of the speed. Two passes turn 10 blocks into 6 and then 3.6, and 18
                    // damage into 14.4 and then 11.52.
                    remainingDistance *= 0.6;
                    bullet.damage *= 0.8f;
                    bullet.velocity = direction.method_1021(bullet.velocity.method_1033() * 0.6);

                    // Once under 0.1 blocks of travel is left, the bullet counts as stopped and is
                    // removed like a hit.
                    if (remainingDistance < 0.1) { hitSolid = true; break; }
                }

                class_243 targetPos = currentPos.method_1019(direction.method_1021(remainingDistance));
                // The block cast runs from currentPos to the end of this pass, using field_1348
                // and the shooter as context. Its type and point decide where the entity search
                // and the water check stop.
                class_3965 blockHit = level.method_17742(new class_3959(currentPos, targetPos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, bullet.shooter));

                class_243 hitLocation = targetPos;
                // When the cast reports something other than field_1333, the segment is cut at the
                // hit point. This keeps entities and water behind a block out of reach.
                if (blockHit.method_17783() != class_239.class_240.field_1333) hitLocation = blockHit.method_17784();

                // The water-entry test runs only for passes that start outside water. Passes
                // already inside water take the branch above instead.
                if (!isAlreadyInWater) {
                    // The second cast uses field_1347, and its result is the one tested for a
                    // water block up to the clipped end point.
                    class_3965 fluidHit = level.method_17742(new class_3959(currentPos, hitLocation, class_3959.class_3960.field_17558, class_3959.class_242.field_1347, bullet.shooter));
                    if (fluidHit.method_17783() == class_239.class_240.field_1332) {
                        class_2338 fluidBlockPos = fluidHit.method_17777();
                        if (level.method_8316(fluidBlockPos).method_15767(class_3486.field_15517)) {
                            class_243 waterEntryPos = fluidHit.method_17784();
                            double distToWater = currentPos.method_1022(waterEntryPos);
                            // The entry counts only if it lies within the distance left for this
                            // pass.
                            if (distToWater < remainingDistance) {
                                if (level instanceof class_3218 serverLevel) {
                                    serverLevel.method_14199(class_2398.field_11202, waterEntryPos.field_1352, waterEntryPos.field_1351 + 0.5, waterEntryPos.field_1350, 15, 0.2, 0.2, 0.2, 0.1);
                                    serverLevel.method_14199(class_2398.field_11247, waterEntryPos.field_1352, waterEntryPos.field_1351, waterEntryPos.field_1350, 5, 0.2, 0.5, 0.2, 0.1);
                                    level.method_43128(null, waterEntryPos.field_1352, waterEntryPos.field_1351, waterEntryPos.field_1350, class_3417.field_14737, class_3419.field_15248, 0.5f, 1.2f);
                                }
                                // The position is moved 0.15 past the surface so that the next
                                // pass's block test finds water. Both lengths are charged to the
                                // distance: with 10 left and water at 4, 5.85 remains.
                                double pushInside = 0.15;
                                currentPos = waterEntryPos.method_1019(direction.method_1021(pushInside));
                                remainingDistance -= (distToWater + pushInside);
                                continue;
                            }
                        }
                    }
                }

                // The box around the segment, grown by 1, only gathers candidates. The real test
                // is the clip against each hitbox below.
                class_238 searchBox = new class_238(currentPos, hitLocation).method_1014(1.0);
                class_3966 entityHit = null;
                double closestDistance = Double.MAX_VALUE;

                for (class_1297 entity : level.method_8333(null, searchBox, e -> !e.method_7325() && e.method_5863() && e.method_5805() && (e != bullet.shooter || bullet.age > 5))) {
                    // Hitboxes are grown by 0.05 so that grazing paths still connect.
                    class_238 entityHitbox = entity.method_5829().method_1014(0.05);
                    Optional<class_243> hitOpt = entityHitbox.method_992(currentPos, hitLocation);
                    if (hitOpt.isPresent()) {
                        // Squared distance is enough for the comparison. The nearest entity along
                        // the segment wins, so one bullet damages at most one entity.
                        double dist = currentPos.method_1025(hitOpt.get());
                        if (dist < closestDistance) { closestDistance = dist; entityHit = new class_3966(entity, hitOpt.get()); }
                    }
                }

                if (entityHit != null) {
                    class_1297 target = entityHit.method_17782();
                    // Starts from the damage left after any water, leaf or breakable block losses
                    // earlier in this step.
                    float finalDamage = bullet.damage;

                    // Headshot Logic
                    if (target instanceof class_1309 livingTarget) {
                        // The head test uses a cube with half-size 0.25 around the point from
                        // method_5836(1.0f), separate from the hitbox test. A segment through the
                        // cube multiplies damage by 1.5, so 18 becomes 27.
                        class_243 headCenter = livingTarget.method_5836(1.0f);
                        double headSize = 0.25;
                        class_238 headBox = new class_238(headCenter.field_1352 - headSize, headCenter.field_1351 - headSize, headCenter.field_1350 - headSize,
                                headCenter.field_1352 + headSize, headCenter.field_1351 + headSize, headCenter.field_1350 + headSize);

                        if (headBox.method_992(currentPos, hitLocation).isPresent()) {
                            finalDamage *= 1.5f;
                            if (level instanceof class_3218 serverLevel) {
                                serverLevel.method_14199(class_2398.field_11205, target.method_23317(), target.method_23320(), target.method_23321(), 5, 0.2, 0.2, 0.2, 0.0);
                                if (bullet.shooter instanceof class_1657 playerShooter) {
                                    playerShooter.method_17356(class_3417.field_15224, class_3419.field_15248, 1.0f, 1.0f);
                                }
                            }
                            // Both effects last 200 ticks at amplifier 0. They are applied on
                            // every head hit, whichever branch of the level check ran.
                            livingTarget.method_6092(new class_1293(class_1294.field_5919, 200, 0));
                            livingTarget.method_6092(new class_1293(class_1294.field_5916, 200, 0));
                        }
                    }

                    // DAMAGE CALCULATION (Dual Damage Type)
                    // 1. Calculate Physical vs Piercing split
                    // With 18 damage and a ratio of 0.25, this gives 13.5 physical and 4.5
                    // piercing.
                    float physicalDamage = finalDamage * (1.0f - bullet.pierceRatio);
                    // With a head hit of 27 and ratio 0.25, this gives 20.25 physical and 6.75
                    // piercing.
                    float armorPiercingDamage = finalDamage * bullet.pierceRatio;

                    class_1657 playerShooter = (class_1657) bullet.shooter;

                    // 2. Apply Projectile Protection to both parts
                    if (target instanceof class_1309 livingArmor) {
                        // Levels are summed across every piece returned by method_5661, so
                        // protection on several pieces adds up.
                        int projProtLevelTotal = 0;
                        for (class_1799 armorPiece : livingArmor.method_5661()) {
                            projProtLevelTotal += class_1890.method_8225(class_1893.field_9096, armorPiece);
                        }
                        if (projProtLevelTotal > 0) {
                            // 3% per total level, capped at 60%. Eight levels remove 24%, so 13.5
                            // physical becomes 10.26. Twenty or more levels reach the cap.
                            float reduction = projProtLevelTotal * 0.03f;
                            reduction = Math.min(0.60f, reduction);
                            float reductionMultiplier = 1.0f - reduction;

                            physicalDamage *= reductionMultiplier;
                            armorPiercingDamage *= reductionMultiplier;
                        }
                    }

                    // 3. Deal Physical Damage, then reset the hurt cooldown so the second hit lands
                    target.method_5643(level.method_48963().method_48802(playerShooter), physicalDamage);
                    target.field_6008 = 0;

                    // 4. Deal Armor Piercing Damage
                    target.method_5643(level.method_48963().method_48815(playerShooter, playerShooter), armorPiercingDamage);

                    // Plays event 2001 at the target's block position, using the raw id of
                    // field_10002's default state.
                    level.method_20290(2001, target.method_24515(), class_2248.method_9507(class_2246.field_10002.method_9564()));
                    hitSolid = true;
                    break;
                }

                // Only block hits reach here. The distance to the hit point is charged before the
                // block kind is checked, so every branch below works with what is left.
                if (blockHit.method_17783() == class_239.class_240.field_1332) {
                    class_2338 pos = blockHit.method_17777();
                    class_2680 state = level.method_8320(pos);
                    double distTraveled = currentPos.method_1022(hitLocation);
                    remainingDistance -= distTraveled;

                    // 1. TNT Logic
                    if (state.method_26204() instanceof class_2530) {
                        // The block is removed on both sides, but the class_1541 is spawned only
                        // when field_9236 is false. It is centred in the block, given 80 through
                        // method_6967, and tied to the shooter.
                        level.method_8650(pos, false);
                        if (!level.field_9236) {
                            class_1541 tnt = new class_1541(level, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, bullet.shooter);
                            tnt.method_6967(80);
                            level.method_8649(tnt);
                            level.method_43128(null, tnt.method_23317(), tnt.method_23318(), tnt.method_23321(), class_3417.field_15079, class_3419.field_15245, 1.0f, 1.0f);
                        }
                        level.method_20290(2001, pos, class_2248.method_9507(state));
                        hitSolid = true; break;
                    }

                    // 2. Destructible Blocks
                    boolean isLeaf = state.method_26164(class_3481.field_15503) || state.method_27852(class_2246.field_10343);
                    boolean isBreakableGlass = !isLeaf && (
                            state.method_27852(class_2246.field_10033) ||
                            state.method_27852(class_2246.field_10285) ||
                            state.method_27852(class_2246.field_27115) ||
                            state.method_26164(class_3481.field_15490) ||
                            state.method_27852(class_2246.field_10295) ||
                            state.method_26204() instanceof class_2506 ||
                            state.method_26204() instanceof class_2504 ||
                            state.method_26204() instanceof class_2389 ||
                            state.method_26204() instanceof class_2362
                    );

                    // Leaves are not removed. The bullet keeps 95% of distance, damage and speed
                    // and restarts 0.2 past the hit: with 6 blocks left, it goes 6, then 5.7, then
                    // 5.5.
                    if (isLeaf) {
                        level.method_20290(2001, pos, class_2248.method_9507(state));
                        remainingDistance *= 0.95;
                        bullet.damage *= 0.95f;
                        bullet.velocity = bullet.velocity.method_1021(0.95);
                        currentPos = hitLocation.method_1019(direction.method_1021(0.2));
                        remainingDistance -= 0.2;
                        continue;
                    } else if (isBreakableGlass) {
                        // Shatter the block
                        level.method_8651(pos, true, bullet.shooter);

                        // Slight deceleration but preserve damage much better than a wall
                        remainingDistance *= 0.8;
                        bullet.velocity = bullet.velocity.method_1021(0.8);
                        bullet.damage *= 0.85f; // Only loses 15% damage

                        // Push through
                        currentPos = hitLocation.method_1019(direction.method_1021(0.1));
                        // The block is removed, and the pass restarts 0.1 beyond it. With 5 blocks
                        // left, 5 × 0.8 − 0.1 gives 3.9, and 18 damage becomes 15.3.
                        remainingDistance -= 0.1;
                        continue;
                    } else if (state.method_27852(class_2246.field_22422) && state.method_26204() instanceof class_4850) {
                        // Power the block based on how close to its center it was hit
                        // Calculate HitVec relative to block (0,0,0) to (1,1,1)
                        class_243 hitVec = blockHit.method_17784().method_1023(pos.method_10263(), pos.method_10264(), pos.method_10260());

                        // Manhattan distance from center (0.5, 0.5, 0.5). The hit lies on a face, so
                        // the axis through that face always adds 0.5; it is taken off so that only
                        // the two axes across the face count.
                        double distFromCenter = Math.abs(hitVec.field_1352 - 0.5) + Math.abs(hitVec.field_1351 - 0.5) + Math.abs(hitVec.field_1350 - 0.5) - 0.5;

                        // Scale to 1-15 range: closer to center = stronger
                        int power = (int) (15 * (0.5 - distFromCenter) * 2.0);
                        // Examples for a hit on the face x = 0. At (0, 0.5, 0.5) the distance is 0
                        // and power is 15. At (0, 0.7, 0.5) the distance is 0.2 and power is 9. At
                        // (0, 0.9, 0.9) the value is −9, which is clamped to 1.
                        power = class_3532.method_15340(power, 1, 15);

                        // The new power is written with flag 3, and then method_39279 gets the
                        // block and 8. This branch has no continue, so the bullet still stops at
                        // this block below.
                        level.method_8652(pos, state.method_11657(class_2741.field_12511, power), 3);
                        level.method_39279(pos, state.method_26204(), 8);
                    }

                    // Solid block stop
                    level.method_20290(2001, pos, class_2248.method_9507(state));
                    hitSolid = true; break;
                }
                // With no entity and no block on the segment, the bullet reaches targetPos and the
                // step ends.
                currentPos = targetPos; break;
            }

            bullet.position = currentPos;
            // ticksLeft falls only on steps without a hit. The 2% falloff compounds per step, so
            // 18 damage is about 14.7 after 10 steps. It is also applied to a bullet just removed,
            // where it has no effect.
            if (hitSolid) { iterator.remove(); } else { bullet.ticksLeft--; if (bullet.ticksLeft <= 0) iterator.remove(); }

            // Slight damage falloff per tick
            bullet.damage *= 0.98f;
        }
    }

    /**
     * Queues a bullet for the server-side flight simulation.
     * 0.0 = Round ball (pure crush)
     * 1.0 = Pointy (pure pierce)
     */
    protected void fireBullet(class_1937 level, class_1309 shooter, float damage, float speed, float inaccuracy, int maxTicks, double gravity, float pierceRatio) {
        // Bullets are queued only on the server side, where serverTick runs.
        if (level.field_9236) return;
        class_243 eyePosition = shooter.method_33571();
        class_243 lookVector = shooter.method_5828(1.0F);
        // Each axis gets a random sample scaled by 0.01 × inaccuracy before the direction is
        // normalised. At the base 1.2 the scale is 0.012.
        double spreadX = level.field_9229.method_43059() * 0.01 * inaccuracy;
        double spreadY = level.field_9229.method_43059() * 0.01 * inaccuracy;
        double spreadZ = level.field_9229.method_43059() * 0.01 * inaccuracy;
        class_243 finalDir = lookVector.method_1031(spreadX, spreadY, spreadZ).method_1029();
        class_243 velocity = finalDir.method_1021(speed);

        // The flight starts at the eye, not at the muzzle offset used for smoke.
        ACTIVE_BULLETS.add(new BulletFlight(eyePosition, velocity, shooter, damage, maxTicks, gravity, pierceRatio));
    }

    /**
     * Three outcomes are checked in order: water, then misfire, then a real shot. The caller
     * clears the charge after this returns, so the first two also use up the load.
     */
    public void performShooting(class_1937 level, class_1309 shooter, class_1268 hand, class_1799 stack) {

        // === WATER CHECK ===
        if (shooter.method_5799()) {
            // When method_5799 is true, the shot fails with only a sound (and particles for a
            // player on the server). It costs no durability and sends no bullet.
            level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15102, class_3419.field_15248, 1.0F, 1.2F);
            if (!level.field_9236 && shooter instanceof class_1657 && level instanceof class_3218 serverLevel) {
                serverLevel.method_14199(class_2398.field_11251, shooter.method_23317(), shooter.method_23320(), shooter.method_23321(), 5, 0.1, 0.1, 0.1, 0.0);
            }
            return;
        }

        // === MISFIRE ===
        if (level.method_8520(shooter.method_24515()) && level.field_9229.method_43057() < 0.15f) {
            // A misfire needs method_8520 to be true at the shooter's block and a random value
            // under 0.15, so it happens about 15% of the time there. It costs 1 durability.
            level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15102, class_3419.field_15248, 1.0F, 1.2F);
            stack.method_7956(1, shooter, e -> e.method_20236(hand));
            if (!level.field_9236) {
                if (level instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(class_2398.field_11251, shooter.method_23317(), shooter.method_23320(), shooter.method_23321(), 3, 0.1, 0.1, 0.1, 0.0);
                }
                if (shooter instanceof class_1657 player) {
                    if (!player.method_31549().field_7477) {
                        // The cartridge taken at load time is given back. If method_7394 rejects
                        // it, it is dropped through method_7328 instead.
                        class_1799 refundedAmmo = new class_1799(ModItems.PAPER_CARTRIDGE);
                        if (!player.method_31548().method_7394(refundedAmmo)) player.method_7328(refundedAmmo, false);
                    }
                    player.method_7353(class_2561.method_43470("Misfire! The gunpowder has become damp.").method_27692(class_124.field_1061), true);
                }
            }
            return;
        }

        // === NORMAL FIRING ===
        float damage = getMusketDamage();
        // Each step covers 10 blocks for up to 600 steps, with 0.05 of drop per step.
        float inaccuracy = 1.2f;
        float bulletSpeed = 10.0f;
        int rangeInTicks = 10 * 60;
        double gravity = 0.05D;

        // Get the pierce ratio from the specific item class
        float pierceRatio = getArmorPiercing();

        // The multipliers stack. With method_5624 true and method_24828 false, 1.2 becomes 4.8 and
        // then 28.8, so each spread sample is scaled by 0.288.
        if (shooter.method_5624()) inaccuracy *= 4.0f;
        if (!shooter.method_24828()) inaccuracy *= 6.0f;

        // Pass pierceRatio to fireBullet
        fireBullet(level, shooter, damage, bulletSpeed, inaccuracy, rangeInTicks, gravity, pierceRatio);

        // === VISUALS & RECOIL ===
        if (!level.field_9236) {
            // The smoke is aimed at a point 64 blocks along the look vector.
            this.createSmokeParticles(level, shooter, hand, 64.0D);
        }

        // Durability and the fire sound apply on both sides, but the bullet was queued only on the
        // server.
        stack.method_7956(1, shooter, e -> e.method_20236(hand));
        level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), ModSounds.MUSKET_FIRE, class_3419.field_15248, 3.0F, 1.2F);

        if (level.field_9236) {
            // For a sample s, recoilX = 3 + 2s and recoilY = 2s − 1. For example, s = 0.5 gives 4
            // and 0. Recoil is applied only when field_9236 is true.
            float recoilX = 3.0f + level.field_9229.method_43057() * 2.0f;
            float recoilY = (level.field_9229.method_43057() - 0.5f) * 2.0f;
            ClientRecoilHandler.addRecoil(recoilX, recoilY);
        }
    }

    // Default Musket Armor Pierce: 0.25 (Mostly Crush, ignore some armor)
    public float getMusketDamage() {
        // Base damage before the water, block, per-step and head multipliers in serverTick.
        // Subclasses override this to change the shot.
        return 18.0f;
    }

    public float getArmorPiercing() {
        // Share of each hit sent through the second damage source in serverTick. The rest goes
        // through the first.
        return 0.25f;
    }

    // Server-side smoke logic
    protected void createSmokeParticles(class_1937 level, class_1309 shooter, class_1268 hand, double range) {
        // Smoke is emitted only when the level is a class_3218.
        if (level instanceof class_3218 serverLevel) {
            class_243 lookVector = shooter.method_5828(1.0F);
            class_243 eyePosition = shooter.method_33571();
            class_243 traceEnd = eyePosition.method_1019(lookVector.method_1021(range));

            class_243 rightVector;
            // When |look.y| > 0.95, the x axis replaces (0,1,0) as the second vector. A look
            // almost parallel to (0,1,0) would otherwise give a near-zero vector to normalise.
            if (Math.abs(lookVector.field_1351) > 0.95) rightVector = lookVector.method_1036(new class_243(1, 0, 0)).method_1029();
            else rightVector = lookVector.method_1036(new class_243(0, 1, 0)).method_1029();

            // The muzzle sits 0.6 ahead of the eye, 0.25 along rightVector and 0.25 lower.
            class_243 muzzlePos = eyePosition.method_1019(lookVector.method_1021(0.6)).method_1019(rightVector.method_1021(0.25)).method_1031(0, -0.25, 0);
            // The trail points from the muzzle toward the aim point rather than along the look
            // vector, so it converges on the line of sight.
            class_243 shotFromMuzzle = traceEnd.method_1020(muzzlePos).method_1029();

            serverLevel.method_14199(class_2398.field_11240, muzzlePos.field_1352, muzzlePos.field_1351, muzzlePos.field_1350, 1, 0, 0, 0, 0.05);
            // d takes the values 0 to 1.75 in 0.25 steps, giving 8 puffs. Each is jittered by up
            // to 0.1 per axis.
            for (double d = 0; d < 2.0; d += 0.25) {
                class_243 currentPos = muzzlePos.method_1019(shotFromMuzzle.method_1021(d));
                double rX = (level.field_9229.method_43058() - 0.5) * 0.2;
                double rY = (level.field_9229.method_43058() - 0.5) * 0.2;
                double rZ = (level.field_9229.method_43058() - 0.5) * 0.2;
                serverLevel.method_14199(class_2398.field_11203, currentPos.field_1352 + rX, currentPos.field_1351 + rY, currentPos.field_1350 + rZ, 1, 0, 0, 0, 0.0);
            }
        }
    }

    public static void clearBulletsForLevel(class_1937 level) {
        // Levels are compared by identity, using each shooter's current level.
        ACTIVE_BULLETS.removeIf(b -> b.shooter.method_37908() == level);
    }

    /**
     * Checks run in this order: the field_5810 hand; a field_5909 effect with amplifier 250 or
     * more; riding with any gun other than the two allowed; then firing if charged. When not
     * charged, use begins if field_7477 is set or a cartridge is present. At this point the
     * cartridge is only checked for, not taken.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (hand == class_1268.field_5810) {
            return class_1271.method_22431(stack);
        }
        boolean isDowned = player.method_6059(class_1294.field_5909) && player.method_6112(class_1294.field_5909).method_5578() >= 250;

        if (isDowned) {
            return class_1271.method_22431(stack);
        }

        if (player.method_5765()) {
            // While method_5765 is true, only these two items may be used. Every other musket is
            // refused, with a message and sound on the server.
            boolean isAllowedVehicleWeapon = stack.method_31574(ModItems.CAVALRY_MUSKET) || stack.method_31574(ModItems.PISTOL);
            if (!isAllowedVehicleWeapon) {
                if (!level.field_9236) {
                    player.method_7353(class_2561.method_43470("Gun is too heavy!").method_27692(class_124.field_1061), true);
                    level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14862, class_3419.field_15248, 1.0f, 0.5f);
                }
                return class_1271.method_22431(stack);
            }
        }
        if (isCharged(stack)) {
            this.performShooting(level, player, hand, stack);
            setCharged(stack, false);
            // The load is cleared after any performShooting outcome, and a 15-tick cooldown
            // starts.
            player.method_7357().method_7906(this, 15);
            return class_1271.method_22428(stack);
        } else if (player.method_31549().field_7477 || player.method_31548().method_7379(new class_1799(ModItems.PAPER_CARTRIDGE))) {
            // Use begins here. The cartridge is removed only when method_7861 runs at the end.
            player.method_6019(hand);
            return class_1271.method_22428(stack);
        } else {
            return class_1271.method_22431(stack);
        }
    }

    @Override
    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 stack, int count) {
        if (!level.field_9236) {
            int totalDuration = this.method_7881(stack);
            // count is read as the ticks remaining, so elapsed counts up from 0. At 125, the
            // sounds fall at elapsed 13, 35 and 62, each on one exact tick.
            int elapsed = totalDuration - count;
            int startTick = (int)(totalDuration * 0.11f);
            int middleTick = (int)(totalDuration * 0.28f);
            int endTick = (int)(totalDuration * 0.50f);
            if (elapsed == startTick) {
                level.method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(), ModSounds.MUSKET_LOAD_START, class_3419.field_15248, 0.8f, 1.0f);
            } else if (elapsed == middleTick) {
                level.method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(), ModSounds.MUSKET_LOAD_MIDDLE, class_3419.field_15248, 0.8f, 1.0f);
            } else if (elapsed == endTick) {
                level.method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(), ModSounds.MUSKET_LOAD_END, class_3419.field_15248, 0.8f, 1.0f);
            }
        }
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // Runs once the full use duration has elapsed. It marks the stack loaded, takes one
        // cartridge unless field_7477 is set (with none left by then it stays unloaded), and adds
        // a 20-tick cooldown.
        setCharged(stack, true);
        // The sound plays even when the load then fails for lack of a cartridge.
        level.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), ModSounds.MUSKET_LOAD_END, class_3419.field_15248, 1.0f, 1.0f);

        if (entity instanceof class_1657 player) {
            // The stack is marked charged before the cartridge check and reset if none is found.
            // For an entity that is not a class_1657, the charge stays set with no ammo taken.
            if (!player.method_31549().field_7477 && !findAndRemoveAmmo(player)) setCharged(stack, false);
            player.method_7357().method_7906(this, 20);
        }
        return stack;
    }

    @Override
    public int method_7881(class_1799 stack) {
        // The level read for field_9098 reduces the time by 7 per level: level 3 gives 125 − 21 =
        // 104. From level 18 the value would go below 1 and is held at 1.
        int quickChargeLevel = class_1890.method_8225(class_1893.field_9098, stack);
        int finalTime = RELOAD_TIME - (quickChargeLevel * 7);
        return Math.max(1, finalTime);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    public static boolean isCharged(class_1799 stack) {
        // A stack with no tag from method_7969 counts as unloaded.
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10577("Charged");
    }

    public static void setCharged(class_1799 stack, boolean charged) {
        // Writes through the tag from method_7948 without a null check. isCharged, by contrast,
        // tolerates a missing tag.
        class_2487 tag = stack.method_7948();
        tag.method_10556("Charged", charged);
    }

    private boolean findAndRemoveAmmo(class_1657 player) {
        // When field_7477 is set, this returns true without touching the inventory.
        if (player.method_31549().field_7477) return true;
        // Takes one item from the first matching slot, in slot order; false if there is none.
        for (int i = 0; i < player.method_31548().method_5439(); ++i) {
            class_1799 invStack = player.method_31548().method_5438(i);
            if (invStack.method_31574(ModItems.PAPER_CARTRIDGE)) {
                // One is removed from the matching stack in place.
                invStack.method_7934(1);
                return true;
            }
        }
        return false;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltipComponents, class_1836 isAdvanced) {
        // Translation Keys (lang)
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.desc"));
        // The stats lines come from fixed translation keys, so they do not follow overrides of
        // getMusketDamage or getArmorPiercing. Only the loaded line below reflects the stack.
        tooltipComponents.add(class_2561.method_43470(" "));

        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.stats_header"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.damage"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.range"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.accuracy"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.reload"));

        tooltipComponents.add(class_2561.method_43470(" "));
        if (isCharged(stack)) {
            tooltipComponents.add(class_2561.method_43470("\u00a72[ Loaded ]"));
        } else {
            tooltipComponents.add(class_2561.method_43470("\u00a78[ Unloaded ]"));
        }

        super.method_7851(stack, level, tooltipComponents, isAdvanced);
    }
    @Override
    public int method_7837() { return 10; }
    @Override
    public boolean method_7870(class_1799 stack) { return true; }
}
