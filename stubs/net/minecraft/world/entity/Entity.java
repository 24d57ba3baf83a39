// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.entity;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final EntityType<?> type;
    private final Level level;
    private final int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    protected final Random random = new Random();
    protected final SynchedEntityData entityData;
    public double xo;
    public double yo;
    public double zo;
    public boolean hasImpulse;
    public boolean hurtMarked;
    public float fallDistance;
    public int tickCount;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean removed;
    private boolean shiftKeyDown;
    private boolean swimming;
    private Pose pose = Pose.STANDING;
    private Component customName;
    private CompoundTag persistentData;
    private Entity vehicle;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
        setPos(0.0, 0.0, 0.0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }

    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        float half = type.getWidth() / 2.0F;
        bb = new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        yRot = yaw;
        xRot = pitch;
    }

    public AABB getBoundingBox() { return bb; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public float getYRot() { return yRot; }
    public void setYRot(float yaw) { yRot = yaw; }
    public float getXRot() { return xRot; }

    /**
     * Gives the same unit vector as Minecraft's view vector; for example, yaw 90 and pitch 0 give
     * (-1, 0, 0).
     */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double getEyeY() { return position.y + type.getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(position.x, getEyeY(), position.z); }
    public boolean onGround() { return onGround; }
    public boolean isNoGravity() { return false; }

    protected double getDefaultGravity() {
        return 0.0;
    }

    /**
     * Tests for the water block inside the box on each call; Minecraft instead reads a flag that
     * its tick's fluid check updates.
     */
    public boolean isInWater() {
        AABB box = getBoundingBox();
        for (BlockPos pos : BlockPos.betweenClosed(Mth.floor(box.minX), Mth.floor(box.minY), Mth.floor(box.minZ),
                Mth.floor(box.maxX), Mth.floor(box.maxY), Mth.floor(box.maxZ))) {
            if (level.getBlockState(pos).is(Blocks.WATER)) {
                return true;
            }
        }
        return false;
    }

    // Clips the motion against block collision boxes one axis at a time: y, then x, then z.
    public void move(MoverType type, Vec3 motion) {
        AABB box = getBoundingBox();
        List<AABB> obstacles = level.blockCollisions(box.expandTowards(motion).inflate(1.0E-7));
        double dy = clip(obstacles, box, motion.y, 1);
        box = box.move(0.0, dy, 0.0);
        double dx = clip(obstacles, box, motion.x, 0);
        box = box.move(dx, 0.0, 0.0);
        double dz = clip(obstacles, box, motion.z, 2);
        onGround = motion.y < 0.0 && dy != motion.y;
        setPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    private static double clip(List<AABB> obstacles, AABB box, double distance, int axis) {
        for (AABB obstacle : obstacles) {
            if (!overlaps(obstacle, box, (axis + 1) % 3) || !overlaps(obstacle, box, (axis + 2) % 3)) {
                continue;
            }
            if (distance > 0.0 && min(obstacle, axis) >= max(box, axis) - 1.0E-7) {
                distance = Math.min(distance, min(obstacle, axis) - max(box, axis));
            } else if (distance < 0.0 && max(obstacle, axis) <= min(box, axis) + 1.0E-7) {
                distance = Math.max(distance, max(obstacle, axis) - min(box, axis));
            }
        }
        return distance;
    }

    private static boolean overlaps(AABB a, AABB b, int axis) {
        return min(a, axis) < max(b, axis) - 1.0E-7 && max(a, axis) > min(b, axis) + 1.0E-7;
    }

    private static double min(AABB box, int axis) { return axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ; }
    private static double max(AABB box, int axis) { return axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ; }

    // The nearest block outline along the look, up to the given distance.
    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        Vec3 eye = getEyePosition();
        return level.clip(eye, eye.add(getLookAngle().scale(distance)));
    }

    public void tick() {
        tickCount++;
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    /**
     * Spreads the push by Euclidean distance with no passenger or vehicle checks, where
     * Minecraft's push scales by the larger axis offset.
     */
    public void push(Entity entity) {
        double dx = entity.getX() - getX();
        double dz = entity.getZ() - getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance >= 0.01) {
            double strength = 0.05 / Math.max(distance, 1.0);
            push(-dx / distance * strength, 0.0, -dz / distance * strength);
            entity.push(dx / distance * strength, 0.0, dz / distance * strength);
        }
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
    }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult interactAt(Player player, Vec3 location, InteractionHand hand) { return InteractionResult.PASS; }
    public boolean isPickable() { return false; }
    public boolean isPushable() { return false; }
    public boolean canBeCollidedWith() { return false; }
    public boolean attackable() { return true; }
    public boolean isSpectator() { return false; }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public ItemStack getPickResult() { return null; }

    public void gameEvent(GameEvent event, Entity cause) {
        // The stand-in world has no game-event listeners.
    }

    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isSwimming() { return swimming; }
    public void setSwimming(boolean value) { swimming = value; }
    public Pose getPose() { return pose; }
    public void setPose(Pose value) { pose = value; }
    public boolean isPassenger() { return vehicle != null; }
    /**
     * Always succeeds, and does not add this entity to the vehicle's passengers as Minecraft does.
     */
    public boolean startRiding(Entity entity) { vehicle = entity; return true; }
    public double distanceToSqr(Entity entity) { return position.distanceToSqr(entity.position); }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /**
     * Uses its own flat keys and a string UUID, not Minecraft's Pos, Motion and Rotation lists and
     * int-array UUID, so tags saved by one don't load in the other.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putDouble("X", getX());
        tag.putDouble("Y", getY());
        tag.putDouble("Z", getZ());
        tag.putDouble("MotionX", deltaMovement.x);
        tag.putDouble("MotionY", deltaMovement.y);
        tag.putDouble("MotionZ", deltaMovement.z);
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        tag.putString("UUID", uuid.toString());
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        moveTo(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
        setDeltaMovement(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        uuid = UUID.fromString(tag.getString("UUID"));
        readAdditionalSaveData(tag);
    }
}
