// Stand-in for Minecraft's dynamic registry manager (intermediary class_5455): the registries a world holds.
package net.minecraft;

import java.util.Optional;

public interface class_5455 extends class_7225.class_7874 {
    // getOptional: the registry under a key, if held
    <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key);
}
