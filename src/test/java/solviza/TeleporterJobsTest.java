/*
 * Drives the teleporter item end to end through a Game object: each test issues text commands
 * (use, click, type, key, scroll, move, swap, look, tooltip) and checks the lines the game
 * printed, the links stored on the held stack, the open screen and the player's position. The send
 * helper puts a hand-built buffer through ClientPlayNetworking.send, which calls the server
 * receiver directly in the same process. This lets tests deliver payloads that the screens never
 * produce. Every test starts from a new Game built in start.
 */
package solviza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import solviza.item.TeleportLink;
import solviza.item.TheModernTeleporterItem;
import standin.Game;

/**
 * Plays the jobs through the stand-in game, on its 427x240 screens: the list's Create button is at
 * 200,205, entry i at 150,80+22i with its X at 285,83+22i, the carrier chip at 250,24 with option i
 * at 220,41+12i, the SFX chip at 180,20; on the name screen Create is at 200,150, Cancel at 200,170
 * and the SFX chip at 175,37.
 */
class TeleporterJobsTest {
    /**
     * Every reported sound line for the mod's sounds starts with this prefix; tests append a sound
     * path such as interface_open to match one sound.
     */
    private static final String SOUND = "sound the-modern-teleporter-wtvwk7oq:";
    private Game game;

    @BeforeEach
    void start() throws Exception {
        // Output written to this stream is discarded; the tests read game.printed instead.
        game = new Game(new PrintStream(OutputStream.nullOutputStream()));
    }

    /** Runs the commands and returns what they printed. */
    private List<String> play(String... commands) {
        // Remembers how many lines were already printed, so only lines produced by these commands
        // are returned.
        int from = game.printed.size();
        for (String command : commands) {
            game.run(command);
        }
        // Copied because subList is a view over a list that keeps growing as later commands print.
        return List.copyOf(game.printed.subList(from, game.printed.size()));
    }

    /**
     * Substring match on any line, so a name such as Base also matches longer text that contains
     * it.
     */
    private boolean printed(List<String> lines, String part) {
        return lines.stream().anyMatch(line -> line.contains(part));
    }

    private List<String> create(String name) {
        // Opens the menu, clicks the list's Create, types the name and clicks the name screen's
        // Create; on success the screen ends closed.
        return play("use", "click 200 205", "type " + name, "click 200 150");
    }

    private class_1799 stack(class_1268 hand) {
        return game.player.method_5998(hand);
    }

    private List<TeleportLink> links() {
        // Links are read from the main-hand stack, where the teleporter starts.
        return TheModernTeleporterItem.getTeleportLinks(stack(class_1268.field_5808));
    }

    private void send(class_2960 id, Consumer<class_2540> fields) {
        // The consumer writes the payload's fields in order before the buffer goes to the server
        // receiver for the id.
        class_2540 buf = PacketByteBufs.create();
        fields.accept(buf);
        ClientPlayNetworking.send(id, buf);
    }

    @Test
    void loadRegistersSoundsAndTheItemInTheToolsTab() {
        assertNotNull(class_7923.field_41172.method_10223(TheModernTeleporter.TELEPORT_SOUND_ID));
        assertNotNull(class_7923.field_41172.method_10223(TheModernTeleporter.INTERFACE_OPEN_SOUND_ID));
        assertInstanceOf(TheModernTeleporterItem.class, game.teleporter);
        // A max count of 1 keeps each teleporter in its own stack, so its NBT belongs to one item.
        assertEquals(1, game.teleporter.method_7882());
        assertEquals(List.of("tools tab: the-modern-teleporter-wtvwk7oq:solviza"), play("tab"));
    }

