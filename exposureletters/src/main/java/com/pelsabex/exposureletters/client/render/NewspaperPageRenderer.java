/*
 * Measures and paints one newspaper page in a single column. layout turns the masthead and block
 * list into Placed rectangles in content coordinates, whose origin is the top-left corner inside
 * the margins. Blocks up to the last divider stack at full width. At most three photos are then
 * placed below that flow, and the blocks after the divider wrap around them. render calls layout,
 * paints the paper, draws each rectangle with the same text helpers that were used to measure it,
 * and returns the layout so the caller can hit-test with Placed.contains. mastheadHeight and
 * renderMasthead walk the same vertical steps and must change together.
 */
package com.pelsabex.exposureletters.client.render;

import com.pelsabex.exposureletters.component.NewspaperContent;

import io.github.mortuusars.exposure.ExposureClient;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Paints newspaper pages, with photos drawn through the Exposure photograph renderer, and exposes the
 * measured layout so the screen can overlay editing widgets at the painted positions.
 * One column on a paper page 168 wide and 220 tall.
 */
public final class NewspaperPageRenderer {
    /**
     * Page geometry in unscaled GUI pixels. Content is 168 - 2*8 = 152 wide and 220 - 16 - 10 =
     * 194 tall, because the footer strip below the content holds the page number.
     */
    public static final int PAGE_W = 168;
    public static final int PAGE_H = 220;
    public static final int MARGIN = 8;
    public static final int FOOTER = 10;
    public static final int CONTENT_W = PAGE_W - MARGIN * 2;
    public static final int CONTENT_H = PAGE_H - MARGIN * 2 - FOOTER;

    /** Layout index of the masthead block (not a real block index). */
    public static final int MASTHEAD_INDEX = -1;

    /**
     * Font scale factors. wrap divides the available width by these and height multiplies line
     * counts by them, so a smaller scale fits more characters on each line.
     */
    public static final float HEADLINE_SCALE = 1.25F;
    public static final float SUBHEADING_SCALE = 0.85F;
    public static final float TEXT_SCALE = 0.65F;
    public static final float CAPTION_SCALE = 0.55F;
    public static final float META_SCALE = 0.6F;
    /**
     * Upper bound on the side of a photo when it is the only one on the page.
     */
    public static final int MAX_FULL_PHOTO = 88;

    /**
     * ARGB colours. OVERFLOW has a low alpha so the red band tints the paper instead of hiding it.
     */
    private static final int PAPER = 0xFFEFE9D8;
    private static final int PAPER_EDGE = 0xFFC9C0A8;
    private static final int INK = 0xFF161616;
    private static final int INK_SOFT = 0xFF3A3A3A;
    private static final int INK_FAINT = 0xFF6E6858;
    private static final int PLACEHOLDER = 0xFF9A927E;
    private static final int SELECT = 0xFF2F6BD8;
    private static final int OVERFLOW = 0x55E03030;

    /**
     * A laid-out rectangle in content coordinates, before the page scale and margin translation
     * apply. index is a block index, or MASTHEAD_INDEX. contains is half-open, so a point on the
     * right or bottom edge falls outside.
     */
    public record Placed(int index, int x, int y, int w, int h) {
        public boolean contains(double px, double py) {
            return px >= x && px < x + w && py >= y && py < y + h;
        }
    }

    /**
     * height is the lowest bottom edge of any placed rectangle. It is reported as overflow once it
     * passes CONTENT_H (194).
     */
    public record Layout(List<Placed> placed, int height) {
        public boolean overflows() {
            return height > CONTENT_H;
        }
    }

    // placeholder
    private static Component title(NewspaperContent.Masthead masthead, boolean placeholder) {
        // A blank title becomes the translated placeholder only in placeholder mode, and otherwise
        // an empty component. copy() gives a mutable component so the bold style can be applied.
        return text(masthead.title(), placeholder, "gui.exposure_letters.newspaper.placeholder.title").copy()
                .withStyle(ChatFormatting.BOLD);
    }

    private static Component headlineText(NewspaperContent.Block block, boolean placeholder) {
        return text(block.text(), placeholder, "gui.exposure_letters.newspaper.placeholder.headline").copy()
                .withStyle(ChatFormatting.BOLD);
    }

