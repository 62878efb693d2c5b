// Stand-in for Minecraft's render tick counter (intermediary class_9779).
package net.minecraft;

public interface class_9779 {
    // getTickDelta
    float method_60637(boolean ignoreFreeze);

    // Stand-in for the running tick counter (intermediary class_9779.class_9781).
    class class_9781 implements class_9779 {
        // lastTimeMillis
        private long field_51962;
        private float tickDelta;

        // Host: moves the counter to a time and a tick delta.
        public void set(long timeMillis, float tickDelta) {
            this.field_51962 = timeMillis;
            this.tickDelta = tickDelta;
        }

        @Override
        public float method_60637(boolean ignoreFreeze) {
            // ignoreFreeze is ignored; Minecraft can return a held value while ticks are frozen.
            return tickDelta;
        }
    }
}
