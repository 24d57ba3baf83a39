/*
 * A goalkeeper jersey whose texture carries a shirt number read from the stack's custom name. A
 * plain name from 1 to 99 selects a numbered texture. Any other name, or no name, selects the
 * plain color texture. getShirtNumber is public and static so the matching shorts parse the number
 * the same way. The tooltip adds a line about numbering.
 */
package se.mivevex.footballstuff.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public final class GoalkeeperJerseyItem extends FootballJerseyItem {
    private final String colorName;

    public GoalkeeperJerseyItem(final Holder<ArmorMaterial> material, final String colorName, final Properties properties) {
        super(material, "goalkeeper_" + colorName, properties);
        this.colorName = colorName;
    }

    @Override
    protected String textureName(final ItemStack stack) {
        final int number = getShirtNumber(stack);
        // Number 0 means no number. For example, color "green" gives goalkeeper_green without a
        // number and goalkeeper_green_7 with number 7.
        return "goalkeeper_" + this.colorName + (number == 0 ? "" : "_" + number);
    }

    /**
     * Returns 0 when no number applies. The name is trimmed first, so " 7 " gives 7. The pattern
     * rejects a leading zero, as in "07", three digits, as in "100", and any other text, such as
     * "No 7".
     */
    public static int getShirtNumber(final ItemStack stack) {
        final Component customName = stack.get(DataComponents.CUSTOM_NAME);
        if (customName == null) {
            return 0;
        }

        final String value = customName.getString().trim();
        if (!value.matches("[1-9][0-9]?")) {
            return 0;
        }

        final int number = Integer.parseInt(value);
        return number >= 1 && number <= 99 ? number : 0;
    }

    @Override
    public void appendHoverText(
            final ItemStack stack,
            final Item.TooltipContext context,
            final List<Component> tooltip,
            final TooltipFlag flag
    ) {
        super.appendHoverText(stack, context, tooltip, flag);
        tooltip.add(Component.translatable("tooltip.footballstuff.goalkeeper_number"));
    }
}