    /**
     * Whitespace-only values count as blank, so they fall back to the placeholder key or to empty
     * text.
     */
    private static Component text(String value, boolean placeholder, String key) {
        if (!value.isBlank()) {
            return Component.literal(value);
        }
        return placeholder ? Component.translatable(key) : Component.empty();
    }

    // measurement

    private static List<FormattedCharSequence> wrap(Font font, Component text, int wrapWidth, float scale) {
        // Empty text yields zero lines, so a blank block outside placeholder mode measures as no
        // text and falls back to the 6-pixel minimum in blockHeight.
        if (text.getString().isEmpty()) {
            return List.of();
        }
        // font.split works in unscaled pixels, so the width is divided by the scale. For example,
        // 152 at TEXT_SCALE 0.65 allows 233 unscaled pixels per line. The floor of 1 keeps tiny
        // widths valid.
        return font.split(text, Math.max(1, (int) (wrapWidth / scale)));
    }

    /**
     * Rounds up so fractional scaled lines never under-reserve space. With a 9-pixel line height,
     * three lines at 0.65 give ceil(17.55) = 18. The line height comes from the client font, not
     * from a parameter.
     */
    private static int height(int lines, float scale) {
        return (int) Math.ceil(lines * font().lineHeight * scale);
    }

    private static Font font() {
        return Minecraft.getInstance().font;
    }

    // drawing

    private static void drawScaled(GuiGraphics g, Font font, FormattedCharSequence text, float x, float y, float scale, int color) {
        // Translating before scaling makes the text scale around its own top-left corner at (x,
        // y). popPose restores the caller's transform.
        g.pose().pushPose();
        g.pose().translate(x, y, 0.0F);
        g.pose().scale(scale, scale, 1.0F);
        g.drawString(font, text, 0, 0, color, false);
        g.pose().popPose();
    }

    private static void drawCentered(GuiGraphics g, Font font, FormattedCharSequence text, float x, float y, float scale, int color) {
        // font.width is unscaled, so it is multiplied by scale before halving to find the left
        // edge.
        drawScaled(g, font, text, x - font.width(text) * scale / 2.0F, y, scale, color);
    }

    /**
     * Each term matches a step in renderMasthead. That is 2 pixels of top padding, the scaled
     * title, a 3-pixel gap, a 2-pixel heavy rule, a 3-pixel gap, the meta row and 2 more pixels.
     * The slogan row adds its own line, and the final 4 also covers the 1-pixel closing rule.
     */
    public static int mastheadHeight(Font font, NewspaperContent.Masthead masthead, boolean placeholder) {
        float titleScale = titleScale(font, masthead, placeholder);
        int h = 2 + (int) Math.ceil(font.lineHeight * titleScale) + 3; // title
        h += 2 + 3 + height(1, META_SCALE) + 2; // heavy rule, issue/date row
        if (!masthead.slogan().isBlank() || placeholder) {
            h += height(1, META_SCALE) + 1;
        }
        return h + 4; // breathing room above the first block
    }

    private static float titleScale(Font font, NewspaperContent.Masthead masthead, boolean placeholder) {
        int width = font.width(title(masthead, placeholder));
        // The title is shrunk only when it would be wider than the content, and is capped at
        // double size. A title 100 wide gives min(2, 152/100) = 1.52, and one 60 wide gives 2.0. A
        // zero width returns 2.0 directly, which avoids dividing by zero.
        return width == 0 ? 2.0F : Math.min(2.0F, (float) CONTENT_W / width); // fit the title to the content width
    }

    private static int captionHeight(Font font, NewspaperContent.Block photo, int width) {
        List<FormattedCharSequence> lines =
                wrap(font, Component.literal(photo.text()).withStyle(ChatFormatting.ITALIC), width, CAPTION_SCALE);
        // The +2 matches the gap renderBlock leaves between the photo square and its first caption
        // line. An empty caption reserves nothing.
        return lines.isEmpty() ? 0 : height(lines.size(), CAPTION_SCALE) + 2;
    }

    public static int halfPhotoSize() {
        // Side of each photo in a two-photo spread: 152/2 - 2 = 74.
        return CONTENT_W / 2 - 2;
    }

