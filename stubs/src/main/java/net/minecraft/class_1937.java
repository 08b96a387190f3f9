// Stand-in for Minecraft 1.20.1's World (class_1937): its key, its side, and the sounds its player hears in it.
package net.minecraft;

import standin.Game;

public class class_1937 {
    /** isClient */
    public final boolean field_9236;
    private final class_5321<class_1937> key;

    public class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return key;
    }

    /**
     * playSound: every player near it hears it but the one excepted. The game has one player, so
     * it reports the sound unless the sound excepts a player.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        if (except == null) {
            Game.report(String.format("sound %s in %s at %.1f %.1f %.1f volume %.1f pitch %.1f",
                    sound.id(), key.method_29177(), x, y, z, volume, pitch));
        }
    }
}
