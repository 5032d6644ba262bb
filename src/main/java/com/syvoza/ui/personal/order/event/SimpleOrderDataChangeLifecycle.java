/*
 * Gives updateData an empty body, so subclasses need to override only the callbacks they use.
 */
package com.syvoza.ui.personal.order.event;

public abstract class SimpleOrderDataChangeLifecycle extends OrderDataChangeLifecycle {

    @Override
    public void updateData() {

    }
}
