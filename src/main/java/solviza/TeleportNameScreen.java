/*
 * Lets the player type a name for a new teleport on a phone-styled panel and sends it to the
 * server. method_25426 builds the name field and the Create and Cancel buttons. Each keystroke the
 * field accepts re-runs updateCreateButtonState, which checks the trimmed name against
 * existingLinks and sets whether Create is enabled. Create sends the hand index and name on
 * CREATE_TELEPORT_PACKET and closes the screen, while Cancel passes parent to method_1507. Each
 * render recomputes the carrier and SFX chip rectangles into fields, and method_25402 reads the
 * SFX rectangle to toggle soundsEnabled and send SET_SOUND_PACKET.
 */
package solviza;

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
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import solviza.item.TeleportLink;

@Environment(EnvType.CLIENT)
public class TeleportNameScreen extends class_437 {
    private final class_437 parent;
    private final class_1268 hand;
    /**
     * Used only to reject names that match an existing link's name, ignoring case.
     */
    private final List<TeleportLink> existingLinks;
    private final List<String> carrierOptions = List.of("EE 100%", "GiffGaff 100%", "Three 100%", "02 100%", "LycaMobile 100%", "Vodaphone 100%");
    private int selectedCarrierIndex = 0;
    private boolean showCarrierMenu = false;
    /**
     * The carrier and SFX click rectangles and the carrier menu bounds are written during each
     * render, so they describe the last frame drawn. Until the first render they are all zero.
     */
    private int carrierClickX;
    private int carrierClickY;
    private int carrierClickW;
    private int carrierClickH;
    private int sfxClickX;
    private int sfxClickY;
    private int sfxClickW;
    private int sfxClickH;
    private int carrierMenuX;
    private int carrierMenuY;
    private int carrierMenuW;
    private int carrierMenuH;
    /**
     * Index of the carrier menu row under the mouse in the last frame, or -1 when the menu is
     * hidden or no row is hovered.
     */
    private int hoveredCarrierOption = -1;
    private boolean soundsEnabled = true;
    private class_342 nameField;
    private class_4185 createButton;
    private class_4185 cancelButton;
    private String errorMessage = "";

    private static final String PLACEHOLDER = "e.g., Base, Mesa Mine, Villager Hall";

    public TeleportNameScreen(class_437 parent, class_1268 hand, List<TeleportLink> existingLinks, int selectedCarrierIndex, boolean soundsEnabled) {
        super(class_2561.method_43470("Name Teleport"));
        this.parent = parent;
        this.hand = hand;
        this.existingLinks = existingLinks;
        // Clamps the passed index into the option range so later get() calls cannot go out of
        // bounds. With six options, 9 becomes 5 and -3 becomes 0.
        this.selectedCarrierIndex = Math.max(0, Math.min(this.carrierOptions.size() - 1, selectedCarrierIndex));
        this.soundsEnabled = soundsEnabled;
    }

    @Override
    protected void method_25426() {
        int panelWidth = 186;
        int panelHeight = 176;
        // Centers the 186 by 176 panel. With field_22789 = 400 and field_22790 = 300, the panel
        // starts at (107, 62). These figures must match the ones repeated in method_25394, or the
        // drawn panel will not line up with the widgets.
        int panelX = (this.field_22789 - panelWidth) / 2;
        int panelY = (this.field_22790 - panelHeight) / 2;

        // The field is inset 12 pixels on each side, so it is 162 wide. It sits 50 below the panel
        // top, which places it under the title bar drawn in method_25394.
        this.nameField = new class_342(this.field_22793, panelX + 12, panelY + 50, panelWidth - 24, 16, class_2561.method_43470("Teleport Name"));
        this.nameField.method_1880(32);
        this.nameField.method_1852("");
        this.nameField.method_1858(true);
        this.method_25429(nameField);
        this.method_48265(nameField);

        this.createButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Create"), b -> createTeleport())
                .method_46434(panelX + 12, panelY + 114, panelWidth - 24, 16).method_46431());

