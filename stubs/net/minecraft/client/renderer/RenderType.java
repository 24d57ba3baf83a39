// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Only name and texture; Minecraft's render types also carry draw state.
 */
public record RenderType(String name, ResourceLocation texture) {
    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }
    public static RenderType armorCutoutNoCull(ResourceLocation texture) {
        return new RenderType("armor_cutout_no_cull", texture);
    }
    public static RenderType nameTag() {
        return new RenderType("name_tag", null);
    }
    @Override
    public String toString() {
        return name + "(" + texture + ")";
    }
}
