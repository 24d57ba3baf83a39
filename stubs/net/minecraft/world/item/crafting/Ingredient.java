// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.item.crafting;

import net.minecraft.world.level.ItemLike;

public final class Ingredient {
    private Ingredient() {
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient();
    }
}
