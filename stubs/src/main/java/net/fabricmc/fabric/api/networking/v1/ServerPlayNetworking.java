// Stand-in for Fabric API's ServerPlayNetworking. Client and server share one process, as in
// single-player, so a packet is delivered by a direct call to the receiver for its id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;
import standin.Game;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Server to client: hands the buffer to the client receiver for this id. */
    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        ClientPlayNetworking.receive(class_310.method_1551(), id, buf);
    }

    /** Client to server: runs the server receiver for this id, or reports that there is none. */
    public static void receive(MinecraftServer server, class_3222 player, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        if (handler == null) {
            Game.report("packet to server on " + id + " has no receiver");
        } else {
            handler.receive(server, player, null, buf, null);
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