    /**
     * Heights are measured with the same components renderBlock draws, so wrapping agrees. Text
     * blocks get 3 pixels of spacing below and never fall under 6, which keeps even an empty block
     * selectable.
     */
    private static int blockHeight(Font font, NewspaperContent.Block block, int width, boolean placeholder) {
        return switch (block.type()) {
            case HEADLINE -> Math.max(6, height(wrap(font, headlineText(block, placeholder), width, HEADLINE_SCALE).size(), HEADLINE_SCALE) + 3);
            case TEXT -> Math.max(6, height(wrap(font, text(block.text(), placeholder, "gui.exposure_letters.newspaper.placeholder.text"),
                    width, TEXT_SCALE).size(), TEXT_SCALE) + 3);
            case SUBHEADING -> Math.max(6, height(wrap(font, text(block.text(), placeholder, "gui.exposure_letters.newspaper.placeholder.subheading").copy()
                    .withStyle(ChatFormatting.ITALIC), width, SUBHEADING_SCALE).size(), SUBHEADING_SCALE) + 3);
            // Matches the double rule drawn at offsets 2 and 4 inside the block.
            case DIVIDER -> 6;
            case PHOTO -> 0; // floating photos place themselves; they never stack in the flow
        };
    }

    // layout

    private static boolean overlapsY(int y, int bottom, Placed p) {
        // Half-open vertical overlap: a block whose bottom touches a photo's top does not overlap
        // it.
        return y < p.y() + p.h() && bottom > p.y();
    }

