/*
 * Holds a model's display text lines, an enabled flag and textures keyed by name. The getters
 * return the stored references as given.
 */
package com.bradetix;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class ModelTextInfo {

	private final List<class_2561> lines;
	private final boolean enabled;
	private final Map<String, class_2960> textures;

	public ModelTextInfo(List<class_2561> lines, boolean enabled, Map<String, class_2960> textures) {
		this.lines = lines;
		this.enabled = enabled;
		this.textures = textures;
	}

	public List<class_2561> getLines() {
		return this.lines;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public Map<String, class_2960> getTextures() {
		return this.textures;
	}
}
