package com.lansalio.esuite.util;

import java.text.DecimalFormat;

/**
 * Shared helpers of the servlets and beans
 * 
 */

public class Utility {

    /**
     * Prefix of every forward and redirect: the application runs at the root context
     */
    public static String getServletDir() {
        return "";
    }

    /**
     * Name of the settings bundle (esuite.properties on the class path)
     */
    public static String getConfigFileName() {
        return "esuite";
    }

    /**
     * Money with two decimals and thousands separators
     */
    public static String formatCurrency(double value) {
        return new DecimalFormat("#,##0.00").format(value);
    }

    /**
     * True when the string is a number
     */
    public static boolean isNumber(String value) {
        try {
            Double.parseDouble(value.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Removes the wildcard characters of a LIKE pattern
     */
    public static String charTranslate(String value) {
        return value.replace("%", "").replace("_", "");
    }
}
