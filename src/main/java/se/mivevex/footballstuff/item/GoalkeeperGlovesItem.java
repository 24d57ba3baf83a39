/*
 * An item type with no behaviour beyond Item and its Properties.
 */
package se.mivevex.footballstuff.item;

import net.minecraft.world.item.Item;

public final class GoalkeeperGlovesItem extends Item {
    public GoalkeeperGlovesItem(final Properties properties) {
        super(properties);
    }
}
