/*
 * Implements a rideable cannon that is loaded in stages tracked by the synced LOAD_STATE integer.
 * The value goes from 0 to 1 after a gunpowder-holding player keeps pouring across method_5773
 * calls, from 1 to 2 when method_5688 accepts a projectile item, and from 2 to 3 after enough
 * ramrod hits from in front of the barrel. It returns to 0 when performShot, reached from
 * method_5688 or fireFromInput, spawns projectiles. While a player rides it, method_5773 eases yaw
 * and pitch toward the rider's, moves it, and accumulates wheel angles. Tier, load state and ammo
 * are tracked data that are also saved to and read from a tag, and getBarrelOffset with yaw and
 * pitch places every barrel-mouth effect.
 */
package com.ralvolor.napoleonarmory.entity;

import com.ralvolor.napoleonarmory.item.ModItems;
import com.ralvolor.napoleonarmory.sound.ModSounds;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_8103;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Animation state is kept in the GeckoLib cache below; everything else is in the fields and
 * tracked data that follow.
 */
public class CannonEntity extends class_1297 implements GeoEntity {

    /**
     * Created once per instance and handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Load stage: 0 empty, 1 powder poured, 2 projectile inserted, 3 rammed. Any other value
     * matches no branch of method_5688, and fireFromInput reports it as not loaded.
     */
    private static final class_2940<Integer> LOAD_STATE = class_2945.method_12791(CannonEntity.class, class_2943.field_13327);
    /**
     * Holds the CannonTier enum name; getTier parses it back on each read.
     */
    private static final class_2940<String> TIER_NAME = class_2945.method_12791(CannonEntity.class, class_2943.field_13326);
    /**
     * One of "cannonball", "cannonball_12p", "grapeshot", "canister_shot" or empty. performShot
     * and method_5643 compare against these exact strings, and anything unmatched, including
     * empty, is treated as a standard cannonball.
     */
    private static final class_2940<String> LOADED_AMMO = class_2945.method_12791(CannonEntity.class, class_2943.field_13326);

    /**
     * setTier sets this together with TIER_NAME; performShot reads this field for velocity and
     * ball stats, and method_5652 saves it.
     */
    private CannonTier cannonTier = CannonTier.POUNDER_8;

    /**
     * The O copies take the previous values at the start of each method_5773 call, before the
     * current angles change, so both the old and new angle of a call are available.
     */
    public float leftWheelRot = 0f, leftWheelRotO = 0f;
    public float rightWheelRot = 0f, rightWheelRotO = 0f;

    /**
     * Counts qualifying method_5773 calls for the player whose UUID is stored below; only one
     * pourer per cannon is recorded.
     */
    private int gunpowderPourTicks = 0;
    private UUID activePouringPlayer = null;

    /**
     * ramrodHits counts hits in state 2. actionCooldown is counted down once per method_5773 call,
     * and while it is positive method_5688 ignores every action except mounting. creakDelay spaces
     * out creak sounds.
     */
    private int ramrodHits = 0;
    private int actionCooldown = 0;
    private int creakDelay = 0;

    /**
     * Filled by setSyncedPos and applied only in method_5793; a lastClientX of exactly 0 is
     * treated there as never set.
     */
    private double lastClientX;
    private double lastClientY;
    private double lastClientZ;
    private float lastClientYRot;
    private float lastClientXRot;
    /**
     * Used for movement only when field_9236 is false; just its sign matters, not its size.
     */
    private float forwardInput = 0;

    /**
     * Toggled after each creak so CANNON_CREAK_1 and CANNON_CREAK_2 alternate.
     */
    private boolean playFirstCreak = true;

    /**
     * Kept as a plain field, not tracked data, and reduced only by the accepted hits in
     * method_5643.
     */
    private float health;

