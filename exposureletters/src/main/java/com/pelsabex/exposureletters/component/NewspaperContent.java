/*
 * Models a newspaper as a masthead plus a list of pages, where each page is a list of typed blocks
 * (headline, subheading, text, photo, divider). Both list-holding records copy their lists into
 * immutable ones, and the nested Codec and StreamCodec pairs serve saved data and packets alike.
 * sanitized rebuilds the whole structure within the page, block, photo and text limits declared
 * here, and moves photos below the last divider. photos() collects the photo stacks from every
 * page.
 */
package com.pelsabex.exposureletters.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;

public record NewspaperContent(Masthead masthead, List<Page> pages) {
    public static final int PAGE_COUNT = 12;
    public static final int MAX_BLOCKS_PER_PAGE = 8;
    public static final int MAX_PHOTOS_PER_PAGE = 3;

    public static final Codec<NewspaperContent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Masthead.CODEC.optionalFieldOf("masthead", Masthead.EMPTY).forGetter(NewspaperContent::masthead),
            Page.CODEC.listOf().optionalFieldOf("pages", List.of()).forGetter(NewspaperContent::pages)
    ).apply(instance, NewspaperContent::new));

    /**
     * In packets the page list is capped at PAGE_COUNT entries. CODEC sets no count cap; sanitized
     * is what drops pages beyond PAGE_COUNT.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NewspaperContent> STREAM_CODEC =
            StreamCodec.composite(
                    Masthead.STREAM_CODEC, NewspaperContent::masthead,
                    Page.STREAM_CODEC.apply(ByteBufCodecs.list(PAGE_COUNT)), NewspaperContent::pages,
                    NewspaperContent::new
            );

    public static final NewspaperContent EMPTY = new NewspaperContent(Masthead.EMPTY, List.of());

    /**
     * List.copyOf makes pages immutable and separate from the caller's list; it throws on a null
     * list or on null entries.
     */
    public NewspaperContent {
        pages = List.copyOf(pages);
    }

    /**
     * Any out-of-range index, negative ones included, yields Page.EMPTY instead of throwing, so
     * callers can ask for any page slot even when fewer pages are stored.
     */
    public Page page(int index) {
        return index >= 0 && index < pages.size() ? pages.get(index) : Page.EMPTY;
    }

    /**
     * A page counts as empty only when it has no blocks at all, so a page holding one blank text
     * block makes the newspaper non-empty.
     */
    public boolean isEmpty() {
        return masthead.isEmpty() && pages.stream().allMatch(Page::isEmpty);
    }

    /**
     * Walks pages and then blocks in order, adding the stacks held by PHOTO blocks themselves
     * rather than copies. Empty stacks are left out.
     */
    public List<ItemStack> photos() {
        List<ItemStack> result = new ArrayList<>();
        for (Page page : pages) {
            for (Block b : page.blocks()) {
                if (b.type() == BlockType.PHOTO && !b.photo().isEmpty()) {
                    result.add(b.photo());
                }
            }
        }
        return result;
    }

    /**
     * Builds and returns a new instance and leaves this one unchanged. Pages past PAGE_COUNT are
     * dropped.
     */
    public NewspaperContent sanitized() {
        List<Page> out = new ArrayList<>();
        for (int i = 0; i < Math.min(PAGE_COUNT, pages.size()); i++) {
            List<Block> blocks = new ArrayList<>();
            int photos = 0;
            for (Block b : pages.get(i).blocks()) {
                // The cap counts only kept blocks, so photos skipped below do not use up any of
                // the eight slots.
                if (blocks.size() >= MAX_BLOCKS_PER_PAGE) {
                    break;
                }

                // Photos beyond the third on a page are dropped while later non-photo blocks still
                // get through. For example, four photos followed by a headline keep three photos
                // and the headline.
                if (b.type() == BlockType.PHOTO) {
                    if (photos >= MAX_PHOTOS_PER_PAGE) {
                        continue;
                    }
                    photos++;
                }

                // Text is cut to the type's maxLength, which empties a divider's text. Only photos
                // keep a stack, reduced to count 1, and the half flag; every other type gets
                // ItemStack.EMPTY and false.
                blocks.add(new Block(
                        b.type(),
                        clamp(b.text(), b.type().maxLength),
                        b.type() == BlockType.PHOTO ? b.photo().copyWithCount(1) : ItemStack.EMPTY,
                        b.type() == BlockType.PHOTO && b.half()
                ));
            }
            // The index keeps being overwritten, so it ends on the last divider; -1 means the page
            // has none.
            int dividerIndex = -1;
            for (int b = 0; b < blocks.size(); b++) {
                if (blocks.get(b).type() == BlockType.DIVIDER) {
                    dividerIndex = b;
                }
            }
            // Photos placed before the last divider are moved to right after it
            if (dividerIndex >= 0) {
                List<Block> reordered = new ArrayList<>();
                List<Block> photoBlocks = new ArrayList<>();
                // Example: [PHOTO a, TEXT, DIVIDER, PHOTO b] becomes [TEXT, DIVIDER, a, b]. Moved
                // photos keep their relative order, and photos already after the divider stay
                // where they are.
                for (int b = 0; b < blocks.size(); b++) {
                    Block block = blocks.get(b);
                    if (b < dividerIndex && block.type() == BlockType.PHOTO) {
                        photoBlocks.add(block);
                    } else {
                        reordered.add(block);
                        if (b == dividerIndex) {
                            reordered.addAll(photoBlocks);
                        }
                    }
                }
                blocks = reordered;
            }
            out.add(new Page(blocks));
        }
        // Each masthead field is cut to its own limit, but unlike EnvelopeAddress.clamp no
        // whitespace is stripped.
        Masthead masthead = new Masthead(
                clamp(this.masthead.title(), Masthead.TITLE_LENGTH),
                clamp(this.masthead.issue(), Masthead.ISSUE_LENGTH),
                clamp(this.masthead.date(), Masthead.DATE_LENGTH),
                clamp(this.masthead.slogan(), Masthead.SLOGAN_LENGTH)
        );
        return new NewspaperContent(masthead, out);
    }

    /**
     * Null gives "", and a longer string keeps its first max characters with no trimming, so
     * clamp("abcdef", 3) is "abc".
     */
    public static String clamp(String value, int max) {
        if (value == null) {
            return "";
        }

        return value.length() > max ? value.substring(0, max) : value;
    }

    public record Masthead(String title, String issue, String date, String slogan) {
        public static final int TITLE_LENGTH = 32;
        public static final int ISSUE_LENGTH = 16;
        public static final int DATE_LENGTH = 32;
        public static final int SLOGAN_LENGTH = 64;

        public static final Masthead EMPTY = new Masthead("", "", "", "");

        public static final Codec<Masthead> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.optionalFieldOf("title", "").forGetter(Masthead::title),
                Codec.STRING.optionalFieldOf("issue", "").forGetter(Masthead::issue),
                Codec.STRING.optionalFieldOf("date", "").forGetter(Masthead::date),
                Codec.STRING.optionalFieldOf("slogan", "").forGetter(Masthead::slogan)
        ).apply(instance, Masthead::new));

        /**
         * Each stream limit is four times the matching character limit that sanitized applies.
         */
        public static final StreamCodec<ByteBuf, Masthead> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.stringUtf8(TITLE_LENGTH * 4), Masthead::title,
                ByteBufCodecs.stringUtf8(ISSUE_LENGTH * 4), Masthead::issue,
                ByteBufCodecs.stringUtf8(DATE_LENGTH * 4), Masthead::date,
                ByteBufCodecs.stringUtf8(SLOGAN_LENGTH * 4), Masthead::slogan,
                Masthead::new
        );

        /**
         * Because the check uses isBlank, a masthead made only of spaces still counts as empty.
         */
        public boolean isEmpty() {
            return title.isBlank() && issue.isBlank() && date.isBlank() && slogan.isBlank();
        }
    }

    public record Page(List<Block> blocks) {
        public static final Page EMPTY = new Page(List.of());

        /**
         * A page is saved as a bare list of blocks, not as an object with a "blocks" key.
         */
        public static final Codec<Page> CODEC = Block.CODEC.listOf().xmap(Page::new, Page::blocks);

        /**
         * Packets carry at most MAX_BLOCKS_PER_PAGE blocks per page.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Page> STREAM_CODEC = Block.STREAM_CODEC.apply(ByteBufCodecs.list(MAX_BLOCKS_PER_PAGE)).map(Page::new, Page::blocks);

        public Page {
            blocks = List.copyOf(blocks);
        }

        public boolean isEmpty() {
            return blocks.isEmpty();
        }
    }

    /**
     * equals and hashCode are overridden because ItemStack has no value equality of its own.
     * Photos are compared through ItemStack.matches.
     */
    public record Block(BlockType type, String text, ItemStack photo, boolean half) {
        /**
         * type is the only required field, and a block without it fails to decode. The other
         * fields default to "", an empty stack and false.
         */
        public static final Codec<Block> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                BlockType.CODEC.fieldOf("type").forGetter(Block::type),
                Codec.STRING.optionalFieldOf("text", "").forGetter(Block::text),
                ItemStack.OPTIONAL_CODEC.optionalFieldOf("photo", ItemStack.EMPTY).forGetter(Block::photo),
                Codec.BOOL.optionalFieldOf("half", false).forGetter(Block::half)
        ).apply(instance, Block::new));

        public static final StreamCodec<RegistryFriendlyByteBuf, Block> STREAM_CODEC = StreamCodec.composite(
                BlockType.STREAM_CODEC, Block::type,
                ByteBufCodecs.stringUtf8(512 * 4), Block::text,
                ItemStack.OPTIONAL_STREAM_CODEC, Block::photo,
                ByteBufCodecs.BOOL, Block::half,
                Block::new);

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj instanceof Block b) {
                return type == b.type && half == b.half && text.equals(b.text) && ItemStack.matches(photo, b.photo);
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination, with hashItemAndComponents for the photo,
            // so blocks that are equal under equals also hash alike.
            int result = type.hashCode();
            result = 31 * result + text.hashCode();
            result = 31 * result + ItemStack.hashItemAndComponents(photo);
            result = 31 * result + Boolean.hashCode(half);
            return result;
        }
    }

    /**
     * The number after each constant is the text limit that sanitized applies to blocks of that
     * type.
     */
    public enum BlockType implements StringRepresentable {
        HEADLINE(64),
        SUBHEADING(96),
        TEXT(512),
        PHOTO(64),
        DIVIDER(0);

        /**
         * Constants are saved by lowercase name, for example "photo", so renaming a constant
         * breaks saved data.
         */
        public static final Codec<BlockType> CODEC = StringRepresentable.fromEnum(BlockType::values);

        /**
         * Constants are sent as their ordinal, so reordering them changes the wire format.
         * floorMod folds any received int into range: with five constants, 7 gives TEXT and -1
         * gives DIVIDER.
         */
        public static final StreamCodec<ByteBuf, BlockType> STREAM_CODEC =
                ByteBufCodecs.VAR_INT.map(i -> BlockType.values()[Math.floorMod(i, BlockType.values().length)], BlockType::ordinal);

        public final int maxLength;

        BlockType(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
