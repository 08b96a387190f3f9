// Stand-in for Minecraft 1.20.1's ItemGroup (class_1761); the mod names it only in a key.
package net.minecraft;

public class class_1761 {
}
