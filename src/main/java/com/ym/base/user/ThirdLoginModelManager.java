/*
 * Lazy singleton via a holder class; the JVM creates INSTANCE once, on the first get().
 */
package com.ym.base.user;

public class ThirdLoginModelManager {

    public static ThirdLoginModelManager get() {
        return Holder.INSTANCE;
    }

    private static class Holder{
        private static ThirdLoginModelManager INSTANCE = new ThirdLoginModelManager();
    }
}
