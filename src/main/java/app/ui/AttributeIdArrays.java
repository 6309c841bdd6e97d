/*
 * Holds three public constant int arrays of attribute ids, with sixteen, nine and three entries.
 * final fixes only the array references, so the entries themselves can still be written.
 */
package app.ui;

// Styleable attribute id arrays.
public final class AttributeIdArrays {

    public static final int[] firstAttrIds = {
            2130968917,
            2130968918,
            2130968919,
            2130968920,
            2130968921,
            2130968922,
            2130968923,
            2130968924,
            2130968925,
            2130968926,
            2130968927,
            2130968928,
            2130968929,
            2130968930,
            2130968931,
            2130968932
    };

    public static final int[] secondAttrIds = {
            2130968796,
            2130969040,
            2130969237,
            2130969238,
            2130969243,
            2130969245,
            2130969436,
            2130969483,
            2130969658
    };

    public static final int[] thirdAttrIds = {
            2130968858,
            2130969020,
            2130969242
    };
}
