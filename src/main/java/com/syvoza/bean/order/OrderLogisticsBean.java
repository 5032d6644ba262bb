/*
 * Holds shipping data for one order: an express id and name, dispatch and arrival times as text,
 * and the OrderShippingAddressBean for the destination. Because the times stay as text, sorting or
 * date arithmetic needs parsing first, and an unset time is null.
 */
package com.syvoza.bean.order;

public class OrderLogisticsBean {
    private String express_id;
    private String express_name;
    private String delivery_time;
    /**
     * Kept apart from delivery_time; nothing here checks that it is the later of the two.
     */
    private String arrive_time;
    private OrderShippingAddressBean shipping_address;

    public String getExpress_id() {
        return express_id;
    }

    public void setExpress_id(String express_id) {
        this.express_id = express_id;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public OrderShippingAddressBean getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(OrderShippingAddressBean shipping_address) {
        this.shipping_address = shipping_address;
    }
}
