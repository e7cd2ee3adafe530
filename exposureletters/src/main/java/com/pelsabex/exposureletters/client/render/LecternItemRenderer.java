/*
 * Draws notes and newspapers resting on lecterns as small paper models made of textured,
 * vertex-coloured quads, and reports whether it drew anything. render looks for the lectern's item
 * in order: the LecternBookAccess render book, the lectern's own book, a position-keyed client
 * cache, the integrated server's block entity, and finally a throttled sync request to the server.
 * It then lays the pose stack along the lectern's slope and calls renderNote3D or
 * renderNewspaper3D. Those build geometry with boxUv, which emits six faces through quad, which
 * emits four vertices per face. Two static concurrent maps hold the shared state: single-count
 * cached stacks and the tick of each lectern's last sync request.
 */
package com.pelsabex.exposureletters.client.render;

import com.pelsabex.exposureletters.ExposureLetters;
import com.pelsabex.exposureletters.item.NoteItem;
import com.pelsabex.exposureletters.network.Payloads;
import com.pelsabex.exposureletters.registry.ModRegistry;
import com.pelsabex.exposureletters.util.LecternBookAccess;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

// Draws notes and newspapers placed on lecterns as small 3D paper models built from textured quads.
public final class LecternItemRenderer {
	/**
	 * render picks the written texture when the note has content and the blank one when it is
	 * empty; all three newspaper items share NEWSPAPER.
	 */
	private static final ResourceLocation NOTE_WRITTEN = ExposureLetters.id("textures/entity/lectern_note.png");
	private static final ResourceLocation NOTE_BLANK = ExposureLetters.id("textures/entity/lectern_note_blank.png");
	private static final ResourceLocation NEWSPAPER = ExposureLetters.id("textures/entity/lectern_newspaper.png");
	/**
	 * Holds single-count copies keyed by immutable positions, filled by setClientBook and by
	 * render after every successful draw or integrated-server read.
	 */
	private static final Map<BlockPos, ItemStack> CLIENT_BOOKS = new ConcurrentHashMap<>();
	/**
	 * Game tick of the last RequestLecternSync sent for each lectern, used only to throttle
	 * requests in render.
	 */
	private static final Map<BlockPos, Long> LAST_SYNC_REQUEST = new ConcurrentHashMap<>();

	/**
	 * A null position is ignored, and a null or empty stack removes the entry, so callers clear
	 * the cache by passing an empty stack.
	 */
	public static void setClientBook(final BlockPos pos, final ItemStack stack) {
		if (pos == null) {
			return;
		}
		// The key is made immutable so that a mutable position the caller reuses later cannot
		// change a key already stored in the map.
		final BlockPos key = pos.immutable();
		if (stack == null || stack.isEmpty()) {
			CLIENT_BOOKS.remove(key);
		} else {
			CLIENT_BOOKS.put(key, stack.copyWithCount(1));
		}
	}

	/**
	 * True for the note and the three newspaper items; null or empty stacks give false.
	 */
	public static boolean isExposureLecternItem(final ItemStack stack) {
		return stack != null && !stack.isEmpty() && (
				stack.is(ModRegistry.NOTE.get())
						|| stack.is(ModRegistry.PRINTED_NEWSPAPER.get())
						|| stack.is(ModRegistry.NEWSPAPER.get())
						|| stack.is(ModRegistry.NEWSPAPER_DRAFT.get())
		);
	}

	/**
	 * Same check as isExposureLecternItem without the note item, so render can treat every
	 * newspaper variant alike.
	 */
	public static boolean isNewspaperItem(final ItemStack stack) {
		return stack != null && !stack.isEmpty() && (
				stack.is(ModRegistry.PRINTED_NEWSPAPER.get())
						|| stack.is(ModRegistry.NEWSPAPER.get())
						|| stack.is(ModRegistry.NEWSPAPER_DRAFT.get())
		);
	}

