/*
 * Groups a name with three condition lists: primary, secondary and tertiary. The constructor
 * stores the given lists as they are, so later changes the caller makes to them show through these
 * fields.
 */
package com.obretra.bradetix;

import java.util.List;

public class AnimationGroup {

    public final String name;

    public final List<AnimationCondition> primaryConditions;

    public final List<AnimationCondition> secondaryConditions;

    public final List<AnimationCondition> tertiaryConditions;

    public AnimationGroup(String name, List<AnimationCondition> primaryConditions, List<AnimationCondition> secondaryConditions, List<AnimationCondition> tertiaryConditions) {
        this.name = name;
        this.primaryConditions = primaryConditions;
        this.secondaryConditions = secondaryConditions;
        this.tertiaryConditions = tertiaryConditions;
    }
}
