/*
 * Gets the entry that the entity's level returns for its block position, held as biomeEntry, and
 * tests it against each tag argument in turn. It returns true on the first match, false if no tag
 * matches, and null as soon as an argument fails to resolve to an identifier.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;

public class EntityTagCondition extends EntityCondition {
    @Override
    protected Object matches(MolangStruct<Holder<class_1297>> environment, MolangFunction.Arguments arguments) {
        class_1297 entity = environment.get().getEntity();
        class_6880 biomeEntry = entity.method_37908().method_23753(entity.method_24515());
        for (int i = 0; i < arguments.size(); ++i) {
            Object tagObject = arguments.get(environment, i);
            class_2960 tagIdentifier = ArgumentResolver.resolveIdentifier(environment.get(), tagObject);
            // A bad argument yields null even if later arguments would have matched, while a match
            // on an earlier argument has already returned true.
            if (tagIdentifier == null) {
                return null;
            }
            class_6862 key = class_6862.method_40092(class_2378.field_25114, tagIdentifier);
            if (biomeEntry.method_40220(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count >= 1;
    }
}