	// Returns true only when a note or newspaper has been drawn on the lectern.
	public static boolean render(final LecternBlockEntity entity, final PoseStack poseStack, final MultiBufferSource buffers, final int packedLight, final int packedOverlay) {
		final BlockState state = entity.getBlockState();
		// A lectern without HAS_BOOK returns false before any lookup, cache write or sync request.
		if (!state.getValue(LecternBlock.HAS_BOOK)) {
			return false;
		}

		final BlockPos pos = entity.getBlockPos();
		ItemStack book = ItemStack.EMPTY;

		// First try the render book exposed through LecternBookAccess.
		if (entity instanceof final LecternBookAccess access) {
			final ItemStack renderBook = access.exposureLetters$getRenderBook();
			if (renderBook != null && !renderBook.isEmpty()) {
				book = renderBook;
			}
		}
		// Then the lectern's own book.
		if (book.isEmpty()) {
			final ItemStack lecternBook = entity.getBook();
			if (lecternBook != null && !lecternBook.isEmpty()) {
				book = lecternBook;
			}
		}

		// Then the client-side cache.
		if (book.isEmpty() && pos != null) {
			// Lookup works with the caller's position as is, since BlockPos keys compare by
			// coordinates.
			final ItemStack cached = CLIENT_BOOKS.get(pos);
			if (cached != null && !cached.isEmpty()) {
				book = cached;
			}
		}

		// Singleplayer/integrated fallback: read the server lectern block entity directly.
		if (book.isEmpty() && pos != null) {
			final Minecraft minecraft = Minecraft.getInstance();
			final IntegratedServer integratedServer = minecraft != null ? minecraft.getSingleplayerServer() : null;
			if (integratedServer != null && entity.getLevel() != null) {
				// The server level is matched to the client level by dimension, so the same
				// position names the same lectern.
				final ServerLevel serverLevel = integratedServer.getLevel(entity.getLevel().dimension());
				if (serverLevel != null && serverLevel.getBlockEntity(pos) instanceof final LecternBlockEntity serverEntity) {
					ItemStack serverBook = serverEntity.getBook();
					// When the server lectern's own book is empty, its LecternBookAccess render
					// book is tried next.
					if ((serverBook == null || serverBook.isEmpty()) && serverEntity instanceof final LecternBookAccess serverAccess) {
						serverBook = serverAccess.exposureLetters$getRenderBook();
					}
					if (serverBook != null && !serverBook.isEmpty()) {
						// A single-count copy is stored in both the cache and the client block
						// entity, so later frames find it at an earlier step and skip the server
						// lookup.
						book = serverBook.copyWithCount(1);
						CLIENT_BOOKS.put(pos.immutable(), book);
						if (entity instanceof final LecternBookAccess clientAccess) {
							clientAccess.exposureLetters$setClientBook(book);
						}
					}
				}
			}
		}

		// Otherwise ask the server for the lectern item, at most once every 10 ticks per lectern.
		if (book.isEmpty() && pos != null) {
			final Level syncLevel = entity.getLevel();
			// Game time is in ticks; without a level, wall-clock milliseconds divided by 50 gives
			// ticks at 20 per second. Example: a request at tick 100 blocks ticks 101 to 109, and
			// tick 110 sends again. Math.abs also re-sends after a backward jump of 10 or more
			// ticks.
			final long now = syncLevel != null ? syncLevel.getGameTime() : System.currentTimeMillis() / 50L;
			final Long lastRequest = LAST_SYNC_REQUEST.get(pos);
			if (lastRequest == null || Math.abs(now - lastRequest) >= 10L) {
				LAST_SYNC_REQUEST.put(pos.immutable(), now);
				PacketDistributor.sendToServer(new Payloads.RequestLecternSync(pos));
			}
			// Nothing is drawn this frame while the server's answer is pending.
			return false;
		}

		final boolean note = book.is(ModRegistry.NOTE.get());
		final boolean newspaper = isNewspaperItem(book);
		// An item that is neither a note nor a newspaper, such as an ordinary book, gives false
		// even though an item was found.
		if (!note && !newspaper) {
			return false;
		}

		if (pos != null) {
			// The cache is refreshed on every draw, so the item stays available if the block
			// entity later reports an empty book.
			CLIENT_BOOKS.put(pos.immutable(), book.copyWithCount(1));
		}

		final Direction facing = state.getValue(LecternBlock.FACING);
		poseStack.pushPose();
		// Moves to the top centre of the block, turns the model to match the lectern's facing,
		// shifts 0.105 along the turned z axis and tilts back 67.5 degrees onto the lectern slope.
		// The turn comes before the shift so the shift follows the facing.
		poseStack.translate(0.5F, 1.0F, 0.5F);
		poseStack.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
		poseStack.translate(0.0F, 0.0F, 0.105F);
		poseStack.mulPose(Axis.XP.rotationDegrees(-67.5F));

		if (note) {
			// Whether the note has text only selects the texture; the geometry is the same.
			final boolean hasText = !NoteItem.getContent(book).isEmpty();
			final VertexConsumer consumer = buffers.getBuffer(RenderType.entityCutoutNoCull(hasText ? NOTE_WRITTEN : NOTE_BLANK));
			renderNote3D(poseStack, consumer, packedLight, packedOverlay);
		} else {
			final VertexConsumer consumer = buffers.getBuffer(RenderType.entityCutoutNoCull(NEWSPAPER));
			renderNewspaper3D(poseStack, consumer, packedLight, packedOverlay);
		}

		poseStack.popPose();
		return true;
	}

