/*
 * Goalkeeper shorts whose texture carries the same shirt number as the jersey, parsed from the
 * stack's custom name by GoalkeeperJerseyItem.getShirtNumber. For example, color "blue" with name
 * "12" gives goalkeeper_blue_shorts_12. Without a valid number the texture is
 * goalkeeper_blue_shorts.
 */
package se.mivevex.footballstuff.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public final class GoalkeeperShortsItem extends FootballShortsItem {
    private final String colorName;

    public GoalkeeperShortsItem(final Holder<ArmorMaterial> material, final String colorName, final Properties properties) {
        super(material, "goalkeeper_" + colorName + "_shorts", properties);
        this.colorName = colorName;
    }

    @Override
    protected String textureName(final ItemStack stack) {
        final int number = GoalkeeperJerseyItem.getShirtNumber(stack);
        // Number 0 drops the suffix, which matches the name passed to the parent constructor.
        return "goalkeeper_" + this.colorName + "_shorts" + (number == 0 ? "" : "_" + number);
    }

    @Override
    public void appendHoverText(
            final ItemStack stack,
            final Item.TooltipContext context,
            final List<Component> tooltip,
            final TooltipFlag flag
    ) {
        super.appendHoverText(stack, context, tooltip, flag);
        tooltip.add(Component.translatable("tooltip.footballstuff.goalkeeper_shorts_number"));
    }
}
