// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.entity.ai.attributes;

public final class AttributeSupplier {
    private AttributeSupplier() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder add(String attribute, double value) {
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(); }
    }
}
