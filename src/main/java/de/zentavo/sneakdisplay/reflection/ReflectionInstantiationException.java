/*
 * Checked exception that wraps any failure to create an object by reflection.
 */
package de.zentavo.sneakdisplay.reflection;

public final class ReflectionInstantiationException extends Exception {


    public ReflectionInstantiationException(Exception cause) {
        super("object instantiation failed", cause);
    }
}
