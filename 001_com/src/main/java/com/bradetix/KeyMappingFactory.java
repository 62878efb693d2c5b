/*
 * Supplies a possibly null class_304 built from a KeyBuildContext; NONE always returns null.
 */
package com.bradetix;

import net.minecraft.class_304;

import org.jetbrains.annotations.Nullable;

public interface KeyMappingFactory {

	@Nullable
	class_304 build(KeyBuildContext context);

	KeyMappingFactory NONE = context -> null;
}