	/**
	 * Coordinates are in block units in the slope-aligned space set by render, with the readable
	 * face toward +z and a small z-rotation on each sheet.
	 */
	private static void renderNote3D(final PoseStack pose, final VertexConsumer consumer, final int packedLight, final int packedOverlay) {
		// A backing sheet, then the tilted note with its lower strip folded out and a small tab on the top edge.
		final float halfW = 0.23F;
		final float halfH = 0.29F;
		final float depth = 0.042F;
		final float base = 0.033F;
		final int paper = 0xFFDCD3C0;
		final int paperEdge = 0xFFC2B8A4;
		final int paperShadow = 0xFFA69C88;

		pose.pushPose();
		pose.mulPose(Axis.ZP.rotationDegrees(3.0F));
		// The backing sheet spans z 0.005 to 0.032, just below base 0.033, so its front never
		// shares a plane with the note box.
		boxUv(consumer, pose.last(), packedLight, packedOverlay,
				0xFFEAE2D0, 0xFFD2C8B4, 0xFFB8AE9A, 0xFF9E9482,
				-halfW + 0.010F, -halfH + 0.015F, 0.005F, halfW + 0.015F, halfH - 0.010F, 0.032F,
				0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.06F, 0.06F);
		pose.popPose();

		pose.pushPose();
		pose.mulPose(Axis.ZP.rotationDegrees(-4.5F));
		final PoseStack.Pose paperPose = pose.last();
		// Front V stops at 0.72, leaving the lower part of the texture for the strip quads below.
		boxUv(consumer, paperPose, packedLight, packedOverlay,
				0xFFFFFFFF, paper, paperEdge, paperShadow,
				-halfW, -0.13F, base, halfW, halfH, base + depth,
				0.0F, 0.0F, 1.0F, 0.72F, 0.0F, 0.0F, 0.06F, 0.06F);

		// Lower strip bent out towards the reader, deeper on the left than on the right.
		final float zOuter = base + depth;
		// zFold equals zOuter, so the strip's bottom-left front corner ends at 0.033 + 0.084 =
		// 0.117, while the right ends at 0.033 + 0.024 + 0.042 = 0.099. The left side sticks out
		// further.
		final float zFold = base + 0.042F;
		final float zSeam = base + 0.024F;
		// Front of the strip; the normal (0, -0.22, 0.97) is roughly unit length and leans toward
		// the strip's downward tilt.
		quad(consumer, paperPose, packedLight, packedOverlay, 0.0F, -0.22F, 0.97F,
				-halfW, -0.13F, zOuter, 0.0F, 0.72F,
				-halfW, -halfH, zFold + depth, 0.0F, 1.00F,
				 halfW, -halfH, zSeam + depth, 1.0F, 1.00F,
				 halfW, -0.13F, zOuter, 1.0F, 0.72F,
				0xFFF7F2E6);
		// Back of the strip, with reversed vertex order and a negated normal, shaded with the
		// shadow colour.
		quad(consumer, paperPose, packedLight, packedOverlay, 0.0F, 0.22F, -0.97F,
				-halfW, -halfH, zFold, 0.0F, 1.00F,
				-halfW, -0.13F, base, 0.0F, 0.72F,
				 halfW, -0.13F, base, 1.0F, 0.72F,
				 halfW, -halfH, zSeam, 1.0F, 1.00F,
				paperShadow);
		// The left and right edge faces take the thin 0.06-wide texture columns at each side; the
		// bottom edge that follows takes the last 0.06 of V.
		quad(consumer, paperPose, packedLight, packedOverlay, -1.0F, 0.0F, 0.0F,
				-halfW, -0.13F, zOuter, 0.0F, 0.72F,
				-halfW, -0.13F, base, 0.06F, 0.72F,
				-halfW, -halfH, zFold, 0.06F, 1.00F,
				-halfW, -halfH, zFold + depth, 0.0F, 1.00F,
				paperEdge);
		quad(consumer, paperPose, packedLight, packedOverlay, 1.0F, 0.0F, 0.0F,
				 halfW, -halfH, zSeam + depth, 0.94F, 1.00F,
				 halfW, -halfH, zSeam, 1.00F, 1.00F,
				 halfW, -0.13F, base, 1.0F, 0.72F,
				 halfW, -0.13F, zOuter, 0.94F, 0.72F,
				paperEdge);
		quad(consumer, paperPose, packedLight, packedOverlay, 0.0F, -1.0F, 0.0F,
				-halfW, -halfH, zFold + depth, 0.0F, 0.94F,
				-halfW, -halfH, zFold, 0.0F, 1.00F,
				 halfW, -halfH, zSeam, 1.0F, 1.00F,
				 halfW, -halfH, zSeam + depth, 1.0F, 0.94F,
				paper);

		// The tab is 0.11 wide, centred on x, and spans the top edge from 0.045 below it to 0.020
		// above it, reaching slightly into and beyond the front surface.
		boxUv(consumer, paperPose, packedLight, packedOverlay,
				0xFFD8A858, 0xFFB8883C, 0xFF986C28, 0xFF78521A,
				-0.055F, halfH - 0.045F, zOuter - 0.004F, 0.055F, halfH + 0.020F, zOuter + 0.032F,
				0.0F, 0.0F, 0.16F, 0.06F, 0.0F, 0.0F, 0.08F, 0.04F);
		pose.popPose();
	}

