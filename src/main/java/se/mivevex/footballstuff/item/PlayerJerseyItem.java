/*
 * Armor item for a coloured player jersey whose texture name depends on the shirt number stored on
 * the stack. It reads that number through GoalkeeperJerseyItem's accessor. The tooltip adds one
 * line after everything the parent class writes.
 */
package se.mivevex.footballstuff.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public final class PlayerJerseyItem extends FootballJerseyItem {
    private final String colorName;

    public PlayerJerseyItem(final Holder<ArmorMaterial> material, final String colorName, final Properties properties) {
        super(material, "player_" + colorName, properties);
        this.colorName = colorName;
    }

    @Override
    protected String textureName(final ItemStack stack) {
        final int shirtNumber = GoalkeeperJerseyItem.getShirtNumber(stack);
        // A zero shirt number selects the plain texture, so colour "red" gives "player_red", and
        // number 7 gives "player_red_7".
        return "player_" + this.colorName + (shirtNumber == 0 ? "" : "_" + shirtNumber);
    }

    @Override
    public void appendHoverText(final ItemStack stack, final TooltipContext context, final List<Component> tooltipComponents, final TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        // This line is appended after the parent's lines, so it always appears last in the
        // tooltip.
        tooltipComponents.add(Component.translatable("tooltip.footballstuff.player_number"));
    }
}
