package com.syvoza.ui.personal.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The price texts of the goods lists, the product detail and the order screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderMethodsTest {

    @Test
    public void aPriceShowsItsCashWithTwoDecimalsAndItsCatCoins() {
        assertEquals("¥12.30", text(OrderMethods.getPureTotalPriceDesc(0, 12.3f)));
        assertEquals("¥12.30+5 猫币", text(OrderMethods.getPureTotalPriceDesc(5, 12.3f)));
        assertEquals("5 猫币", text(OrderMethods.getPureTotalPriceDesc(5, 0f)));
        assertNull(OrderMethods.getPureTotalPriceDesc(0, 0f));
    }

    @Test
    public void aPackagePriceShowsTheDepositAndBalanceOfAYmProductAndTheAmountOfAnSwProduct() {
        assertEquals("预约金：¥200.00  到院再付：¥1780.00  ", text(OrderMethods.getAllPriceDesc("ym", 200f, 1780f, 0, 1980f)));
        // no deposit: no deposit label at all
        assertEquals("到院再付：¥1780.00  +20猫币", text(OrderMethods.getAllPriceDesc("ym", 0f, 1780f, 20, 1780f)));
        assertEquals("20猫币", text(OrderMethods.getAllPriceDesc("ym", 0f, 0f, 20, 0f)));
        // an sw product (goods by post) shows its whole amount, whatever the deposit
        assertEquals("商品金额：¥99.50  ", text(OrderMethods.getAllPriceDesc("sw", 10f, 0f, 0, 99.5f)));
        assertNull(OrderMethods.getAllPriceDesc("sw", 10f, 89.5f, 0, 0f));
        assertNull(OrderMethods.getAllPriceDesc("other", 200f, 1780f, 0, 1980f));
    }

    private static String text(CharSequence text) {
        return text == null ? null : text.toString();
    }
}
