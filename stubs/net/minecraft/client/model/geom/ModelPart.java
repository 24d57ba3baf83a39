// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ModelPart {
    public final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }
    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
    public void copyFrom(ModelPart other) {
        x = other.x;
        y = other.y;
        z = other.z;
        xRot = other.xRot;
        yRot = other.yRot;
        zRot = other.zRot;
    }
    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        if (!visible || cubes.isEmpty() && children.isEmpty()) return;
        poseStack.pushPose();
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        // No scaling step comes here; Minecraft's ModelPart also scales by its xScale, yScale and
        // zScale fields when they differ from 1.
        for (Cube cube : cubes) cube.emit(poseStack.last(), consumer, light, overlay, color);
        for (ModelPart child : children.values()) child.render(poseStack, consumer, light, overlay, color);
        poseStack.popPose();
    }
    public static final class Cube {
        // corner index bits: 1 = max x, 2 = max y, 4 = max z; faces down, up, west, north, east, south
        private static final int[][] FACES = {{5, 4, 0, 1}, {3, 2, 6, 7}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
        private static final int[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
        public final float minX, minY, minZ, maxX, maxY, maxZ;
        private final float u, v, w, h, d, texWidth, texHeight;
        /**
         * Takes one grow for all axes and has no mirror flag or face selection; Minecraft's cube
         * takes grow per axis, a mirror flag and the set of faces to build.
         */
        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float grow, int texWidth, int texHeight) {
            minX = x - grow;
            minY = y - grow;
            minZ = z - grow;
            maxX = x + w + grow;
            maxY = y + h + grow;
            maxZ = z + d + grow;
            this.u = u;
            this.v = v;
            this.w = w;
            this.h = h;
            this.d = d;
            this.texWidth = texWidth;
            this.texHeight = texHeight;
        }
        private float[] uvRect(int face) {
            return switch (face) {
                case 0 -> new float[]{u + d + w, v, u + d + 2 * w, v + d};
                case 1 -> new float[]{u + d, v, u + d + w, v + d};
                case 2 -> new float[]{u + d + w, v + d, u + 2 * d + w, v + d + h};
                case 3 -> new float[]{u + d, v + d, u + d + w, v + d + h};
                case 4 -> new float[]{u, v + d, u + d, v + d + h};
                default -> new float[]{u + 2 * d + w, v + d, u + 2 * d + 2 * w, v + d + h};
            };
        }
        void emit(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, int color) {
            Matrix4f matrix = pose.pose();
            for (int face = 0; face < 6; face++) {
                float[] r = uvRect(face);
                for (int i = 0; i < 4; i++) {
                    int c = FACES[face][i];
                    consumer.addVertex(matrix, ((c & 1) == 0 ? minX : maxX) / 16.0F, ((c & 2) == 0 ? minY : maxY) / 16.0F, ((c & 4) == 0 ? minZ : maxZ) / 16.0F)
                            .setColor(color)
                            .setUv((i == 0 || i == 3 ? r[2] : r[0]) / texWidth, (i < 2 ? r[1] : r[3]) / texHeight)
                            .setOverlay(overlay)
                            .setLight(light)
                            .setNormal(pose, NORMALS[face][0], NORMALS[face][1], NORMALS[face][2]);
                }
            }
        }
    }
}
