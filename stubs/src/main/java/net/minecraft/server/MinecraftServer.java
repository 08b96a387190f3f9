// Stand-in for Minecraft 1.20.1's MinecraftServer: its worlds, and tasks run on its thread.
package net.minecraft.server;

import java.util.List;

import net.minecraft.class_3218;

public class MinecraftServer {
    private final List<class_3218> worlds;

    public MinecraftServer(List<class_3218> worlds) {
        this.worlds = worlds;
    }

    /** getWorlds */
    public Iterable<class_3218> method_3738() {
        return worlds;
    }

    /** Runs the task on the server thread, which here is the caller's. */
    public void execute(Runnable task) {
        task.run();
    }
}
