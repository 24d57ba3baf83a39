// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;
    public HumanoidModel(ModelPart root) {
        head = root.getChild("head");
        hat = root.getChild("hat");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }
    public static MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        part(root, "head", 0, 0, -4, -8, -4, 8, 8, 8, deformation, 0, yOffset);
        part(root, "hat", 32, 0, -4, -8, -4, 8, 8, 8, new CubeDeformation(deformation.grow + 0.5F), 0, yOffset);
        part(root, "body", 16, 16, -4, 0, -2, 8, 12, 4, deformation, 0, yOffset);
        part(root, "right_arm", 40, 16, -3, -2, -2, 4, 12, 4, deformation, -5, 2 + yOffset);
        // Minecraft mirrors the left limbs' texture and sets the legs at x = ±1.9; this stub
        // mirrors nothing and uses ±2.
        part(root, "left_arm", 40, 16, -1, -2, -2, 4, 12, 4, deformation, 5, 2 + yOffset);
        part(root, "right_leg", 0, 16, -2, 0, -2, 4, 12, 4, deformation, -2, 12 + yOffset);
        part(root, "left_leg", 0, 16, -2, 0, -2, 4, 12, 4, deformation, 2, 12 + yOffset);
        return mesh;
    }
    static void part(PartDefinition root, String name, int u, int v, float x, float y, float z, float w, float h, float d,
            CubeDeformation deformation, float pivotX, float pivotY) {
        root.addOrReplaceChild(name, CubeListBuilder.create().texOffs(u, v).addBox(x, y, z, w, h, d, deformation), PartPose.offset(pivotX, pivotY, 0));
    }
    public void copyPropertiesTo(HumanoidModel<?> other) {
        // Copies only young and the part poses; Minecraft also copies attack time, riding,
        // crouching and both arm poses.
        other.young = young;
        List<ModelPart> to = other.parts();
        List<ModelPart> from = parts();
        for (int i = 0; i < from.size(); i++) to.get(i).copyFrom(from.get(i));
    }
    public void setAllVisible(boolean visible) {
        for (ModelPart part : parts()) part.visible = visible;
    }
    private List<ModelPart> parts() {
        return List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg);
    }
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        for (ModelPart part : parts()) part.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
