/*
 * Checks that ReplaceLegalStringToNumber turns the word pair "Bảy ba" into "73".
 */
package com.galrelix.libs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberSupportTest {

    @Test
    public void spokenDigitsBecomeNumbers() {
        assertEquals("73", NumberSupport.ReplaceLegalStringToNumber("Bảy ba"));
    }
}
