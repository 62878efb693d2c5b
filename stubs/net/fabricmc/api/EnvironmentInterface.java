// Stand-in for Fabric Loader's EnvironmentInterface annotation: marks an implemented interface that exists only on one side.
package net.fabricmc.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Unlike Fabric's, not repeatable.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@Documented
public @interface EnvironmentInterface {
    EnvType value();

    Class<?> itf();
}
