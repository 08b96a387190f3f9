// Stand-in for Minecraft 1.20.1's Screen (class_437): its size, client and text renderer, its
// widgets, and the input the game feeds it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final class_2561 title;
    /** width, height */
    public int field_22789, field_22790;
    /** textRenderer */
    protected class_327 field_22793;
    /** client */
    protected class_310 field_22787;
    private final List<class_339> children = new ArrayList<>();
    private final List<class_339> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** getTitle */
    public class_2561 method_25440() {
        return title;
    }

    /** children */
    public List<class_339> method_25396() {
        return children;
    }

    /** init(client, width, height): sets the fields, clears the widgets and runs init() */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** render: draws the widgets */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 drawable : drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderBackground */
    public void method_25420(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** addDrawableChild */
    protected <T extends class_339> T method_37063(T widget) {
        drawables.add(widget);
        return method_25429(widget);
    }

    /** addSelectableChild */
    protected <T extends class_339> T method_25429(T widget) {
        children.add(widget);
        return widget;
    }

    /** setInitialFocus */
    protected void method_48265(class_339 widget) {
        widget.method_25365(true);
    }

    /** close */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** charTyped */
    public boolean method_25400(char chr, int modifiers) {
        return false;
    }

    /** keyPressed: Escape (256) closes the screen */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    /** mouseClicked: to the widget under the mouse */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }

    /** shouldPause */
    public boolean method_25421() {
        return true;
    }
}
