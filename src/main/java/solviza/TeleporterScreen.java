/*
 * Builds a client-only, phone-styled panel that lists saved TeleportLink entries for the hand
 * value it was opened with, and lets the player use, delete or create one, pick a carrier label
 * and toggle sounds. method_25426 centres the panel and adds the create button. method_25394 runs
 * every frame: it redraws everything and recomputes every hit box and hover index from the mouse
 * position. method_25402 acts only on those stored values, so a click uses the geometry and hover
 * state from the most recent method_25394 call. Each action sends a packet that starts with the
 * hand encoded as 0 or 1, followed by an index or flag, and the matching local field or list is
 * updated in place.
 */
package solviza;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1268;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import solviza.item.TeleportLink;

@Environment(EnvType.CLIENT)
public class TeleporterScreen extends class_437 {
    /**
     * A private copy of the links. Delete and use packets send indices into it unchanged, and the
     * delete branch removes from it after sending, so its order must match the list the indices
     * refer to.
     */
    private final List<TeleportLink> teleportLinks;
    private final class_1268 hand;
    /**
     * Index of the first visible link. method_25401 keeps it between 0 and max(0, size - 5), so 8
     * links allow offsets 0 to 3.
     */
    private int scrollOffset = 0;
    private static final int MAX_VISIBLE_ENTRIES = 5;
    /**
     * Vertical step between rows. The list area is 5 * 22 + 8 = 118 pixels tall.
     */
    private static final int ENTRY_HEIGHT = 22;

    // Palette
    private static final int BEZEL_COLOR = 0xFF0A0B0D;
    private static final int SCREEN_COLOR = 0xFF111317;
    private static final int HEADER_COLOR = 0xFF1B1F26;
    private static final int LIST_HEADER_COLOR = 0xFF1A1D22;
    private static final int LIST_BG_COLOR = 0xFF0F1115;
    private static final int ENTRY_COLOR = 0xFF1B1F26;
    private static final int ENTRY_HOVER_COLOR = 0xFF263040;
    private static final int DELETE_COLOR = 0xFFE05A3F;
    private static final int DELETE_HOVER = 0xFFFF7A63;
    private static final int ACCENT_COLOR = 0xFF5CC8FF;
    private static final int ACCENT_SOFT = 0xFF2C3A4B;
    private static final int STATUS_TEXT = 0xFF9AA3B2;
    private static final int PRIMARY_BUTTON = 0xFF2B8DFF;
    private static final int PRIMARY_BUTTON_GLOW = 0x5534A6FF;
    private static final int HOME_INDICATOR = 0xFF39414D;

    /**
     * Panel geometry is set in method_25426 and read by the drawing, click and button code.
     */
    private int panelX, panelY, panelWidth, panelHeight;
    /**
     * Index into teleportLinks under the mouse, or -1 for none. It is rewritten every frame and
     * read by clicks.
     */
    private int hoveredEntry = -1;
    private int hoveredDeleteButton = -1;

    private class_4185 createButton;

    // Carrier display/menu
    private final List<String> carrierOptions = List.of(
            "EE 100%",
            "GiffGaff 100%",
            "Three 100%",
            "02 100%",
            "LycaMobile 100%",
            "Vodaphone 100%"
    );
    private int selectedCarrierIndex = 0;
    private boolean showCarrierMenu = false;
    /**
     * Hit boxes for the carrier chip and its dropdown, filled during method_25394. Before the
     * first frame they are all zero, so no click can match them, because mouseX < 0 + 0 is false.
     */
    private int carrierClickX, carrierClickY, carrierClickW, carrierClickH;
    private int carrierMenuX, carrierMenuY, carrierMenuW, carrierMenuH;
    private int hoveredCarrierOption = -1;

    private boolean soundsEnabled = true;
    /**
     * The SFX box is placed to the left of the carrier chip, so it can only be computed after the
     * chip's position is known.
     */
    private int sfxClickX, sfxClickY, sfxClickW, sfxClickH;

    public TeleporterScreen(List<TeleportLink> links, class_1268 hand, int selectedCarrierIndex, boolean soundsEnabled) {
        super(class_2561.method_43470("Modern Teleporter"));
        this.teleportLinks = new ArrayList<>(links);
        this.hand = hand;
        // Clamps the incoming index into the option range, so 9 becomes 5 and -2 becomes 0, and
        // carrierOptions.get never goes out of bounds.
        this.selectedCarrierIndex = Math.max(0, Math.min(carrierOptions.size() - 1, selectedCarrierIndex));
        this.soundsEnabled = soundsEnabled;
    }

