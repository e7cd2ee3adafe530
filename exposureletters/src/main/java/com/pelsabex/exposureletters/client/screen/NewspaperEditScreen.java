/*
 * Edits a newspaper on the client. The constructor copies the given content into mutable per-page
 * block lists and a masthead array, and every edit changes those lists directly. Any change that
 * affects which buttons or fields exist calls rebuildWidgets, which runs init again and rebuilds
 * the panel for the current page and selection. NewspaperPageRenderer layouts of the same state
 * drive the preview, click hit-testing and the overflow check. Closing or publishing sends the
 * content and the inventory slots of newly placed photos to the server once, through the
 * SaveNewspaper payload.
 */
package com.pelsabex.exposureletters.client.screen;

import com.pelsabex.exposureletters.client.render.NewspaperPageRenderer;
import com.pelsabex.exposureletters.client.widget.PaperTextArea;
import com.pelsabex.exposureletters.component.NewspaperContent;
import com.pelsabex.exposureletters.network.Payloads;

import io.github.mortuusars.exposure.world.item.PhotographItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The editor opened when the player writes a newspaper. The page preview is
 * drawn with {@link NewspaperPageRenderer}; publishing is refused while any
 * page overflows or the title is blank.
 */
public class NewspaperEditScreen extends Screen {

    /**
     * Width of the side panel in GUI pixels. The five add buttons split it evenly: 156 / 5 = 31
     * pixels per slot, each button 29 wide with a 2 pixel gap.
     */
    private static final int PANEL_W = 156;
    /**
     * Sentinel for "nothing selected". It is distinct from -1 (the masthead) and from every block
     * index, and because it is negative selectedBlock returns null for it.
     */
    private static final int NONE = Integer.MIN_VALUE;
    /**
     * Eight 18-pixel picker cells take 144 pixels, which fits inside PANEL_W.
     */
    private static final int PICKER_COLS = 8;

    /**
     * Sent with the save payload so the server knows which held item to write.
     */
    private final InteractionHand hand;

    /** One block while it is being edited. Photos keep their source inventory
     *  slot so it can be sent to the server on save. */
    private static final class EBlock {
        /**
         * Text holds the headline, subheading or body text, or the caption for photos. Dividers
         * leave it unused.
         */
        NewspaperContent.BlockType type;
        String text = "";
        ItemStack photo = ItemStack.EMPTY;
        boolean half;
        /**
         * Stays -1 for blocks loaded from existing content and for photos not picked in this
         * session. Such blocks never match an inventory slot in usedFromSlot and are never listed
         * as needed slots in save.
         */
        int sourceSlot = -1;

        EBlock(NewspaperContent.BlockType type) {
            this.type = type;
        }

        /**
         * The photo stack is copied so edits cannot change the stack held by the source content.
         * sourceSlot is left at -1.
         */
        static EBlock of(NewspaperContent.Block block) {
            EBlock e = new EBlock(block.type());
            e.text = block.text();
            e.photo = block.photo().copy();
            e.half = block.half();
            return e;
        }

        /**
         * The source slot is dropped here because save sends slots separately from the content.
         */
        NewspaperContent.Block toBlock() {
            return new NewspaperContent.Block(type, text, photo, half);
        }
    }

    // Masthead fields: title, issue, date, slogan.
    private final String[] masthead = new String[4];

    /**
     * One live block list per page, PAGE_COUNT of them, indexed by page.
     */
    private final List<List<EBlock>> pages = new ArrayList<>();
    private int page;
    /** Selected block index, {@link #NONE} for none, {@code -1} for the masthead. */
    private int selected = NONE;
    /**
     * Set by the first save so that Done, Escape and Publish together send at most one payload.
     */
    private boolean sent;

    /**
     * The page is shrunk to fit the screen height less 16 pixels, and never enlarged above 1. For
     * example, if the height minus 16 is half of PAGE_H, the scale is 0.5.
     */
    private float scale;
    private int pageX;
    private int pageY;
    private int panelX;
    private int panelY;
    private int panelH;
    /** Top of the photo picker grid when a photo block is selected, below the caption field. */
    private int pickerY = -1;

    /**
     * Recreated on each init and kept so updatePublishButton can change its state and tooltip.
     */
    private Button publishButton;