    /**
     * Rectangles are appended in drawing order: masthead, full-width flow, photos, then the
     * wrapped prose. render paints them in that order.
     */
    public static Layout layout(Font font, NewspaperContent.Masthead masthead, boolean hasMasthead,
                                List<NewspaperContent.Block> blocks, boolean placeholder) {
        List<Placed> out = new ArrayList<>();
        int y = 0;
        int height = 0;

        if (hasMasthead) {
            int mastheadHeight = mastheadHeight(font, masthead, placeholder);
            out.add(new Placed(MASTHEAD_INDEX, 0, y, CONTENT_W, mastheadHeight));
            y += mastheadHeight;
            height = y;
        }

        // Blocks up to the last DIVIDER flow at full width; photos float after it and the prose
        // that follows wraps around them.
        int flowEnd = -1;
        // flowEnd stays -1 when there is no divider. In that case every non-photo block goes
        // through the wrapping pass below.
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).type() == NewspaperContent.BlockType.DIVIDER) flowEnd = i;
        }
        if (flowEnd >= 0) {
            for (int i = 0; i <= flowEnd; i++) {
                NewspaperContent.Block block = blocks.get(i);
                // Photos before the divider are skipped here. The photo scan below picks up photos
                // from anywhere in the list.
                if (block.type() == NewspaperContent.BlockType.PHOTO) continue;
                int h = blockHeight(font, block, CONTENT_W, placeholder);
                out.add(new Placed(i, 0, y, CONTENT_W, h));
                y += h;
                height = Math.max(height, y);
            }
        }

        // Up to three photos float below the flow, alternating between the right and left edges.
        List<Integer> photoIndices = new ArrayList<>();
        for (int i = 0; i < blocks.size(); i++) {
            // Photos are gathered in list order from the whole list and capped at
            // MAX_PHOTOS_PER_PAGE. The branches below lay out at most the first three.
            if (blocks.get(i).type() == NewspaperContent.BlockType.PHOTO && photoIndices.size() < NewspaperContent.MAX_PHOTOS_PER_PAGE) photoIndices.add(i);
        }
        int count = photoIndices.size();
        // Space left under the flow, never below 36, even when the flow already fills or overflows
        // the page.
        int available = Math.max(36, CONTENT_H - y);
        List<Placed> photosPlaced = new ArrayList<>();
        if (count == 1) {
            // A single photo is centred below the flow, at most MAX_FULL_PHOTO wide.
            int i = photoIndices.get(0);
            NewspaperContent.Block photo = blocks.get(i);
            // With the flow ending at y=60, available is 134, and 134-20 = 114 is capped to 88. At
            // y=150, available is 44, 24 is raised to 36, and the photo gets side 36.
            int size = Math.min(MAX_FULL_PHOTO, Math.max(36, available - 20));
            int pieceHeight = size + captionHeight(font, photo, size) + 3;
            // Centred horizontally. pieceHeight covers the square, its caption and 3 pixels of
            // spacing.
            Placed p = new Placed(i, (CONTENT_W - size) / 2, y, size, pieceHeight);
            photosPlaced.add(p);
            out.add(p);
            height = Math.max(height, p.y() + p.h());
        } else if (count == 2) {
            int i0 = photoIndices.get(0);
            int i1 = photoIndices.get(1);
            NewspaperContent.Block photo0 = blocks.get(i0);
            NewspaperContent.Block photo1 = blocks.get(i1);
            // With y=0, available is 194, giving (194-16)/2 = 89 capped to 74. With available 134,
            // the result is 59.
            int size = Math.min(halfPhotoSize(), Math.max(36, (available - 16) / 2));
            int height0 = size + captionHeight(font, photo0, size) + 3;
            int height1 = size + captionHeight(font, photo1, size) + 3;
            int spreadTop = y;
            // The second photo sits against the bottom of the content area, but never higher than
            // 2 pixels below the first photo. It can therefore end below CONTENT_H, which then
            // shows as overflow.
            int spreadBottom = Math.max(spreadTop + height0 + 2, CONTENT_H - height1);
            // First photo on the right edge, second on the left. The wrapping pass tells sides
            // apart by x == 0.
            Placed p0 = new Placed(i0, CONTENT_W - size, spreadTop, size, height0);
            Placed p1 = new Placed(i1, 0, spreadBottom, size, height1);
            photosPlaced.add(p0);
            photosPlaced.add(p1);
            out.add(p0);
            out.add(p1);
            height = Math.max(height, Math.max(p0.y() + p0.h(), p1.y() + p1.h()));
        } else if (count >= 3) {
            int i0 = photoIndices.get(0);
            int i1 = photoIndices.get(1);
            int i2 = photoIndices.get(2);
            NewspaperContent.Block photo0 = blocks.get(i0);
            NewspaperContent.Block photo1 = blocks.get(i1);
            NewspaperContent.Block photo2 = blocks.get(i2);
            // Side clamped to 30..54. With y=0, (194-18)/3 = 58 becomes 54.
            int size = Math.min(54, Math.max(30, (available - 18) / 3));
            int height0 = size + captionHeight(font, photo0, size) + 3;
            int height1 = size + captionHeight(font, photo1, size) + 3;
            int height2 = size + captionHeight(font, photo2, size) + 3;
            int top0 = y;
            // Middle photo centred in the remaining space but kept at least 2 pixels below the
            // first. The third is bottom-aligned in the same way but kept below the second.
            int top1 = Math.max(top0 + height0 + 2, y + (available - height1) / 2);
            int top2 = Math.max(top1 + height1 + 2, CONTENT_H - height2);
            Placed p0 = new Placed(i0, CONTENT_W - size, top0, size, height0);
            Placed p1 = new Placed(i1, 0, top1, size, height1);
            Placed p2 = new Placed(i2, CONTENT_W - size, top2, size, height2);
            photosPlaced.add(p0);
            photosPlaced.add(p1);
            photosPlaced.add(p2);
            out.add(p0);
            out.add(p1);
            out.add(p2);
            height = Math.max(height, Math.max(p0.y() + p0.h(), Math.max(p1.y() + p1.h(), p2.y() + p2.h())));
        }

        // prose after the divider, wrapping around the floating photos
        int flow = count == 1 ? photosPlaced.get(0).y() + photosPlaced.get(0).h() + 2 : y;
        for (int i = flowEnd + 1; i < blocks.size(); i++) {
            NewspaperContent.Block block = blocks.get(i);
            if (block.type() == NewspaperContent.BlockType.PHOTO) continue; // photos are placed above
            // With no side photos, blocks simply stack at full width.
            if (count <= 1) {
                int h = blockHeight(font, block, CONTENT_W, placeholder);
                out.add(new Placed(i, 0, flow, CONTENT_W, h));
                flow += h;
                height = Math.max(height, flow);
                continue;
            }
            // Each too-narrow attempt moves the block below the topmost photo in its way. A block
            // that finds no room within eight attempts gets no rectangle.
            for (int attempt = 0; attempt < 8; attempt++) {
                int leftStop = 0;
                int rightStop = CONTENT_W;
                // First estimate of the block's vertical extent, measured at half width, used to
                // find which photos it meets.
                int lowestBottom = flow + blockHeight(font, block, CONTENT_W / 2, placeholder);
                Placed blocker = null;
                for (Placed p : photosPlaced) {
                    if (overlapsY(flow, lowestBottom, p)) {
                        // Left photos push the left stop to their right edge plus a 4-pixel
                        // gutter. Right photos pull the right stop to their left edge minus 4.
                        // With a 74 right photo, rightStop is 152-74-4 = 74.
                        if (p.x() == 0) leftStop = Math.max(leftStop, p.w() + 4);
                        else rightStop = Math.min(rightStop, p.x() - 4);
                        if (blocker == null || p.y() < blocker.y()) blocker = p;
                    }
                }
                // With 74-wide photos on both sides, the stops are 78 and 74, so the width is -4.
                // The block then restarts below the blocker, the topmost overlapping photo.
                if (rightStop - leftStop < 36 && blocker != null) {
                    flow = blocker.y() + blocker.h(); // too narrow: start below the blocking photo
                    continue;
                }
                int width = Math.max(36, rightStop - leftStop);
                int h = blockHeight(font, block, width, placeholder);
                // The re-wrapped block may reach further photos; narrow it to the space left there
                // as long as that space is still wide enough.
                int stopsL = 0;
                int stopsR = CONTENT_W;
                for (Placed p : photosPlaced) {
                    if (overlapsY(flow, flow + h, p)) {
                        if (p.x() == 0) stopsL = Math.max(stopsL, p.w() + 4);
                        else stopsR = Math.min(stopsR, p.x() - 4);
                    }
                }
                if (stopsR - stopsL < width && stopsR - stopsL >= 36) {
                    leftStop = stopsL;
                    width = stopsR - stopsL;
                    h = blockHeight(font, block, width, placeholder);
                }
                // The block starts at the left stop. render clips only to the page, so this
                // rectangle is the only thing keeping text off the photos.
                out.add(new Placed(i, leftStop, flow, width, h));
                flow += h;
                height = Math.max(height, flow);
                break;
            }
        }

        return new Layout(out, height);
    }

    // rendering

    /**
     * Paints the page at ({@code x},{@code y}) scaled by {@code scale}. Clipped to the page rectangle;
     * in placeholder mode the selected block is outlined and overflow shows in a red band at the bottom edge.
     */
    public static Layout render(GuiGraphics g, Font font, NewspaperContent.Masthead masthead, boolean hasMasthead,
                                List<NewspaperContent.Block> blocks, int x, int y, float scale,
                                int pageNumber, boolean placeholder, int selectedIndex) {
        // Layout is recomputed on every call, so edits show at once.
        Layout layout = layout(font, masthead, hasMasthead, blocks, placeholder);

        g.pose().pushPose();
        g.pose().translate(x, y, 0.0F);
        g.pose().scale(scale, scale, 1.0F);

        // Drop shadow offset by 1 pixel, then a 1-pixel edge border around the paper fill.
        g.fill(1, 1, PAGE_W + 1, PAGE_H + 1, 0x40000000); // paper drop shadow
        g.fill(0, 0, PAGE_W, PAGE_H, PAPER_EDGE);
        g.fill(1, 1, PAGE_W - 1, PAGE_H - 1, PAPER);

        // Scissor bounds are in screen coordinates, computed from x, y and scale, so they cover
        // the scaled page. The pose transform does not apply to them.
        g.enableScissor(x, y, x + (int) Math.ceil(PAGE_W * scale), y + (int) Math.ceil(PAGE_H * scale));
        g.pose().pushPose();
        // Translating by the margin makes Placed coordinates land inside the content area.
        g.pose().translate(MARGIN, MARGIN, 0.0F);

        for (Placed p : layout.placed()) {
            if (p.index() == MASTHEAD_INDEX) {
                renderMasthead(g, font, masthead, p, placeholder);
            } else {
                renderBlock(g, font, blocks.get(p.index()), p, placeholder);
            }
        }

        if (placeholder) {
            for (Placed p : layout.placed()) {
                if (p.index() == selectedIndex) {
                    // The outline extends 2 pixels left and right and 1 above the block, so it
                    // does not sit on the text.
                    g.renderOutline(p.x() - 2, p.y() - 1, p.w() + 4, p.h() + 1, SELECT);
                }
            }
            if (layout.overflows()) {
                // In page terms, x from -7 to 159 becomes 1 to 167, the inner paper. y runs from
                // content bottom 202 to the page bottom 220. A solid red 1-pixel line marks the
                // content limit.
                g.fill(-7, CONTENT_H, PAGE_W - 9, PAGE_H - MARGIN, OVERFLOW);
                g.fill(-7, CONTENT_H, PAGE_W - 9, CONTENT_H + 1, 0xFFE03030);
            }
        }

        g.pose().popPose();
        // The page number is drawn after the scissor is released, in page coordinates, inside the
        // footer strip at y=208. Zero or a negative number hides it.
        g.disableScissor();

        if (pageNumber > 0) {
            drawCentered(g, font, Component.literal("— " + pageNumber + " —").getVisualOrderText(),
                    PAGE_W / 2.0F, 208.0F, META_SCALE, INK_FAINT);
        }
        g.pose().popPose();
        // Returned so the caller can place editing widgets and hit-test clicks without a second
        // layout pass.
        return layout;
    }

    /**
     * Draws within the masthead rectangle's width. Vertical advances must stay equal to the terms
     * in mastheadHeight.
     */
    private static void renderMasthead(GuiGraphics g, Font font, NewspaperContent.Masthead masthead, Placed p, boolean placeholder) {
        int w = p.w();
        float y = p.y() + 2;

        float titleScale = titleScale(font, masthead, placeholder);
        drawCentered(g, font, title(masthead, placeholder).getVisualOrderText(), w / 2.0F, y, titleScale,
                masthead.title().isBlank() ? PLACEHOLDER : INK);

        y += font.lineHeight * titleScale + 3;
        g.fill(0, (int) y, w, (int) y + 2, INK); // heavy rule under the title
        y += 5;

        // issue number on the left, date on the right
        Component issue = masthead.issue().isBlank()
                ? (placeholder ? Component.translatable("gui.exposure_letters.newspaper.placeholder.issue") : Component.empty())
                : Component.literal("№ " + masthead.issue());
        Component date = text(masthead.date(), placeholder, "gui.exposure_letters.newspaper.placeholder.date");
        drawScaled(g, font, issue.getVisualOrderText(), 0, y, META_SCALE,
                masthead.issue().isBlank() ? PLACEHOLDER : INK_SOFT);
        // Right-aligned by subtracting the scaled width from the content width.
        drawScaled(g, font, date.getVisualOrderText(), w - font.width(date) * META_SCALE, y, META_SCALE,
                masthead.date().isBlank() ? PLACEHOLDER : INK_SOFT);
        y += height(1, META_SCALE) + 2;

        if (!masthead.slogan().isBlank() || placeholder) {
            drawCentered(g, font,
                    text(masthead.slogan(), placeholder, "gui.exposure_letters.newspaper.placeholder.slogan").copy()
                            .withStyle(ChatFormatting.ITALIC).getVisualOrderText(),
                    w / 2.0F, y, META_SCALE, masthead.slogan().isBlank() ? PLACEHOLDER : INK_SOFT);
            y += height(1, META_SCALE) + 1;
        }
        // The closing rule sits at the bottom of the masthead and is part of the trailing 4 pixels
        // counted in mastheadHeight.
        g.fill(0, (int) y, w, (int) y + 1, INK); // thin rule closes the masthead
    }

    private static void renderBlock(GuiGraphics g, Font font, NewspaperContent.Block block, Placed p, boolean placeholder) {
        // Outside placeholder mode, blank text becomes an empty component and draws nothing. The
        // flag only picks the muted colour.
        boolean empty = block.text().isBlank();
        switch (block.type()) {
            case HEADLINE -> lines(g, font, headlineText(block, placeholder), p, HEADLINE_SCALE, empty ? PLACEHOLDER : INK);
            case SUBHEADING -> lines(g, font, text(block.text(), placeholder, "gui.exposure_letters.newspaper.placeholder.subheading")
                            .copy().withStyle(ChatFormatting.ITALIC),
                    p, SUBHEADING_SCALE, empty ? PLACEHOLDER : INK_SOFT);
            case TEXT -> lines(g, font, text(block.text(), placeholder, "gui.exposure_letters.newspaper.placeholder.text"),
                    p, TEXT_SCALE, empty ? PLACEHOLDER : INK);
            case DIVIDER -> {
                int dy = p.y() + 2; // double rule
                g.fill(p.x(), dy, p.x() + p.w(), dy + 1, INK_SOFT);
                g.fill(p.x(), dy + 2, p.x() + p.w(), dy + 3, INK_SOFT);
            }
            case PHOTO -> {
                // The rectangle's width is the square's side. Its height also includes the
                // caption, so the square is drawn from width alone.
                int s = p.w();
                if (block.photo().isEmpty()) {
                    // Empty photo slot: a tinted square with an edge outline. The label is shown
                    // only in placeholder mode, lifted 3 pixels to sit roughly centred.
                    g.fill(p.x(), p.y(), p.x() + s, p.y() + s, 0xFFD8D1BE);
                    g.renderOutline(p.x(), p.y(), s, s, PAPER_EDGE);
                    if (placeholder) {
                        drawCentered(g, font, Component.translatable("gui.exposure_letters.newspaper.placeholder.photo").getVisualOrderText(),
                                p.x() + s / 2.0F, p.y() + s / 2.0F - 3, 0.7F, PLACEHOLDER);
                    }
                } else {
                    renderPhoto(g, block.photo(), p.x(), p.y(), s);
                }
                if (!block.text().isBlank()) {
                    List<FormattedCharSequence> caption =
                            wrap(font, Component.literal(block.text()).withStyle(ChatFormatting.ITALIC), s, CAPTION_SCALE);
                    // Caption lines start 2 pixels below the square and are centred under it,
                    // matching captionHeight.
                    float cy = p.y() + s + 2;
                    for (FormattedCharSequence line : caption) {
                        drawCentered(g, font, line, p.x() + s / 2.0F, cy, CAPTION_SCALE, INK_FAINT);
                        cy += font.lineHeight * CAPTION_SCALE;
                    }
                }
            }
        }
    }

    /**
     * Lines advance by the unscaled fractional line height, while height() rounds the total up, so
     * drawing never exceeds the measured rectangle.
     */
    private static void lines(GuiGraphics g, Font font, Component text, Placed p, float scale, int color) {
        float y = p.y();
        for (FormattedCharSequence line : wrap(font, text, p.w(), scale)) {
            drawScaled(g, font, line, p.x(), y, scale, color);
            y += font.lineHeight * scale;
        }
    }

    /**
     * Renders a photo into a square page area with the Exposure photograph renderer.
     * The GUI buffers are flushed first so the square lands at ({@code x},{@code y}) with side {@code size}.
     */
    public static void renderPhoto(GuiGraphics g, ItemStack stack, float x, float y, float size) {
        // flush draws the GUI geometry batched so far before the photo goes through a separate
        // buffer source. The translate lifts the photo by 1 in z, and scaling every axis by size
        // stretches the renderer's output to a size-by-size square.
        g.flush();
        g.pose().pushPose();
        g.pose().translate(x, y, 1.0F);
        g.pose().scale(size, size, size);
        MultiBufferSource.BufferSource bufferSource = Minecraft.getInstance().renderBuffers().bufferSource();
        // Any error from the photograph renderer is swallowed. endBatch and popPose still run, so
        // the pose stack stays balanced.
        try {
            ExposureClient.photographRenderer().render(
                    stack, false, false, g.pose(), bufferSource, LightTexture.FULL_BRIGHT);
        } catch (Throwable t) {
            // a photo that fails to render must not take down the rest of the page
        }
        // Draws the buffered photo geometry now, while the photo's transform is still on the pose
        // stack.
        bufferSource.endBatch();
        g.pose().popPose();
    }

    /**
     * Only static members; not meant to be instantiated.
     */
    private NewspaperPageRenderer() {}
}
