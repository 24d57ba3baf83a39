// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client;

public final class KeyMapping {
    private final String name;
    private final int key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int key) {
        this.name = name;
        this.key = key;
    }

    public int getKey() { return key; }
    public boolean isDown() { return down; }
    public void setDown(boolean value) { down = value; }

    /**
     * Unlike Minecraft's static click, which only counts a click, this also marks the mapping as
     * held.
     */
    public void click() {
        clickCount++;
        down = true;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    @Override public String toString() { return name; }
}
