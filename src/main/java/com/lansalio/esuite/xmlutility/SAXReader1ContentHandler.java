/*
 * Passes each SAX element event of a table file to an UpdateStatementStack with its nesting depth,
 * the root at 1, and writes an indented line per start and end tag to a log that getLog returns.
 */
package com.lansalio.esuite.xmlutility;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
 * Hands the SAX events of a table file to an UpdateStatementStack, the root element at level 1,
 * and keeps a log of the elements read
 */
public class SAXReader1ContentHandler extends DefaultHandler
{
	UpdateStatementStack m_urs;
	/**
	 * Depth of the open element, 0 outside the root; startElement raises it before reporting and
	 * endElement lowers it after, so both calls of one element see the same number.
	 */
	int m_iLevel = 0;
	StringBuffer m_sbLog = new StringBuffer();

	public SAXReader1ContentHandler(UpdateStatementStack urs) throws SAXException
	{
		m_urs = urs;
	}

	public void startElement(String sURI, String sLocalName, String sQName, Attributes attrs) throws SAXException
	{
		String sName = sLocalName.length() > 0 ? sLocalName : sQName;
		m_iLevel++;
		HashMap hmAttrs = new HashMap();
		String sTag = "<" + sName;
		for (int i = 0; i < attrs.getLength(); i++)
		{
			String sAttr = attrs.getLocalName(i).length() > 0 ? attrs.getLocalName(i) : attrs.getQName(i);
			hmAttrs.put(sAttr, attrs.getValue(i));
			sTag = sTag + " " + sAttr + "=\"" + attrs.getValue(i) + "\"";
		}
		log(sTag + ">");
		m_urs.startElement(m_iLevel, sName, hmAttrs);
	}

	public void characters(char[] ch, int iStart, int iLength) throws SAXException
	{
		// Text goes at the depth of the innermost open element; SAX may split one run of text over
		// several calls, and text after a child's end tag goes at the parent's depth.
		m_urs.characters(m_iLevel, new String(ch, iStart, iLength));
	}

	public void endElement(String sURI, String sLocalName, String sQName) throws SAXException
	{
		String sName = sLocalName.length() > 0 ? sLocalName : sQName;
		m_urs.endElement(m_iLevel, sName);
		log("</" + sName + ">");
		m_iLevel--;
	}

	void log(String sLine)
	{
		// Three spaces per level above 1, then the level: a DBROW start at depth 2 logs "   2
		// <DBROW>".
		for (int i = 1; i < m_iLevel; i++)
			m_sbLog.append("   ");
		m_sbLog.append(m_iLevel).append(' ').append(sLine).append("\n");
	}

	public String getLog()
	{
		return m_sbLog.toString();
	}
}
