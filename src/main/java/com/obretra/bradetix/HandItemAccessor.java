/*
 * Gets and sets the item stack held in a given hand.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1799;

public interface HandItemAccessor {
    class_1799 getHandItem(class_1268 hand);

    void setHandItem(class_1799 stack, class_1268 hand);
}
