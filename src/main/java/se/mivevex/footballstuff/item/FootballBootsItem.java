/*
 * Football boots worn in the boots slot. The armor texture comes from the color name given at
 * construction and is the same layer_1 path for every slot, layer and entity. For example, color
 * "red" gives footballstuff:textures/models/armor/football_boots_red_layer_1.png.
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

public final class FootballBootsItem extends ArmorItem {
    private final String colorName;

    public FootballBootsItem(final Holder<ArmorMaterial> material, final String colorName, final Item.Properties properties) {
        super(material, Type.BOOTS, properties);
        this.colorName = colorName;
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
                "textures/models/armor/football_boots_" + this.colorName + "_layer_1.png"
        );
    }
}