	/**
	 * The spread's outer edges sit at z 0.118 and its middle at 0.076, so each 0.43-wide half
	 * drops 0.042 toward the spine.
	 */
	private static void renderNewspaper3D(final PoseStack pose, final VertexConsumer consumer, final int packedLight, final int packedOverlay) {
		// Two stacked sheets, then an opened spread whose halves slope down towards a spine strip in the middle.
		final float halfW = 0.43F;
		final float halfH = 0.30F;
		final float base = 0.076F;
		final float raised = 0.118F;
		final float headH = 0.038F;

		pose.pushPose();
		pose.mulPose(Axis.ZP.rotationDegrees(-4.5F));
		// The two sheets occupy z 0.005 to 0.040 and 0.041 to 0.075, with the spread starting at
		// base 0.076, so no faces share a plane.
		boxUv(consumer, pose.last(), packedLight, packedOverlay,
				0xFFE4DDD0, 0xFFCCC4B4, 0xFFB4AC9C, 0xFF989080,
				-halfW, -halfH, 0.005F, halfW, halfH, 0.040F,
				0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.04F, 1.0F);
		pose.popPose();

		pose.pushPose();
		pose.mulPose(Axis.ZP.rotationDegrees(3.0F));
		boxUv(consumer, pose.last(), packedLight, packedOverlay,
				0xFFEEE8DC, 0xFFD6CEC0, 0xFFBEB6A6, 0xFFA29A8A,
				-halfW, -halfH, 0.041F, halfW, halfH, 0.075F,
				0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.04F, 1.0F);
		pose.popPose();

		// Taken after both pops, so the spread uses render's transform without either sheet's
		// rotation.
		final PoseStack.Pose seamPose = pose.last();

		// Left half of the spread.
		quad(consumer, seamPose, packedLight, packedOverlay, 0.09F, 0.0F, 0.995F,
				-halfW, halfH, raised + headH, 0.0F, 0.00F,
				-halfW, -halfH, raised + headH, 0.0F, 1.00F,
				 0.0F, -halfH, base + headH, 0.5F, 1.00F,
				 0.0F, halfH, base + headH, 0.5F, 0.00F,
				0xFFFFFFFF);
		quad(consumer, seamPose, packedLight, packedOverlay, -0.09F, 0.0F, -0.995F,
				-halfW, -halfH, raised, 0.0F, 1.00F,
				-halfW, halfH, raised, 0.0F, 0.00F,
				 0.0F, halfH, base, 0.5F, 0.00F,
				 0.0F, -halfH, base, 0.5F, 1.00F,
				0xFFA49C8C);
		quad(consumer, seamPose, packedLight, packedOverlay, -1.0F, 0.0F, 0.0F,
				-halfW, halfH, raised + headH, 0.0F, 0.00F,
				-halfW, halfH, raised, 0.03F, 0.00F,
				-halfW, -halfH, raised, 0.03F, 1.00F,
				-halfW, -halfH, raised + headH, 0.0F, 1.00F,
				0xFFBEB6A6);
		// This top-edge face uses the quad overload without a colour, so it gets the default
		// 0xFFD8D0C2, the same as the bottom edge.
		quad(consumer, seamPose, packedLight, packedOverlay, 0.0F, 1.0F, 0.0F,
				-halfW, halfH, raised, 0.0F, 0.03F,
				-halfW, halfH, raised + headH, 0.0F, 0.00F,
				 0.0F, halfH, base + headH, 0.5F, 0.00F,
				 0.0F, halfH, base, 0.5F, 0.03F);
		quad(consumer, seamPose, packedLight, packedOverlay, 0.0F, -1.0F, 0.0F,
				-halfW, -halfH, raised + headH, 0.0F, 0.97F,
				-halfW, -halfH, raised, 0.0F, 1.00F,
				 0.0F, -halfH, base, 0.5F, 1.00F,
				 0.0F, -halfH, base + headH, 0.5F, 0.97F,
				0xFFD8D0C2);

		// Right half of the spread.
		quad(consumer, seamPose, packedLight, packedOverlay, -0.09F, 0.0F, 0.995F,
				0.0F, halfH, base + headH, 0.5F, 0.00F,
				0.0F, -halfH, base + headH, 0.5F, 1.00F,
				halfW, -halfH, raised + headH, 1.0F, 1.00F,
				halfW, halfH, raised + headH, 1.0F, 0.00F,
				0xFFF8F4EA);
		quad(consumer, seamPose, packedLight, packedOverlay, 0.09F, 0.0F, -0.995F,
				0.0F, -halfH, base, 0.5F, 1.00F,
				0.0F, halfH, base, 0.5F, 0.00F,
				halfW, halfH, raised, 1.0F, 0.00F,
				halfW, -halfH, raised, 1.0F, 1.00F,
				0xFFA49C8C);
		quad(consumer, seamPose, packedLight, packedOverlay, 1.0F, 0.0F, 0.0F,
				halfW, -halfH, raised + headH, 0.97F, 1.00F,
				halfW, -halfH, raised, 1.0F, 1.00F,
				halfW, halfH, raised, 1.0F, 0.00F,
				halfW, halfH, raised + headH, 0.97F, 0.00F,
				0xFFBEB6A6);
		quad(consumer, seamPose, packedLight, packedOverlay, 0.0F, 1.0F, 0.0F,
				0.0F, halfH, base, 0.5F, 0.03F,
				0.0F, halfH, base + headH, 0.5F, 0.00F,
				halfW, halfH, raised + headH, 1.0F, 0.00F,
				halfW, halfH, raised, 1.0F, 0.03F,
				0xFFD8D0C2);
		quad(consumer, seamPose, packedLight, packedOverlay, 0.0F, -1.0F, 0.0F,
				0.0F, -halfH, base + headH, 0.5F, 0.97F,
				0.0F, -halfH, base, 0.5F, 1.00F,
				halfW, -halfH, raised, 1.0F, 1.00F,
				halfW, -halfH, raised + headH, 1.0F, 0.97F,
				0xFFD8D0C2);
		// The spine strip is 0.044 wide, extends 0.005 past the top and bottom, and rises 0.012
		// above the spread's surface at the seam. It samples the U band 0.48 to 0.52.
		boxUv(consumer, seamPose, packedLight, packedOverlay,
				0xFFEAE3D4, 0xFFD0C8B8, 0xFFB8B0A0, 0xFF9C9484,
				-0.022F, -halfH - 0.005F, base - 0.004F, 0.022F, halfH + 0.005F, base + headH + 0.012F,
				0.48F, 0.0F, 0.52F, 1.0F, 0.48F, 0.0F, 0.52F, 0.04F);
	}

