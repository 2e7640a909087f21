/*
 * Canister-shot projectile that deals a flat hit to the first living entity it strikes and then
 * removes itself. method_7488 runs the inherited collision handling first, which passes entity
 * hits on to method_7454. It then discards the pellet on the server whatever it hit, and block
 * hits also give off a few particles.
 */
package com.ralvolor.napoleonarmory.entity;

import com.ralvolor.napoleonarmory.item.ModItems;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_3218;
import net.minecraft.class_3857;
import net.minecraft.class_3966;

public class CanisterPelletEntity extends class_3857 {

    /**
     * Flat damage per pellet hit; nothing in this class changes it, so each pellet deals 5.
     */
    private float damage = 5.0F;

    public CanisterPelletEntity(class_1299<? extends class_3857> type, class_1937 level) {
        super(type, level);
    }

    public CanisterPelletEntity(class_1299<? extends class_3857> type, class_1309 shooter, class_1937 level) {
        super(type, shooter, level);
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.CANISTER_PELLET_ITEM;
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        // Only the server applies damage, and only when the struck entity is a class_1309; other
        // entities take nothing here.
        if (!method_37908().field_9236 && result.method_17782() instanceof class_1309 target) {
            target.field_6008 = 0;
            target.method_5643(method_48923().method_48811(this, method_24921()), damage);

            if (method_37908() instanceof class_3218 serverLevel) {
                // Three particles around the target's mid-height mark the hit.
                serverLevel.method_14199(class_2398.field_11209,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(),
                    3, 0.1, 0.1, 0.1, 0.1);
            }
        }
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        // Client copies skip this branch, while on the server the pellet is removed after any
        // collision, entity or block, so it cannot go on to a second target.
        if (!method_37908().field_9236) {
            if (result.method_17783() == class_239.class_240.field_1332) {
                if (method_37908() instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(class_2398.field_11205,
                        method_23317(), method_23318(), method_23321(),
                        5, 0.1, 0.1, 0.1, 0.05);
                }
            }
            method_31472();
        }
    }

    @Override
    protected float method_7490() {
        // Twice the cannonballs' 0.01, so pellets drop faster along their path.
        return 0.02F;
    }

    @Override
    public class_2596<class_2602> method_18002() {
        return new class_2604(this);
    }
}
