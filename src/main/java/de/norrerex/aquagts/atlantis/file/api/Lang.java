/*
 * Class marker that is checked at runtime; Config reads it to decide whether remapLang maps string
 * fields.
 */
package de.norrerex.aquagts.atlantis.file.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Lang {
}
