/*
 * Unchecked exception with an optional message and no other state.
 */
package com.syvoza.exception;

public class InitExcepton extends RuntimeException {
    public InitExcepton() {
    }

    public InitExcepton(String message) {
        super(message);
    }
}
