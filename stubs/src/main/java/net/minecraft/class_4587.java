// Stand-in for Minecraft 1.20.1's net.minecraft.client.util.math.MatrixStack (intermediary class_4587), written from the mod's calls.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/** Keeps only the scale part of each entry. */
public final class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[] {1F, 1F, 1F});
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    public void method_22905(float x, float y, float z) {
        float[] top = stack.peek();
        top[0] *= x;
        top[1] *= y;
        top[2] *= z;
    }

    public void method_22909() {
        stack.pop();
    }

    /** Host: the scale in force on each axis (x, y, z). */
    public float[] currentScale() {
        return stack.peek().clone();
    }
}