	/**
	 * Emits the six faces of an axis-aligned box. Front and back share the front UV rectangle,
	 * with V0 at maxY. The other four faces share the side rectangle, and the back image appears
	 * mirrored when seen from behind.
	 */
	private static void boxUv(final VertexConsumer consumer, final PoseStack.Pose pose, final int packedLight, final int packedOverlay,
	                          final int frontColor, final int topBottomColor, final int sideColor, final int backColor,
	                          final float minX, final float minY, final float minZ, final float maxX, final float maxY, final float maxZ,
	                          final float frontU0, final float frontV0, final float frontU1, final float frontV1,
	                          final float sideU0, final float sideV0, final float sideU1, final float sideV1) {
		// Front / back.
		quad(consumer, pose, packedLight, packedOverlay, 0.0F, 0.0F, 1.0F,
				minX, maxY, maxZ, frontU0, frontV0, minX, minY, maxZ, frontU0, frontV1,
				maxX, minY, maxZ, frontU1, frontV1, maxX, maxY, maxZ, frontU1, frontV0, frontColor);
		quad(consumer, pose, packedLight, packedOverlay, 0.0F, 0.0F, -1.0F,
				minX, minY, minZ, frontU0, frontV1, minX, maxY, minZ, frontU0, frontV0,
				maxX, maxY, minZ, frontU1, frontV0, maxX, minY, minZ, frontU1, frontV1, backColor);
		// Top / bottom.
		quad(consumer, pose, packedLight, packedOverlay, 0.0F, 1.0F, 0.0F,
				minX, maxY, minZ, sideU0, sideV1, minX, maxY, maxZ, sideU0, sideV0,
				maxX, maxY, maxZ, sideU1, sideV0, maxX, maxY, minZ, sideU1, sideV1, topBottomColor);
		quad(consumer, pose, packedLight, packedOverlay, 0.0F, -1.0F, 0.0F,
				minX, minY, maxZ, sideU0, sideV0, minX, minY, minZ, sideU0, sideV1,
				maxX, minY, minZ, sideU1, sideV1, maxX, minY, maxZ, sideU1, sideV0, topBottomColor);
		// Left / right edges.
		quad(consumer, pose, packedLight, packedOverlay, -1.0F, 0.0F, 0.0F,
				minX, maxY, maxZ, sideU0, sideV0, minX, maxY, minZ, sideU1, sideV0,
				minX, minY, minZ, sideU1, sideV1, minX, minY, maxZ, sideU0, sideV1, sideColor);
		quad(consumer, pose, packedLight, packedOverlay, 1.0F, 0.0F, 0.0F,
				maxX, minY, maxZ, sideU0, sideV1, maxX, minY, minZ, sideU1, sideV1,
				maxX, maxY, minZ, sideU1, sideV0, maxX, maxY, maxZ, sideU0, sideV0, sideColor);
	}

