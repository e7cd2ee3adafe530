// Stand-in for Level (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Blocks, block entities and entities live in plain in-memory maps and a list, with no chunks or
 * height limits, and any position with no stored state reads as air.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
            ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension")),
            ResourceLocation.withDefaultNamespace("overworld"));
    private static RegistryAccess registries;

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;
    protected float rainLevel;
    protected float thunderLevel;

    protected Level(boolean isClientSide, ResourceKey<Level> dimension) {
        this.isClientSide = isClientSide;
        this.dimension = dimension;
    }

    public static RegistryAccess registries() {
        if (registries == null) registries = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
        return registries;
    }

    public boolean isClientSide() { return isClientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public RegistryAccess registryAccess() { return registries(); }
    public RandomSource getRandom() { return random; }
    public RecipeManager getRecipeManager() { return RecipeManager.LOADED; }
    /**
     * Always null here, whereas a server-side level in the game returns its server.
     */
    @Nullable public MinecraftServer getServer() { return null; }
    /**
     * Always true here; the game checks the build height and whether the chunk is loaded.
     */
    public boolean isLoaded(BlockPos pos) { return true; }

    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public long dayTime() { return dayTime; }
    public void setGameTime(long time) { gameTime = time; }
    public void setDayTime(long time) { dayTime = time; }
    /**
     * The partial tick is ignored; the game interpolates between the previous and current rain
     * level.
     */
    public float getRainLevel(float partialTick) { return rainLevel; }
    public void setRainLevel(float level) { rainLevel = Math.max(0.0F, Math.min(1.0F, level)); }
    public void setThunderLevel(float level) { thunderLevel = Math.max(0.0F, Math.min(1.0F, level)); }
    public boolean isRaining() { return rainLevel > 0.2F; }

    /**
     * Unlike the game's sky-light check, any non-air block in the same column at or above pos
     * counts as cover, including the block at pos itself.
     */
    public boolean canSeeSky(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() >= pos.getY() && !e.getValue().isAir()) return false;
        }
        return true;
    }

    public boolean isRainingAt(BlockPos pos) { return isRaining() && canSeeSky(pos); }
    public boolean isWaterAt(BlockPos pos) { return getBlockState(pos).is(Blocks.WATER); }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos.immutable());
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    /**
     * Only flag bit 2 is read. Shape updates run on all six neighbours, recursively, whatever the
     * flags, and there are no neighbour-changed calls or lighting updates, unlike the game.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && (!(state.getBlock() instanceof EntityBlock) || old.getBlock() != state.getBlock())) {
            be.setRemoved();
            blockEntities.remove(pos);
            be = null;
        }
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            if (be == null) {
                be = entityBlock.newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
            }
        }
        if (!isClientSide && (flags & 2) != 0) sendBlockUpdated(pos, old, state, flags);
        for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d);
            BlockState ns = getBlockState(n), updated = ns.updateShape(d.getOpposite(), state, this, n, pos);
            if (updated != ns) setBlock(n, updated, flags);
        }
        return true;
    }
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    @Nullable public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos.immutable()); }
    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        BlockEntity old = blockEntities.put(be.getBlockPos().immutable(), be);
        if (old != null && old != be) old.setRemoved();
    }
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved()) return false;
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities); }
    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) out.add(p);
        return out;
    }
    public List<Entity> getEntities(@Nullable Entity except, AABB area) { return getEntities(except, area, e -> true); }
    public List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (e != except && !e.isRemoved() && overlaps(e.getBoundingBox(), area) && filter.test(e)) out.add(e);
        return out;
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) { return getEntitiesOfClass(type, area, e -> true); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && overlaps(e.getBoundingBox(), area) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }
    private static boolean overlaps(AABB a, AABB b) {
        return a.minX < b.maxX && a.maxX > b.minX && a.minY < b.maxY && a.maxY > b.minY && a.minZ < b.maxZ && a.maxZ > b.minZ;
    }
    public void tickEntities() {
        for (Entity e : List.copyOf(entities)) {
            if (e.isRemoved()) continue;
            e.setOldPosAndRot();
            e.tickCount++;
            e.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
}
