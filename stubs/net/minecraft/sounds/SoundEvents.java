// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = Holder.direct(of("item.armor.equip_leather"));
    public static final SoundEvent ARMOR_STAND_HIT = of("entity.armor_stand.hit");
    public static final SoundEvent ARMOR_STAND_BREAK = of("entity.armor_stand.break");
    public static final SoundEvent WOOL_HIT = of("block.wool.hit");
    public static final SoundEvent WOOL_PLACE = of("block.wool.place");
    public static final SoundEvent ITEM_PICKUP = of("entity.item.pickup");

    private SoundEvents() {
    }

    /**
     * Creates events without registering them, so the sound event registry here never holds these.
     */
    private static SoundEvent of(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
