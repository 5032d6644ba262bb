/*
 * Describes one line in an order's goods list: a product plus its deposit, to-pay, selling and
 * original prices and an integer score. It is a plain mutable holder that does no arithmetic. The
 * price fields are floats and default to 0 when unset.
 */
package com.syvoza.bean.order;

public class OrderGoodsListItemBean {

    private OrderProductBean product;

    /**
     * The price fields are float, so many decimal amounts are not exact. For example, 0.1f is
     * stored as 0.100000001…, so sums should be rounded before display or comparison.
     */
    private float deposit_price;
    private float to_pay_price;
    private float selling_price;
    /**
     * The score is an int, while the preview and result beans keep pay_score as a float.
     */
    private int score;
    /**
     * No relation among the four prices is enforced. For example, deposit_price plus to_pay_price
     * is not checked against selling_price.
     */
    private float original_price;

    public OrderProductBean getProduct() {
        return product;
    }

    public void setProduct(OrderProductBean product) {
        this.product = product;
    }

    public float getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(float deposit_price) {
        this.deposit_price = deposit_price;
    }

    public float getTo_pay_price() {
        return to_pay_price;
    }

    public void setTo_pay_price(float to_pay_price) {
        this.to_pay_price = to_pay_price;
    }

    public float getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(float selling_price) {
        this.selling_price = selling_price;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }
}
