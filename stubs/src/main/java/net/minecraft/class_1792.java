// Stand-in for Minecraft 1.20.1's net.minecraft.item.Item (intermediary class_1792), written from the mod's calls.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.List;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public class class_1792 implements class_1935 {
    protected static final UUID field_8006 = UUID.nameUUIDFromBytes("item attack damage".getBytes());
    protected static final UUID field_8001 = UUID.nameUUIDFromBytes("item attack speed".getBytes());
    private final int maxCount;
    private final int maxDamage;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
    }

    @Override
    public class_1792 asItem() {
        return this;
    }

    /** Host: how many fit in one stack. */
    public int getMaxCount() {
        return maxCount;
    }

    /** Host: the durability, 0 when the item does not wear. */
    public int getMaxDamage() {
        return maxDamage;
    }

    /** Host: whether the ingredient stack repairs this item (none does by default). */
    public boolean canRepair(class_1799 stack, class_1799 ingredient) {
        return false;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.pass(user.method_5998(hand));
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return stack;
    }

    public int method_7881(class_1799 stack) {
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return ImmutableMultimap.of();
    }

    public int method_7837() {
        return 0;
    }

    /** As in the game: a single, wearing item can be enchanted. */
    public boolean method_7870(class_1799 stack) {
        return maxCount == 1 && maxDamage > 0;
    }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;

        public class_1793() {
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** A wearing item stacks to 1, as in the game. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        /** The tool material's durability, unless the settings give one (as the game's tools do). */
        class_1793 durabilityOf(class_1832 material) {
            return maxDamage == 0 ? method_7895(material.method_8025()) : this;
        }
    }
}
