// Stand-in for Minecraft 1.20.1's Formatting (class_124): the colours the mod uses.
package net.minecraft;

public enum class_124 {
    /** GRAY */
    field_1080,
    /** AQUA */
    field_1075,
    /** GREEN */
    field_1060,
    /** RED */
    field_1061,
    /** YELLOW */
    field_1054
}
