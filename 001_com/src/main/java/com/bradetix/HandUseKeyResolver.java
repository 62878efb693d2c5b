/*
 * Builds per-hand lookup tables from key strings and maps the stack held in a hand to one of those
 * keys. registerKey sorts each key by its prefix: "$" for an item id, "#" for an item tag, ":" for
 * a use action. It stores the text after the prefix. resolveKey then tries item id, then tag, then
 * use action, and returns the first non-empty key or "". The hand given to the constructor fixes
 * which prefixes are accepted and produced.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Locale;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_3494;

import org.apache.commons.lang3.StringUtils;

public class HandUseKeyResolver {

	/**
	 * The three prefixes for a hand differ only in their last character, so they share one length:
	 * 13 for the mainhand set and 12 for the offhand set.
	 */
	private final int prefixLength;

	private final String animationPrefix;
	private final String tagPrefix;
	private final String actionPrefix;

	private final ObjectOpenHashSet<class_2960> animationItemIds = new ObjectOpenHashSet<>();
	private final ReferenceArrayList<class_2960> itemTagIds = new ReferenceArrayList<>();
	private final ObjectOpenHashSet<class_1839> useAnims = new ObjectOpenHashSet<>();
	private final ObjectOpenHashSet<String> registeredKeys = new ObjectOpenHashSet<>();

	private static final String EMPTY = "";

	public HandUseKeyResolver(class_1268 hand) {
		// Only field_5808 gets the mainhand prefixes; every other hand value gets the offhand
		// ones.
		if (hand == class_1268.field_5808) {
			this.animationPrefix = "use_mainhand$";
			this.tagPrefix = "use_mainhand#";
			this.actionPrefix = "use_mainhand:";
			this.prefixLength = 13;
		} else {
			this.animationPrefix = "use_offhand$";
			this.tagPrefix = "use_offhand#";
			this.actionPrefix = "use_offhand:";
			this.prefixLength = 12;
		}
	}

	public void registerKey(String key) {
		// A key no longer than the prefix has no path and is ignored, e.g. "use_offhand:" (12
		// chars) for the offhand resolver.
		if (key.length() <= this.prefixLength)
			return;
		// The path is cut before the prefix is checked, since all three prefixes have the same
		// length; "use_mainhand$minecraft:bow" gives "minecraft:bow".
		String path = key.substring(this.prefixLength);

		if (key.startsWith(this.animationPrefix) && class_2960.method_20207(path)) {
			animationItemIds.add(new class_2960(path));
		}
		if (key.startsWith(this.tagPrefix) && class_2960.method_20207(path)) {
			class_2960 identifier = new class_2960(path);
			// Tag ids that method_30210 cannot find at registration are dropped; a tag that
			// disappears later is skipped again in resolveItemTag.
			if (class_3489.method_15106().method_30210(identifier) == null)
				return;
			itemTagIds.add(identifier);
		}
		if (key.startsWith(this.actionPrefix)) {
			// A path equal to the lower-case name of field_8952 registers nothing at all.
			if (path.equals(class_1839.field_8952.name().toLowerCase(Locale.US)))
				return;
			UseAnimLookup.find(path).ifPresent(useAnims::add);
			// The full key is kept even when UseAnimLookup finds no value, so resolveUseAction can
			// still match it through KeyNameResolver.
			this.registeredKeys.add(key);
		}
	}

	public String resolveKey(class_1657 entity, class_1268 hand) {
		// An empty stack yields "" before any table is consulted.
		if (entity.method_5998(hand).method_7960())
			return EMPTY;

		String key = resolveItemId(entity, hand);
		if (key.isEmpty()) {
			key = resolveItemTag(entity, hand);
			if (key.isEmpty()) {
				key = resolveUseAction(entity, hand);
				return key;
			}
			return key;
		}
		return key;
	}

	private String resolveItemId(class_1657 entity, class_1268 hand) {
		if (animationItemIds.isEmpty())
			return EMPTY;
		class_1799 stack = entity.method_5998(hand);
		class_2960 key = class_2378.field_11142.method_10221(stack.method_7909());
		if (animationItemIds.contains(key)) {
			return this.animationPrefix + key.toString();
		}
		return EMPTY;
	}

	private String resolveItemTag(class_1657 entity, class_1268 hand) {
		if (itemTagIds.isEmpty())
			return EMPTY;
		class_1792 item = entity.method_5998(hand).method_7909();
		// Tags are tried in registration order and the first one containing the item wins; the
		// list can hold the same tag twice.
		return this.itemTagIds.stream()
				.filter(tag -> {
					class_3494<class_1792> tagSet = class_3489.method_15106().method_30210(tag);
					if (tagSet != null) {
						return tagSet.method_15141(item);
					}
					return false;
				})
				.findFirst()
				.map(i -> this.tagPrefix + i.toString())
				.orElse(EMPTY);
	}

	private String resolveUseAction(class_1657 entity, class_1268 hand) {
		if (this.useAnims.isEmpty() && this.registeredKeys.isEmpty())
			return EMPTY;

		// An exact registered key from KeyNameResolver takes precedence over the generic key built
		// from the stack's method_7976 value.
		String key = KeyNameResolver.resolve(this.actionPrefix, entity, hand);
		if (StringUtils.isNotBlank(key) && this.registeredKeys.contains(key)) {
			return key;
		}

		class_1839 action = entity.method_5998(hand).method_7976();
		if (this.useAnims.contains(action)) {
			return this.actionPrefix + action.name().toLowerCase(Locale.US);
		}
		return EMPTY;

	}

}
