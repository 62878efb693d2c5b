package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.util.Locale;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.StringUtils;

public class HeldItemMatcher {
    private static final String HOLD_MAINHAND_EMPTY = "hold_mainhand:empty";
    private static final String HOLD_OFFHAND_EMPTY = "hold_offhand:empty";
    private static final String EMPTY = "";
    private final int prefixLength;
    private final String itemPrefix;
    private final String tagPrefix;
    private final String actionPrefix;
    private final ObjectOpenHashSet<ResourceLocation> itemIds = new ObjectOpenHashSet<>();
    private final ObjectOpenHashSet<ResourceLocation> itemTags = new ObjectOpenHashSet<>();
    private final ReferenceOpenHashSet<UseAction> useActions = new ReferenceOpenHashSet<>();
    private final ObjectOpenHashSet<String> rawKeys = new ObjectOpenHashSet<>();

    /**
     * Any hand other than MAIN_HAND gets the offhand prefixes.
     */
    public HeldItemMatcher(Hand hand) {
        if (hand == Hand.MAIN_HAND) {
            this.itemPrefix = "hold_mainhand$";
            this.tagPrefix = "hold_mainhand#";
            this.actionPrefix = "hold_mainhand:";
            // All three prefixes share this length ("hold_mainhand$" is 14 characters,
            // "hold_offhand$" is 13), so one substring gives the value for whichever prefix
            // matches.
            this.prefixLength = 14;
        } else {
            this.itemPrefix = "hold_offhand$";
            this.tagPrefix = "hold_offhand#";
            this.actionPrefix = "hold_offhand:";
            this.prefixLength = 13;
        }

    }

    public void parseLine(String line) {
        // A line no longer than the prefix has no value after it.
        if (line.length() <= this.prefixLength) {
            return;
        }
        String value = line.substring(this.prefixLength);
        if (line.startsWith(this.itemPrefix) && ResourceLocation.func_217855_b(value)) {
            this.itemIds.add(new ResourceLocation(value));
        }
        if (line.startsWith(this.tagPrefix) && ResourceLocation.func_217855_b(value)) {
            ResourceLocation tagName = new ResourceLocation(value);
            // A tag the lookup returns null for is not recorded.
            if (ItemTags.func_199903_a().func_199910_a(tagName) == null) {
                return;
            }
            this.itemTags.add(tagName);
        }
        if (line.startsWith(this.actionPrefix)) {
            // "none" is never stored as a key.
            if (value.equals(UseAction.NONE.name().toLowerCase(Locale.US))) {
                return;
            }
            EnumLookup.findUseAction(value).ifPresent(this.useActions::add);
            // The raw line is kept even when no UseAction matched, so names outside the enum can
            // still be matched through the evaluated string.
            this.rawKeys.add(line);
        }
    }

    /**
     * Order of precedence: an empty hand first, then item id, then tag, then use action. The first
     * non-empty result wins, and "" means no match.
     */
    public String getHeldKey(PlayerEntity player, Hand hand) {
        if (player.func_184586_b(hand).func_190926_b()) {
            return hand == Hand.MAIN_HAND ? HOLD_MAINHAND_EMPTY : HOLD_OFFHAND_EMPTY;
        }
        String itemKey = matchItemId(player, hand);
        if (itemKey.isEmpty()) {
            String tagKey = matchItemTag(player, hand);
            if (tagKey.isEmpty()) {
                return matchUseAction(player, hand);
            }
            return tagKey;
        }
        return itemKey;
    }

    private String matchItemId(PlayerEntity player, Hand hand) {
        if (this.itemIds.isEmpty()) {
            return EMPTY;
        }
        ItemStack stack = player.func_184586_b(hand);
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.func_77973_b());
        if (key == null) {
            return EMPTY;
        }
        // For example, the main hand holding minecraft:stick returns
        // "hold_mainhand$minecraft:stick".
        if (this.itemIds.contains(key)) {
            return this.itemPrefix + key;
        }
        return EMPTY;
    }

    private String matchItemTag(PlayerEntity player, Hand hand) {
        if (this.itemTags.isEmpty()) {
            return EMPTY;
        }
        Item item = player.func_184586_b(hand).func_77973_b();
        // Tags are tried in hash-set order, so when several match, the one returned does not
        // follow file order.
        return (String) this.itemTags.stream().filter(tag -> {
            ITag<Item> itemTag = ItemTags.func_199903_a().func_199910_a(tag);
            if (itemTag != null) {
                return itemTag.func_230235_a_(item);
            }
            return false;
        }).findFirst().map(tag -> this.tagPrefix + tag).orElse(EMPTY);
    }

    private String matchUseAction(PlayerEntity player, Hand hand) {
        if (this.useActions.isEmpty() && this.rawKeys.isEmpty()) {
            return EMPTY;
        }
        // The evaluated string is used only if it is one of the declared raw keys.
        String evaluated = ExpressionEvaluator.evaluate(this.actionPrefix, player, hand);
        if (StringUtils.isNotBlank(evaluated) && this.rawKeys.contains(evaluated)) {
            return evaluated;
        }
        UseAction action = player.func_184586_b(hand).func_77975_n();
        if (this.useActions.contains(action)) {
            return this.actionPrefix + action.name().toLowerCase(Locale.US);
        }
        return EMPTY;
    }
}
