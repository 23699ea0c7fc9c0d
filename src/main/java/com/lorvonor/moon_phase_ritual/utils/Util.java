/*
 * Holds shared static values, a FONT string and six integer sizes, readable and reassignable
 * anywhere since none is final.
 */
package com.lorvonor.moon_phase_ritual.utils;

public class Util {
    public static String FONT = "fonts";

    public static int SMALL = 16;
    public static int X_SMALL = 14;
    public static int MED_FONT = 20;
    public static int LARGE_FONT = 22;
    public static int XX_LARGE = 28;
    public static int X_LARGE = 26;
}
