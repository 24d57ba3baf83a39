// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ViewportEvent extends Event {
    private final double partialTick;

    protected ViewportEvent(double partialTick) {
        this.partialTick = partialTick;
    }

    public double getPartialTick() { return partialTick; }

    public static final class ComputeCameraAngles extends ViewportEvent {
        private float roll;

        /**
         * Yaw and pitch are ignored, whereas NeoForge keeps them with getters and setters as it
         * does roll.
         */
        public ComputeCameraAngles(double partialTick, float yaw, float pitch, float roll) {
            super(partialTick);
            this.roll = roll;
        }

        public float getRoll() { return roll; }
        public void setRoll(float value) { roll = value; }
    }
}
