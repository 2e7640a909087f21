// Stand-in for Minecraft 1.20.1's net.minecraft.util.TypedActionResult (intermediary class_1271), written from the mod's calls.
package net.minecraft;

public class class_1271<T> {
    private final class_1269 result;
    private final T value;

    private class_1271(class_1269 result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_22428(T value) {
        return new class_1271<>(class_1269.field_21466, value);
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(class_1269.FAIL, value);
    }

    /** Used by Item's default use: the stack is passed on untouched. */
    public static <T> class_1271<T> pass(T value) {
        return new class_1271<>(class_1269.field_5811, value);
    }

    /** Host: the result. */
    public class_1269 getResult() {
        return result;
    }

    /** Host: the stack handed back. */
    public T getValue() {
        return value;
    }
}
