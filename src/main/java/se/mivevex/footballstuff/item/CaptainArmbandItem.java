package se.mivevex.footballstuff.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * Worn in the head slot, the one armor slot that a full kit leaves free. CaptainArmbandLayer draws
 * it on the arm.
 */
public final class CaptainArmbandItem extends ArmorItem {
    public CaptainArmbandItem(final Holder<ArmorMaterial> material, final Properties properties) {
        super(material, Type.HELMET, properties);
    }
}
