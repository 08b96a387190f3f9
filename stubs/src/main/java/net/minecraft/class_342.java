// Stand-in for Minecraft 1.20.1's TextFieldWidget (class_342): one line of text typed while it
// is focused, up to a maximum length; Backspace (259) removes the last character.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 renderer;
    private String text = "";
    private int maxLength = 32;
    private boolean drawsBackground = true;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.renderer = renderer;
    }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** setText */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    /** setDrawsBackground */
    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370() || !field_22763) {
            return false;
        }
        if (chr >= ' ' && chr != '§' && chr != 127 && text.length() < maxLength) {
            text += chr;
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only Backspace is handled, and it always removes the last character; the real widget
        // erases at its cursor and handles more keys.
        if (!method_25370() || keyCode != 259) {
            return false;
        }
        if (!text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
        }
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (drawsBackground) {
            context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
            context.method_25294(x, y, x + width, y + height, 0xFF000000);
        }
        // The text is offset even when no background is drawn, unlike the real widget, which then
        // draws it at x, y.
        context.method_27535(renderer, class_2561.method_43470(text), x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
