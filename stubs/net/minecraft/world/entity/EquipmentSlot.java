// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(-1), OFFHAND(-1), FEET(0), LEGS(1), CHEST(2), HEAD(3), BODY(-1);

    private final int armorIndex;

    EquipmentSlot(int armorIndex) {
        this.armorIndex = armorIndex;
    }

    public int getIndex() { return armorIndex; }
}
