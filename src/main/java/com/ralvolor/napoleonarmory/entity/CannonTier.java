/*
 * Lists the three cannon calibers and the fixed stats each carries, read through plain getters.
 * Every stat climbs with caliber except velocity, which falls from 4.3 to 3.7.
 */
package com.ralvolor.napoleonarmory.entity;

public enum CannonTier {
    // maxHealth, velocity, directDamage, aoeDamage, aoeRadius, craterSize
    POUNDER_4   (50.0F,  4.3F,  20.0F, 15.0F, 4.0F, 1.0F),
    /**
     * POUNDER_8 carries the same damage, radius and crater numbers as CannonballEntity's defaults,
     * and POUNDER_12 those of Cannonball12pEntity, so a ball that never gets setBallStats behaves
     * as those tiers.
     */
    POUNDER_8   (75.0F,  4.0F,  30.0F, 20.0F, 5.0F, 2.0F),
    POUNDER_12  (100.0F, 3.7F,  40.0F, 28.0F, 6.5F, 3.0F);

    private final float maxHealth;
    private final float velocity;
    private final float directDamage;
    private final float aoeDamage;
    private final float aoeRadius;
    private final float craterSize;

    CannonTier(float maxHealth, float velocity, float directDamage, float aoeDamage, float aoeRadius, float craterSize) {
        this.maxHealth = maxHealth;
        this.velocity = velocity;
        this.directDamage = directDamage;
        this.aoeDamage = aoeDamage;
        this.aoeRadius = aoeRadius;
        this.craterSize = craterSize;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public float getVelocity() {
        return velocity;
    }

    public float getDirectDamage() {
        return directDamage;
    }

    public float getAoeDamage() {
        return aoeDamage;
    }

    public float getAoeRadius() {
        return aoeRadius;
    }

    public float getCraterSize() {
        return craterSize;
    }
}
