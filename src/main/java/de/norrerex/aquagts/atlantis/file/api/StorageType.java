/*
 * Class annotation visible at runtime, with no elements; Config does not check it.
 */
package de.norrerex.aquagts.atlantis.file.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StorageType {
}
