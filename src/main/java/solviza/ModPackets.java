/*
 * Holds the identifiers of the custom network channels. All share one namespace and differ only by
 * path, and a packet reaches its handler only when sender and receiver use the same constant.
 */
package solviza;

import net.minecraft.class_2960;

/**
 * Contains the packet channel identifiers.
 */
public class ModPackets {
    public static final class_2960 OPEN_SCREEN_PACKET = new class_2960("the-modern-teleporter-wtvwk7oq", "open_teleporter_screen");
    /**
     * TeleportNameScreen sends on this channel with an int hand index followed by the trimmed
     * name.
     */
    public static final class_2960 CREATE_TELEPORT_PACKET = new class_2960("the-modern-teleporter-wtvwk7oq", "create_teleport");
    public static final class_2960 USE_TELEPORT_PACKET = new class_2960("the-modern-teleporter-wtvwk7oq", "use_teleport");
    public static final class_2960 DELETE_TELEPORT_PACKET = new class_2960("the-modern-teleporter-wtvwk7oq", "delete_teleport");
    public static final class_2960 SET_CARRIER_PACKET = new class_2960("the-modern-teleporter-wtvwk7oq", "set_carrier");
    public static final class_2960 SET_SOUND_PACKET = new class_2960("the-modern-teleporter-wtvwk7oq", "set_sound");
}