    public NewspaperEditScreen(InteractionHand hand, NewspaperContent content) {
        super(Component.translatable("gui.exposure_letters.newspaper.editor"));
        this.hand = hand;
        NewspaperContent.Masthead m = content.masthead();
        masthead[0] = m.title();
        masthead[1] = m.issue();
        masthead[2] = m.date();
        masthead[3] = m.slogan();
        // Opening on page 0 with the masthead selected matches what changePage does when it
        // returns to page 0.
        selected = -1; // open on the masthead so there is something to edit
        // Always builds exactly PAGE_COUNT pages, so page indexes from 0 to PAGE_COUNT - 1 are
        // valid for pages.
        for (int p = 0; p < NewspaperContent.PAGE_COUNT; p++) {
            List<EBlock> blocks = new ArrayList<>();
            for (NewspaperContent.Block block : content.page(p).blocks()) {
                blocks.add(EBlock.of(block));
            }
            pages.add(blocks);
        }
    }

    /**
     * Returns the live list stored in pages, so adding, removing or swapping through it edits the
     * newspaper directly.
     */
    private List<EBlock> blocks() {
        return pages.get(page);
    }

    private int photoCountOnPage() {
        int count = 0;
        for (EBlock b : blocks()) {
            if (b.type == NewspaperContent.BlockType.PHOTO) count++;
        }
        return count;
    }

