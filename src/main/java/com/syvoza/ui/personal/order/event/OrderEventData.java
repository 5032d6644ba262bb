/*
 * Carries an order event's flag along with an optional express id and name, which stay null unless
 * they are set after construction.
 */
package com.syvoza.ui.personal.order.event;

public class OrderEventData {

    public String flag;
    public String expressId;
    public String expressName;

    public OrderEventData(String flag) {
        this.flag = flag;
    }
}