    @Test
    void useOpensTheMenuWithTheOpenSoundAndTheClientSideSendsNothing() {
        // A world flagged as client side is passed directly, and the empty printed list shows that
        // this call played no sound and reported nothing.
        game.teleporter.method_7836(new class_1937(game.player.method_37908().method_27983(), true), game.player, class_1268.field_5808);
        assertTrue(game.printed.isEmpty());

        List<String> lines = play("use", "look");
        assertInstanceOf(TeleporterScreen.class, game.client.field_1755);
        assertTrue(printed(lines, SOUND + "interface_open"));
        assertTrue(printed(lines, "No teleports yet"));
    }

    @Test
    void createSavesThePositionAndDimension() {
        game.run("move 12.34 64 -7.66");
        List<String> lines = create("Base");
        assertTrue(lines.contains("action bar: ✓ Created teleport location: Base"));
        assertEquals(List.of(new TeleportLink("Base", 12.34, 64, -7.66, "minecraft:overworld")), links());
        assertNull(game.client.field_1755);
        assertTrue(printed(play("use", "look"), "Base"));
        // Coordinates are shown to one decimal: 12.34 becomes 12.3, 64 becomes 64.0 and -7.66
        // becomes -7.7.
        assertTrue(printed(play("look"), "Overworld • 12.3, 64.0, -7.7"));
    }

    @Test
    void nameScreenValidatesTheNameAndCancelGoesBack() {
        create("Base");
        List<String> lines = play("use", "click 200 205", "look");
        // Without a move, the player is at 0.5, 64, 0.5, the spot Base teleports to below; the
        // name screen shows it in whole numbers as X: 1 Y: 64 Z: 1.
        assertTrue(printed(lines, "Overworld • X: 1 Y: 64 Z: 1"));
        assertTrue(printed(lines, "button Create at 132,146 size 162x16 inactive"));
        // Lowercase base counts as taken by Base, so the duplicate check ignores case.
        lines = play("type base", "look");
        assertTrue(printed(lines, "Name already used"));
        assertTrue(printed(lines, "button Create at 132,146 size 162x16 inactive"));
        // Clicking the inactive Create adds nothing, as the unchanged count shows.
        play("click 200 150");
        assertEquals(1, links().size());
        // Four presses of key 259 (backspace) erase the four letters of base before Mine is typed.
        play("key 259", "key 259", "key 259", "key 259", "type Mine");
        assertTrue(printed(play("look"), "button Create at 132,146 size 162x16 active"));
        // Cancel returns to the list screen rather than closing the menu.
        play("click 200 170");
        assertInstanceOf(TeleporterScreen.class, game.client.field_1755);
        assertEquals(1, links().size());
    }

    @Test
    void serverNamesABlankNameByCount() {
        create("Base");
        // A name of only spaces is not rejected on the server; with one link already saved, the
        // new one is named Location 2.
        send(ModPackets.CREATE_TELEPORT_PACKET, buf -> {
            buf.writeInt(0);
            buf.method_10814("   ");
        });
        assertEquals("Location 2", links().get(1).name());
    }

    @Test
    void teleportMovesWithinAndAcrossDimensions() {
        create("Base");
        // Entry 0 sits at 150,80; moving away first makes the departure and arrival sounds report
        // different positions.
        List<String> lines = play("move 40 70 -12", "use", "click 150 80");
        assertTrue(lines.contains("action bar: ✓ Teleported to: Base"));
        // The departure sound plays at the old position with pitch 0.8, and the arrival sound at
        // the target with pitch 1.0.
        assertTrue(lines.contains(SOUND + "teleport_device_sfx in minecraft:overworld at 40.0 70.0 -12.0 volume 1.0 pitch 0.8"));
        assertTrue(lines.contains(SOUND + "teleport_device_sfx in minecraft:overworld at 0.5 64.0 0.5 volume 1.0 pitch 1.0"));
        assertNull(game.client.field_1755);
        assertEquals(List.of(0.5, 64.0, 0.5), List.of(game.player.method_23317(), game.player.method_23318(), game.player.method_23321()));

        play("move 3 40 3 minecraft:the_nether");
        create("Fort");
        // Entry 1 sits at 150,102 (80 + 22); clicking it from the end places the player back in
        // the nether at x 3.
        play("move 5 5 5 minecraft:the_end", "use", "click 150 102");
        assertEquals("minecraft:the_nether", game.player.method_37908().method_27983().method_29177().toString());
        assertEquals(3, game.player.method_23317());
    }

