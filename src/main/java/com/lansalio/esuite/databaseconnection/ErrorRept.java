/*
 * Prints a given error message string to standard output.
 */
package com.lansalio.esuite.databaseconnection;

public class ErrorRept {
	public void reporterr(String e){
		System.out.println(e);
	}
}
