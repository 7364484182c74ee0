/*
 * Supplies a fixed palette of thirty opaque RGB colors for chart series. Color.rgb packs each
 * triple with full alpha into an ARGB int.
 */
package com.garleza.utility;

import android.graphics.Color;

public class ColorUtil {
    /**
     * Valid indexes run from 0 to 29, so an index of 30 or more throws. Cycling through the
     * palette needs a modulo, for example series 31 with i % 30 picks index 1.
     */
    public static final int[] CHART_RANDOM_COLORS = {
            Color.rgb(135,145,155),
            Color.rgb(94,147,196),
            Color.rgb(77,186,122),
            Color.rgb(0,189,113),
            Color.rgb(255,140,157),
            Color.rgb(141,141,141),
            Color.rgb(77,216,122),
            Color.rgb(77,196,122),
            Color.rgb(77,176,122),
            Color.rgb(245,94,78),
            Color.rgb(88,75,103),
            Color.rgb(119,107,95),
            Color.rgb(82,116,188),
            Color.rgb(121,134,142),
            Color.rgb(242,197,117),
            Color.rgb(255,255,99),
            Color.rgb(99,99,99),
            Color.rgb(200,193,193),
            Color.rgb(245,242,238),
            Color.rgb(225,67,225),
            Color.rgb(90,251,251),
            Color.rgb(200,250,20),
            Color.rgb(152,150,159),
            Color.rgb(170,165,165),
            Color.rgb(244,244,244),
            Color.rgb(45,45,45),
            Color.rgb(252,223,101),
            Color.rgb(0,171,243),
            Color.rgb(250,0,33),
            Color.rgb(98,247,77)
    };
}
