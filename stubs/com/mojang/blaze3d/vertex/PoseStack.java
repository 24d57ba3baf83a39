// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();
    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }
    public void pushPose() {
        Pose top = poses.peek();
        poses.push(new Pose(new Matrix4f(top.pose)));
    }
    public void popPose() {
        if (poses.size() == 1) throw new IllegalStateException("Pose stack underflow");
        poses.pop();
    }
    public Pose last() {
        return poses.peek();
    }
    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }
    public void translate(float x, float y, float z) {
        poses.peek().pose.translate(x, y, z);
    }
    public void mulPose(Quaternionf rotation) {
        poses.peek().pose.rotate(rotation);
    }
    public void scale(float x, float y, float z) {
        poses.peek().pose.scale(x, y, z);
    }
    /**
     * Minecraft's Pose also carries a normal matrix that rotations and scales update; this record
     * holds only the pose matrix.
     */
    public record Pose(Matrix4f pose) {}
}
