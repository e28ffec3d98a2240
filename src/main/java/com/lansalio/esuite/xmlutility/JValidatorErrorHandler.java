/*
 * Reports SAX parse problems on standard output and then stops the parse. Each of the three
 * callbacks prints the exception's line number, system identifier and message, then throws a new
 * SAXException, so even a warning aborts the parse that installed this handler.
 */
package com.lansalio.esuite.xmlutility;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class JValidatorErrorHandler implements ErrorHandler {
	public void warning(SAXParseException exception) throws SAXException {
		System.out.println("**Parsing Warning**\n"
				+ "  Line:    " + exception.getLineNumber() + "\n"
				+ "  URI:     " + exception.getSystemId() + "\n"
				+ "  Message: " + exception.getMessage());
		// Throwing here, rather than returning, turns a mere warning into a failure that the
		// caller of parse receives.
		throw new SAXException("Warning encountered");
	}	
	public void error(SAXParseException exception) throws SAXException {
		System.out.println("**Parsing Error**\n"
				+ "  Line:    " + exception.getLineNumber() + "\n"
				+ "  URI:     " + exception.getSystemId() + "\n"
				+ "  Message: " + exception.getMessage());
		throw new SAXException("Error encountered");
	}
	public void fatalError(SAXParseException exception) throws SAXException {
		System.out.println("**Parsing Fatal Error**\n"
				+ "  Line:    " + exception.getLineNumber() + "\n"
				+ "  URI:     " + exception.getSystemId() + "\n"
				+ "  Message: " + exception.getMessage());
		throw new SAXException("Fatal Error encountered");
	}
}
