// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler (class_634); the mod never uses it.
package net.minecraft;

public class class_634 {
}
