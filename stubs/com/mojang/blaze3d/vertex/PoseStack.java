// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();
    public PoseStack() {
        poses.push(new Pose(new Matrix4f(), new Matrix3f()));
    }
    public void pushPose() {
        Pose top = poses.peek();
        poses.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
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
        poses.peek().normal.rotate(rotation);
    }
    public void scale(float x, float y, float z) {
        poses.peek().pose.scale(x, y, z);
        // the normal matrix is the inverse transpose; for a diagonal scale that is 1/s per axis
        poses.peek().normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
    }
    public record Pose(Matrix4f pose, Matrix3f normal) {}
}
