/*
 * Holds no members, and its private constructor stops any instance from being made.
 */
package com.lansalio.esuite;

public final class ErrorCode {
	private ErrorCode(){
	}
}
