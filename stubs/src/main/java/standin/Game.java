// Stand-in for Minecraft 1.20.1 as the host of the mod: it loads the mods through the stand-in
// loader, runs a server with the overworld, the nether and the end, and a client whose screens
// are 427x240, with one player holding the teleporter. It plays one command a line and prints
// what happens: messages, sounds, screens opened and closed, packets that have no receiver.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Game {
    static final String USAGE = "commands: use | swap | look [x y] | click x y | type TEXT | key CODE"
            + " | scroll x y amount | move x y z [dimension] | tooltip | tab | where";
    private static Game current;

    /** Every line the game printed, in order. */
    public final List<String> printed = new ArrayList<>();
    private final PrintStream out;
    public final MinecraftServer server;
    public final class_310 client;
    public final class_3222 player;
    public final class_1792 teleporter;

    public Game(PrintStream out) throws Exception {
        this.out = out;
        current = this;
        Loader.load();
        List<class_3218> worlds = new ArrayList<>();
        for (String name : List.of("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end")) {
            worlds.add(new class_3218(dimension(name)));
        }
        server = new MinecraftServer(worlds);
        player = new class_3222(worlds.get(0));
        player.method_20620(0.5, 64, 0.5);
        teleporter = class_7923.field_41178.method_10223(new class_2960("the-modern-teleporter-wtvwk7oq", "solviza"));
        player.method_6122(class_1268.field_5808, new class_1799(teleporter));
        client = new class_310(server, player, 427, 240);
    }

    /** Prints a line of the current game. */
    public static void report(String line) {
        current.printed.add(line);
        current.out.println(line);
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        class_437 screen = client.field_1755;
        try {
            switch (words[0]) {
                case "use" -> use();
                case "swap" -> {
                    class_1799 main = player.method_5998(class_1268.field_5808);
                    player.method_6122(class_1268.field_5808, player.method_5998(class_1268.field_5810));
                    player.method_6122(class_1268.field_5810, main);
                    report("hands swapped");
                }
                case "look" -> {
                    if (screen == null) {
                        report("no screen");
                        return;
                    }
                    int x = words.length > 2 ? Integer.parseInt(words[1]) : -1;
                    int y = words.length > 2 ? Integer.parseInt(words[2]) : -1;
                    frame(x, y).texts.forEach(Game::report);
                    for (class_339 widget : screen.method_25396()) {
                        if (!(widget instanceof class_342)) {
                            report("button " + widget.method_25369().method_10851() + " at " + widget.method_46426() + ","
                                    + widget.method_46427() + " size " + widget.method_25368() + "x" + widget.method_25364()
                                    + (widget.field_22763 ? " active" : " inactive"));
                        }
                    }
                }
                case "click", "type", "key", "scroll" -> {
                    if (screen == null) {
                        report("no screen");
                    } else if (words[0].equals("click")) {
                        int x = Integer.parseInt(words[1]);
                        int y = Integer.parseInt(words[2]);
                        frame(x, y);
                        // A click reaches the screen only as mouseClicked; no mouse release
                        // follows, as it does in the real game.
                        screen.method_25402(x, y, 0);
                    } else if (words[0].equals("type")) {
                        for (char chr : line.trim().substring(4).trim().toCharArray()) {
                            screen.method_25400(chr, 0);
                        }
                    } else if (words[0].equals("key")) {
                        screen.method_25404(Integer.parseInt(words[1]), 0, 0);
                    } else {
                        screen.method_25401(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    }
                }
                case "move" -> {
                    double x = Double.parseDouble(words[1]);
                    double y = Double.parseDouble(words[2]);
                    double z = Double.parseDouble(words[3]);
                    if (words.length > 4) {
                        player.method_14251(world(words[4]), x, y, z, player.method_36454(), player.method_36455());
                    } else {
                        player.method_20620(x, y, z);
                    }
                    where();
                }
                case "tooltip" -> {
                    class_1268 hand = hand();
                    if (hand != null) {
                        List<class_2561> lines = new ArrayList<>();
                        class_1799 stack = player.method_5998(hand);
                        stack.method_7909().method_7851(stack, player.method_37908(), lines, new class_1836());
                        lines.forEach(text -> report(text.method_10851()));
                    }
                }
                case "tab" -> {
                    FabricItemGroupEntries entries = new FabricItemGroupEntries();
                    // The Tools tab's listeners fill a fresh, empty entries list each time, so
                    // only items they add are reported, not the vanilla tools of the real tab.
                    ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).listeners().forEach(listener -> listener.modifyEntries(entries));
                    entries.items().forEach(item -> report("tools tab: " + class_7923.field_41178.method_10221(item)));
                }
                case "where" -> where();
                default -> report(USAGE);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            report(USAGE);
        }
    }

    /** Right-click: the item's use runs on the client side first, then on the server side. */
    private void use() {
        class_1268 hand = hand();
        if (hand != null) {
            class_1792 item = player.method_5998(hand).method_7909();
            // Both sides get the same player, and the client side gets a fresh client-flagged
            // world with the player's dimension key on each use, unlike the real game, which keeps
            // a separate client player and a lasting client world.
            item.method_7836(new class_1937(player.method_37908().method_27983(), true), player, hand);
            item.method_7836(player.method_37908(), player, hand);
        }
    }

    private void where() {
        report(String.format("%s at %.2f %.2f %.2f", player.method_37908().method_27983().method_29177(),
                player.method_23317(), player.method_23318(), player.method_23321()));
        class_1268 hand = hand();
        if (hand != null) {
            report("teleporter in " + (hand == class_1268.field_5808 ? "main" : "off") + " hand: " + player.method_5998(hand).method_7969());
        }
    }

    /** The hand that holds the teleporter, the main hand first; null, and said, when neither does. */
    private class_1268 hand() {
        for (class_1268 hand : class_1268.values()) {
            if (player.method_5998(hand).method_31574(teleporter)) {
                return hand;
            }
        }
        report("no teleporter in hand");
        return null;
    }

    /** Renders the open screen with the mouse at x,y. */
    private class_332 frame(int x, int y) {
        class_332 context = new class_332();
        client.field_1755.method_25394(context, x, y, 0);
        return context;
    }

    private class_3218 world(String id) {
        for (class_3218 world : server.method_3738()) {
            if (world.method_27983().method_29177().toString().equals(id)) {
                return world;
            }
        }
        // An unknown id gives a new world that the server does not list, whereas the real server
        // has no such dimension to move to.
        return new class_3218(dimension(id));
    }

    private static class_5321<class_1937> dimension(String id) {
        return new class_5321<>(new class_2960("minecraft", "dimension"), new class_2960(id));
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game(System.out);
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.run(line);
        }
    }
}
