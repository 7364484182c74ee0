/*
 * Deep-copies a possibly jagged int matrix row by row, so later edits to either array leave the
 * other unchanged.
 */
package com.garleza.utility;

import java.util.Arrays;

public class Aray2DUtil
{
    public static int[][] copy (int[][] src)
    {
        int[][] result = new int[src.length][];
        for (int i = 0; i < src.length; i++)
        {
            result[i] = Arrays.copyOf(src[i], src[i].length);
        }
        return result;
    }
}
