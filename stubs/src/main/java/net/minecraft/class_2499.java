// Stand-in for Minecraft 1.20.1's NbtList (class_2499), here a list of compounds.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2487> implements class_2520 {
    /** getCompound: an empty compound when i is out of range */
    public class_2487 method_10602(int i) {
        return i >= 0 && i < size() ? get(i) : new class_2487();
    }
}
