// Stand-in for Minecraft 1.20.1's MinecraftClient (class_310): the one client, its player, its
// open screen, and the integrated server it plays on.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import standin.Game;

public class class_310 {
    private static class_310 instance;
    /** the player */
    public final class_1657 field_1724;
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** currentScreen */
    public class_437 field_1755;
    public final MinecraftServer server;
    private final int width, height;

    public class_310(MinecraftServer server, class_1657 player, int width, int height) {
        this.server = server;
        this.field_1724 = player;
        this.width = width;
        this.height = height;
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen: null closes; a screen is initialised each time it is set */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) {
            Game.report("screen closed");
        } else {
            screen.method_25423(this, width, height);
            Game.report("screen opened: " + screen.method_25440().method_10851());
        }
    }

    /** Runs the task on the client thread, which here is the caller's. */
    public void execute(Runnable task) {
        task.run();
    }
}
