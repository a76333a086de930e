package de.zentavo.sneakdisplay.reflection;

public final class ReflectionCastException extends Exception {


    public ReflectionCastException(Exception cause) {
        // Wraps a failed reflective cast, keeping the cause.
        super("object cast failed", cause);
    }
}
