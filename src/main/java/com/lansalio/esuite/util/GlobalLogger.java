/*
 * Holds one java.util.logging Logger, named after the application package, that every caller of
 * getLogger shares.
 */
package com.lansalio.esuite.util;

import java.util.logging.Logger;

/**
 * The application's one logger
 * 
 */

public class GlobalLogger {
    private static final Logger logger = Logger.getLogger("com.lansalio.esuite");

    public static Logger getLogger() {
        return logger;
    }
}
