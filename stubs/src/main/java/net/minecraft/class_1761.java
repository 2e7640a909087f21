// Stand-in for Minecraft 1.20.1's net.minecraft.item.ItemGroup (intermediary class_1761), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final Supplier<class_1799> iconSupplier;
    private final class_2561 displayName;
    private final class_7914 entryCollector;
    private class_1799 icon;

    class_1761(Supplier<class_1799> iconSupplier, class_2561 displayName, class_7914 entryCollector) {
        this.iconSupplier = iconSupplier;
        this.displayName = displayName;
        this.entryCollector = entryCollector;
    }

    /** Host: the icon stack, made on first request. */
    public class_1799 getIcon() {
        if (icon == null) icon = iconSupplier.get();
        return icon;
    }

    /** Host: the tab's name. */
    public class_2561 getDisplayName() {
        return displayName;
    }

    /** Host: runs the entry collector and gives the stacks it adds, in order. */
    public List<class_1799> getDisplayStacks() {
        List<class_1799> stacks = new ArrayList<>();
        entryCollector.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    public static class class_7913 {
        private Supplier<class_1799> icon;
        private class_2561 displayName;
        private class_7914 entryCollector;

        public class_7913() {
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(icon, displayName, entryCollector);
        }
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    /** What the tab is shown for; the mod's collector does not read it. */
    public static final class class_8128 {
        class_8128() {
        }
    }
}
