package by.torrivex.kino.util;

import android.content.Context;

/**
 * Converts between density-independent pixels and screen pixels for the given context's display.
 */
public class PixelDpConverter {

    public static double convertDpToPixel(double dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static double convertPixelsToDp(double px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
