// Stand-in for Minecraft 1.20.1's net.minecraft.registry.Registry (intermediary class_2378), written from the mod's calls.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> {
    /** Adds the entry under the id (a taken id is refused, as the game does) and returns it. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_7923.Simple<V>) registry).add(id, entry);
        return entry;
    }

    /** Host: the entry registered under the id, or null. */
    T get(class_2960 id);

    /** Host: the id of the entry, or null. */
    class_2960 getId(T entry);

    /** Host: the ids in registration order. */
    Set<class_2960> getIds();
}
