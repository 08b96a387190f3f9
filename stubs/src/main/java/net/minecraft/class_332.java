// Stand-in for Minecraft 1.20.1's DrawContext (class_332). Nothing is rendered: it records each
// text drawn, without its § codes, at the place it lands on screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    public final List<String> texts = new ArrayList<>();

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** drawTextWithShadow */
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        int[] at = matrices.transform(x, y);
        texts.add(at[0] + "," + at[1] + " " + text.method_10851().replaceAll("§.", ""));
        return x + renderer.method_1727(text.method_10851());
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - renderer.method_1727(text.method_10851()) / 2, y, color);
    }

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** enableScissor: nothing is rendered, so nothing is clipped */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    /** disableScissor */
    public void method_44380() {
    }
}