    @Test
    void teleportToADimensionTheServerLacksKeepsThePlayer() {
        // The link is saved even though its dimension id names no world the server has, and it is
        // shown as the raw id.
        play("move 1 2 3 mod:gone");
        create("Lost");
        assertTrue(printed(play("use", "look"), "mod:gone • 1.0, 2.0, 3.0"));
        // Key 256 (escape) closes the menu; the refused teleport plays no sound and leaves the
        // player at x 7.
        List<String> lines = play("key 256", "move 7 8 9 minecraft:overworld", "use", "click 150 80");
        assertTrue(lines.contains("action bar: ✗ Cannot access dimension: mod:gone"));
        assertFalse(printed(lines, "teleport_device_sfx"));
        assertEquals(7, game.player.method_23317());
    }

    @Test
    void outOfRangeIndexesAreIgnored() {
        create("Base");
        play("move 9 9 9");
        int printedBefore = game.printed.size();
        // With one link saved, 1 is one past the end and -1 is before the start; both the use and
        // the delete packets must be ignored without printing anything.
        for (int index : new int[] {1, -1}) {
            send(ModPackets.USE_TELEPORT_PACKET, buf -> buf.writeInt(0).writeInt(index));
            send(ModPackets.DELETE_TELEPORT_PACKET, buf -> buf.writeInt(0).writeInt(index));
        }
        assertEquals(printedBefore, game.printed.size());
        assertEquals(1, links().size());
        assertEquals(9, game.player.method_23317());
    }

    @Test
    void deleteRemovesTheEntryOnTheServerAndOnScreen() {
        create("Alpha");
        create("Beta");
        // The X for entry 0 at 285,83 deletes Alpha, and the open list redraws without it.
        assertTrue(play("use", "click 285 83").contains("action bar: ✓ Deleted location: Alpha"));
        List<String> lines = play("look");
        assertFalse(printed(lines, "Alpha"));
        assertTrue(printed(lines, "Beta"));
        assertEquals(List.of("Beta"), links().stream().map(TeleportLink::name).toList());
    }

    @Test
    void carrierPickIsStoredAndShownAgain() {
        // The carrier chip opens its options, and before any pick the first option is the one
        // shown.
        List<String> lines = play("use", "click 250 24", "look");
        assertTrue(printed(lines, "Vodaphone 100%"));
        // Option i is at 220,41+12i, so y 65 picks option 2, the index read back below.
        lines = play("click 220 65", "look");
        assertFalse(printed(lines, "Vodaphone 100%"));
        assertTrue(printed(lines, "Three 100% 5G"));
        assertEquals(2, TheModernTeleporterItem.getSelectedCarrierIndex(stack(class_1268.field_5808)));
        // A click away from the options at 5,5 closes them without changing the pick.
        assertFalse(printed(play("click 250 24", "click 5 5", "look"), "Vodaphone 100%"));
        // After closing and reopening, the pick is still shown because it is read back from the
        // stack's NBT.
        assertTrue(printed(play("key 256", "use", "look"), "Three 100% 5G"));
    }

    @Test
    void carrierIndexIsKeptInRange() {
        play("use");
        // The server stores an index of 9 as 5.
        send(ModPackets.SET_CARRIER_PACKET, buf -> buf.writeInt(0).writeInt(9));
        assertEquals(5, stack(class_1268.field_5808).method_7969().method_10550("SelectedCarrierIndex"));
        // A -2 written straight into the NBT reads back as 0, so the getter limits the range too.
        stack(class_1268.field_5808).method_7969().method_10569("SelectedCarrierIndex", -2);
        assertEquals(0, TheModernTeleporterItem.getSelectedCarrierIndex(stack(class_1268.field_5808)));
    }

