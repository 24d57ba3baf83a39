// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
    }
    public static MeshDefinition createMesh(CubeDeformation deformation, boolean slim) {
        MeshDefinition mesh = HumanoidModel.createMesh(deformation, 0.0F);
        PartDefinition root = mesh.getRoot();
        float armWidth = slim ? 3.0F : 4.0F;
        float armY = slim ? 2.5F : 2.0F;
        // the 64x64 skin has its own left arm and left leg areas
        part(root, "right_arm", 40, 16, 1 - armWidth, -2, -2, armWidth, 12, 4, deformation, -5, armY);
        part(root, "left_arm", 32, 48, -1, -2, -2, armWidth, 12, 4, deformation, 5, armY);
        part(root, "left_leg", 16, 48, -2, 0, -2, 4, 12, 4, deformation, 2, 12);
        return mesh;
    }
}
