// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Vertices are recorded instead of drawn: each render type keeps only the transformed position and
 * the packed color of its vertices, and UV, overlay, light and normal are dropped, unlike
 * Minecraft's buffer source, which builds and draws full vertex data.
 */
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);
    final class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Collector> buffers = new LinkedHashMap<>();
        @Override
        public VertexConsumer getBuffer(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new Collector());
        }
        public List<RenderType> types() {
            return List.copyOf(buffers.keySet());
        }
        public int vertexCount(RenderType type) {
            Collector c = buffers.get(type);
            return c == null ? 0 : c.positions.size();
        }
        public Set<Integer> colors(RenderType type) {
            Collector c = buffers.get(type);
            return c == null ? Set.of() : Set.copyOf(c.colors);
        }
        public List<Vector3f> positions(RenderType type) {
            Collector c = buffers.get(type);
            return c == null ? List.of() : List.copyOf(c.positions);
        }
        private static final class Collector implements VertexConsumer {
            private final List<Vector3f> positions = new ArrayList<>();
            private final Set<Integer> colors = new LinkedHashSet<>();
            @Override
            public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                positions.add(pose.transformPosition(new Vector3f(x, y, z)));
                return this;
            }
            @Override
            public VertexConsumer setColor(int red, int green, int blue, int alpha) {
                colors.add(alpha << 24 | red << 16 | green << 8 | blue);
                return this;
            }
            @Override
            public VertexConsumer setUv(float u, float v) {
                return this;
            }
            @Override
            public VertexConsumer setOverlay(int overlay) {
                return this;
            }
            @Override
            public VertexConsumer setLight(int light) {
                return this;
            }
            @Override
            public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
                return this;
            }
        }
    }
}