    /**
     * Returns -1 when the page has no divider. With several dividers the last one counts, for
     * example [TEXT, DIVIDER, PHOTO, DIVIDER] gives 3.
     */
    private int lastDividerIndex() {
        int divider = -1;
        List<EBlock> blocks = blocks();
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).type == NewspaperContent.BlockType.DIVIDER) {
                divider = i;
            }
        }
        return divider;
    }

    /**
     * True when there is no divider, or when the first photo sits after the last divider. For
     * example, [PHOTO, DIVIDER] has divider 1 and firstPhoto 0, so it is rejected. With no photos,
     * firstPhoto stays MAX_VALUE, so the check passes.
     */
    private static boolean validPhotoDividerOrder(List<EBlock> blocks) {
        int divider = -1;
        int firstPhoto = Integer.MAX_VALUE;
        for (int i = 0; i < blocks.size(); i++) {
            NewspaperContent.BlockType type = blocks.get(i).type;
            if (type == NewspaperContent.BlockType.DIVIDER) {
                divider = i;
            } else if (type == NewspaperContent.BlockType.PHOTO && i < firstPhoto) {
                firstPhoto = i;
            }
        }
        return divider < 0 || firstPhoto > divider;
    }

    /**
     * Tests the swap on a copy so a rejected move leaves the page untouched. A negative selection
     * (masthead or NONE) and a move past either end both return false.
     */
    private boolean canMove(int direction) {
        int index = selected + direction;
        if (selected < 0 || index < 0 || index >= blocks().size()) {
            return false;
        }
        List<EBlock> swapped = new ArrayList<>(blocks());
        Collections.swap(swapped, selected, index);
        return validPhotoDividerOrder(swapped);
    }

    /**
     * Moves every photo that sits above the last divider to just below it, keeping their relative
     * order. All other blocks stay where they are. For example, [PHOTO a, TEXT, DIVIDER, PHOTO b]
     * becomes [TEXT, DIVIDER, a, b].
     */
    private void enforcePhotosBelowDivider(EBlock selectedBlock) {
        List<EBlock> blocks = blocks();
        int divider = lastDividerIndex();
        if (divider < 0) return;

        List<EBlock> normalized = new ArrayList<>();
        List<EBlock> photos = new ArrayList<>();
        for (int i = 0; i < blocks.size(); i++) {
            EBlock block = blocks.get(i);
            if (i < divider && block.type == NewspaperContent.BlockType.PHOTO) {
                photos.add(block);
                continue;
            }

            normalized.add(block);
            if (i == divider) {
                normalized.addAll(photos);
            }
        }

        // Rewrites the list in place rather than replacing it, because blocks is the same list
        // object held in pages.
        blocks.clear();
        blocks.addAll(normalized);
        // The selected block may have moved, so its new index is found with indexOf. EBlock keeps
        // Object's equals, so the match is by identity.
        if (selectedBlock != null) {
            selected = blocks.indexOf(selectedBlock);
        }
    }

    /**
     * Builds fresh immutable records from the editor blocks. The renderer and the save payload use
     * these snapshots.
     */
    private List<NewspaperContent.Block> records(int pageIndex) {
        List<NewspaperContent.Block> out = new ArrayList<>();
        for (EBlock e : pages.get(pageIndex)) out.add(e.toBlock());
        return out;
    }

    private NewspaperContent.Masthead mastheadRecord() {
        return new NewspaperContent.Masthead(masthead[0], masthead[1], masthead[2], masthead[3]);
    }

    private NewspaperContent toContent() {
        List<NewspaperContent.Page> out = new ArrayList<>();
        for (int p = 0; p < pages.size(); p++) {
            out.add(new NewspaperContent.Page(records(p)));
        }
        return new NewspaperContent(mastheadRecord(), out);
    }

    /**
     * Lays the page out again on every call, with nothing cached, so anyOverflow lays out every
     * page each time it runs. The masthead is only included for page 0.
     */
    private NewspaperPageRenderer.Layout layout(int pageIndex) {
        return NewspaperPageRenderer.layout(this.font, mastheadRecord(), pageIndex == 0,
                records(pageIndex), true);
    }

    /** Publishing is only allowed when no page overflows. */
    private boolean anyOverflow() {
        for (int p = 0; p < pages.size(); p++) {
            if (layout(p).overflows()) return true;
        }
        return false;
    }

    /**
     * Returns null for the masthead (-1), for NONE, and for an index past the end of the current
     * page.
     */
    private EBlock selectedBlock() {
        return (selected >= 0 && selected < blocks().size()) ? blocks().get(selected) : null;
    }

    /** Photos placed out of a slot across all pages, caption-only ones excluded. */
    private int usedFromSlot(int slot) {
        int used = 0;
        for (List<EBlock> pageBlocks : pages) {
            for (EBlock b : pageBlocks) {
                if (b.sourceSlot == slot && !b.photo.isEmpty()) used++;
            }
        }
        return used;
    }

    /** A photograph in the player's inventory that can still be placed. */
    private record PickerEntry(int slot, ItemStack stack) {
    }

    /**
     * Lists a photograph slot only while its count is above the copies already placed from it. A
     * stack of 3 with 2 placed is listed, while a stack of 1 with 1 placed is hidden. It reads
     * minecraft.player, so it is only called once the screen has been initialised.
     */
    private List<PickerEntry> availablePhotos() {
        List<PickerEntry> out = new ArrayList<>();
        Inventory inv = minecraft.player.getInventory();
        for (int slot = 0; slot < inv.getContainerSize(); slot++) {
            ItemStack stack = inv.getItem(slot);
            if (!(stack.getItem() instanceof PhotographItem)) continue;
            if (stack.getCount() <= usedFromSlot(slot)) continue;
            out.add(new PickerEntry(slot, stack));
        }
        return out;
    }

    @Override
    protected void init() {
        this.scale = Math.min(1.0F, (this.height - 16.0F) / NewspaperPageRenderer.PAGE_H);
        int pageW = (int) (NewspaperPageRenderer.PAGE_W * this.scale);
        // Centres the scaled page, a 10 pixel gap and the panel together across the screen, but
        // never starts less than 4 pixels from the left edge.
        this.pageX = Math.max(4, (this.width - (pageW + 10 + PANEL_W)) / 2);
        this.pageY = (this.height - (int) (NewspaperPageRenderer.PAGE_H * this.scale)) / 2;
        this.panelX = this.pageX + pageW + 10;
        this.panelY = this.pageY;
        this.panelH = (int) (NewspaperPageRenderer.PAGE_H * this.scale);
        this.pickerY = -1;

        // The arrows call changePage, which clamps the page index, so pressing past either end
        // leaves the page unchanged.
        addRenderableWidget(new PageButton(this.panelX, this.panelY, false, b -> changePage(-1), true));
        addRenderableWidget(new PageButton(this.panelX + PANEL_W - 23, this.panelY, true, b -> changePage(1), true));

        // Add buttons: one per block type.
        int addY = this.panelY + 18;
        NewspaperContent.BlockType[] types = {
                NewspaperContent.BlockType.HEADLINE, NewspaperContent.BlockType.SUBHEADING,
                NewspaperContent.BlockType.TEXT, NewspaperContent.BlockType.PHOTO,
                NewspaperContent.BlockType.DIVIDER };
        // Counted once per init. This is enough because every add or delete rebuilds the widgets
        // and recomputes it.
        int photoCount = photoCountOnPage();
        int buttonW = PANEL_W / types.length;
        for (int i = 0; i < types.length; i++) {
            NewspaperContent.BlockType type = types[i];
            boolean photoLimitReached = type == NewspaperContent.BlockType.PHOTO && photoCount >= NewspaperContent.MAX_PHOTOS_PER_PAGE;
            String tooltipKey = photoLimitReached
                    ? "gui.exposure_letters.newspaper.add.photo.limit"
                    : "gui.exposure_letters.newspaper.add." + type.getSerializedName() + ".tooltip";
            Button add = Button.builder(
                    Component.translatable("gui.exposure_letters.newspaper.add." + type.getSerializedName()),
                    b -> addBlock(type))
                    .bounds(this.panelX + i * buttonW, addY, buttonW - 2, 18)
                    .tooltip(Tooltip.create(Component.translatable(tooltipKey)))
                    .build();
            // An add button is disabled when the page already has the maximum number of blocks,
            // and the photo button is also disabled at the photo limit. addBlock checks both
            // limits again.
            add.active = blocks().size() < NewspaperContent.MAX_BLOCKS_PER_PAGE && !photoLimitReached;
            addRenderableWidget(add);
        }

        // Reorder / delete the selected block.
        int orderY = this.panelY + 40;
        // Move and delete buttons appear only for a real block, not for the masthead or when
        // nothing is selected.
        EBlock block = selectedBlock();
        if (block != null) {
            // Each arrow is enabled only when the swap would keep every photo below the last
            // divider.
            Button up = addRenderableWidget(smallButton(this.panelX, orderY, "▲", "move_up", b -> move(-1)));
            up.active = canMove(-1);
            Button down = addRenderableWidget(smallButton(this.panelX + 22, orderY, "▼", "move_down", b -> move(1)));
            down.active = canMove(1);
            addRenderableWidget(smallButton(this.panelX + 44, orderY, "✕", "delete", b -> deleteSelected()));
        }

        // The editable area depends on what is selected.
        int fieldY = this.panelY + 62;
        // Leaves room at the bottom of the panel for the 20-pixel Done and Publish row.
        int fieldsBottom = this.panelY + panelH - 24;
        if (selected == -1 && page == 0) {
            // masthead fields, plus a "today" button while the date is blank
            String[] keys = { "title", "issue", "date", "slogan" };
            int[] limits = { NewspaperContent.Masthead.TITLE_LENGTH, NewspaperContent.Masthead.ISSUE_LENGTH,
                    NewspaperContent.Masthead.DATE_LENGTH, NewspaperContent.Masthead.SLOGAN_LENGTH };
            for (int i = 0; i < keys.length; i++) {
                // Copied into a final local so each field's responder writes its own masthead
                // entry.
                final int index = i;
                EditBox box = new EditBox(this.font, this.panelX, fieldY + i * 20, PANEL_W, 16,
                        Component.translatable("gui.exposure_letters.newspaper.placeholder." + keys[i]));
                box.setMaxLength(limits[i]);
                box.setValue(masthead[i]);
                box.setHint(Component.translatable("gui.exposure_letters.newspaper.placeholder." + keys[i]));
                // Writes straight into the array without a rebuild, so updatePublishButton sees a
                // new title on the next tick.
                box.setResponder(s -> masthead[index] = s);
                box.setTooltip(Tooltip.create(Component.translatable(
                        "gui.exposure_letters.newspaper.placeholder." + keys[i])));
                addRenderableWidget(box);
                if (i == 0) setInitialFocus(box);
            }
            // Shown only while the date is blank. Clicking it fills the date and rebuilds, which
            // removes the button.
            if (masthead[2].isBlank()) {
                addRenderableWidget(Button.builder(
                        Component.translatable("gui.exposure_letters.newspaper.today"),
                        b -> {
                            // Counts in-game days from 1. For example, a day time of 30000 gives
                            // 30000 / 24000 + 1 = 2. getString resolves the translation on the
                            // client, so the stored date is plain text in that client's language.
                            long day = minecraft.level.getDayTime() / 24000L + 1L;
                            masthead[2] = Component.translatable(
                                    "gui.exposure_letters.newspaper.day", day).getString();
                            rebuildWidgets();
                        }).bounds(this.panelX, fieldY + 82, PANEL_W, 18).build());
            }
        } else if (block != null) {
            switch (block.type) {
                case HEADLINE, SUBHEADING, TEXT -> {
                    // Body text gets a taller multi-line area of up to 128 pixels, limited by the
                    // space above fieldsBottom. Headlines and subheadings get 40 pixels.
                    int h = block.type == NewspaperContent.BlockType.TEXT
                            ? Math.min(fieldsBottom - fieldY, 8 * 16) : 40;
                    PaperTextArea area = new PaperTextArea(this.font, this.panelX, fieldY,
                            PANEL_W, h, Component.empty())
                            .setMaxLength(block.type.maxLength)
                            .setMultiline(block.type == NewspaperContent.BlockType.TEXT)
                            .setBackgroundColor(0xFFF7F3E8)
                            .setPlaceholder(Component.translatable(
                                    "gui.exposure_letters.newspaper.placeholder." + block.type.getSerializedName()))
                            .setResponder(s -> block.text = s);
                    area.setValue(block.text);
                    addRenderableWidget(area);
                    setInitialFocus(area);
                }
                case PHOTO -> {
                    EditBox caption = new EditBox(this.font, this.panelX, fieldY, PANEL_W, 16,
                            Component.translatable("gui.exposure_letters.newspaper.placeholder.caption"));
                    caption.setMaxLength(NewspaperContent.BlockType.PHOTO.maxLength);
                    caption.setValue(block.text);
                    caption.setHint(Component.translatable("gui.exposure_letters.newspaper.placeholder.caption"));
                    caption.setResponder(s -> block.text = s);
                    addRenderableWidget(caption);

                    // Leaves 32 pixels below the caption field, room for the picker label that
                    // render draws 11 pixels above the grid.
                    pickerY = fieldY + 32;
                    // Removing the photo also clears sourceSlot, so usedFromSlot frees that slot
                    // and the picker lists the stack again.
                    if (!block.photo.isEmpty()) {
                        addRenderableWidget(Button.builder(
                                        Component.translatable("gui.exposure_letters.newspaper.remove_photo"),
                                        b -> {
                                            block.photo = ItemStack.EMPTY;
                                            block.sourceSlot = -1;
                                            rebuildWidgets();
                                        })
                                .bounds(this.panelX, fieldsBottom - 20, PANEL_W, 18)
                                .build());
                    }
                }
                // Dividers have no editable fields, so render draws a short note in the panel
                // instead.
                default -> {
                }
            }
        }

        // Bottom row: done and publish.
        int btnY = this.panelY + panelH - 20;
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                .bounds(this.panelX, btnY, PANEL_W / 2 - 1, 20).build());
        publishButton = addRenderableWidget(Button.builder(
                        Component.translatable("gui.exposure_letters.newspaper.publish"),
                        b -> save(true))
                .bounds(this.panelX + PANEL_W / 2 + 1, btnY, PANEL_W / 2 - 1, 20).build());
        // Called here so the button is correct on the first frame, before the first tick.
        updatePublishButton();
    }

    private Button smallButton(int x, int y, String label, String tooltipKey, Button.OnPress onPress) {
        return Button.builder(Component.literal(label), onPress)
                .bounds(x, y, 20, 18)
                .tooltip(Tooltip.create(Component.translatable("gui.exposure_letters.newspaper." + tooltipKey)))
                .build();
    }

    private void updatePublishButton() {
        // Overflow is checked first, so its tooltip is shown even when the title is also blank.
        boolean overflow = anyOverflow();
        boolean canPublish = !overflow && !masthead[0].isBlank();
        publishButton.active = canPublish;
        publishButton.setTooltip(Tooltip.create(Component.translatable(overflow
                ? "gui.exposure_letters.newspaper.publish.overflow"
                : canPublish
                ? "gui.exposure_letters.newspaper.publish.tooltip"
                : "gui.exposure_letters.newspaper.publish.no_title")));
    }

    @Override
    public void tick() {
        super.tick();
        // Text edits do not rebuild the widgets, so the publish state is refreshed on every tick.
        // The null check covers a tick that arrives before init has created the button.
        if (publishButton != null) updatePublishButton();
    }

    private void changePage(int delta) {
        // Clamps to the valid range, so from page 0 a delta of -1 stays on page 0. Changing page
        // selects the masthead on page 0 and nothing on other pages.
        page = Math.max(0, Math.min(NewspaperContent.PAGE_COUNT - 1, page + delta));
        selected = page == 0 ? -1 : NONE;
        rebuildWidgets();
    }

    private void addBlock(NewspaperContent.BlockType type) {
        if (blocks().size() >= NewspaperContent.MAX_BLOCKS_PER_PAGE) return;
        if (type == NewspaperContent.BlockType.PHOTO && photoCountOnPage() >= NewspaperContent.MAX_PHOTOS_PER_PAGE) return;
        // Inserts after the selected block, or at the end when the masthead or nothing is
        // selected. A photo is pushed below the last divider: with [TEXT, DIVIDER, TEXT],
        // selection 0 and a new photo, at starts at 1, which is not past the divider, so it
        // becomes 2.
        int at = selected >= 0 ? selected + 1 : blocks().size();
        int divider = lastDividerIndex();
        if (type == NewspaperContent.BlockType.PHOTO && divider >= 0 && at <= divider) {
            at = divider + 1;
        }
        EBlock block = new EBlock(type);
        blocks().add(at, block);
        selected = at;
        // A new divider can leave existing photos above it, so photos are moved down while the new
        // block stays selected.
        if (type == NewspaperContent.BlockType.DIVIDER || type == NewspaperContent.BlockType.PHOTO) {
            enforcePhotosBelowDivider(block);
        }
        rebuildWidgets();
    }

    private void move(int delta) {
        // The same check that enables the arrow buttons, repeated so a move can never break the
        // photo and divider order.
        if (!canMove(delta)) return;
        int index = selected + delta;
        Collections.swap(blocks(), selected, index);
        selected = index;
        rebuildWidgets();
    }

    private void deleteSelected() {
        // Ignores the masthead and NONE. After removing a block nothing is selected, because the
        // old index may now point at a different block.
        if (selected < 0 || selected >= blocks().size()) return;
        blocks().remove(selected);
        selected = NONE;
        rebuildWidgets();
    }

    /**
     * Sends the newspaper and the inventory slots of its placed photos to the
     * server, at most once per screen.
     *
     * @param publish {@code true} publishes it; {@code false} only saves it
     */
    private void save(boolean publish) {
        // The flag is set before sending, so any later call, including the save(false) made by
        // onClose, does nothing.
        if (sent) return;
        sent = true;
        // A LinkedHashSet lists each slot once, even when several photos come from it, in the
        // order the blocks appear. Only photos picked in this session carry a slot.
        Set<Integer> needed = new LinkedHashSet<>();
        for (List<EBlock> pageBlocks : pages) {
            for (EBlock b : pageBlocks) {
                if (b.sourceSlot >= 0 && !b.photo.isEmpty()) needed.add(b.sourceSlot);
            }
        }
        PacketDistributor.sendToServer(new Payloads.SaveNewspaper(hand, toContent(), new ArrayList<>(needed), publish));
        if (publish) {
            // Calls Screen's onClose directly and skips this class's override, whose save(false)
            // would be a no-op anyway.
            super.onClose();
        }
    }

    @Override
    public void onClose() {
        // Closing with Done or Escape saves without publishing, unless a payload was already sent.
        save(false);
        super.onClose();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so panel buttons and fields take priority over page
        // selection and the picker.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;

        // Page area: click to select a block.
        double pageMouseX = (mouseX - pageX) / scale - 8.0;
        double pageMouseY = (mouseY - pageY) / scale - 8.0;
        if (mouseX >= pageX && mouseX < pageX + NewspaperPageRenderer.PAGE_W * scale
                && mouseY >= pageY && mouseY < pageY + NewspaperPageRenderer.PAGE_H * scale) {
            // A click on empty page space leaves hit at NONE, which deselects. When placed areas
            // overlap, the last match wins. Every click inside the page is consumed.
            int hit = NONE;
            for (NewspaperPageRenderer.Placed placed : layout(page).placed()) {
                if (placed.contains(pageMouseX, pageMouseY)) hit = placed.index();
            }
            if (hit != selected) {
                selected = hit;
                rebuildWidgets();
            }
            return true;
        }

        // Photo picker grid.
        EBlock block = selectedBlock();
        if (pickerY >= 0 && block != null && block.type == NewspaperContent.BlockType.PHOTO) {
            List<PickerEntry> photos = availablePhotos();
            for (int i = 0; i < photos.size(); i++) {
                // Uses the same grid as render, shifted 1 pixel so only the 16 by 16 item area
                // inside each 18 pixel cell responds.
                int x = panelX + (i % PICKER_COLS) * 18 + 1;
                int y = pickerY + (i / PICKER_COLS) * 18 + 1;
                if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                    // Only one photograph goes into the block, and the inventory stack itself is
                    // not changed. The slot is kept so the server can be told which slot the photo
                    // came from.
                    block.photo = photos.get(i).stack().copyWithCount(1);
                    block.sourceSlot = photos.get(i).slot();
                    rebuildWidgets();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first, then the page preview is drawn over them. The selected index is
        // passed so the renderer can mark the chosen block.
        super.render(graphics, mouseX, mouseY, partialTick);

        NewspaperPageRenderer.render(graphics, this.font, mastheadRecord(), page == 0,
                records(page), pageX, pageY, scale, page + 1, true, selected);

        Component pageNumber = Component.translatable("gui.exposure_letters.newspaper.page",
                page + 1, NewspaperContent.PAGE_COUNT);
        graphics.drawString(this.font, pageNumber,
                panelX + (PANEL_W - font.width(pageNumber)) / 2, panelY + 3, 0xFFFFFFFF);

        EBlock block = selectedBlock();
        // A usage hint is shown when nothing is selected, and a short note when a divider is
        // selected.
        if (selected == NONE) {
            List<FormattedCharSequence> hint = font.split(
                    Component.translatable("gui.exposure_letters.newspaper.hint"), PANEL_W);
            for (int i = 0; i < hint.size(); i++) {
                graphics.drawString(this.font, hint.get(i), panelX, panelY + 66 + i * 10, 0xFFAAAAAA);
            }
        } else if (block != null && block.type == NewspaperContent.BlockType.DIVIDER) {
            graphics.drawString(this.font, Component.translatable("gui.exposure_letters.newspaper.divider"),
                    panelX, panelY + 66, 0xFFAAAAAA);
        }

        if (pickerY >= 0 && block != null && block.type == NewspaperContent.BlockType.PHOTO) {
            graphics.drawString(this.font, Component.translatable("gui.exposure_letters.newspaper.pick_photo"),
                    panelX, pickerY - 11, 0xFFDDDDDD);
            List<PickerEntry> photos = availablePhotos();
            if (photos.isEmpty()) {
                graphics.drawString(this.font, Component.translatable("gui.exposure_letters.newspaper.no_photos"),
                        panelX, pickerY + 4, 0xFFAAAAAA);
            }
            ItemStack hovered = ItemStack.EMPTY;
            for (int i = 0; i < photos.size(); i++) {
                int x = panelX + (i % PICKER_COLS) * 18;
                int y = pickerY + (i / PICKER_COLS) * 18;
                // Stops at the first row that would come within 46 pixels of the panel bottom,
                // leaving room for the remove button and the bottom row.
                if (y + 18 > panelY + panelH - 46) break;
                graphics.fill(x, y, x + 18, y + 18, 0xFF373737);
                graphics.fill(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B);
                ItemStack stack = photos.get(i).stack();
                graphics.renderItem(stack, x + 1, y + 1);
                // Shows how many more copies can still be placed, and only when that is above 1.
                // For example, a stack of 3 with 1 placed shows 2.
                int remaining = stack.getCount() - usedFromSlot(photos.get(i).slot());
                if (remaining > 1) {
                    graphics.renderItemDecorations(this.font, stack, x + 1, y + 1, String.valueOf(remaining));
                }
                if (mouseX >= x && mouseX < x + 18 && mouseY >= y && mouseY < y + 18) {
                    graphics.fill(x + 1, y + 1, x + 17, y + 17, 0x80FFFFFF);
                    hovered = stack;
                }
            }
            // The tooltip is drawn after the whole grid so no later cell covers it.
            if (!hovered.isEmpty()) {
                graphics.renderTooltip(this.font, hovered, mouseX, mouseY);
            }
        }

        if (layout(page).overflows()) {
            Component warn = Component.translatable("gui.exposure_letters.newspaper.overflow");
            int pageW = (int) (NewspaperPageRenderer.PAGE_W * scale);
            graphics.pose().pushPose();
            // Raised to z 200 so the warning is drawn above the page preview.
            graphics.pose().translate(0, 0, 200);
            graphics.drawString(this.font, warn, pageX + (pageW - font.width(warn)) / 2,
                    pageY + (int) (NewspaperPageRenderer.PAGE_H * scale) - 12, 0xFFFF3333);
            graphics.pose().popPose();
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps a single-player game running while the editor is open.
        return false;
    }
}
