// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/**
 * Each box keeps only its texture offset, corner, size and a single grow value, unlike Minecraft,
 * which also keeps a mirror flag and a separate grow for each axis.
 */
public class CubeListBuilder {
    private final List<Box> boxes = new ArrayList<>();
    private int u, v;
    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }
    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return addBox(x, y, z, width, height, depth, CubeDeformation.NONE);
    }
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        boxes.add(new Box(u, v, x, y, z, width, height, depth, deformation.grow));
        return this;
    }
    List<Box> boxes() {
        return List.copyOf(boxes);
    }
    record Box(int u, int v, float x, float y, float z, float width, float height, float depth, float grow) {}
}
