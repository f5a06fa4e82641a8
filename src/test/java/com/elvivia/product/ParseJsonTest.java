/*
 * Checks ParseJson mapping JSON onto the public fields of a plain class, for one object and for an
 * array.
 */
package com.elvivia.product;

import com.elvivia.product.utils.ParseJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ParseJsonTest {

    /**
     * The expected values for missing keys are "", 0, false and 0.0, not the initializers "unset"
     * and -1 or null, so parsing fills every field itself.
     */
    public static class Item {
        public String name = "unset";
        public int count = -1;
        public Integer stock;
        public Boolean sold;
        public Double price;
        public List<String> tags;
    }

    private static void assertItem(Item item, String name, int count, int stock, boolean sold, double price,
                                   List<String> tags) {
        assertEquals(name, item.name);
        assertEquals(count, item.count);
        assertEquals(Integer.valueOf(stock), item.stock);
        assertEquals(sold, item.sold);
        // Delta 0 demands exact equality; item.price is unboxed here, so a null price fails with
        // an exception.
        assertEquals(price, item.price, 0);
        assertEquals(tags, item.tags);
    }

    @Test
    public void mapsPublicFieldsWithDefaultsForMissingKeys() {
        String full = "{\"name\":\"M300\",\"count\":2,\"stock\":7,\"sold\":true,\"price\":19600.5,\"tags\":[\"a\",\"b\"]}";
        assertItem(ParseJson.parseJson2Obj(full, Item.class), "M300", 2, 7, true, 19600.5, Arrays.asList("a", "b"));
        assertItem(ParseJson.parseJson2Obj("{\"tags\":[]}", Item.class), "", 0, 0, false, 0, Collections.<String>emptyList());
        // An empty string gives null for an object and, below, for a list.
        assertNull(ParseJson.parseJson2Obj("", Item.class));

        // The second element only names x, so it also gets the missing-key values.
        List<Item> list = ParseJson.parseJsonArray2List("[" + full + ",{\"name\":\"x\",\"tags\":[]}]", Item.class);
        assertEquals(2, list.size());
        assertItem(list.get(0), "M300", 2, 7, true, 19600.5, Arrays.asList("a", "b"));
        assertItem(list.get(1), "x", 0, 0, false, 0, Collections.<String>emptyList());
        assertNull(ParseJson.parseJsonArray2List("", Item.class));
    }
}
