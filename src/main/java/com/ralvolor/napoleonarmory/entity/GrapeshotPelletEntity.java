/*
 * Defines a small projectile that, on the server, deals a fixed 15 damage to any class_1309 it
 * strikes and spawns particles there, then removes itself on every server-side collision. The hit
 * callback method_7454 applies the damage, and method_7488 handles block particles and removal;
 * each calls the inherited logic first.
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

public class GrapeshotPelletEntity extends class_3857 {

    /**
     * Only read in method_7454, and nothing in this class changes it, so every pellet deals 15.
     */
    private float damage = 15.0f;

    public GrapeshotPelletEntity(class_1299<? extends class_3857> type, class_1937 level) {
        super(type, level);
    }

    public GrapeshotPelletEntity(class_1299<? extends class_3857> type, class_1309 shooter, class_1937 level) {
        super(type, shooter, level);
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.GRAPESHOT_PELLET_ITEM;
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        if (!method_37908().field_9236 && result.method_17782() instanceof class_1309 target) {
            // Set to 0 just before method_5643, so this pellet's damage is applied with field_6008
            // at zero even if another pellet of the same volley struck a moment earlier.
            target.field_6008 = 0;

            target.method_5643(method_48923().method_48811(this, method_24921()), damage);

            if (method_37908() instanceof class_3218 serverLevel) {
                serverLevel.method_14199(class_2398.field_11209,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        3, 0.1, 0.1, 0.1, 0.1);
            }
        }
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        if (!method_37908().field_9236) {
            // Only a result of type field_1332 gets the five particles, but method_31472 below
            // runs for every result type on the server.
            if (result.method_17783() == class_239.class_240.field_1332 && method_37908() instanceof class_3218 serverLevel) {
                serverLevel.method_14199(class_2398.field_11205,
                        method_23317(), method_23318(), method_23321(),
                        5, 0.1, 0.1, 0.1, 0.05);
            }
            method_31472();
        }
    }

    @Override
    protected float method_7490() {
        return 0.03f;
    }

    @Override
    public class_2596<class_2602> method_18002() {
        return new class_2604(this);
    }
}
