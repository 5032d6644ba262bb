/*
 * Fans one call out to many listeners of one interface type. The constructor builds a dynamic
 * proxy for that interface. Each method invoked on the proxy returned by get() is replayed, with
 * the same arguments, on every callback in the shared set that registerCallback, removeCallback
 * and clear edit. Callback results are discarded, and the proxy returns null for every call.
 */
package com.syvoza.tools;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

/***************************************************************************************************
 * 点击管理的具体实现
 **************************************************************************************************/
public class ClickRegisterHelperImpl<T> implements ClickRegisterHelper<T> {

    private Set<T> mCache;
    private T mProxy;

    private ClickRegisterHelperImpl(Class<T> clazz) {
        this.mCache = new HashSet<>();
        // Proxy.newProxyInstance accepts only interfaces, so clazz must be an interface type; the
        // proxy is built once and reused for the helper's lifetime.
        this.mProxy = (T) Proxy.newProxyInstance(clazz.getClassLoader()
                , new Class[]{clazz}
                , new ProxyHandler());
    }

    public static <T> ClickRegisterHelperImpl<T> create(final Class<T> clazz) {
        return new ClickRegisterHelperImpl<>(clazz);
    }

    @Override
    public void registerCallback(T callback) {
        this.mCache.add(callback);
    }

    @Override
    public void removeCallback(T callback) {
        this.mCache.remove(callback);
    }

    /**
     * 清除所有回调
     */
    @Override
    public void clear() {
        this.mCache.clear();
    }

    public T get() {
        return this.mProxy;
    }

    private class ProxyHandler implements InvocationHandler {
        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
            // Iteration follows HashSet order, which is unspecified, and a callback registered
            // twice is held once.
            for (final Object callback : mCache) {
                method.invoke(callback, args);
            }
            return null;
        }
    }
}
