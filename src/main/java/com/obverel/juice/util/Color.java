package com.obverel.juice.util;

/*****************************************************************************************
 * Wrapper of {@link android.graphics.Color} class to be able
 * to parse a string (CSS format) to a Color including alpha channel; the Android native
 * {@link android.graphics.Color} only accepts (android) hex-strings.
 *
 * @see android.graphics.Color
 *
 *****************************************************************************************/
public class Color {
    /**
     * Packed ARGB int as used by android.graphics.Color.
     */
    private int color;

    /********************************************************************
     * Initialize with Android's int32 color value (hex-string: "FFFFFFFF")
     *
     * @param color
     *********************************************************************/
    private Color(int color) {
        this.color = color;
    }

    /********************************************************************
     * Instantiates a new color int value using 4 parameters (alpha, red, green, blue)
     *
     * @param alpha
     * @param red
     * @param green
     * @param blue
     *********************************************************************/
    private Color(int alpha, int red, int green, int blue) {
        // Components are expected in 0..255; the platform packs them without range checks.
        this.color = android.graphics.Color.argb(alpha, red, green, blue);
    }

    /******************************************************************************
     * Parse CSS based rgba() style string to a new instance of a Color object.
     *
     * @param cssString css string data (without parentheses), alpha as a percentage: 255, 255, 255, 80
     * @return Color object instance
     *
     * @see android.graphics.Color
     ******************************************************************************/
    public static Color parse(String cssString) {
        // Expects exactly four comma-separated integers, red, green, blue, alpha; fewer throws
        // ArrayIndexOutOfBoundsException, and non-numbers throw NumberFormatException.
        String[] parts = cssString.split(",");

        // Alpha is read first because it arrives as a percentage, not a channel value.
        int alpha = Integer.valueOf(parts[3].trim());
        // Percentage to 0..255, e.g. 80 gives round(204.0) = 204 and 100 gives 255.
        int alphaChannel = Math.round(alpha * 2.55F);

        int red = Integer.valueOf(parts[0].trim());
        int green = Integer.valueOf(parts[1].trim());
        int blue = Integer.valueOf(parts[2].trim());

        return new Color(alphaChannel, red, green, blue);
    }

    /******************************************************************************
     * Calculate the color components of a color in the HSV color space.
     *
     * @param color      the Color to convert
     * @param hsv        3 element array that holds the resulting HSV components.
     *                   hsv[0] is hue in the range [0, 360),
     *                   hsv[1] and hsv[2] are saturation and value in the range [0, 1].
     *
     * @see android.graphics.Color#colorToHSV(int, float[])
     ******************************************************************************/
    public static void colorToHSV(Color color, float[] hsv) {
        // Fills the caller's array, which must hold at least three elements.
        android.graphics.Color.colorToHSV(color.intValue(), hsv);
    }

    /******************************************************************************
     * Instantiates a Color object from hsv components
     *
     * @param hsv  3 element array which holds the input HSV components.
     * @return Color object created with hsv values
     *
     * @see android.graphics.Color#HSVToColor(float[])
     ******************************************************************************/
    public static Color HSVToColor(float[] hsv) {
        // Resulting alpha is fully opaque since only three HSV values are given.
        return new Color(android.graphics.Color.HSVToColor(hsv));
    }

    /********************************************************************
     * @return a color-int including alpha
     *********************************************************************/
    public int intValue() {
        return this.color;
    }


}
