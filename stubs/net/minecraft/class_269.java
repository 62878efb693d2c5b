// Stand-in for Minecraft's scoreboard (intermediary class_269): objectives, display slots, scores and team members.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<class_8646, class_266> displaySlots = new EnumMap<>(class_8646.class);
    private final Map<String, Map<class_266, class_267>> scores = new HashMap<>();
    private final Map<String, class_268> teamsByHolder = new HashMap<>();

    public void setDisplaySlot(class_8646 slot, class_266 objective) {
        displaySlots.put(slot, objective);
    }

    public void addToTeam(String holder, class_268 team) {
        teamsByHolder.put(holder, team);
    }

    // getObjectiveForSlot
    public class_266 method_1189(class_8646 slot) {
        return displaySlots.get(slot);
    }

    // getObjectiveForSlot by the older slot index (2 is below the name)
    public class_266 method_1189(int slot) {
        // Any index but 2 gives null here; Minecraft returns the objective shown in that slot.
        return slot == 2 ? displaySlots.get(class_8646.field_45158) : null;
    }

    // getScore, created at zero when missing
    public class_9013 method_1180(class_9015 holder, class_266 objective) {
        return method_1180(holder.method_5820(), objective);
    }

    // getPlayerScore (older form), created at zero when missing
    public class_267 method_1180(String holder, class_266 objective) {
        return scores.computeIfAbsent(holder, h -> new HashMap<>()).computeIfAbsent(objective, o -> new class_267());
    }

    // getScoreHolderTeam
    public class_268 method_1164(String holder) {
        return teamsByHolder.get(holder);
    }
}
