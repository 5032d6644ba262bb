/*
 * Checks that FastJsonImpl.toMap keeps a key whose JSON value is null.
 */
package com.ym.base.tools.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

public class FastJsonImplTest {

    @Test
    public void toMapKeepsAKeyWhoseValueIsNull() {
        // A null avatar must still appear as a key.
        Map<String, Object> map = new FastJsonImpl().toMap("{\"name\":\"Lu\",\"avatar\":null}");

        assertEquals("Lu", map.get("name"));
        assertTrue(map.containsKey("avatar"));
    }
}
