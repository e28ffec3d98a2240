package com.lansalio.esuite;

import com.lansalio.esuite.util.GlobalLogger;

import java.util.logging.Level;

public class EsuiteException extends Exception {
    public String toString() {
        return errMSG;
    }

    protected String errMSG = null;

    public EsuiteException(String message) {
        super(message);
        errMSG = message;
        // every new exception is logged right away
        logIt();
    }

    /**
     * Use the global logging utility to log this exception.
     */
    public void logIt() {
        GlobalLogger.getLogger().log(Level.SEVERE, errMSG);
    }

    public static void logIt(Throwable t) {
        GlobalLogger.getLogger().log(Level.SEVERE, t.getMessage());

    }
}
