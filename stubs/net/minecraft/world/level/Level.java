// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final List<ResourceLocation> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    private final Map<Integer, Entity> entities;
    private final long[] gameTime;

    // A client level is a view of its server level: same blocks, entities and time.
    protected Level(boolean clientSide, Level server) {
        isClientSide = clientSide;
        blocks = server == null ? new HashMap<>() : server.blocks;
        blockEntities = server == null ? new HashMap<>() : server.blockEntities;
        entities = server == null ? new java.util.LinkedHashMap<>() : server.entities;
        gameTime = server == null ? new long[1] : server.gameTime;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Flags are only handed on to recursive calls: each change updates every neighbour's shape and
     * notifies it, even where the game's flags would skip that.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
        } else if (blockEntity != null) {
            blockEntity.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock && (blockEntity = entityBlock.newBlockEntity(pos, state)) != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            BlockState neighbor = getBlockState(neighborPos);
            BlockState updated = neighbor.updateShape(direction.getOpposite(), state, this, neighborPos, pos);
            if (!updated.equals(neighbor)) {
                setBlock(neighborPos, updated, flags);
            }
            getBlockState(neighborPos).neighborChanged(this, neighborPos, state.getBlock(), pos, false);
        }
        return true;
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        // Any adjacent signal source powers the position, whatever its strength or facing; the
        // game asks each neighbour for its signal toward this block.
        for (Direction direction : Direction.values()) {
            if (getBlockState(pos.relative(direction)).isSignalSource()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every position counts as loaded; the game answers false for chunks that are not loaded.
     */
    public boolean hasChunkAt(BlockPos pos) {
        return true;
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // The client level reads the server's blocks directly, so there is nothing to send.
    }

    public long getGameTime() {
        return gameTime[0];
    }

    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getId(), entity);
        return true;
    }

    public Entity getEntity(int id) {
        Entity entity = entities.get(id);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    public List<Entity> getEntities() {
        return entities.values().stream().filter(e -> !e.isRemoved()).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // The collision boxes of every block whose cell meets the area, in world coordinates.
    public List<AABB> blockCollisions(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (BlockPos pos : BlockPos.betweenClosed(Mth.floor(area.minX), Mth.floor(area.minY), Mth.floor(area.minZ),
                Mth.floor(area.maxX), Mth.floor(area.maxY), Mth.floor(area.maxZ))) {
            for (AABB box : getBlockState(pos).getCollisionShape(this, pos).toAabbs()) {
                boxes.add(box.move(pos));
            }
        }
        return boxes;
    }

    // The nearest block outline that the segment from start to end enters.
    public BlockHitResult clip(Vec3 start, Vec3 end) {
        // A miss reports UP as its face; the game derives the face from the ray's direction.
        BlockHitResult nearest = new BlockHitResult(end, Direction.UP, BlockPos.containing(end.x, end.y, end.z), true);
        double nearestDistance = Double.MAX_VALUE;
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            for (AABB box : block.getValue().getShape(this, block.getKey()).toAabbs()) {
                AABB placed = box.move(block.getKey());
                var hit = placed.clip(start, end);
                if (hit.isPresent() && hit.get().distanceToSqr(start) < nearestDistance) {
                    nearestDistance = hit.get().distanceToSqr(start);
                    nearest = new BlockHitResult(hit.get(), faceAt(placed, hit.get()), block.getKey(), false);
                }
            }
        }
        return nearest;
    }

    private static Direction faceAt(AABB box, Vec3 point) {
        double[] gaps = {point.x - box.minX, box.maxX - point.x, point.y - box.minY, box.maxY - point.y, point.z - box.minZ, box.maxZ - point.z};
        Direction[] faces = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
        int closest = 0;
        for (int i = 1; i < gaps.length; i++) {
            if (Math.abs(gaps[i]) < Math.abs(gaps[closest])) {
                closest = i;
            }
        }
        return faces[closest];
    }

    public boolean noCollision(Entity entity, AABB box) {
        // Only block boxes are tested; the game also counts entity collisions and the world
        // border.
        return blockCollisions(box).stream().noneMatch(b -> b.intersects(box));
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Nothing is played; the sound's location is appended to sounds, and position, volume and
        // pitch are dropped.
        sounds.add(sound.getLocation());
    }

    public void tick() {
        gameTime[0]++;
        for (Entity entity : getEntities()) {
            entity.tick();
        }
        entities.values().removeIf(Entity::isRemoved);
    }
}
