/*
 * Keeps a map from class to one lazily created instance, built by reflection through the
 * no-argument constructor, even a private one. Every access holds the map's lock, so concurrent
 * first calls still create one instance per class.
 */
package com.ym.base.tools;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per class, made on first request through its no-argument constructor.
 */
public class SingleInstanceProvider {
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clz) {
        synchronized (INSTANCES) {
            Object instance = INSTANCES.get(clz);
            if (instance == null) {
                try {
                    Constructor<T> constructor = clz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    instance = constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + clz.getName(), e);
                }
                INSTANCES.put(clz, instance);
            }
            return (T) instance;
        }
    }
}
