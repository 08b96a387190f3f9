/*
 * Handles the packet that opens the teleporter screen on the client. It decodes a count-prefixed
 * list of links, then the hand ordinal, selected carrier index and sound flag. On the client
 * thread it then opens TeleporterScreen with these values and plays the interface-open sound if
 * sounds are enabled.
 */
package solviza;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_3419;

import solviza.item.TeleportLink;

@Environment(EnvType.CLIENT)
public class TheModernTeleporterClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register client-side packet handlers
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.OPEN_SCREEN_PACKET, (client, handler, buf, responseSender) -> {
            // Fields are read in a fixed order: the count, then name, x, y, z and dimension for
            // each link, then hand, carrier index and sound flag; the sender must write them in
            // the same order.
            int linkCount = buf.readInt();
            List<TeleportLink> links = new ArrayList<>();
            for (int i = 0; i < linkCount; i++) {
                String name = buf.method_19772();
                double x = buf.readDouble();
                double y = buf.readDouble();
                double z = buf.readDouble();
                String dimension = buf.method_19772();
                links.add(new TeleportLink(name, x, y, z, dimension));
            }
            int handOrdinal = buf.readInt();
            class_1268 hand = handOrdinal == 0 ? class_1268.field_5808 : class_1268.field_5810;
            int selectedCarrierIndex = buf.readInt();
            boolean soundsEnabled = buf.readBoolean();

            // Opening the screen is deferred to the client thread, and everything it needs was
            // decoded beforehand, so only plain values are captured.
            client.execute(() -> {
                class_310.method_1551().method_1507(new TeleporterScreen(links, hand, selectedCarrierIndex, soundsEnabled));

                // Play screen open sound
                if (soundsEnabled && class_310.method_1551().field_1724 != null) {
                    class_310.method_1551().field_1724.method_17356(TheModernTeleporter.INTERFACE_OPEN_SOUND,
                            class_3419.field_15248, 0.8f, 1.0f);
                }
            });
        });
    }
}
