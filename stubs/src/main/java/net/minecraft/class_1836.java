// Stand-in for Minecraft 1.20.1's TooltipContext (class_1836); the mod does not read it.
package net.minecraft;

public class class_1836 {
}