    @Test
    void sfxToggleSilencesOpenCreateAndTeleport() {
        // The SFX chip at 180,20 turns sounds off, and the setting is kept on the stack.
        play("use", "click 180 20");
        assertFalse(TheModernTeleporterItem.getSoundsEnabled(stack(class_1268.field_5808)));
        assertFalse(printed(create("Base"), "sound"));
        List<String> lines = play("move 4 4 4", "use", "click 150 80");
        assertFalse(printed(lines, "sound"));
        assertTrue(printed(lines, "Teleported to: Base"));

        // The name screen's SFX chip at 175,37 turns sounds back on from there.
        play("use", "click 200 205", "click 175 37");
        assertTrue(TheModernTeleporterItem.getSoundsEnabled(stack(class_1268.field_5808)));
    }

    @Test
    void scrollShowsHiddenEntriesAndClicksReachTheShownOne() {
        // Seven links, Spot0 to Spot6, at x 0 to 6.
        for (int i = 0; i < 7; i++) {
            play("move " + i + " 64 0");
            create("Spot" + i);
        }
        List<String> lines = play("use", "look");
        // The down arrow shows that more entries lie below; at the top there is no up arrow.
        assertTrue(printed(lines, "▼"));
        assertFalse(printed(lines, "▲"));
        // A scroll of -1 moves the list down one row, so Spot1 becomes the top entry.
        lines = play("scroll 200 100 -1", "look");
        assertTrue(printed(lines, "▲"));
        assertFalse(printed(lines, "Spot0"));
        assertTrue(printed(lines, "Spot1"));
        assertFalse(printed(play("scroll 200 100 -1", "scroll 200 100 -1", "look"), "▼"));
        // One scroll back up leaves Spot1 as the top row at 150,80, which means the last downward
        // scroll stopped at the end of the list; the player lands at x 1.
        play("scroll 200 100 1", "click 150 80");
        assertTrue(game.printed.contains("action bar: ✓ Teleported to: Spot1"));
        assertEquals(1, game.player.method_23317());
    }

    @Test
    void tooltipCountsSavedLocations() {
        // The saved-locations line appears only once at least one link exists.
        assertEquals(List.of("Right-click to open teleporter menu"), play("tooltip"));
        create("Base");
        assertEquals(List.of("Right-click to open teleporter menu", "Saved locations: 1"), play("tooltip"));
    }

    @Test
    void offHandWorksAndAStaleHandIsDropped() {
        // Swap moves the teleporter to the off hand, and links are then stored on that stack.
        play("swap");
        create("Left");
        assertEquals("Left", TheModernTeleporterItem.getTeleportLinks(stack(class_1268.field_5810)).get(0).name());

        // Swapping while the name screen is open takes the stack away from the hand the screen was
        // opened for, so Create adds nothing and prints no confirmation.
        List<String> lines = play("use", "click 200 205", "type Right", "swap", "click 200 150");
        assertFalse(printed(lines, "Created"));
        assertEquals(1, links().size());
        // After the second swap, the off hand holds the stack that was in the main hand, which has
        // no NBT.
        assertNull(stack(class_1268.field_5810).method_7969());
    }

    @Test
    void linkDisplayStringsForKnownAndUnknownDimensions() {
        // Known dimensions get readable names; the nether tag carries the §c colour code and an
        // unknown id is shown raw after §7.
        assertEquals("The End", new TeleportLink("a", 0, 0, 0, "minecraft:the_end").getDimensionDisplay());
        assertEquals("§cNether", new TeleportLink("a", 0, 0, 0, "minecraft:the_nether").getDimensionTag());
        assertEquals("§7mod:gone", new TeleportLink("a", 0, 0, 0, "mod:gone").getDimensionTag());
    }
}
