// Stand-in for Forge 1.12.2's ObfuscationReflectionHelper: only what AquaGTS uses.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

/**
 * Reflection on fields the mod cannot reach.
 */
public class ObfuscationReflectionHelper {

    /**
     * Sets the fieldIndex-th declared field of the class (in declaration order) on the instance.
     */
    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, int fieldIndex) {
        Field[] fields = classToAccess.getDeclaredFields();
        if (fieldIndex < 0 || fieldIndex >= fields.length) {
            throw new RuntimeException("No field " + fieldIndex + " in " + classToAccess.getName());
        }
        try {
            fields[fieldIndex].setAccessible(true);
            fields[fieldIndex].set(instance, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot set field " + fields[fieldIndex] + " of " + classToAccess.getName(), e);
        }
    }
}
