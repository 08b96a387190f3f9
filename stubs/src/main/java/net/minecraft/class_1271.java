// Stand-in for Minecraft 1.20.1's TypedActionResult (class_1271): a use's result and its value.
package net.minecraft;

public record class_1271<T>(T value, boolean accepted, boolean swingHand) {
    /** success */
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(value, true, swingHand);
    }
}
