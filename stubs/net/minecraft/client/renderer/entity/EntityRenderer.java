// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import org.joml.Matrix4f;

public abstract class EntityRenderer<T extends Entity> {
    protected float shadowRadius;
    protected float shadowStrength;
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }
    /**
     * Only the name tag's translucent background quad is drawn, with no text, unlike Minecraft,
     * which also draws the name with its font.
     */
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (!shouldShowName(entity)) return;
        Component name = entity.getCustomName();
        // a background quad as wide as the text would be (6 font pixels per character), over the head
        float half = (name == null ? 0 : name.getString().length()) * 3.0F + 1.0F;
        poseStack.pushPose();
        poseStack.translate(0.0F, 2.5F, 0.0F);
        poseStack.scale(0.025F, -0.025F, 0.025F);
        Matrix4f matrix = poseStack.last().pose();
        VertexConsumer vertices = bufferSource.getBuffer(RenderType.nameTag());
        float[][] corners = {{-half, -1.0F}, {-half, 8.0F}, {half, 8.0F}, {half, -1.0F}};
        for (float[] c : corners) vertices.addVertex(matrix, c[0], c[1], 0.0F).setColor(0x40000000).setLight(packedLight);
        poseStack.popPose();
    }
    protected boolean shouldShowName(T entity) {
        return false;
    }
    public abstract ResourceLocation getTextureLocation(T entity);
}
