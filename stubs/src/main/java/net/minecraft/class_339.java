// Stand-in for Minecraft 1.20.1's ClickableWidget (class_339): a rectangle that can be active,
// focused, clicked and drawn.
package net.minecraft;

public abstract class class_339 {
    protected final int x, y, width, height;
    protected final class_2561 message;
    /** active: an inactive widget ignores clicks */
    public boolean field_22763 = true;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** getX */
    public int method_46426() {
        return x;
    }

    /** getY */
    public int method_46427() {
        return y;
    }

    /** getWidth */
    public int method_25368() {
        return width;
    }

    /** getHeight */
    public int method_25364() {
        return height;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return message;
    }

    /** isFocused */
    public boolean method_25370() {
        return focused;
    }

    /** setFocused */
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    /** render */
    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);

    /** mouseClicked: a left click inside an active widget runs onClick */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
            return false;
        }
        method_25348(mouseX, mouseY);
        return true;
    }

    /** onClick */
    public void method_25348(double mouseX, double mouseY) {
    }

    /** charTyped */
    public boolean method_25400(char chr, int modifiers) {
        return false;
    }

    /** keyPressed */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