        this.cancelButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> class_310.method_1551().method_1507(parent))
                .method_46434(panelX + 12, panelY + 134, panelWidth - 24, 16).method_46431());

        // Must run after both buttons exist, because updateCreateButtonState returns early while
        // createButton is null. Create therefore starts disabled for the empty name.
        updateCreateButtonState();
    }

    // Create teleport and close the screen
    // 创建传送点并关闭界面
    private void createTeleport() {
        // Validation runs again here and does not trust the button state, so a name that became a
        // duplicate still shows an error and sends nothing.
        String name = this.nameField.method_1882().trim();
        if (!isNameValid(name)) {
            this.errorMessage = name.isEmpty() ? "Name cannot be empty" : "Name already used";
            return;
        }
        class_2540 buf = PacketByteBufs.create();
        // The hand is encoded as 0 for field_5808 and 1 for any other value, and the SFX packet
        // uses the same encoding. The int must be written before the string, in the order the
        // receiver reads them.
        buf.writeInt(this.hand == class_1268.field_5808 ? 0 : 1);
        buf.method_10814(name);
        ClientPlayNetworking.send(ModPackets.CREATE_TELEPORT_PACKET, buf);
        // Runs only after the packet has been queued, so a rejected name leaves the screen open
        // with its error showing.
        this.method_25419();
    }

    // Handle text input into the name field
    // 处理名称输入
    @Override
    public boolean method_25400(char chr, int modifiers) {
        // The button state is refreshed only when the field consumed the character. Anything the
        // field rejects falls through to the default handling.
        if (this.nameField.method_25400(chr, modifiers)) {
            updateCreateButtonState();
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    // Handle key presses for the text field
    // 处理文本框按键
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Same pattern as character input, so edits made by keys such as backspace also
        // re-validate the name.
        if (this.nameField.method_25404(keyCode, scanCode, modifiers)) {
            updateCreateButtonState();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    // Render the name screen
    // 绘制界面
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        int panelWidth = 186;
        int panelHeight = 176;
        int panelX = (this.field_22789 - panelWidth) / 2;
        int panelY = (this.field_22790 - panelHeight) / 2;

        // Drop shadow
        context.method_25294(panelX - 6, panelY - 8, panelX + panelWidth + 6, panelY + panelHeight + 10, 0xFF0A0B0D);
        // Panel background
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xFF111317);
        // Top bar
        context.method_25294(panelX + panelWidth / 2 - 22, panelY - 4, panelX + panelWidth / 2 + 22, panelY - 1, 0xFF141821);
        context.method_25294(panelX + panelWidth / 2 - 12, panelY - 3, panelX + panelWidth / 2 + 12, panelY - 2, 0xFF1E2430);

        // Status bar sky + carrier chip (right)
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + 18, 0xFF1B1F26);
        context.method_27535(this.field_22793, class_2561.method_43470("§f12:46"), panelX + 10, panelY + 5, 0xFF9AA3B2);
        // The chip width follows this full string, so choosing a longer carrier name widens the
        // chip and moves it further left.
        String carrierText = this.carrierOptions.get(this.selectedCarrierIndex) + " 5G ▂▄▆█";
        int carrierTextWidth = this.field_22793.method_1727(carrierText);
        this.carrierClickW = carrierTextWidth + 10;
        this.carrierClickH = 12;
        // Right-aligns the chip 8 pixels from the panel edge. A text width of 80 gives
        // carrierClickW 90 and carrierClickX = panelX + 88.
        this.carrierClickX = panelX + panelWidth - this.carrierClickW - 8;
        this.carrierClickY = panelY + 3;
        // Hit tests use half-open bounds, so the pixel at X + W is already outside the chip.
        boolean carrierHover = mouseX >= this.carrierClickX && mouseX < this.carrierClickX + this.carrierClickW && mouseY >= this.carrierClickY && mouseY < this.carrierClickY + this.carrierClickH;
        int carrierChipColor = (carrierHover || this.showCarrierMenu) ? 0xFF2C3A4B : 0xFF141821;
        context.method_25294(this.carrierClickX, this.carrierClickY, this.carrierClickX + this.carrierClickW, this.carrierClickY + this.carrierClickH, carrierChipColor);
        context.method_27535(this.field_22793, class_2561.method_43470(carrierText), this.carrierClickX + 5, panelY + 5, 0xFF9AA3B2);

        // SFX toggle chip (left of carrier chip)
        String sfxText = this.soundsEnabled ? "SFX On" : "SFX Off";
        float sfxScale = 0.5f;
        // Width is the text width halved, plus 5 pixels of padding, so a 36-pixel text gives a
        // 23-pixel chip. The height is half the carrier chip, which is 6.
        this.sfxClickW = (int) (this.field_22793.method_1727(sfxText) * sfxScale) + 5;
        this.sfxClickH = (int) (this.carrierClickH * sfxScale);
        // The SFX chip is placed 6 pixels left of the carrier chip, so its position depends on the
        // carrier width computed just above.
        this.sfxClickX = this.carrierClickX - this.sfxClickW - 6;
        this.sfxClickY = this.carrierClickY;
        context.method_25294(this.sfxClickX, this.sfxClickY, this.sfxClickX + this.sfxClickW, this.sfxClickY + this.sfxClickH, 0xFF141821);
        context.method_51448().method_22903();
        context.method_51448().method_22905(sfxScale, sfxScale, 1);
        // Coordinates are divided by sfxScale because the text is drawn under the 0.5 scale set on
        // the line above. An on-screen x of 120 is passed as 240, so the text lands inside the
        // unscaled chip.
        context.method_27535(this.field_22793, class_2561.method_43470(sfxText), (int) ((this.sfxClickX + 3) / sfxScale), (int) ((this.sfxClickY + 2) / sfxScale), 0xFF9AA3B2);
        context.method_51448().method_22909();

        if (this.showCarrierMenu) {
            int maxText = 0;
            for (String option : this.carrierOptions) {
                maxText = Math.max(maxText, this.field_22793.method_1727(option));
            }
            int optionHeight = 12;
            // The menu is sized to the widest option plus 16. With six options at 12 pixels each,
            // the height is 72 + 8 = 80.
            this.carrierMenuW = maxText + 16;
            this.carrierMenuH = (this.carrierOptions.size() * optionHeight) + 8;
            // Right-aligns the menu under the chip, but never lets its left edge go past panelX +
            // 8 when an option is wide.
            this.carrierMenuX = Math.max(panelX + 8, panelX + panelWidth - this.carrierMenuW - 8);
            this.carrierMenuY = panelY + 20;
            context.method_25294(this.carrierMenuX, this.carrierMenuY, this.carrierMenuX + this.carrierMenuW, this.carrierMenuY + this.carrierMenuH, 0xFF0E1116);
            drawBorder(context, this.carrierMenuX, this.carrierMenuY, this.carrierMenuW, this.carrierMenuH, 0xFF2C3A4B);

            // The hover index is reset every frame and then set to the matching row. Because rows
            // do not overlap, at most one row matches.
            this.hoveredCarrierOption = -1;
            for (int i = 0; i < this.carrierOptions.size(); i++) {
                int optionY = this.carrierMenuY + 4 + (i * optionHeight);
                boolean optionHover = mouseX >= this.carrierMenuX + 2 && mouseX < this.carrierMenuX + this.carrierMenuW - 2 && mouseY >= optionY && mouseY < optionY + optionHeight;
                if (optionHover) this.hoveredCarrierOption = i;
                int optionBg = optionHover ? 0xFF263040 : 0xFF141821;
                context.method_25294(this.carrierMenuX + 2, optionY, this.carrierMenuX + this.carrierMenuW - 2, optionY + optionHeight, optionBg);
                int textColor = (i == this.selectedCarrierIndex) ? 0xCDEAFF : 0xFF9AA3B2;
                context.method_27535(this.field_22793, class_2561.method_43470(this.carrierOptions.get(i)), this.carrierMenuX + 8, optionY + 2, textColor);
            }
        } else {
            this.hoveredCarrierOption = -1;
        }

        // Title bar
        context.method_25294(panelX + 12, panelY + 22, panelX + panelWidth - 12, panelY + 38, 0xFF171B22);
        // This call centers the text on the x given, which is the panel's midline.
        context.method_27534(this.field_22793, class_2561.method_43470("§bName Teleport"), panelX + panelWidth / 2, panelY + 26, 0xFFFFFF);

        if (this.nameField.method_25370()) {
            // Draws the focus outline one pixel outside the field on every side, by growing the
            // rectangle by 1 on each edge and by 2 in size.
            drawBorder(context, this.nameField.method_46426() - 1, this.nameField.method_46427() - 1, this.nameField.method_25368() + 2, this.nameField.method_25364() + 2, 0xFF5CC8FF);
        }

        // Current position text
        context.method_27535(this.field_22793, class_2561.method_43470("§7Current position"), panelX + 12, panelY + 72, 0x9BB2C9);
        context.method_27535(this.field_22793, class_2561.method_43470("§8" + getCurrentPositionLine()), panelX + 12, panelY + 82, 0x7B8FA5);
        // Only createTeleport and updateCreateButtonState set this message. The next accepted
        // keystroke therefore replaces "Name cannot be empty" with either nothing or "Name already
        // used".
        if (!this.errorMessage.isEmpty()) {
            context.method_27535(this.field_22793, class_2561.method_43470("§c" + this.errorMessage), panelX + 12, panelY + 96, 0xFF7A63);
        }

        this.nameField.method_25394(context, mouseX, mouseY, delta);
        // The placeholder is shown only while the field is empty and unfocused. It is drawn after
        // the field, so the field's background does not paint over it.
        if (this.nameField.method_1882().isEmpty() && !this.nameField.method_25370()) {
            context.method_27535(this.field_22793, class_2561.method_43470("§8" + PLACEHOLDER), panelX + 16, panelY + 54, 0x6F7B8A);
        }

        if (this.createButton != null) {
            int bx = this.createButton.method_46426();
            int by = this.createButton.method_46427();
            int bw = this.createButton.method_25368();
            int bh = this.createButton.method_25364();
            // Draws two nested outlines around Create. The outer one is translucent, 2 pixels out,
            // and the inner one is opaque, 1 pixel out.
            context.method_25294(bx - 2, by - 2, bx + bw + 2, by + bh + 2, 0x5534A6FF);
            context.method_25294(bx - 1, by - 1, bx + bw + 1, by + bh + 1, 0xFF2B8DFF);
        }
        if (this.cancelButton != null) {
            int bx = this.cancelButton.method_46426();
            int by = this.cancelButton.method_46427();
            int bw = this.cancelButton.method_25368();
            int bh = this.cancelButton.method_25364();
            context.method_25294(bx - 1, by - 1, bx + bw + 1, by + bh + 1, 0x33242B33);
        }

                // Bottom indicator bar (phone-style home indicator)
                context.method_25294(panelX + panelWidth / 2 - 22, panelY + panelHeight + 4, panelX + panelWidth / 2 + 22, panelY + panelHeight + 6, 0xFF39414D);

        // Called last, so the widgets are drawn over the rectangles above. Only the rims of the
        // outlines stay visible around the buttons.
        super.method_25394(context, mouseX, mouseY, delta);
    }

@Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button (0) is handled here. Any other click, or a left click outside the
        // SFX chip, goes to the default handling.
        if (button == 0) {
            // Uses the rectangle from the last render. Before the first render its width is 0, so
            // no point can satisfy both bounds.
            boolean clickOnSfx = mouseX >= this.sfxClickX && mouseX < this.sfxClickX + this.sfxClickW && mouseY >= this.sfxClickY && mouseY < this.sfxClickY + this.sfxClickH;
            if (clickOnSfx) {
                // The local flag flips before the packet is built, so the packet carries the new
                // state, and the chip label changes on the next frame.
                this.soundsEnabled = !this.soundsEnabled;
                class_2540 buf = PacketByteBufs.create();
                buf.writeInt(this.hand == class_1268.field_5808 ? 0 : 1);
                buf.writeBoolean(this.soundsEnabled);
                ClientPlayNetworking.send(ModPackets.SET_SOUND_PACKET, buf);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Draws four one-pixel strips inside the box from (x, y) to (x + w, y + h): top, bottom, left
     * and right. For x=10 and w=5, the right strip covers column 14.
     */
    private void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 1, color);
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        context.method_25294(x, y, x + 1, y + h, color);
        context.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    private void updateCreateButtonState() {
        // Keyboard events can arrive before method_25426 has created the widgets, and this guard
        // makes the method a no-op then.
        if (this.createButton == null || this.nameField == null) return;
        String name = this.nameField.method_1882().trim();
        boolean valid = isNameValid(name);
        this.createButton.field_22763 = valid;
        // An empty name disables Create without showing a message. Only a duplicate name produces
        // text here.
        this.errorMessage = (valid || name.isEmpty()) ? "" : "Name already used";
    }

    private boolean isNameValid(String name) {
        if (name.isEmpty()) return false;
        for (TeleportLink link : this.existingLinks) {
            // The comparison ignores case, so "base" is rejected when a link named "Base" exists.
            // Callers trim the candidate, but link names are compared as stored.
            if (link.name().equalsIgnoreCase(name)) return false;
        }
        return true;
    }

    private String getCurrentPositionLine() {
        // Falls back to "Unknown" when there is no client or player to read a position from.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return "Unknown";
        String dimension = this.field_22787.field_1724.method_37908().method_27983().method_29177().toString();
        String dimensionLabel;
        switch (dimension) {
            case "minecraft:overworld" -> dimensionLabel = "Overworld";
            case "minecraft:the_nether" -> dimensionLabel = "Nether";
            case "minecraft:the_end" -> dimensionLabel = "The End";
            // Any dimension other than the three known ids is shown by its raw id string.
            default -> dimensionLabel = dimension;
        }
        // Coordinates use Math.round, so 12.5 shows as 13 and -12.5 shows as -12.
        return dimensionLabel + " • X: " + Math.round(this.field_22787.field_1724.method_23317()) + " Y: " + Math.round(this.field_22787.field_1724.method_23318()) + " Z: " + Math.round(this.field_22787.field_1724.method_23321());
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
