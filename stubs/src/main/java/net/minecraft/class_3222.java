// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (class_3222): the player as the server moves it.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(world);
    }

    /** teleport into a world, with a new facing */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.yaw = yaw;
        this.pitch = pitch;
        method_20620(x, y, z);
    }

    /** requestTeleport within the same world */
    public void method_20620(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
