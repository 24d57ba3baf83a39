/*
 * Football shorts worn as leggings. Their armor texture is the footballstuff path
 * "textures/models/armor/" + name + "_layer_2.png", using the layer_2 sheet that leggings use. The
 * name comes from textureName(stack), which subclasses override per stack. In this class it always
 * returns the constructor's name.
 */
package se.mivevex.footballstuff.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class FootballShortsItem extends ArmorItem {
    private final String textureName;

    public FootballShortsItem(final Holder<ArmorMaterial> material, final String textureName, final Item.Properties properties) {
        super(material, Type.LEGGINGS, properties);
        this.textureName = textureName;
    }

    /**
     * Takes the stack so subclasses can vary the texture. This version ignores it.
     */
    protected String textureName(final ItemStack stack) {
        return this.textureName;
    }

    @Override
    public @Nullable ResourceLocation getArmorTexture(
            final ItemStack stack,
            final Entity entity,
            final EquipmentSlot slot,
            final ArmorMaterial.Layer layer,
            final boolean innerModel
    ) {
        return ResourceLocation.fromNamespaceAndPath(
                "footballstuff",
                "textures/models/armor/" + this.textureName(stack) + "_layer_2.png"
        );
    }
}
