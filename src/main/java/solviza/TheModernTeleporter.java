/*
 * Registers the mod's two sounds and its one item, adds the item to an item group, and installs
 * five server-side packet receivers that let a client create, use and delete teleport links and
 * change settings on the item. Each receiver first reads a hand ordinal and its own arguments from
 * the buffer. It then queues the rest onto the server thread, which fetches the stack in that hand
 * and acts only if the stack is the registered teleporter item. Links and settings live on the
 * stack and are reached through TheModernTeleporterItem's static helpers. The static item and
 * sound fields must be set by onInitialize before any packet arrives.
 */
package solviza;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import solviza.item.TeleportLink;
import solviza.item.TheModernTeleporterItem;

public class TheModernTeleporter implements ModInitializer {
    /**
     * Namespace for every identifier built here; the logger name on the next line repeats the same
     * literal instead of referencing it, so a rename must change both.
     */
    public static final String MOD_ID = "the-modern-teleporter-wtvwk7oq";
    public static final Logger LOGGER = LoggerFactory.getLogger("the-modern-teleporter-wtvwk7oq");

    // Item field that will hold the registered item
    public static class_1792 TheModernTeleporter_ITEM;

    // Sound definitions
    public static final class_2960 TELEPORT_SOUND_ID = new class_2960(MOD_ID, "teleport_device_sfx");
    public static final class_2960 INTERFACE_OPEN_SOUND_ID = new class_2960(MOD_ID, "interface_open");

    /**
     * Assigned in onInitialize from the registry call's return value, so both stay null until
     * initialization has run, and the handlers and client code depend on that.
     */
    public static class_3414 TELEPORT_SOUND;
    public static class_3414 INTERFACE_OPEN_SOUND;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing The Modern Teleporter Mod!");

        // Register sounds
        TELEPORT_SOUND = class_2378.method_10230(class_7923.field_41172, TELEPORT_SOUND_ID,
                class_3414.method_47908(TELEPORT_SOUND_ID));
        INTERFACE_OPEN_SOUND = class_2378.method_10230(class_7923.field_41172, INTERFACE_OPEN_SOUND_ID,
                class_3414.method_47908(INTERFACE_OPEN_SOUND_ID));

        // The item's code name.
        class_2960 itemId = new class_2960(MOD_ID, "solviza");

        // The key is built from the same id, so the registered item and its key share one name
        // under the mod namespace.
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        // Create an instance of the item.
        TheModernTeleporter_ITEM = registerItem(itemKey, settings -> new TheModernTeleporterItem(settings), new class_1792.class_1793().method_7889(1));

        // Add the item to an item group.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(itemGroup -> itemGroup.method_45421(TheModernTeleporter_ITEM));

