/*
 * Parses a table file with a DOM parser and replays its elements to an UpdateStatementStack as
 * start, text and end calls, numbering the root 1 and each child one more than its parent.
 */
package com.lansalio.esuite.xmlutility;

import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/*
 * Reads a table file into a DOM and walks its elements into an UpdateStatementStack,
 * the root element at level 1
 */
public class DOMReader1
{
	UpdateStatementStack m_urs;

	public DOMReader1(UpdateStatementStack urs)
	{
		m_urs = urs;
	}

	public void Init(String sFileName)
	{
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			Document doc = dbf.newDocumentBuilder().parse(new java.io.File(sFileName));
			walk(1, doc.getDocumentElement());
		}
		catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}

	void walk(int level, Element el)
	{
		HashMap hmAttrs = new HashMap();
		NamedNodeMap attrs = el.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
			hmAttrs.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		m_urs.startElement(level, el.getTagName(), hmAttrs);

		// All direct text and CDATA children are joined and passed in one characters call before
		// any child element is walked, so <R>a<C/>b</R> gives characters("ab") at R's level ahead
		// of C's events.
		String sText = "";
		for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
				sText = sText + n.getNodeValue();
		m_urs.characters(level, sText);

		for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				walk(level + 1, (Element) n);

		m_urs.endElement(level, el.getTagName());
	}
}
