// Stand-in for Minecraft 1.20.1's PlayerEntity (class_1657): world, position, facing, two hands.
package net.minecraft;

import standin.Game;

public class class_1657 {
    protected class_1937 world;
    protected double x, y, z;
    protected float yaw, pitch;
    private final class_1799[] hands = {new class_1799(null), new class_1799(null)};

    public class_1657(class_1937 world) {
        this.world = world;
    }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** getPitch */
    public float method_36455() {
        return pitch;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** sendMessage: the game reports it, on the action bar when overlay is true */
    public void method_7353(class_2561 message, boolean overlay) {
        Game.report((overlay ? "action bar: " : "chat: ") + message.method_10851());
    }

    /** playSound at the player, as the client's player does it: for this player to hear */
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        world.method_43128(null, x, y, z, sound, category, volume, pitch);
    }
}
