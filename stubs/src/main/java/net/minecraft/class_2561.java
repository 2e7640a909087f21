// Stand-in for Minecraft 1.20.1's net.minecraft.text.Text (intermediary class_2561), written from the mod's calls.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String string) {
        return new class_5250(string, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    /** The plain string: a literal's text, or a translatable's key (no language is loaded). */
    String getString();
}
