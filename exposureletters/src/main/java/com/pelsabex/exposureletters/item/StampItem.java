/*
 * Stamps carry a design name from a fixed list in a component. Banner pattern items map to a
 * design by their registry path. Any stored or derived name outside the list is treated as
 * "generic". The tooltip shows the translated design name and a hint line.
 */
package com.pelsabex.exposureletters.item;

import com.pelsabex.exposureletters.registry.ModRegistry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.BannerPatternItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class StampItem extends Item {
    /**
     * The allowed design names; each is turned into the translation key
     * "stamp.exposure_letters.design." plus the name.
     */
    public static final List<String> DESIGNS = List.of(
            "generic", "flower", "creeper", "skull", "mojang", "globe", "piglin", "flow", "guster");

    public StampItem(Properties properties) {
        super(properties);
    }

    /** Maps a banner pattern item onto one of the stamp designs, falling back to "generic". */
    public static String designOf(BannerPatternItem pattern) {
        // Example: an item with path "creeper_banner_pattern" becomes "creeper", which is in the
        // list; a path that stays unlisted after stripping yields "generic".
        String path = BuiltInRegistries.ITEM.getKey(pattern).getPath().replace("_banner_pattern", "");
        return DESIGNS.contains(path) ? path : "generic";
    }

    public static String getDesign(ItemStack stack) {
        String design = stack.getOrDefault(ModRegistry.STAMP.get(), "generic");
        // Re-checks the stored value, so a name outside the list still gets a known translation
        // key.
        return DESIGNS.contains(design) ? design : "generic";
    }

    public static MutableComponent designName(String design) {
        return Component.translatable("stamp.exposure_letters.design." + design);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(designName(getDesign(stack)).withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.exposure_letters.stamp.hint").withStyle(ChatFormatting.DARK_GRAY));
    }
}
