// Stand-in for Minecraft 1.20.1's net.minecraft.util.math.MathHelper (intermediary class_3532), written from the mod's calls.
package net.minecraft;

public class class_3532 {
    public static int method_15340(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** The angle wrapped into [-180, 180). */
    public static float wrapDegrees(float degrees) {
        float f = degrees % 360.0f;
        if (f >= 180.0f) f -= 360.0f;
        if (f < -180.0f) f += 360.0f;
        return f;
    }

    public static float method_15381(float start, float end) {
        return wrapDegrees(end - start);
    }

    /** Moves from toward to along the shorter way, by at most step; the result is not wrapped. */
    public static float method_15388(float from, float to, float step) {
        return from + method_15363(method_15381(from, to), -step, step);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float method_17821(float delta, float start, float end) {
        return start + delta * wrapDegrees(end - start);
    }
}
