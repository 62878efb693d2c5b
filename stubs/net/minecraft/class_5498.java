// Stand-in for Minecraft's camera perspective (intermediary class_5498).
package net.minecraft;

public enum class_5498 {
    field_26664(true),  // FIRST_PERSON
    field_26665(false), // THIRD_PERSON_BACK
    field_26666(false); // THIRD_PERSON_FRONT

    private final boolean firstPerson;

    class_5498(boolean firstPerson) {
        this.firstPerson = firstPerson;
    }

    public boolean method_31034() {
        return firstPerson;
    }
}
