// Stand-in for Minecraft 1.20.1's net.minecraft.entity.data.DataTracker (intermediary class_2945), written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    /** How many entries each entity class (with its superclasses) has registered. */
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
    private final Map<Integer, Object> values = new HashMap<>();

    /**
     * The entity is ignored here, unlike the game, which keeps it to notify on each change.
     */
    public class_2945(class_1297 entity) {
    }

    /**
     * The handler is ignored here, unlike the game.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        int id = count(entityClass);
        COUNTS.put(entityClass, id + 1);
        return new class_2940<>(id);
    }

    private static int count(Class<?> c) {
        Integer n = COUNTS.get(c);
        return n != null ? n : c == class_1297.class || c == Object.class ? 0 : count(c.getSuperclass());
    }

    public <T> void method_12784(class_2940<T> key, T value) {
        if (values.containsKey(key.id)) throw new IllegalArgumentException("Duplicate id value for " + key.id + "!");
        values.put(key.id, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key.id)) throw new IllegalArgumentException("Could not find key " + key.id);
        return (T) values.get(key.id);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        method_12789(key);
        values.put(key.id, value);
    }
}
