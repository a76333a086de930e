package de.zentavo.sneakdisplay.reflection;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;

/**
 * Finds server classes by their versioned package and calls their members by name.
 */
public final class CCReflection {

    private CCReflection() {
    }

    /**
     * Picks the public method of the instance's class that takes the given arguments.
     */
    public static Object invokeMethod(Object instance, String methodName, Object... arguments) throws ReflectiveOperationException {
        for (Method method : instance.getClass().getMethods()) {
            if (method.getName().equals(methodName) && takes(method.getParameterTypes(), arguments)) {
                method.setAccessible(true);
                return method.invoke(instance, arguments);
            }
        }
        throw new NoSuchMethodException(instance.getClass().getName() + "." + methodName);
    }

    /**
     * Reads a field of the instance's class; declared also finds non-public fields of that class
     * itself, else only public ones, inherited included.
     */
    public static Object getValue(Object instance, boolean declared, String fieldName) throws ReflectiveOperationException {
        Field field = declared ? instance.getClass().getDeclaredField(fieldName) : instance.getClass().getField(fieldName);
        field.setAccessible(true);
        return field.get(instance);
    }

    /**
     * Calls the public constructor of the class that takes the given arguments.
     */
    public static Object instantiateObject(Class<?> clazz, Object... arguments) throws ReflectiveOperationException {
        for (Constructor<?> constructor : clazz.getConstructors()) {
            if (takes(constructor.getParameterTypes(), arguments)) {
                return constructor.newInstance(arguments);
            }
        }
        throw new NoSuchMethodException(clazz.getName() + ".<init>");
    }

    /**
     * A boxed value fits its primitive parameter, an int[] fits int..., null fits any object.
     */
    private static boolean takes(Class<?>[] parameters, Object[] arguments) {
        if (parameters.length != arguments.length) return false;
        for (int i = 0; i < parameters.length; i++) {
            Class<?> type = MethodType.methodType(parameters[i]).wrap().returnType();
            if (arguments[i] == null ? parameters[i].isPrimitive() : !type.isInstance(arguments[i])) return false;
        }
        return true;
    }

    public enum PackageType {
        MINECRAFT_SERVER("net.minecraft.server", ""),
        CRAFTBUKKIT("org.bukkit.craftbukkit", ""),
        CRAFTBUKKIT_ENTITY("org.bukkit.craftbukkit", ".entity");

        private final String path;

        /**
         * The version, such as v1_8_R3, is the last part of the running server's package.
         */
        PackageType(String base, String sub) {
            String serverPackage = Bukkit.getServer().getClass().getPackage().getName();
            this.path = base + serverPackage.substring(serverPackage.lastIndexOf('.')) + sub;
        }

        public Class<?> getClass(String className) throws ClassNotFoundException {
            return Class.forName(path + "." + className);
        }
    }
}
