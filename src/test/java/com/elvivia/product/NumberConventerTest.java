/*
 * Checks NumberConventer.ToConvtZH against Chinese numerals: 10 to 19 start with a bare 十, 105
 * marks the empty tens with 零, and round numbers end without trailing digits.
 */
package com.elvivia.product;

import com.elvivia.product.utils.NumberConventer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NumberConventerTest {

    @Test
    public void numbersGroupsInChineseNumerals() {
        assertEquals("一", NumberConventer.ToConvtZH(1));
        assertEquals("十", NumberConventer.ToConvtZH(10));
        assertEquals("十一", NumberConventer.ToConvtZH(11));
        // 13 must equal "十" + ToConvtZH(3), and likewise through 19.
        for (int i = 12; i <= 19; i++) {
            assertEquals("十" + NumberConventer.ToConvtZH(i - 10), NumberConventer.ToConvtZH(i));
        }
        assertEquals("二十", NumberConventer.ToConvtZH(20));
        assertEquals("一百零五", NumberConventer.ToConvtZH(105));
        assertEquals("一千", NumberConventer.ToConvtZH(1000));
    }
}
