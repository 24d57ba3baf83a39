/*
 * Armor item for coloured player shorts. Its texture name carries the shirt number read from the
 * stack through GoalkeeperJerseyItem's accessor, the same one the jerseys use. The tooltip adds
 * one line after everything the parent class writes.
 */
package se.mivevex.footballstuff.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public final class PlayerShortsItem extends FootballShortsItem {
    private final String colorName;

    public PlayerShortsItem(final Holder<ArmorMaterial> material, final String colorName, final Properties properties) {
        super(material, "player_" + colorName + "_shorts", properties);
        this.colorName = colorName;
    }

    @Override
    protected String textureName(final ItemStack stack) {
        final int shirtNumber = GoalkeeperJerseyItem.getShirtNumber(stack);
        // Zero selects the unnumbered texture: colour "blue" gives "player_blue_shorts", and
        // number 10 gives "player_blue_shorts_10".
        return "player_" + this.colorName + "_shorts" + (shirtNumber == 0 ? "" : "_" + shirtNumber);
    }

    @Override
    public void appendHoverText(final ItemStack stack, final TooltipContext context, final List<Component> tooltipComponents, final TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        // Appended after the parent's lines, so this number hint always comes last.
        tooltipComponents.add(Component.translatable("tooltip.footballstuff.player_shorts_number"));
    }
}
