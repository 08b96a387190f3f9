// Stand-in for Minecraft 1.20.1's MatrixStack (class_4587), for 2D: a stack of scale and offset.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();
    /** scale x, scale y, offset x, offset y */
    private float[] top = {1, 1, 0, 0};

    /** push */
    public void method_22903() {
        stack.push(top.clone());
    }

    /** pop */
    public void method_22909() {
        top = stack.pop();
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        top[0] *= x;
        top[1] *= y;
    }

    /** translate */
    public void method_46416(float x, float y, float z) {
        top[2] += top[0] * x;
        top[3] += top[1] * y;
    }

    /** Where a point lands on screen. */
    public int[] transform(int x, int y) {
        return new int[] {Math.round(top[2] + top[0] * x), Math.round(top[3] + top[1] * y)};
    }
}
