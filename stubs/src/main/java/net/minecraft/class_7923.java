// Stand-in for Minecraft 1.20.1's net.minecraft.registry.Registries (intermediary class_7923), written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new Simple<>();
    public static final class_7922<class_1299<?>> field_41177 = new Defaulted<>();
    public static final class_7922<class_1792> field_41178 = new Defaulted<>();
    public static final class_2378<class_1761> field_44687 = new Simple<>();

    private class_7923() {
    }

    static class Simple<T> implements class_2378<T> {
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new HashMap<>();

        void add(class_2960 id, T entry) {
            if (byId.containsKey(id)) {
                throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
            }
            byId.put(id, entry);
            ids.put(entry, id);
        }

        @Override
        public T get(class_2960 id) {
            return byId.get(id);
        }

        @Override
        public class_2960 getId(T entry) {
            return ids.get(entry);
        }

        @Override
        public Set<class_2960> getIds() {
            return byId.keySet();
        }
    }

    /**
     * Unknown ids give null here, unlike the game's defaulted registry, which returns its default
     * entry.
     */
    static class Defaulted<T> extends Simple<T> implements class_7922<T> {
    }
}