    @Override
    protected void method_25426() {
        panelWidth = 190;
        panelHeight = 210;
        // Centres the panel. With a width field of 400, panelX = (400 - 190) / 2 = 105.
        panelX = (this.field_22789 - panelWidth) / 2;
        panelY = (this.field_22790 - panelHeight) / 2;

        // The callback reads selectedCarrierIndex and soundsEnabled when it runs, so it passes
        // their current values. It also passes this screen and the live, possibly shortened list.
        createButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("+ Create Teleport"),
                        button -> class_310.method_1551().method_1507(
                                new TeleportNameScreen(this, hand, teleportLinks, selectedCarrierIndex, soundsEnabled)))
                .method_46434(panelX + 12, panelY + panelHeight - 26, panelWidth - 24, 16)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        // Bezel
        context.method_25294(panelX - 6, panelY - 8, panelX + panelWidth + 6, panelY + panelHeight + 10, BEZEL_COLOR);
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, SCREEN_COLOR);

        // Notch
        context.method_25294(panelX + panelWidth / 2 - 22, panelY - 4, panelX + panelWidth / 2 + 22, panelY - 1, 0xFF141821);
        context.method_25294(panelX + panelWidth / 2 - 12, panelY - 3, panelX + panelWidth / 2 + 12, panelY - 2, 0xFF1E2430);

        // Status bar
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + 18, HEADER_COLOR);
        context.method_27535(this.field_22793, class_2561.method_43470("§f12:45"), panelX + 10, panelY + 5, STATUS_TEXT);

        // Status bar right: carrier chip + SFX toggle
        String carrierText = carrierOptions.get(selectedCarrierIndex) + " 5G ▂▄▆█";
        int carrierTextWidth = this.field_22793.method_1727(carrierText);
        carrierClickW = carrierTextWidth + 10;
        carrierClickH = 12;
        carrierClickX = panelX + panelWidth - carrierClickW - 8;
        carrierClickY = panelY + 3;
        boolean carrierHover = mouseX >= carrierClickX && mouseX < carrierClickX + carrierClickW &&
                mouseY >= carrierClickY && mouseY < carrierClickY + carrierClickH;
        int carrierChipColor = carrierHover || showCarrierMenu ? ACCENT_SOFT : 0xFF141821;
        context.method_25294(carrierClickX, carrierClickY, carrierClickX + carrierClickW, carrierClickY + carrierClickH, carrierChipColor);
        context.method_27535(this.field_22793, class_2561.method_43470(carrierText), carrierClickX + 5, panelY + 5, STATUS_TEXT);

        // SFX toggle at half scale
        String sfxText = soundsEnabled ? "SFX On" : "SFX Off";
        float sfxScale = 0.5f;
        // The SFX box is half the text width plus 5, and (int) (12 * 0.5) = 6 tall, to match the
        // half-scale text.
        sfxClickW = (int) (this.field_22793.method_1727(sfxText) * sfxScale) + 5;
        sfxClickH = (int) (carrierClickH * sfxScale);
        sfxClickX = carrierClickX - sfxClickW - 6;
        sfxClickY = panelY + 3;
        boolean sfxHover = mouseX >= sfxClickX && mouseX < sfxClickX + sfxClickW &&
                mouseY >= sfxClickY && mouseY < sfxClickY + sfxClickH;
        int sfxChipColor = sfxHover ? ACCENT_SOFT : 0xFF141821;
        context.method_25294(sfxClickX, sfxClickY, sfxClickX + sfxClickW, sfxClickY + sfxClickH, sfxChipColor);
        context.method_51448().method_22903();
        // Text coordinates are divided by the scale so they land back at the box position after
        // scaling. For example, sfxClickX + 3 = 100 becomes 200, which scaled by 0.5 is 100.
        context.method_51448().method_22905(sfxScale, sfxScale, 1f);
        context.method_27535(this.field_22793, class_2561.method_43470(sfxText), (int) ((sfxClickX + 3) / sfxScale), (int) ((sfxClickY + 2) / sfxScale), STATUS_TEXT);
        context.method_51448().method_22909();

        // Carrier dropdown if open
        if (showCarrierMenu) {
            // Only layout and hover detection happen here. The menu itself is drawn at the end of
            // the frame, but hoveredCarrierOption must already be set for the click handler.
            int maxText = 0;
            for (String option : carrierOptions) {
                maxText = Math.max(maxText, this.field_22793.method_1727(option));
            }
            int optionHeight = 12;
            carrierMenuW = maxText + 16;
            carrierMenuH = carrierOptions.size() * optionHeight + 8;
            // The menu is right-aligned like the chip but never starts left of panelX + 8, even if
            // the options are wide.
            carrierMenuX = Math.max(panelX + 8, panelX + panelWidth - carrierMenuW - 8);
            carrierMenuY = panelY + 20;
            hoveredCarrierOption = -1;
            for (int i = 0; i < carrierOptions.size(); i++) {
                int optionY = carrierMenuY + 4 + i * optionHeight;
                boolean optionHover = mouseX >= carrierMenuX + 2 && mouseX < carrierMenuX + carrierMenuW - 2 &&
                        mouseY >= optionY && mouseY < optionY + optionHeight;
                if (optionHover) hoveredCarrierOption = i;
            }
        } else {
            hoveredCarrierOption = -1;
        }

        // Title bar
        context.method_25294(panelX + 10, panelY + 22, panelX + panelWidth - 10, panelY + 36, 0xFF171B22);
        context.method_27534(this.field_22793, class_2561.method_43470("§bModern Teleporter"),
                panelX + panelWidth / 2, panelY + 25, 0xFFFFFF);

        // Panel border
        drawBorder(context, panelX, panelY, panelWidth, panelHeight, ACCENT_SOFT);

        // Saved teleports list
        int listHeaderY = panelY + 42;
        int listY = panelY + 54;
        int listHeight = MAX_VISIBLE_ENTRIES * ENTRY_HEIGHT + 8;

        context.method_25294(panelX + 10, listHeaderY, panelX + panelWidth - 10, listHeaderY + 12, LIST_HEADER_COLOR);
        context.method_27535(this.field_22793, class_2561.method_43470("§bSaved Teleports"), panelX + 16, listHeaderY + 2, 0xCDEAFF);
        context.method_27535(this.field_22793, class_2561.method_43470("§7" + teleportLinks.size()), panelX + panelWidth - 24, listHeaderY + 2, 0x9BB2C9);

        context.method_25294(panelX + 10, listY, panelX + panelWidth - 10, listY + listHeight, LIST_BG_COLOR);

        // Cleared each frame, so moving the mouse off the list leaves no stale index for the next
        // click.
        hoveredEntry = -1;
        hoveredDeleteButton = -1;

        // With no links, only a three-line hint is shown, with no clipping and no scroll arrows,
        // and both hover indices stay -1.
        if (teleportLinks.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43470("§7No teleports yet"),
                    panelX + panelWidth / 2, listY + listHeight / 2 - 10, 0x9AA3B2);
            context.method_27534(this.field_22793, class_2561.method_43470("§8Tap Create to save"),
                    panelX + panelWidth / 2, listY + listHeight / 2 + 2, 0x6F7B8A);
            context.method_27534(this.field_22793, class_2561.method_43470("§8your current spot"),
                    panelX + panelWidth / 2, listY + listHeight / 2 + 12, 0x6F7B8A);
        } else {
            // Bounds match the list background. This call is paired with method_44380 after the
            // loop.
            context.method_44379(panelX + 10, listY, panelX + panelWidth - 10, listY + listHeight);

            for (int i = 0; i < teleportLinks.size(); i++) {
                // The loop visits every link but draws only the five inside the window. With
                // scrollOffset 2, link 4 gets displayIndex 2 and entryY = listY + 46.
                int displayIndex = i - scrollOffset;
                if (displayIndex >= 0 && displayIndex < MAX_VISIBLE_ENTRIES) {
                    TeleportLink link = teleportLinks.get(i);
                    int entryY = listY + displayIndex * ENTRY_HEIGHT + 2;
                    int entryX = panelX + 12;
                    int entryWidth = panelWidth - 24;
                    int entryH = 24;

                    // The row hit area stops 20 pixels before the right edge, and the delete box
                    // spans 18 to 2 pixels from it. The two regions never overlap, so one click
                    // cannot both delete and use a row.
                    boolean isHovered = mouseX >= entryX && mouseX < entryX + entryWidth - 20 &&
                            mouseY >= entryY && mouseY < entryY + entryH;
                    boolean isDeleteHovered = mouseX >= entryX + entryWidth - 18 && mouseX < entryX + entryWidth - 2 &&
                            mouseY >= entryY + 4 && mouseY < entryY + entryH - 4;

                    if (isHovered) hoveredEntry = i;
                    if (isDeleteHovered) hoveredDeleteButton = i;

                    int entryBgColor = isHovered ? ENTRY_HOVER_COLOR : ENTRY_COLOR;
                    context.method_25294(entryX, entryY, entryX + entryWidth - 20, entryY + entryH, entryBgColor);
                    if (isHovered) {
                        context.method_25294(entryX, entryY, entryX + 3, entryY + entryH, ACCENT_COLOR);
                    }

                    // Delete button
                    int deleteBtnColor = isDeleteHovered ? DELETE_HOVER : DELETE_COLOR;
                    context.method_25294(entryX + entryWidth - 18, entryY + 4, entryX + entryWidth - 2, entryY + entryH - 4, deleteBtnColor);
                    context.method_27534(this.field_22793, class_2561.method_43470("§cX"),
                            entryX + entryWidth - 10, entryY + entryH / 2 - 4, 0xFFFFFF);

                    context.method_27535(this.field_22793, class_2561.method_43470("§f" + link.name()),
                            entryX + 8, entryY + 2, 0xFFFFFF);
                    context.method_27535(this.field_22793, class_2561.method_43470("§8" + link.getDimensionTag() + " §7• §8" + link.getDisplayCoords()),
                            entryX + 8, entryY + 13, 0x9FB2C7);

                    if (isHovered) {
                        context.method_27535(this.field_22793, class_2561.method_43470("§a▶"),
                                entryX + entryWidth - 28, entryY + entryH / 2 - 4, 0x45FF7A);
                    }
                }
            }

            context.method_44380();

            // The up arrow shows when rows are hidden above. The down arrow shows when rows remain
            // past the window: 2 + 5 < 8 shows it for 8 links at offset 2.
            if (scrollOffset > 0) {
                context.method_27534(this.field_22793, class_2561.method_43470("§7▲"),
                        panelX + panelWidth / 2, listY - 10, 0x778196);
            }
            if (scrollOffset + MAX_VISIBLE_ENTRIES < teleportLinks.size()) {
                context.method_27534(this.field_22793, class_2561.method_43470("§7▼"),
                        panelX + panelWidth / 2, listY + listHeight + 2, 0x778196);
            }
        }

        // Button glow and home indicator
        int btnX = panelX + 12;
        int btnY = panelY + panelHeight - 26;
        int btnW = panelWidth - 24;
        int btnH = 16;
        context.method_25294(btnX - 2, btnY - 2, btnX + btnW + 2, btnY + btnH + 2, PRIMARY_BUTTON_GLOW);
        context.method_25294(btnX - 1, btnY - 1, btnX + btnW + 1, btnY + btnH + 1, PRIMARY_BUTTON);

        context.method_25294(panelX + panelWidth / 2 - 22, panelY + panelHeight + 4,
                panelX + panelWidth / 2 + 22, panelY + panelHeight + 6, HOME_INDICATOR);

        // Called after the panel so whatever it draws, including the create button, comes on top
        // of the panel and before the dropdown.
        super.method_25394(context, mouseX, mouseY, delta);

        // The dropdown is drawn last, between a push and a pop, offset by 200 on the third axis,
        // after everything else in the frame.
        if (showCarrierMenu) {
            context.method_51448().method_22903();
            context.method_51448().method_46416(0.0F, 0.0F, 200.0F);
            context.method_25294(carrierMenuX, carrierMenuY, carrierMenuX + carrierMenuW, carrierMenuY + carrierMenuH, 0xFF0E1116);
            drawBorder(context, carrierMenuX, carrierMenuY, carrierMenuW, carrierMenuH, ACCENT_SOFT);
            int optionHeight = 12;
            for (int i = 0; i < carrierOptions.size(); i++) {
                int optionY = carrierMenuY + 4 + i * optionHeight;
                boolean optionHover = (i == hoveredCarrierOption);
                int optionBg = optionHover ? ENTRY_HOVER_COLOR : 0xFF141821;
                context.method_25294(carrierMenuX + 2, optionY, carrierMenuX + carrierMenuW - 2, optionY + optionHeight, optionBg);
                // The current carrier gets a lighter text color. The hovered option gets the hover
                // background.
                int textColor = (i == selectedCarrierIndex) ? 0xCDEAFF : STATUS_TEXT;
                context.method_27535(this.field_22793, class_2561.method_43470(carrierOptions.get(i)), carrierMenuX + 8, optionY + 2, textColor);
            }
            context.method_51448().method_22909();
        }
    }

    /**
     * Draws four 1-pixel strips along the inside edges of the rectangle whose outer size is w by
     * h.
     */
    private void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 1, color);
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        context.method_25294(x, y, x + 1, y + h, color);
        context.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here. Checks run in a fixed order: chip, SFX, open menu,
        // delete, use. The first match consumes the click.
        if (button == 0) {
            boolean clickOnCarrier = mouseX >= carrierClickX && mouseX < carrierClickX + carrierClickW &&
                    mouseY >= carrierClickY && mouseY < carrierClickY + carrierClickH;
            // The chip toggles the dropdown, so clicking it again closes the menu without changing
            // the selection.
            if (clickOnCarrier) {
                showCarrierMenu = !showCarrierMenu;
                return true;
            }
            boolean clickOnSfx = mouseX >= sfxClickX && mouseX < sfxClickX + sfxClickW &&
                    mouseY >= sfxClickY && mouseY < sfxClickY + sfxClickH;
            // Checked before the open-menu branch, so toggling sounds works while the menu is open
            // and leaves it open.
            if (clickOnSfx) {
                soundsEnabled = !soundsEnabled;
                class_2540 sfxBuf = PacketByteBufs.create();
                // The hand is sent as 0 when it equals field_5808 and as 1 otherwise. Every packet
                // here uses this same first field.
                sfxBuf.writeInt(hand == class_1268.field_5808 ? 0 : 1);
                sfxBuf.writeBoolean(soundsEnabled);
                ClientPlayNetworking.send(ModPackets.SET_SOUND_PACKET, sfxBuf);
                return true;
            }
            // While the menu is open, any other click closes it and is consumed. Only a click
            // inside the menu on a hovered option changes and sends the carrier.
            if (showCarrierMenu) {
                boolean clickInMenu = mouseX >= carrierMenuX && mouseX < carrierMenuX + carrierMenuW &&
                        mouseY >= carrierMenuY && mouseY < carrierMenuY + carrierMenuH;
                if (clickInMenu) {
                    if (hoveredCarrierOption >= 0 && hoveredCarrierOption < carrierOptions.size()) {
                        selectedCarrierIndex = hoveredCarrierOption;
                        class_2540 buf = PacketByteBufs.create();
                        buf.writeInt(hand == class_1268.field_5808 ? 0 : 1);
                        buf.writeInt(selectedCarrierIndex);
                        ClientPlayNetworking.send(ModPackets.SET_CARRIER_PACKET, buf);
                    }
                }
                showCarrierMenu = false;
                return true;
            }
            // Delete is checked before use, but their hit regions are disjoint anyway.
            if (hoveredDeleteButton >= 0 && hoveredDeleteButton < teleportLinks.size()) {
                class_2540 buf = PacketByteBufs.create();
                buf.writeInt(hand == class_1268.field_5808 ? 0 : 1);
                buf.writeInt(hoveredDeleteButton);
                ClientPlayNetworking.send(ModPackets.DELETE_TELEPORT_PACKET, buf);
                // Removed locally after sending, so later indices match the shortened list. Hover
                // indices refresh on the next frame.
                teleportLinks.remove(hoveredDeleteButton);
                return true;
            }
            // Sends the row's index, then calls method_25419 and reports the click as handled.
            if (hoveredEntry >= 0 && hoveredEntry < teleportLinks.size()) {
                class_2540 buf = PacketByteBufs.create();
                buf.writeInt(hand == class_1268.field_5808 ? 0 : 1);
                buf.writeInt(hoveredEntry);
                ClientPlayNetworking.send(ModPackets.USE_TELEPORT_PACKET, buf);
                this.method_25419();
                return true;
            }
        }
        // Other buttons, and left clicks that hit nothing, fall through to the superclass.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Positive amounts scroll up one row and other amounts scroll down one row, clamped to [0,
        // maxScroll]. With 8 links, maxScroll is 3. The event is always consumed.
        int maxScroll = Math.max(0, teleportLinks.size() - MAX_VISIBLE_ENTRIES);
        if (amount > 0) {
            scrollOffset = Math.max(0, scrollOffset - 1);
        } else {
            scrollOffset = Math.min(maxScroll, scrollOffset + 1);
        }
        return true;
    }

    /**
     * Returns false unconditionally, with no dependence on screen state.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
