// Stand-in for Minecraft 1.20.1's net.minecraft.entity.player.PlayerEntity (intermediary class_1657), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {
    /** One chat or action-bar message the player was sent. */
    public record Message(class_2561 text, boolean actionBar) {
    }

    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1796 cooldowns = new class_1796();
    /** Host: every message sent to the player, in order. */
    public final List<Message> messages = new ArrayList<>();

    protected class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    /** Ticks cooldowns and sets the pose from sneaking, as the game's player tick does. */
    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.update();
        method_18380(method_5715() ? class_4050.field_18081 : class_4050.STANDING);
    }

    @Override
    protected float boxHeight() {
        return method_18276() ? 1.5F : super.boxHeight();
    }

    @Override
    protected float eyeHeight() {
        return method_18276() ? 1.27F : 1.62F;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.main.get(inventory.selectedSlot) : inventory.offHand.get(0);
    }

    @Override
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.main.set(inventory.selectedSlot, stack);
        else inventory.offHand.set(0, stack);
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return inventory.armor;
    }

    @Override
    public void setArmor(int slot, class_1799 stack) {
        inventory.armor.set(slot, stack);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(new Message(message, overlay));
    }

    /** Host: the last message sent, or null. */
    @Nullable
    public Message lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Drops the stack from about the player's chest (0.3 below the eyes). */
    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return dropStack(stack, eyeHeight() - 0.3F);
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        method_37908().method_43128(this, method_23317(), method_23318(), method_23321(), sound, category, volume, pitch);
    }
}
