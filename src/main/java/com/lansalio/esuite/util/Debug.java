package com.lansalio.esuite.util;

/**
 * Debug output of caught exceptions
 * 
 */

public class Debug {

    public static void print(Throwable t) {
        t.printStackTrace();
    }
}
