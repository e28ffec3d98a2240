/*
 * Parses an XML file with SAX and shows it as a fully expanded JTree: a content handler keeps a
 * stack of tree nodes and adds element, attribute and text nodes under the node on top, and init
 * swaps the finished tree into the scroll pane.
 */
package com.lansalio.esuite.xmlutility.TestSuite;

import java.awt.BorderLayout;
import java.util.Stack;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/*
 * An XML file as a tree, built from its SAX events
 */
public class SAXTreePane extends JPanel
{
	private String vendorParserClass = "org.apache.xerces.parsers.SAXParser";
	JLabel m_lTitle = new JLabel();
	JTree m_tree = new JTree(new DefaultMutableTreeNode("No file"));
	JScrollPane scroll = new JScrollPane(m_tree);

	public SAXTreePane()
	{
		setLayout(new BorderLayout(0, 0));
		add("North", m_lTitle);
		add("Center", scroll);
	}

	public void init(String sXMLFile, boolean bUseJAXP) throws Exception
	{
		XMLReader reader;
		// The JAXP factory gives the platform's default parser; otherwise the class named in
		// vendorParserClass is loaded by name.
		if (bUseJAXP)
			reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		else
			reader = XMLReaderFactory.createXMLReader(vendorParserClass);

		DefaultMutableTreeNode root = new DefaultMutableTreeNode(sXMLFile);
		reader.setContentHandler(new JTreeContentHandler(root));
		reader.setErrorHandler(new JValidatorErrorHandler());
		// The file name is passed as the input's system identifier; if parsing throws, the title
		// and the tree on screen stay as they were.
		reader.parse(new InputSource(sXMLFile));

		m_lTitle.setText(sXMLFile);
		m_tree = new JTree(root);
		// getRowCount is read again on each pass and expanding a row adds its children as new
		// rows, so every level ends up open.
		for (int i = 0; i < m_tree.getRowCount(); i++)
			m_tree.expandRow(i);
		scroll.setViewportView(m_tree);
	}

	class JTreeContentHandler extends DefaultHandler
	{
		/**
		 * The root lies at the bottom; the top is the element whose content is being read.
		 */
		Stack m_stack = new Stack();
		StringBuffer m_sbText = new StringBuffer();

		JTreeContentHandler(DefaultMutableTreeNode root)
		{
			m_stack.push(root);
		}

		DefaultMutableTreeNode add(String sText)
		{
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(sText);
			((DefaultMutableTreeNode) m_stack.peek()).add(node);
			return node;
		}

		/**
		 * Buffered text becomes one node under the top of the stack, whitespace-only text is
		 * dropped, and the buffer is cleared, so text split over several characters calls shows as
		 * one node.
		 */
		void addText()
		{
			String sText = m_sbText.toString().trim();
			if (sText.length() > 0)
				add("Character Data: " + sText);
			m_sbText.setLength(0);
		}

		public void startElement(String sURI, String sLocalName, String sQName, Attributes attrs)
		{
			addText();
			DefaultMutableTreeNode node = add("Element: " + (sLocalName.length() > 0 ? sLocalName : sQName));
			for (int i = 0; i < attrs.getLength(); i++)
				node.add(new DefaultMutableTreeNode("Attribute: " + attrs.getQName(i) + " = " + attrs.getValue(i)));
			m_stack.push(node);
		}

		public void characters(char[] ch, int iStart, int iLength)
		{
			m_sbText.append(ch, iStart, iLength);
		}

		public void endElement(String sURI, String sLocalName, String sQName)
		{
			// Text after an element's last child is flushed before the pop, so it lands under that
			// element rather than under its parent.
			addText();
			m_stack.pop();
		}
	}
}
