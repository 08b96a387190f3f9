/*
 * Holds one saved destination, a name with coordinates and a dimension id, and renders them as
 * text for display.
 */
package solviza.item;

public record TeleportLink(String name, double x, double y, double z, String dimension) {
    
    public String getDisplayCoords() {
        // Uses the default locale and one decimal place, so (12.345, 64, -3.06) gives "12.3, 64.0,
        // -3.1" where the locale's separator is a dot.
        return String.format("%.1f, %.1f, %.1f", x, y, z);
    }
    
    public String getDimensionDisplay() {
        return switch (dimension) {
            case "minecraft:overworld" -> "Overworld";
            case "minecraft:the_nether" -> "Nether";
            case "minecraft:the_end" -> "The End";
            default -> dimension;
        };
    }
    
    public String getDimensionTag() {
        return switch (dimension) {
            case "minecraft:overworld" -> "§aOverworld";
            case "minecraft:the_nether" -> "§cNether";
            case "minecraft:the_end" -> "§dEnd";
            default -> "§7" + dimension;
        };
    }
}
