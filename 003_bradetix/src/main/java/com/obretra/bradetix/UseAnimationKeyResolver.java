/*
 * Resolves a use-animation key for the item held in one hand. Entries are added as strings whose
 * prefix picks an item id ($), an item tag (#) or a use animation (:). The matching sets are
 * filled by addEntry, so entries must be added before getAnimationKey can match anything. Lookup
 * tries the item id first, then tags, then use animations, and returns the first key found or an
 * empty string.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITagManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 根据登记的物品ID、物品标签和使用动画，解析手持物品对应的使用动画键。
 */
public class UseAnimationKeyResolver {
    private static final String EMPTY = "";

    /**
     * All three prefixes for a hand have the same length and differ only in their last character,
     * so one substring at 13 (main hand) or 12 (off hand) gives the suffix for any of them.
     */
    private final int prefixLength;
    private final String itemKeyPrefix;
    private final String tagKeyPrefix;
    private final String animKeyPrefix;
    private final ObjectOpenHashSet<ResourceLocation> itemIds = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<TagKey<Item>> itemTags = new ReferenceArrayList<>();
    private final ObjectOpenHashSet<UseAnim> useAnims = new ObjectOpenHashSet<>();
    private final ObjectOpenHashSet<String> animNames = new ObjectOpenHashSet<>();

    public UseAnimationKeyResolver(InteractionHand interactionHand) {
        if (interactionHand == InteractionHand.MAIN_HAND) {
            this.itemKeyPrefix = "use_mainhand$";
            this.tagKeyPrefix = "use_mainhand#";
            this.animKeyPrefix = "use_mainhand:";
            this.prefixLength = 13;
        } else {
            this.itemKeyPrefix = "use_offhand$";
            this.tagKeyPrefix = "use_offhand#";
            this.animKeyPrefix = "use_offhand:";
            this.prefixLength = 12;
        }
    }

    public void addEntry(String str) {
        // A string no longer than the prefix has no suffix; "use_mainhand$" on its own adds
        // nothing.
        if (str.length() <= this.prefixLength) {
            return;
        }

        // The suffix is cut before the prefix is checked, so a string matching none of the three
        // prefixes adds nothing.
        String suffix = str.substring(this.prefixLength);
        // Only suffixes accepted by ResourceLocation.m_135830_ become item ids.
        if (str.startsWith(this.itemKeyPrefix) && ResourceLocation.m_135830_(suffix)) {
            this.itemIds.add(new ResourceLocation(suffix));
        }

        if (str.startsWith(this.tagKeyPrefix) && ResourceLocation.m_135830_(suffix)) {
            ITagManager<Item> tagManager = ForgeRegistries.ITEMS.tags();
            // Without a tag manager the method returns here and the tag entry is dropped.
            if (tagManager == null) {
                return;
            }
            TagKey<Item> tagKey = tagManager.createTagKey(new ResourceLocation(suffix));
            this.itemTags.add(tagKey);
        }

        if (str.startsWith(this.animKeyPrefix)) {
            // A "none" suffix is ignored, so UseAnim.NONE is never registered.
            if (suffix.equals(UseAnim.NONE.name().toLowerCase(Locale.US))) {
                return;
            }
            // The parsed UseAnim is stored only if parsing succeeds, but the full prefixed string
            // is always kept for the direct comparison in matchUseAnim.
            UseAnimParser.parse(suffix).ifPresent(useAnims::add);
            this.animNames.add(str);
        }
    }

    public String getAnimationKey(Player player, InteractionHand interactionHand) {
        // When m_41619_ is true for the held stack, no matching is attempted and the empty string
        // is returned.
        if (player.m_21120_(interactionHand).m_41619_()) {
            return "";
        }

        // An empty string from one matcher passes control to the next, so an item-id match
        // outranks any tag or animation match.
        String match = matchItemId(player, interactionHand);
        if (match.isEmpty()) {
            match = matchItemTag(player, interactionHand);
            if (match.isEmpty()) {
                return matchUseAnim(player, interactionHand);
            }
        }

        return match;
    }

    private String matchItemId(Player player, InteractionHand interactionHand) {
        if (this.itemIds.isEmpty()) {
            return "";
        }

        ItemStack stack = player.m_21120_(interactionHand);
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // An item with no registry key cannot match an item-id entry.
        if (key == null) {
            return "";
        }

        if (this.itemIds.contains(key)) {
            // The key is the item prefix followed by the registry key, e.g. "use_mainhand$" plus
            // the item's id.
            return this.itemKeyPrefix + key;
        }

        return "";
    }

    private String matchItemTag(Player player, InteractionHand interactionHand) {
        if (this.itemTags.isEmpty()) {
            return "";
        }

        ItemStack stack = player.m_21120_(interactionHand);
        if (ForgeRegistries.ITEMS.tags() == null) {
            return "";
        }

        // Tags are tested in the order they were added, and the first one the stack matches
        // through m_204117_ decides the key.
        return this.itemTags.stream().filter(stack::m_204117_).findFirst().map(tagKey -> {
            return this.tagKeyPrefix + tagKey.f_203868_();
        }).orElse("");
    }

    private String matchUseAnim(Player player, InteractionHand interactionHand) {
        if (this.useAnims.isEmpty() && this.animNames.isEmpty()) {
            return "";
        }

        String lookup = PlayerAnimationLookup.lookup(this.animKeyPrefix, player, interactionHand);
        // A non-blank lookup result that was registered verbatim takes priority over matching the
        // stack's UseAnim.
        if (StringUtils.isNotBlank(lookup) && this.animNames.contains(lookup)) {
            return lookup;
        }

        UseAnim anim = player.m_21120_(interactionHand).m_41780_();
        if (this.useAnims.contains(anim)) {
            // The key is rebuilt from the enum name in lower case with Locale.US, matching the
            // form addEntry accepted.
            return this.animKeyPrefix + anim.name().toLowerCase(Locale.US);
        }

        return "";
    }
}
