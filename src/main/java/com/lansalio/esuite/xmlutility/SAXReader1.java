/*
 * Parses an XML document from a URI with SAX and feeds its events to a SAXReader1ContentHandler
 * built around the given UpdateStatementStack. Problems go through JValidatorErrorHandler, which
 * aborts on any warning or error. The reader comes either from JAXP's SAXParserFactory or from the
 * named Xerces class. init and buildTree do the same work, and getLog reads the log of the handler
 * that the last parse created.
 */
package com.lansalio.esuite.xmlutility;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class SAXReader1 {
	/**
	 * Stays null until buildTree runs, so calling getLog before a parse throws
	 * NullPointerException.
	 */
	SAXReader1ContentHandler jTreeContentHandler;

	private String vendorParserClass = "org.apache.xerces.parsers.SAXParser";

	public void init( String xmlURI, boolean bUseJAXP, UpdateStatementStack urs ) 
		throws IOException, SAXException, ParserConfigurationException
	{
		buildTree(xmlURI, bUseJAXP, urs);
	}
	
  public void buildTree( String xmlURI, boolean bUseJAXP, UpdateStatementStack urs ) 
  	throws IOException, SAXException, ParserConfigurationException {
		
		XMLReader reader;
    
    if (bUseJAXP) {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      SAXParser saxparser = factory.newSAXParser();
      reader = saxparser.getXMLReader();      
    }
    else {
      reader = XMLReaderFactory.createXMLReader(vendorParserClass);
    }

    // Do not resolve external entities
    reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		System.out.println("Created parser");
		
		jTreeContentHandler = new SAXReader1ContentHandler( urs);
    
    ErrorHandler jTreeErrorHandler = new JValidatorErrorHandler();
    
    //Parse the XML document.
    reader.setContentHandler(jTreeContentHandler);
    reader.setErrorHandler(jTreeErrorHandler);
    
    InputSource inputSource = new InputSource(xmlURI);	
		System.out.println("created InputSource");

    // parse returns only after the whole document has passed through the content handler. A
    // warning or error reaches the caller as the SAXException thrown by the error handler.
    reader.parse(inputSource);
		
		System.out.println("parse2");
    
  }

	public String getLog()
	{
		return jTreeContentHandler.getLog();
	}
}
