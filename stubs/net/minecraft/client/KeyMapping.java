// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.client;

public class KeyMapping {
    public final int key;
    private int clickCount;

    /**
     * Drops name and category, which Minecraft's KeyMapping keeps.
     */
    public KeyMapping(String name, int key, String category) { this.key = key; }

    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
