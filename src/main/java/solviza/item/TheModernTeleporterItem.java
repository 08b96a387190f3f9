/*
 * Stores a list of teleport destinations, a carrier index and a sound flag in the tag compound of
 * a stack, and on use sends all three to the using player in one packet to
 * ModPackets.OPEN_SCREEN_PACKET. The static getters read through method_7969 and fall back to
 * defaults when the tag or key is absent, while the setters write through method_7948. Every link
 * edit rebuilds the whole list: it reads the links into a fresh list, changes that list, then
 * saves it back over the TeleportLinks key.
 */
package solviza.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import solviza.ModPackets;
import solviza.TheModernTeleporter;

public class TheModernTeleporterItem extends class_1792 {

    public TheModernTeleporterItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * The packet is only sent when world.field_9236 is false and the user is a class_3222. In
     * every case the stack is returned wrapped by method_29237 together with the world.field_9236
     * flag.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            // Get all teleport links and send them to client
            List<TeleportLink> links = getTeleportLinks(stack);
            
            // Send packet to client with teleport links and carrier selection
            class_2540 buf = PacketByteBufs.create();
            // The buffer holds the link count, then for each link its name, x, y, z and dimension,
            // then hand, carrier index and sound flag. A reader must take the fields in exactly
            // this order, since the buffer is read sequentially.
            buf.writeInt(links.size());
            for (TeleportLink link : links) {
                buf.method_10814(link.name());
                buf.writeDouble(link.x());
                buf.writeDouble(link.y());
                buf.writeDouble(link.z());
                buf.method_10814(link.dimension());
            }
            
            // Add hand tracking: 0 = main hand, 1 = off hand
            buf.writeInt(hand == class_1268.field_5808 ? 0 : 1);
            
            // Add selected carrier index
            buf.writeInt(getSelectedCarrierIndex(stack));
            
            // Add sound enable/disable state
            buf.writeBoolean(getSoundsEnabled(stack));
            
            ServerPlayNetworking.send(serverPlayer, ModPackets.OPEN_SCREEN_PACKET, buf);
            
            // Play interface opening sound to players nearby (only if sounds are enabled); the
            // user is left out, as the client handler plays it for the user
            if (getSoundsEnabled(stack)) {
                // The sound flag is read again from the same stack, so it matches the value
                // already written into the packet.
                world.method_43128(user, user.method_23317(), user.method_23318(), user.method_23321(), 
                              TheModernTeleporter.INTERFACE_OPEN_SOUND, class_3419.field_15248, 0.8f, 1.0f);
            }
        }

        return class_1271.method_29237(stack, world.field_9236);
    }

    /**
     * Returns a new mutable list on each call, empty when there is no tag or no TeleportLinks key.
     * Callers may change it freely, and the stack stays unchanged until saveTeleportLinks is
     * called.
     */
    public static List<TeleportLink> getTeleportLinks(class_1799 stack) {
        List<TeleportLink> links = new ArrayList<>();
        class_2487 nbt = stack.method_7969();
        
        if (nbt != null && nbt.method_10545("TeleportLinks")) {
            class_2499 linksList = nbt.method_10554("TeleportLinks", 10); // 10 = compound type
            for (int i = 0; i < linksList.size(); i++) {
                class_2487 linkNbt = linksList.method_10602(i);
                TeleportLink link = new TeleportLink(
                    linkNbt.method_10558("Name"),
                    linkNbt.method_10574("X"),
                    linkNbt.method_10574("Y"),
                    linkNbt.method_10574("Z"),
                    linkNbt.method_10558("Dimension")
                );
                links.add(link);
            }
        }
        
        return links;
    }
    
    public static void saveTeleportLinks(class_1799 stack, List<TeleportLink> links) {
        class_2487 nbt = stack.method_7948();
        class_2499 linksList = new class_2499();
        
        // The list is written in the given order and replaces the previous entry entirely, so a
        // link's position here becomes the index that removeTeleportLink uses.
        for (TeleportLink link : links) {
            class_2487 linkNbt = new class_2487();
            linkNbt.method_10582("Name", link.name());
            linkNbt.method_10549("X", link.x());
            linkNbt.method_10549("Y", link.y());
            linkNbt.method_10549("Z", link.z());
            linkNbt.method_10582("Dimension", link.dimension());
            linksList.add(linkNbt);
        }
        
        nbt.method_10566("TeleportLinks", linksList);
    }
    
    public static void addTeleportLink(class_1799 stack, TeleportLink link) {
        // Appends after all existing links with no duplicate check, so the same destination can be
        // stored twice.
        List<TeleportLink> links = getTeleportLinks(stack);
        links.add(link);
        saveTeleportLinks(stack, links);
    }

    public static int getSelectedCarrierIndex(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10545("SelectedCarrierIndex")) {
            // Clamping means a stored 9 reads back as 5 and a stored -2 as 0.
            int index = nbt.method_10550("SelectedCarrierIndex");
            // Ensure the index is within valid range (0-5)
            return Math.max(0, Math.min(5, index));
        }
        return 0; // Default to first carrier
    }

    public static void setSelectedCarrierIndex(class_1799 stack, int index) {
        // Ensure the index is within valid range (0-5)
        index = Math.max(0, Math.min(5, index));
        class_2487 nbt = stack.method_7948();
        nbt.method_10569("SelectedCarrierIndex", index);
    }

    public static boolean getSoundsEnabled(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10545("SoundsEnabled")) {
            return nbt.method_10577("SoundsEnabled");
        }
        return true; // Default to sounds enabled
    }

    public static void setSoundsEnabled(class_1799 stack, boolean enabled) {
        class_2487 nbt = stack.method_7948();
        nbt.method_10556("SoundsEnabled", enabled);
    }

    public static void removeTeleportLink(class_1799 stack, int index) {
        List<TeleportLink> links = getTeleportLinks(stack);
        // An index outside 0 to size-1 causes no write at all, so the stack keeps its tag
        // untouched.
        if (index >= 0 && index < links.size()) {
            links.remove(index);
            saveTeleportLinks(stack, links);
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The hint line is always added, while the count line appears only when at least one link
        // is stored.
        tooltip.add(class_2561.method_43470("Right-click to open teleporter menu").method_27692(class_124.field_1080));
        
        List<TeleportLink> links = getTeleportLinks(stack);
        if (!links.isEmpty()) {
            tooltip.add(class_2561.method_43470("Saved locations: " + links.size()).method_27692(class_124.field_1075));
        }
    }
}
