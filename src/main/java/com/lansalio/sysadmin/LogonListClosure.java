/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lansalio.sysadmin;

class LogonListClosure {
}
