// Stand-in for Minecraft 1.20.1's ItemStack (class_1799): an item (null when empty) and its NBT.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /** getItem */
    public class_1792 method_7909() {
        return item;
    }

    /** getNbt: null when the stack has none */
    public class_2487 method_7969() {
        return nbt;
    }

    /** getOrCreateNbt */
    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }

    /** isOf */
    public boolean method_31574(class_1792 item) {
        return this.item != null && this.item == item;
    }
}
