/*
 * Narrows CommandBase so that it matches only senders whose target is an instance of class_4970;
 * subclasses supply the rest of the command.
 */
package com.obretra.bradetix;

import net.minecraft.class_4970;

/**
 * 只匹配目标为方块的对象。
 */
public abstract class BlockEntryFilter extends CommandBase<class_4970> {

    @Override
    protected boolean matches(CommandSender<?> commandSender) {
        return commandSender.getTarget() instanceof class_4970;
    }
}
