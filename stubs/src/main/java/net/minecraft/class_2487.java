// Stand-in for Minecraft 1.20.1's NbtCompound (class_2487): named values. A missing key, or one
// holding another type, reads as "", 0, false or an empty list.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** contains */
    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    /** putString */
    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    /** getString */
    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** putDouble */
    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    /** getDouble */
    public double method_10574(String key) {
        return values.get(key) instanceof Double d ? d : 0;
    }

    /** putInt */
    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    /** getInt */
    public int method_10550(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    /** putBoolean */
    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    /** getBoolean */
    public boolean method_10577(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    /** put */
    public void method_10566(String key, class_2520 element) {
        values.put(key, element);
    }

    /** getList; a list here only ever holds compounds (type 10) */
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
