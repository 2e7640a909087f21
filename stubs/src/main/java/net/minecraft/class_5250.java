// Stand-in for Minecraft 1.20.1's net.minecraft.text.MutableText (intermediary class_5250), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    @Override
    public String getString() {
        return key != null ? key : literal;
    }

    /** Host: the translation key, or null for a literal. */
    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return getString();
    }
}
