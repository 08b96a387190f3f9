// Stand-in for Fabric API's ClientPlayNetworking. Client and server share one process, as in
// single-player, so a packet is delivered by a direct call to the receiver for its id.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;
import standin.Game;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Client to server: the client's player is the server player. */
    public static void send(class_2960 id, class_2540 buf) {
        class_310 client = class_310.method_1551();
        ServerPlayNetworking.receive(client.server, (class_3222) client.field_1724, id, buf);
    }

    /** Server to client: runs the client receiver for this id, or reports that there is none. */
    public static void receive(class_310 client, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        if (handler == null) {
            Game.report("packet to client on " + id + " has no receiver");
        } else {
            handler.receive(client, null, buf, null);
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
