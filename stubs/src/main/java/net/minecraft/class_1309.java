// Stand-in for Minecraft 1.20.1's net.minecraft.entity.LivingEntity (intermediary class_1309), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private float maxHealth = 20.0F;
    private float health = maxHealth;
    private float lastDamageTaken;
    private int deathTime;
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private final class_1799[] armor = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private class_1799 activeItem = class_1799.field_8037;
    private class_1268 activeHand = class_1268.field_5808;
    private int itemUseTimeLeft;
    public float field_6250;
    /** Host: the body's yaw, and its value at the start of the last tick. */
    public float bodyYaw;
    public float field_6220;
    /** Host: each tool (a Hand) and equipment (an EquipmentSlot) break status sent, in order. */
    public final List<Object> breakStatuses = new ArrayList<>();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) health = nbt.method_10583("Health");
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", health);
    }

    /** Ticks as the game's living entities do: item use, hurt cooldown, effects and death. */
    @Override
    public void method_5773() {
        super.method_5773();
        field_6220 = bodyYaw;
        tickActiveItem();
        if (field_6008 > 0) field_6008--;
        effects.values().removeIf(e -> --e.duration <= 0 && !method_37908().field_9236);
        if (health <= 0 && ++deathTime >= 20 && !(this instanceof class_1657)) method_31472();
    }

    // ---- health and damage

    /** Host: the current health. */
    public float getHealth() {
        return health;
    }

    /** Host: sets the health (clamped to 0..max). */
    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, maxHealth));
    }

    /** Host: sets the maximum health and fills up to it. */
    public void setMaxHealth(float maxHealth) {
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    /**
     * While the hurt cooldown (field_6008) is above 10, a hit deals only what exceeds the last
     * one; otherwise it deals all and starts the cooldown at 20. Armour points are not modelled.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_5679(source) || method_37908().field_9236 || health <= 0) return false;
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) return false;
            setHealth(health - (amount - lastDamageTaken));
        } else {
            field_6008 = 20;
            setHealth(health - amount);
        }
        lastDamageTaken = amount;
        return true;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && health > 0;
    }

    @Override
    public boolean method_5863() {
        return !method_31481();
    }

    @Override
    public void method_5636(float bodyYaw) {
        this.bodyYaw = bodyYaw;
    }

    @Override
    public void stopRiding() {
        class_1297 vehicle = method_5854();
        super.stopRiding();
        if (vehicle != null && !method_37908().field_9236) {
            class_243 pos = vehicle.method_24829(this);
            method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        }
    }

    // ---- status effects

    /** A new effect is added; a known one is replaced by a stronger or (as strong) longer one. */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.type);
        if (old != null && (effect.method_5578() < old.method_5578()
                || effect.method_5578() == old.method_5578() && effect.duration <= old.duration)) {
            return false;
        }
        effects.put(effect.type, effect);
        return true;
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    public class_1293 method_6112(class_1291 effect) {
        return effects.get(effect);
    }

    // ---- hands and armour

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    /** Host: puts the stack in that hand. */
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return Arrays.asList(armor);
    }

    /** Host: wears the stack in armour slot 0 (feet) to 3 (head). */
    public void setArmor(int slot, class_1799 stack) {
        armor[slot] = stack;
    }

    public void method_20236(class_1268 hand) {
        breakStatuses.add(hand);
    }

    public void method_20235(class_1304 slot) {
        breakStatuses.add(slot);
    }

    // ---- item use

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeItem = stack;
        activeHand = hand;
        itemUseTimeLeft = stack.method_7909().method_7881(stack);
    }

    public boolean method_6115() {
        return !activeItem.method_7960();
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public int method_6048() {
        return method_6115() ? activeItem.method_7909().method_7881(activeItem) - itemUseTimeLeft : 0;
    }

    /** Host: the ticks of use still to go. */
    public int getItemUseTimeLeft() {
        return itemUseTimeLeft;
    }

    public void method_6021() {
        activeItem = class_1799.field_8037;
        itemUseTimeLeft = 0;
    }

    /** Host: the player lets go of the use key early; the item hears onStoppedUsing. */
    public void stopUsingItem() {
        if (method_6115()) activeItem.method_7909().method_7840(activeItem, method_37908(), this, itemUseTimeLeft);
        method_6021();
    }

    /** One tick of use: usageTick, then the countdown; at 0 the server finishes the use. */
    private void tickActiveItem() {
        if (!method_6115()) return;
        class_1799 stack = method_5998(activeHand);
        if (stack.method_7960() || stack.method_7909() != activeItem.method_7909()) {
            method_6021();
            return;
        }
        activeItem = stack;
        stack.method_7909().method_7852(method_37908(), this, stack, itemUseTimeLeft);
        if (--itemUseTimeLeft == 0 && !method_37908().field_9236 && method_6115()) {
            class_1799 result = stack.method_7909().method_7861(stack, method_37908(), this);
            if (result != stack) setStackInHand(activeHand, result);
            method_6021();
        }
    }
}