    public CannonEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        // Field initializers run before this body, so cannonTier is still POUNDER_8 and health
        // starts at that tier's maximum.
        this.health = cannonTier.getMaxHealth();
        this.method_49477(1.2F); 
    }

    /**
     * Only stores the values; nothing moves until method_5793 uses them.
     */
    public void setSyncedPos(double x, double y, double z, float yaw, float pitch) {
        this.lastClientX = x;
        this.lastClientY = y;
        this.lastClientZ = z;
        this.lastClientYRot = yaw;
        this.lastClientXRot = pitch;
    }

    public void setForwardInput(float input) {
        this.forwardInput = input;
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(LOAD_STATE, 0);
        this.field_6011.method_12784(TIER_NAME, CannonTier.POUNDER_8.name());
        this.field_6011.method_12784(LOADED_AMMO, "");
    }

    /**
     * Also refills health to the tier maximum, so any saved health has to be applied after this
     * call, as method_5749 does.
     */
    public void setTier(CannonTier tier) {
        this.cannonTier = tier;
        this.field_6011.method_12778(TIER_NAME, tier.name());
        this.health = tier.getMaxHealth();
    }

    /**
     * Reads the synced name instead of cannonTier; an unrecognised name falls back to POUNDER_8.
     */
    public CannonTier getTier() {
        String name = this.field_6011.method_12789(TIER_NAME);
        try {
            return CannonTier.valueOf(name);
        } catch (IllegalArgumentException e) {
            return CannonTier.POUNDER_8;
        }
    }

    /**
     * Returns {distance along the barrel, height above the entity origin} of the barrel mouth,
     * longer and higher for POUNDER_12.
     */
    public double[] getBarrelOffset() {
        if (getTier() == CannonTier.POUNDER_12) {
            return new double[]{2.2, 1.1}; 
        } else {
            return new double[]{1.5, 0.7};
        }
    }

    @Override
    public void method_5773() {
        this.leftWheelRotO = this.leftWheelRot;
        this.rightWheelRotO = this.rightWheelRot;
        this.field_5982 = this.method_36454();
        this.field_6004 = this.method_36455();

        super.method_5773();

        if (this.actionCooldown > 0) this.actionCooldown--;

        int currentState = this.field_6011.method_12789(LOAD_STATE);

        // Pouring advances only in stage 0 while method_5688 has recorded a pourer.
        if (currentState == 0 && this.activePouringPlayer != null) {
            class_1657 pourer = this.method_37908().method_18470(this.activePouringPlayer);
            
            // Gunpowder in either hand counts.
            boolean holdingGunpowder = pourer != null && (pourer.method_6047().method_31574(class_1802.field_8054) || pourer.method_6079().method_31574(class_1802.field_8054));

            // A missing pourer, no gunpowder, or a method_5858 result of 25.0 or more sends
            // control to the interruption branch.
            if (pourer != null && holdingGunpowder && pourer.method_5858(this) < 25.0D) {
                gunpowderPourTicks++;

                // Pouring needs 100 counted calls for POUNDER_12 and 60 for other tiers.
                int maxPourTicks = (getTier() == CannonTier.POUNDER_12) ? 100 : 60;

                // Particles and the pouring sound are emitted on every third counted call, and
                // only in a class_3218 level.
                if (this.method_37908() instanceof class_3218 serverLevel && gunpowderPourTicks % 3 == 0) {
                    double cosPitch = Math.cos(Math.toRadians(this.method_36455()));
                    double sinPitch = Math.sin(Math.toRadians(this.method_36455()));
                    double cosYaw = Math.cos(Math.toRadians(this.method_36454()));
                    double sinYaw = Math.sin(Math.toRadians(this.method_36454()));

                    double[] offset = getBarrelOffset();
                    double pourDistance = offset[0];
                    double barrelHeight = offset[1];

                    // Barrel-mouth point from yaw and pitch. Example: POUNDER_8 with yaw 0 and
                    // pitch 0 gives (x, y+0.7, z+1.5), and yaw 90 gives (x-1.5, y+0.7, z). A
                    // positive pitch lowers the point.
                    double bX = this.method_23317() - (sinYaw * cosPitch * pourDistance);
                    double bY = this.method_23318() + barrelHeight - (sinPitch * pourDistance);
                    double bZ = this.method_23321() + (cosYaw * cosPitch * pourDistance);

                    serverLevel.method_14199(class_2398.field_11251, bX, bY, bZ, 2, 0.05, 0.05, 0.05, 0.01);
                    this.method_37908().method_8396(null, this.method_24515(), class_3417.field_15221, class_3419.field_15254, 0.3F, 0.5F);
                }

                // Integer percent, truncated. For example, 30 of 60 calls shows 50%, and 59 of 60
                // shows 98%.
                int progressPercent = (int)(((float) gunpowderPourTicks / maxPourTicks) * 100f);
                pourer.method_7353(class_2561.method_43470("Gunpowder filling: " + progressPercent + "%").method_27692(class_124.field_1063), true);

                if (gunpowderPourTicks >= maxPourTicks)  {
                    // Takes one gunpowder from the main hand if it holds gunpowder, otherwise from
                    // the off hand, unless the pourer's method_31549().field_7477 flag is set.
                    class_1799 powderStack = pourer.method_6047().method_31574(class_1802.field_8054) ? pourer.method_6047() : pourer.method_6079();
                    if (!pourer.method_31549().field_7477) {
                        powderStack.method_7934(1);
                    }

                    // Clearing the count and the pourer here stops later calls from pouring again
                    // once stage 1 is reached.
                    this.field_6011.method_12778(LOAD_STATE, 1);
                    this.gunpowderPourTicks = 0;
                    this.activePouringPlayer = null;

                    this.method_37908().method_8396(null, this.method_24515(), class_3417.field_15144, class_3419.field_15254, 1.0f, 0.8f);
                    pourer.method_7353(class_2561.method_43470("Gunpowder is filled!").method_27692(class_124.field_1065), true);
                }
            } else {
                // Only resets if pouring had started. A pourer recorded by method_5688 with a
                // count still at 0 stays recorded, so pouring begins as soon as the conditions
                // hold.
                if (this.gunpowderPourTicks > 0) {
                    this.gunpowderPourTicks = 0;
                    this.activePouringPlayer = null;
                    if (pourer != null) pourer.method_7353(class_2561.method_43470("Gunpowder filling is interrupted!").method_27692(class_124.field_1061), true);
                }
            }
        }

        // Steering, movement and wheels apply only while the first passenger, method_31483, is a
        // class_1657.
        if (this.method_5782() && this.method_31483() instanceof class_1657 player) {
            boolean isHeavy = getTier() == CannonTier.POUNDER_12;
            float yawTurnSpeed = isHeavy ? 0.35F : 0.70F; 
            float pitchTurnSpeed = isHeavy ? 0.20F : 0.40F; 
            float oldPitch = this.method_36455();

            // Moves yaw toward the rider's yaw through class_3532.method_15388, with a step of
            // 0.35 for the heavy tier and 0.70 otherwise.
            this.method_36456(class_3532.method_15388(this.method_36454(), player.method_36454(), yawTurnSpeed));
            float maxUpPitch = isHeavy ? -15.0F : -17.0F;
            float maxDownPitch = isHeavy ? 4.5F : 6.0F;
            // The rider's pitch is clamped first. An 8-pounder's range is -17 to 6, so a rider
            // pitch of 30 targets 6, which is the lowest barrel position because positive pitch
            // lowers the mouth.
            float targetPitch = class_3532.method_15363(player.method_36455(), maxUpPitch, maxDownPitch); 
            this.method_36457(class_3532.method_15388(this.method_36455(), targetPitch, pitchTurnSpeed)); 

            if (!this.method_37908().field_9236) {
                // Only pitch changes above 0.001 count as movement for creaking; turning the yaw
                // alone makes no creak.
                boolean isMoving = Math.abs(this.method_36455() - oldPitch) > 0.001F;
                if (isMoving && creakDelay <= 0) {
                    class_3414 creakSound = playFirstCreak ? ModSounds.CANNON_CREAK_1 : ModSounds.CANNON_CREAK_2;
                    this.method_37908().method_8396(null, this.method_24515(), creakSound, class_3419.field_15254, 0.3F, 0.8F + this.field_5974.method_43057() * 0.3F);
                    playFirstCreak = !playFirstCreak;
                    // Set to 12 and decremented on the same call, so continuous elevating creaks
                    // every 12 calls.
                    creakDelay = 12;
                }
                if (creakDelay > 0) creakDelay--;
            }

            // With field_9236 true the rider's field_6250 drives movement; otherwise the value
            // passed to setForwardInput does.
            float currentImpulse = this.method_37908().field_9236 ? player.field_6250 : this.forwardInput; 
            float moveSpin = 0;

            if (currentImpulse != 0) {
                float forwardSpeed = isHeavy ? 0.025F : 0.05F;
                float backwardSpeed = isHeavy ? 0.010F : 0.02F;
                // Reverse is slower. The 8-pounder moves 0.05 forward and 0.02 back per call, and
                // the heavy tier 0.025 and 0.010.
                float moveSpeed = (currentImpulse > 0) ? forwardSpeed : backwardSpeed;
                float direction = (currentImpulse > 0) ? 1.0F : -1.0F;
                
                float currentSpeed = moveSpeed * direction;
                // Uses the same forward axis as the barrel formula, so yaw 0 moves toward +Z.
                double dx = -Math.sin(Math.toRadians(this.method_36454())) * currentSpeed;
                double dz = Math.cos(Math.toRadians(this.method_36454())) * currentSpeed;
                
                // Vertical velocity is kept so gravity below still builds up, except when the hop
                // overrides it.
                double currentMotionY = this.method_18798().field_1351;
                // Hop up when pushed forward against an obstacle
                if (this.field_5976 && currentImpulse > 0) {
                    currentMotionY = 0.2D; 
                }
                this.method_18800(dx, currentMotionY, dz);

                if (currentImpulse > 0) {
                    // Wheel spin follows the signed speed, with larger factors in reverse. For
                    // example, an 8-pounder in reverse spins -0.02 × 1.25 = -0.025 per call.
                    moveSpin = currentSpeed * (isHeavy ? 1.0F : 0.95F);
                } else {
                    moveSpin = currentSpeed * (isHeavy ? 1.4F : 1.25F); 
                }

                // Step sounds play when field_6012 is a multiple of the interval: every 8 or 16
                // calls for the 8-pounder and 16 or 24 for the heavy tier, forward or back.
                int stepInterval = isHeavy ? (currentImpulse > 0 ? 16 : 24) : (currentImpulse > 0 ? 8 : 16);
                if (!this.method_37908().field_9236 && this.field_6012 % stepInterval == 0) {
                    float golemStepPitch = isHeavy ? 0.6f : 0.8f;
                    float chainStepPitch = isHeavy ? 0.3f : 0.5f;
                    this.method_37908().method_8396(null, this.method_24515(), class_3417.field_15233, class_3419.field_15254, 0.1f, golemStepPitch);
                    this.method_37908().method_8396(null, this.method_24515(), class_3417.field_24064, class_3419.field_15254, 0.05f, chainStepPitch);
                }
            } else {
                // Without input, horizontal velocity halves each call, so the cannon coasts to a
                // stop.
                this.method_18799(this.method_18798().method_18805(0.5D, 1.0D, 0.5D));
            }
            // Adds 0.04 of downward velocity per call whenever method_5740 is false.
            if (!this.method_5740()) {
                this.method_18799(this.method_18798().method_1031(0.0D, -0.04D, 0.0D));
            }

            this.method_5784(class_1313.field_6308, this.method_18798());

            if (this.method_37908().field_9236) {
                // turnDelta is the yaw change this call in degrees, converted to radians by
                // 0.017453292 and scaled by 1.55. Adding it to one wheel and subtracting it from
                // the other turns them oppositely, so a 0.7 degree turn in place gives about
                // ±0.019.
                float turnDelta = class_3532.method_15381(this.field_5982, this.method_36454());
                this.leftWheelRot += moveSpin + (turnDelta * 0.017453292F * 1.55f);
                this.rightWheelRot += moveSpin - (turnDelta * 0.017453292F * 1.55f);
            }
        }
        else{ 
            // Without a riding player, gravity is applied first, then horizontal velocity is
            // damped to 0.8 per call while vertical velocity is left alone.
            if (!this.method_5740()) {
                this.method_18799(this.method_18798().method_1031(0.0D, -0.04D, 0.0D));
            }
            this.method_18799(this.method_18798().method_18805(0.8D, 1.0D, 0.8D));
            this.method_5784(class_1313.field_6308, this.method_18798());
        }
    } 

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1799 stackInHand = player.method_5998(hand);
        int currentState = this.field_6011.method_12789(LOAD_STATE);

        // An empty hand mounts only when no passenger is present and the player's method_5715 is
        // false; method_5804 runs only when field_9236 is false.
        if (stackInHand.method_7960() && !this.method_5782() && !player.method_5715()) {
            if (!this.method_37908().field_9236) player.method_5804(this);
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        // Any action other than mounting during a cooldown returns field_21466 and does nothing.
        if (this.actionCooldown > 0) return class_1269.field_21466;

        if (currentState == 0 && stackInHand.method_31574(class_1802.field_8054)) {
            // If a pourer is already recorded, including a different player, the call returns
            // without replacing them.
            if (this.activePouringPlayer == null) {
                // Scans cannons inside this box grown by 6 so that one player UUID is pouring into
                // at most one nearby cannon at a time.
                List<CannonEntity> nearbyCannons = this.method_37908().method_18467(CannonEntity.class, this.method_5829().method_1014(6.0D));
                boolean alreadyPouring = false;
                
                for (CannonEntity otherCannon : nearbyCannons) {
                    if (otherCannon != this && player.method_5667().equals(otherCannon.activePouringPlayer)) {
                        alreadyPouring = true;
                        break;
                    }
                }

                if (alreadyPouring) {
                    if (!this.method_37908().field_9236) {
                        player.method_7353(class_2561.method_43470("You are already loading another cannon!").method_27692(class_124.field_1061), false);
                        this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14808, class_3419.field_15254, 0.5F, 1.5F);
                    }
                    return class_1269.method_29236(this.method_37908().field_9236);
                }

                this.activePouringPlayer = player.method_5667();
                this.gunpowderPourTicks = 0;
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        if (currentState == 1) {
            boolean is12Pounder = getTier() == CannonTier.POUNDER_12;
            
            // The plain cannonball fits only non-POUNDER_12 tiers and CANNONBALL_12P fits only
            // POUNDER_12, while grapeshot and canister shot fit every tier.
            boolean isStandardBall = !is12Pounder && stackInHand.method_31574(ModItems.CANNONBALL);
            boolean is12pBall = is12Pounder && stackInHand.method_31574(ModItems.CANNONBALL_12P);
            boolean isGrapeshot = stackInHand.method_31574(ModItems.GRAPESHOT);
            boolean isCanisterShot = stackInHand.method_31574(ModItems.CANISTER_SHOT); 

            if (isStandardBall || is12pBall || isGrapeshot || isCanisterShot) {
                if (!player.method_31549().field_7477) stackInHand.method_7934(1);

                // The ammo strings written here must match those read by performShot and
                // method_5643.
                this.field_6011.method_12778(LOAD_STATE, 2);
                if (isStandardBall) this.field_6011.method_12778(LOADED_AMMO, "cannonball");
                else if (is12pBall) this.field_6011.method_12778(LOADED_AMMO, "cannonball_12p");
                else if (isGrapeshot) this.field_6011.method_12778(LOADED_AMMO, "grapeshot");
                else if (isCanisterShot) this.field_6011.method_12778(LOADED_AMMO, "canister_shot"); 
                
                // A fresh ram count starts, and a 10-call cooldown keeps the same click from
                // reaching the ramrod stage.
                this.ramrodHits = 0; 
                this.actionCooldown = 10; 

                if (this.method_37908() instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(class_2398.field_11205, this.method_23317(), this.method_23318() + 0.8, this.method_23321(), 10, 0.2D, 0.2D, 0.2D, 0.1D);
                }
                
                this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14785, class_3419.field_15254, 0.8F, 1.5F); 
                player.method_7353(class_2561.method_43470("Ram the charge with ramrod").method_27692(class_124.field_1054), true);
                
                return class_1269.method_29236(this.method_37908().field_9236);
            } else if (stackInHand.method_31574(ModItems.CANNONBALL) || stackInHand.method_31574(ModItems.CANNONBALL_12P) || stackInHand.method_31574(ModItems.GRAPESHOT) || stackInHand.method_31574(ModItems.CANISTER_SHOT)) {
                player.method_7353(class_2561.method_43470("Wrong caliber! This cannon requires a different cannonball.").method_27692(class_124.field_1061), true);
                this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14808, class_3419.field_15254, 0.5F, 1.5F);
                return class_1269.method_29236(this.method_37908().field_9236);
            }
        }

        if (currentState == 2 && stackInHand.method_31574(ModItems.RAMROD)) {
            double radYaw = Math.toRadians(this.method_36454());
            double forwardX = -Math.sin(radYaw);
            double forwardZ = Math.cos(radYaw);
            double toPlayerX = player.method_23317() - this.method_23317();
            double toPlayerZ = player.method_23321() - this.method_23321();
            // The dot product of the unit barrel direction with the horizontal offset to the
            // player, not normalised, equals the player's distance ahead along the barrel. With
            // yaw 0, a player at (x+3, z+0.1) gives 0.1 and is refused, and a player at z+2 gives
            // 2 and is accepted.
            double dotProduct = (forwardX * toPlayerX + forwardZ * toPlayerZ);

            if (dotProduct <= 0.2D) {
                player.method_7353(class_2561.method_43470("Stand in front of the barrel to ram the charge!").method_27692(class_124.field_1061), true);
                this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14808, class_3419.field_15254, 0.5F, 1.5F);
                return class_1269.method_29236(this.method_37908().field_9236);
            }

            this.ramrodHits++;
            this.actionCooldown = 4; 

            // Each accepted hit costs one point of ramrod durability through method_7956.
            stackInHand.method_7956(1, player, user -> user.method_20236(hand));

            double cosPitch = Math.cos(Math.toRadians(this.method_36455()));
            double sinPitch = Math.sin(Math.toRadians(this.method_36455()));
            double cosYaw = Math.cos(Math.toRadians(this.method_36454()));
            double sinYaw = Math.sin(Math.toRadians(this.method_36454()));

            double[] offset = getBarrelOffset();
            double ramrodDistance = offset[0];
            double barrelHeight = offset[1];

            double bX = this.method_23317() - (sinYaw * cosPitch * ramrodDistance);
            double bY = this.method_23318() + barrelHeight - (sinPitch * ramrodDistance);
            double bZ = this.method_23321() + (cosYaw * cosPitch * ramrodDistance);

            if (this.method_37908() instanceof class_3218 serverLevel) {
                serverLevel.method_14199(class_2398.field_17430, bX, bY, bZ, 3, 0.1D, 0.1D, 0.1D, 0.05D);
            }

            // The sound rises 0.05 per hit, reaching 0.9 on the sixth hit.
            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14808, class_3419.field_15254, 1.0F, 0.6F + (this.ramrodHits * 0.05F)); 

            int totalRequiredHits = (getTier() == CannonTier.POUNDER_12) ? 8 : 6;
            // For example, an 8-pounder after 2 hits shows "Ramming: [■■□□□□]".
            StringBuilder bar = new StringBuilder("Ramming: [");
            for (int i = 0; i < totalRequiredHits; i++) {
                if (i < this.ramrodHits) bar.append("■");
                else bar.append("□");
            }
            bar.append("]");
            player.method_7353(class_2561.method_43470(bar.toString()).method_27692(class_124.field_1065), true);

            // Six hits, or eight for POUNDER_12, complete stage 3 and reset the count for the next
            // load.
            if (this.ramrodHits >= totalRequiredHits) {
                this.field_6011.method_12778(LOAD_STATE, 3);
                this.ramrodHits = 0;
                this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14819, class_3419.field_15254, 1.0F, 1.2F);
                player.method_7353(class_2561.method_43470("Loaded").method_27692(class_124.field_1061).method_27692(class_124.field_1067), true);
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        // In stage 3, using a class_1802.field_8884 item costs it one durability and fires.
        if (currentState == 3 && stackInHand.method_31574(class_1802.field_8884)) {
            stackInHand.method_7956(1, player, user -> user.method_20236(hand));
            performShot(player);
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        return super.method_5688(player, hand);
    }

    /**
     * Only acts when field_9236 is false. The main hand is checked for field_8884 before the off
     * hand, and only one of the two is damaged.
     */
    public void fireFromInput(class_1657 shooter) {
        if (this.method_37908().field_9236) return;

        int currentState = this.field_6011.method_12789(LOAD_STATE);

        if (currentState == 3) {
            if (shooter.method_6047().method_31574(class_1802.field_8884)) {
                shooter.method_6047().method_7956(1, shooter, user -> user.method_20236(class_1268.field_5808));
            } else if (shooter.method_6079().method_31574(class_1802.field_8884)) {
                shooter.method_6079().method_7956(1, shooter, user -> user.method_20236(class_1268.field_5810));
            }
            performShot(shooter);
        } else {
            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_15102, class_3419.field_15254, 1.0F, 1.0F);
            shooter.method_7353(class_2561.method_43470("Cannon is not fully loaded!").method_27692(class_124.field_1061), true);
        }
    }
    
    /**
     * The sound, the animation trigger and the particles come before the projectiles, and the load
     * state is reset only after they are spawned.
     */
    private void performShot(class_1657 shooter) {
        if (this.method_37908().field_9236) return;

        this.method_37908().method_8396(null, this.method_24515(), class_3417.field_15152, class_3419.field_15254, 5.0F, 0.8F);
        this.triggerAnim("controller", "fire");

        double cosPitch = Math.cos(Math.toRadians(this.method_36455()));
        double sinPitch = Math.sin(Math.toRadians(this.method_36455()));
        double cosYaw = Math.cos(Math.toRadians(this.method_36454()));
        double sinYaw = Math.sin(Math.toRadians(this.method_36454()));

        double[] offset = getBarrelOffset();
        double barrelDistance = offset[0];
        double barrelHeight = offset[1];

        // Same barrel-mouth formula as in pouring and ramming, so the muzzle flash and the
        // projectiles share one origin.
        double barrelX = this.method_23317() - (sinYaw * cosPitch * barrelDistance);
        double barrelY = this.method_23318() + barrelHeight - (sinPitch * barrelDistance);
        double barrelZ = this.method_23321() + (cosYaw * cosPitch * barrelDistance);

        if (this.method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_14199(class_2398.field_11236, barrelX, barrelY, barrelZ, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            serverLevel.method_14199(class_2398.field_17430, barrelX, barrelY, barrelZ, 20, 0.4D, 0.4D, 0.4D, 0.15D);
            serverLevel.method_14199(class_2398.field_11240, barrelX, barrelY, barrelZ, 15, 0.3D, 0.3D, 0.3D, 0.2D);
        }

        String loadedAmmo = this.field_6011.method_12789(LOADED_AMMO);

        if (loadedAmmo.equals("grapeshot")) {
            // Six pellets, or ten for POUNDER_12, each at 1.2 times tier velocity with a last
            // argument of 8.0 instead of the single balls' 0.2.
            int pelletCount = (getTier() == CannonTier.POUNDER_12) ? 10 : 6;
            
            for (int i = 0; i < pelletCount; ++i) {
                GrapeshotPelletEntity pellet = new GrapeshotPelletEntity(ModEntities.GRAPESHOT_PELLET, this.method_37908());
                pellet.method_5814(barrelX, barrelY, barrelZ);
                pellet.method_7432(this);
                pellet.method_24919(this, this.method_36455(), this.method_36454(), 0.0F, this.cannonTier.getVelocity() * 1.2F, 8.0F); 
                this.method_37908().method_8649(pellet);
            }

            if (this.method_37908() instanceof class_3218 serverLevel) {
                serverLevel.method_14199(class_2398.field_11239, barrelX, barrelY, barrelZ, 15, 0.5D, 0.5D, 0.5D, 0.2D); 
            }
        } 
        else if (loadedAmmo.equals("cannonball_12p")) {
            Cannonball12pEntity heavyBall = new Cannonball12pEntity(ModEntities.CANNONBALL_12P, this.method_37908());
            heavyBall.method_5814(barrelX, barrelY, barrelZ);
            heavyBall.method_7432(this);
            heavyBall.setBallStats(this.cannonTier);
            heavyBall.method_24919(this, this.method_36455(), this.method_36454(), 0.0F, this.cannonTier.getVelocity(), 0.2F);
            this.method_37908().method_8649(heavyBall);
        } 
        else if (loadedAmmo.equals("canister_shot")) {
            // Forty pellets, or sixty for POUNDER_12, at 1.5 times tier velocity with a last
            // argument of 18.0.
            int pelletCount = (getTier() == CannonTier.POUNDER_12) ? 60 : 40;
            for (int i = 0; i < pelletCount; ++i) {
                CanisterPelletEntity pellet = new CanisterPelletEntity(ModEntities.CANISTER_PELLET, this.method_37908());
                pellet.method_5814(barrelX, barrelY, barrelZ);
                pellet.method_7432(this);
                pellet.method_24919(this, this.method_36455(), this.method_36454(), 0.0F, this.cannonTier.getVelocity() * 1.5F, 18.0F); 
                this.method_37908().method_8649(pellet);
            }
            if (this.method_37908() instanceof class_3218 serverLevel) {
                serverLevel.method_14199(class_2398.field_11239, barrelX, barrelY, barrelZ, 15, 0.5D, 0.5D, 0.5D, 0.2D); 
            }
        } 
        else {
            // Reached for "cannonball" and for any unmatched string, including empty.
            CannonballEntity standardBall = new CannonballEntity(ModEntities.CANNONBALL, this.method_37908());
            standardBall.method_5814(barrelX, barrelY, barrelZ);
            standardBall.method_7432(this);
            standardBall.setBallStats(this.cannonTier);
            standardBall.method_24919(this, this.method_36455(), this.method_36454(), 0.0F, this.cannonTier.getVelocity(), 0.2F);
            this.method_37908().method_8649(standardBall);
        }

        // Returns to stage 0 and clears the ammo so the next cycle starts with pouring again.
        this.field_6011.method_12778(LOAD_STATE, 0);
        this.field_6011.method_12778(LOADED_AMMO, ""); 
    }    

    @Override
    public void method_5865(class_1297 passenger, class_1297.class_4738 moveFunction) {
        if (this.method_5626(passenger)) {
            // The offset is the reverse of the barrel direction, placing the rider 1.5 blocks
            // behind the cannon. The dismount position in method_24829 uses the same spot.
            double xOffset = 1.5 * Math.sin(Math.toRadians(this.method_36454()));
            double zOffset = -1.5 * Math.cos(Math.toRadians(this.method_36454()));

            moveFunction.accept(passenger, this.method_23317() + xOffset, this.method_23318(), this.method_23321() + zOffset);

            if (passenger instanceof class_1309 livingPassenger) {
                // Living passengers are turned to the cannon's yaw, and field_6220 takes the yaw
                // saved at the start of method_5773.
                livingPassenger.method_5636(this.method_36454()); 
                livingPassenger.field_6220 = this.field_5982;
            }
        }
    }

    @Override
    protected void method_5793(class_1297 passenger) {
        if (passenger instanceof class_1657 && !this.method_37908().field_9236) {
            if (this.lastClientX != 0) {
                this.method_5641(this.lastClientX, this.lastClientY, this.lastClientZ, this.lastClientYRot, this.lastClientXRot);
                this.method_18799(class_243.field_1353);
                this.field_6007 = true;
            }
        }
        super.method_5793(passenger);
    }

    @Override
    public class_243 method_24829(class_1309 passenger) {
        double xOffset = 1.5 * Math.sin(Math.toRadians(this.method_36454()));
        double zOffset = -1.5 * Math.cos(Math.toRadians(this.method_36454()));
        return new class_243(this.method_23317() + xOffset, this.method_23318() + 0.1D, this.method_23321() + zOffset);
    }

    @Override
    public boolean method_5810() { return false; } 
    
    @Override
    public boolean method_5787() { return true; } 

    @Override
    public boolean method_30948() { return true; } 

    /**
     * Returns true for every entity except this cannon's own passengers.
     */
    @Override
    public boolean method_30949(class_1297 entity) { return !this.method_5626(entity); } 

    /**
     * Played once when triggered under the name "fire".
     */
    private static final RawAnimation FIRE_ANIM = RawAnimation.begin().thenPlay("animation.cannon.fire");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 and a handler that always returns STOP mean this controller
        // plays only what is triggered, namely the "fire" call in performShot.
        controllers.add(new AnimationController<CannonEntity>(this, "controller", 0, event -> PlayState.STOP)
                .triggerableAnim("fire", FIRE_ANIM));
    }

    /**
     * Returns the first passenger if it is a class_1309, otherwise null.
     */
    @Override public class_1309 method_5642() { return this.method_31483() instanceof class_1309 entity ? entity : null; }
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

    @Override public boolean method_5863() { return true; }

    @Override
    public boolean method_5643(class_1282 damageSource, float amount) {
        if (this.method_5679(damageSource)) return false;
        if (this.method_37908().field_9236 || this.method_31481()) return true;

        // A class_1657 attacker from method_5529 whose field_7477 flag is set removes the cannon
        // at once, skipping the health loss and the drops below.
        if (damageSource.method_5529() instanceof class_1657 player && player.method_31549().field_7477) {
            this.method_31472();
            return true;
        }

        boolean isExplosion = damageSource.method_48789(class_8103.field_42249);
        boolean isPickaxe = false;
        // This check uses method_5526 and looks only at the main hand, where the class_1810 item
        // must be.
        if (damageSource.method_5526() instanceof class_1657 attackingPlayer) {
            if (attackingPlayer.method_6047().method_7909() instanceof class_1810) isPickaxe = true;
        }

        // Only these two kinds of hit lower health; every other hit falls through to the sound at
        // the end and returns false.
        if (isExplosion || isPickaxe) {
            this.health -= amount;
            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14785, class_3419.field_15254, 1.0F, 1.2F);

            if (this.health <= 0.0F) {
                this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14665, class_3419.field_15254, 1.0F, 0.8F);
                this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14785, class_3419.field_15254, 0.8F, 0.5F);

                if (this.method_37908() instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10085.method_9564()), this.method_23317(), this.method_23318() + 0.5D, this.method_23321(), 35, 0.4D, 0.4D, 0.4D, 0.15D);
                }

                // Drops match the load stage. Stage 1 or higher gives one gunpowder, and stage 2
                // or higher also gives the ammo named in LOADED_AMMO, so a rammed grapeshot load
                // drops one gunpowder and one GRAPESHOT.
                int currentState = this.field_6011.method_12789(LOAD_STATE);
                if (currentState >= 1) this.method_5706(class_1802.field_8054);
                if (currentState >= 2) {
                    String ammo = this.field_6011.method_12789(LOADED_AMMO);
                    if (ammo.equals("grapeshot")) this.method_5706(ModItems.GRAPESHOT); 
                    else if (ammo.equals("canister_shot")) this.method_5706(ModItems.CANISTER_SHOT); 
                    else if (ammo.equals("cannonball_12p")) this.method_5706(ModItems.CANNONBALL_12P);
                    else this.method_5706(ModItems.CANNONBALL);
                }

                // Removal comes after the drops so they are spawned at the cannon's final
                // position.
                this.method_31472();
            }
            return true;
        }
        this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14833, class_3419.field_15254, 0.5F, 2.0F);
        return false;
    }

    @Override
    protected void method_5749(class_2487 tag) {
        this.field_6011.method_12778(LOAD_STATE, tag.method_10550("LoadState"));
        if (tag.method_10545("CannonTier")) this.setTier(CannonTier.valueOf(tag.method_10558("CannonTier")));
        if (tag.method_10545("CannonHealth")) this.health = tag.method_10583("CannonHealth");
        if (tag.method_10545("LoadedAmmo")) this.field_6011.method_12778(LOADED_AMMO, tag.method_10558("LoadedAmmo"));
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10569("LoadState", this.field_6011.method_12789(LOAD_STATE));
        tag.method_10548("CannonHealth", this.health);
        tag.method_10582("CannonTier", this.cannonTier.name());
        tag.method_10582("LoadedAmmo", this.field_6011.method_12789(LOADED_AMMO));
    }
}
