// Stand-in for Minecraft 1.20.1's Text (class_2561): a literal string with a formatting.
package net.minecraft;

public class class_2561 {
    private final String string;
    private class_124 formatting;

    private class_2561(String string) {
        this.string = string;
    }

    /** literal */
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    /** formatted */
    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    /** getString */
    public String method_10851() {
        return string;
    }
}
