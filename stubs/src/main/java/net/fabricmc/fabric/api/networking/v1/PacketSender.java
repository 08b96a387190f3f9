// Stand-in for Fabric API's PacketSender; the mod never uses it, so it is passed as null.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