	/**
	 * Shorthand for the coloured overload with the default colour 0xFFD8D0C2.
	 */
	private static void quad(final VertexConsumer consumer, final PoseStack.Pose pose, final int packedLight, final int packedOverlay,
	                         final float nx, final float ny, final float nz,
	                         final float x1, final float y1, final float z1, final float u1, final float v1,
	                         final float x2, final float y2, final float z2, final float u2, final float v2,
	                         final float x3, final float y3, final float z3, final float u3, final float v3,
	                         final float x4, final float y4, final float z4, final float u4, final float v4) {
		quad(consumer, pose, packedLight, packedOverlay, nx, ny, nz, x1, y1, z1, u1, v1, x2, y2, z2, u2, v2,
				x3, y3, z3, u3, v3, x4, y4, z4, u4, v4, 0xFFD8D0C2);
	}

	/**
	 * Emits the four corners in the order given, so callers list them counter-clockwise as seen
	 * from the normal's side. The render type disables culling, so order affects only winding, not
	 * visibility.
	 */
	private static void quad(final VertexConsumer consumer, final PoseStack.Pose pose, final int packedLight, final int packedOverlay,
	                         final float nx, final float ny, final float nz,
	                         final float x1, final float y1, final float z1, final float u1, final float v1,
	                         final float x2, final float y2, final float z2, final float u2, final float v2,
	                         final float x3, final float y3, final float z3, final float u3, final float v3,
	                         final float x4, final float y4, final float z4, final float u4, final float v4,
	                         final int color) {
		vertex(consumer, pose, packedLight, packedOverlay, nx, ny, nz, x1, y1, z1, u1, v1, color);
		vertex(consumer, pose, packedLight, packedOverlay, nx, ny, nz, x2, y2, z2, u2, v2, color);
		vertex(consumer, pose, packedLight, packedOverlay, nx, ny, nz, x3, y3, z3, u3, v3, color);
		vertex(consumer, pose, packedLight, packedOverlay, nx, ny, nz, x4, y4, z4, u4, v4, color);
	}

	/**
	 * The pose transforms both the position and the normal. Colour is packed ARGB, and light and
	 * overlay pass through unchanged.
	 */
	private static void vertex(final VertexConsumer consumer, final PoseStack.Pose pose, final int packedLight, final int packedOverlay,
	                           final float nx, final float ny, final float nz,
	                           final float x, final float y, final float z,
	                           final float u, final float v,
	                           final int color) {
		consumer.addVertex(pose, x, y, z)
				.setColor(color)
				.setUv(u, v)
				.setOverlay(packedOverlay)
				.setLight(packedLight)
				.setNormal(pose, nx, ny, nz);
	}

	/**
	 * Only static members are used, so the class is never instantiated.
	 */
	private LecternItemRenderer() {
	}
}