        // Register server-side packet handlers
        registerServerPacketHandlers();
    }

    /**
     * The hand ordinal is always the first int of each payload, and the remaining fields must be
     * read in the exact order the client wrote them, since the buffer is read positionally.
     */
    private void registerServerPacketHandlers() {
        // Handle creating teleport points
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.CREATE_TELEPORT_PACKET, (server, player, handler, buf, responseSender) -> {
            int handOrdinal = buf.readInt();
            String name = buf.method_19772();
            // Ordinal 0 picks the first hand constant; any other value, including negative or
            // large ones, falls back to the second hand rather than being rejected.
            class_1268 hand = handOrdinal == 0 ? class_1268.field_5808 : class_1268.field_5810;

            // All buffer reads finish before this point, so the deferred task captures only plain
            // values, and the inventory and world it touches are accessed on the server thread.
            server.execute(() -> {
                class_1799 stack = player.method_5998(hand);
                if (stack.method_31574(TheModernTeleporter_ITEM)) {
                    // Whitespace-only names count as empty and get "Location N", with N one past
                    // the current count: three stored links give "Location 4". Names are not
                    // checked for duplicates, so after a deletion an automatic name can repeat an
                    // existing one.
                    String safeName = name.trim();
                    if (safeName.isEmpty()) {
                        List<TeleportLink> links = TheModernTeleporterItem.getTeleportLinks(stack);
                        safeName = "Location " + (links.size() + 1);
                    }

                    // The dimension is kept as its identifier string, so the use handler can
                    // compare it textually and resolve it back through
                    // getWorldFromDimensionString.
                    String dimension = player.method_37908().method_27983().method_29177().toString();
                    // The link records the player's exact current coordinates at the moment the
                    // packet is handled.
                    TeleportLink newLink = new TeleportLink(safeName, player.method_23317(), player.method_23318(), player.method_23321(), dimension);
                    TheModernTeleporterItem.addTeleportLink(stack, newLink);

                    player.method_7353(class_2561.method_43470("✓ Created teleport location: " + safeName)
                            .method_27692(class_124.field_1060), true);

                    // Play creation sound
                    if (TheModernTeleporterItem.getSoundsEnabled(stack)) {
                        // Creation uses volume 0.5 and pitch 1.2, unlike teleport departure (1.0,
                        // 0.8) and arrival (1.0, 1.0), so the three events sound different.
                        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                                TELEPORT_SOUND, class_3419.field_15248, 0.5f, 1.2f);
                    }
                }
            });
        });

        // Handle teleportation
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.USE_TELEPORT_PACKET, (server, player, handler, buf, responseSender) -> {
            int handOrdinal = buf.readInt();
            int linkIndex = buf.readInt();
            class_1268 hand = handOrdinal == 0 ? class_1268.field_5808 : class_1268.field_5810;

            server.execute(() -> {
                class_1799 stack = player.method_5998(hand);
                if (stack.method_31574(TheModernTeleporter_ITEM)) {
                    List<TeleportLink> links = TheModernTeleporterItem.getTeleportLinks(stack);
                    // An index outside 0 to size-1, such as one that went stale after a deletion,
                    // is ignored silently with no message to the player.
                    if (linkIndex >= 0 && linkIndex < links.size()) {
                        TeleportLink link = links.get(linkIndex);

                        String currentDimension = player.method_37908().method_27983().method_29177().toString();
                        // The identifier strings are compared exactly; a mismatch takes the
                        // cross-world path, which needs the target world object, while a match
                        // only moves the player within the current world.
                        if (!currentDimension.equals(link.dimension())) {
                            // Cross-dimensional teleportation
                            class_3218 targetWorld = getWorldFromDimensionString(server, link.dimension());
                            // Null means no world on the server has that identifier; the player
                            // stays in place and gets an error message instead.
                            if (targetWorld != null) {
                                // Play departure sound
                                if (TheModernTeleporterItem.getSoundsEnabled(stack)) {
                                    player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                                            TELEPORT_SOUND, class_3419.field_15248, 1.0f, 0.8f);
                                }

                                // The world-taking move passes the player's current rotation
                                // values back in; the departure sound plays in the old world
                                // before the call and the arrival sound in the target world after
                                // it.
                                player.method_14251(targetWorld, link.x(), link.y(), link.z(), player.method_36454(), player.method_36455());

                                // Play arrival sound at destination
                                if (TheModernTeleporterItem.getSoundsEnabled(stack)) {
                                    targetWorld.method_43128(null, link.x(), link.y(), link.z(),
                                            TELEPORT_SOUND, class_3419.field_15248, 1.0f, 1.0f);
                                }

                                player.method_7353(class_2561.method_43470("✓ Teleported to: " + link.name())
                                        .method_27692(class_124.field_1060), true);
                            } else {
                                player.method_7353(class_2561.method_43470("✗ Cannot access dimension: " + link.getDimensionDisplay())
                                        .method_27692(class_124.field_1061), true);
                            }
                        } else {
                            // Same dimension teleportation
                            // Play departure sound
                            if (TheModernTeleporterItem.getSoundsEnabled(stack)) {
                                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                                        TELEPORT_SOUND, class_3419.field_15248, 1.0f, 0.8f);
                            }

                            // This move takes coordinates only and no world, which is why it is
                            // used only when the stored dimension matches the current one.
                            player.method_20620(link.x(), link.y(), link.z());

                            // Play arrival sound at destination
                            if (TheModernTeleporterItem.getSoundsEnabled(stack)) {
                                // The player is still in the same world after moving, so the
                                // arrival sound plays there at the link's coordinates.
                                player.method_37908().method_43128(null, link.x(), link.y(), link.z(),
                                        TELEPORT_SOUND, class_3419.field_15248, 1.0f, 1.0f);
                            }

                            player.method_7353(class_2561.method_43470("✓ Teleported to: " + link.name())
                                    .method_27692(class_124.field_1060), true);
                        }
                    }
                }
            });
        });

        // Handle deleting teleport points
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.DELETE_TELEPORT_PACKET, (server, player, handler, buf, responseSender) -> {
            int handOrdinal = buf.readInt();
            int linkIndex = buf.readInt();
            class_1268 hand = handOrdinal == 0 ? class_1268.field_5808 : class_1268.field_5810;

            server.execute(() -> {
                class_1799 stack = player.method_5998(hand);
                if (stack.method_31574(TheModernTeleporter_ITEM)) {
                    List<TeleportLink> links = TheModernTeleporterItem.getTeleportLinks(stack);
                    if (linkIndex >= 0 && linkIndex < links.size()) {
                        // The name is read first because the entry at this index is gone once
                        // removeTeleportLink runs, and the confirmation message still needs it.
                        String deletedName = links.get(linkIndex).name();

                        // Delete the teleport point
                        TheModernTeleporterItem.removeTeleportLink(stack, linkIndex);

                        player.method_7353(class_2561.method_43470("✓ Deleted location: " + deletedName)
                                .method_27692(class_124.field_1054), true);
                    }
                }
            });
        });

        // Handle carrier selection
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.SET_CARRIER_PACKET, (server, player, handler, buf, responseSender) -> {
            int handOrdinal = buf.readInt();
            int carrierIndex = buf.readInt();
            class_1268 hand = handOrdinal == 0 ? class_1268.field_5808 : class_1268.field_5810;

            server.execute(() -> {
                class_1799 stack = player.method_5998(hand);
                if (stack.method_31574(TheModernTeleporter_ITEM)) {
                    // The index is stored on the stack as received, and nothing is sent back to
                    // the player.
                    TheModernTeleporterItem.setSelectedCarrierIndex(stack, carrierIndex);
                }
            });
        });

        // Handle sound toggle
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.SET_SOUND_PACKET, (server, player, handler, buf, responseSender) -> {
            int handOrdinal = buf.readInt();
            boolean soundsEnabled = buf.readBoolean();
            class_1268 hand = handOrdinal == 0 ? class_1268.field_5808 : class_1268.field_5810;

            server.execute(() -> {
                class_1799 stack = player.method_5998(hand);
                if (stack.method_31574(TheModernTeleporter_ITEM)) {
                    // The create and use handlers read this flag through getSoundsEnabled, so a
                    // toggle takes effect on the next action with this stack.
                    TheModernTeleporterItem.setSoundsEnabled(stack, soundsEnabled);
                }
            });
        });
    }

    /**
     * A linear search over the server's worlds compares identifier strings and returns the first
     * match, or null when none matches, which the use handler reports to the player.
     */
    private class_3218 getWorldFromDimensionString(MinecraftServer server, String dimension) {
        for (class_3218 world : server.method_3738()) {
            if (world.method_27983().method_29177().toString().equals(dimension)) {
                return world;
            }
        }
        return null;
    }

    /**
     * The generic factory lets a caller build any item subclass from the settings and get it back
     * with its own type; the item is created first, then registered under the key, and the
     * registry call's return value is what the caller stores.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        // Create the item instance
        T item = factory.apply(settings);

        // Register the item.
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
