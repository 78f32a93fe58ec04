// Stand-in for Forge 1.12.2's ObfuscationReflectionHelper: only what AquaGTS uses.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reflection on fields the mod cannot reach.
 */
public class ObfuscationReflectionHelper {

    /**
     * Sets the fieldIndex-th declared instance field of the class (in declaration order) on the
     * instance.
     */
    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, int fieldIndex) {
        int index = 0;
        for (Field field : classToAccess.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            if (index++ == fieldIndex) {
                try {
                    field.setAccessible(true);
                    field.set(instance, value);
                    return;
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Cannot set field " + field + " of " + classToAccess.getName(), e);
                }
            }
        }
        throw new RuntimeException("No field " + fieldIndex + " in " + classToAccess.getName());
    }
}
