/*
 * Represents one element of the light tree that HackDocument builds: a name, an open-or-closing
 * flag, child objects, an attribute table and a text value. parse turns a single tag string into a
 * node. walkSQLLoad replays a node and its descendants depth-first into an UpdateStatementStack as
 * start, characters and end events, logging each tag on standard output.
 */
package com.lansalio.esuite.xmlutility.Hack;

import com.lansalio.esuite.xmlutility.UpdateStatementStack;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class HackNode
{
	Vector m_vNodes=null;
	String m_sName;
	boolean m_bCloser;
	Hashtable m_mAttrs = null;
	String m_sValue;

	public HackNode(String sName)
	{
		m_sName = sName;
		// A leading '/' marks a closing tag. Closers keep the bare name and get no child list or
		// attribute table, because HackDocument uses them only to pop its stack.
		m_bCloser = sName.charAt(0) == '/';
		if (m_bCloser)
		{
			m_sName = sName.substring(1);
		}
		else
		{
			m_vNodes = new Vector();
			m_mAttrs = new Hashtable();
		}
	}
	boolean isCloser()
	{
		return m_bCloser;
	}
	String getName()
	{
		return m_sName;
			
	}
	int getChildCount()
	{
		return m_vNodes.size();
	}
	Object getChild(int i)
	{
		return m_vNodes.elementAt(i);
	}
	void add(Object oNode)
	{
		m_vNodes.addElement(oNode);
	}
	/**
	 * Copies the attributes into a new HashMap, which is the type UpdateStatementStack takes.
	 */
	HashMap getAttributes()
	{
		Enumeration en = m_mAttrs.keys();
		HashMap hm = new HashMap();
		while (en.hasMoreElements())
		{
			String key = (String) en.nextElement();
			hm.put(key,m_mAttrs.get(key));
		}
		return hm;
	}
	String getAttribute(String AttrName)
	{
		// Closers have no attribute table, so they report every attribute as absent.
		if (m_mAttrs == null)
			return null;
		return (String) m_mAttrs.get(AttrName);
	}
	public void setAttribute(String sAttribute, String sValue)
	{
		m_mAttrs.put(sAttribute,sValue);
	}
	/**
	 * Builds the logged form of the tag, for example "<row>" or "</row>" for a node with no
	 * attributes.
	 */
	String emit(boolean bCloser)
	{
		String s = "<";
		if (bCloser)
		{
			s = s + "/";
		}
		s = s + getName();
		if (m_mAttrs != null)
		{
			Enumeration en = m_mAttrs.elements();
			String sAttrs = "";
			while (en.hasMoreElements())
			{
				if (sAttrs.length() > 0)
					sAttrs = sAttrs + " ";
				sAttrs = sAttrs  + '"';
				sAttrs =sAttrs + getAttribute((String)en.nextElement());
				sAttrs = sAttrs + '"';
			}
			s = s + sAttrs;
		}
		s = s + ">";
		return s;
	}
	/**
	 * The name ends at the first space or just before ">" or "/>": "<a/>" gives iEnd 2 and name
	 * "a", and "<col x="1">" gives "col". The scan then skips spaces and steps over each
	 * name="value" pair. It stops at '/' or '>', and returns early when an '=' or a quote is
	 * missing.
	 */
	public static HackNode parse(String sElement)
	{
		int iEnd = sElement.length()-1;
		int iSpace = sElement.indexOf(' ');
		if (sElement.charAt(iEnd-1) == '/')
			iEnd--;	
		String sName;
		if (iSpace < 0)
			sName = sElement.substring(1,iEnd);
		else
			sName = sElement.substring(1,iSpace);
		HackNode hn = new HackNode(sName);
		if (iSpace > 0)
		{
			while(true)
			{
				if (sElement.charAt(iSpace) == ' ')
				{
					iSpace++;
					continue;
				}
				if (sElement.charAt(iSpace) == '/' || sElement.charAt(iSpace) == '>')
					break;
				int iQuoteOpen=0;
				int iQuoteClose=0;
				int iEquals=0;
				iEquals = sElement.indexOf('=',iSpace);
				if (iEquals < 0)
					return hn;
				iQuoteOpen = sElement.indexOf('\"',iEquals+1);
				if (iQuoteOpen < 0)
					return hn;
				iQuoteClose = sElement.indexOf('\"',iQuoteOpen+1);
				if (iQuoteClose < 0)
					return hn;
				String sAttr = sElement.substring(iSpace,iEquals);
				String sValue = sElement.substring(iQuoteOpen,iQuoteClose);
				// Resuming just past the closing quote moves the scan on to the next pair.
				iSpace = iQuoteClose + 1;
			}
		}
		return hn;
	}

	public String getValue()
	{
		return m_sValue;
	}

	public void setValue(String sValue)
	{
		m_sValue = sValue;
	}

	/**
	 * Level 1 is the top element. Each child HackNode is visited at level+1 between this node's
	 * characters and end events, so the handler sees a properly nested sequence. Non-node children
	 * are skipped.
	 */
	public void walkSQLLoad(int level, UpdateStatementStack urs)
	{
		String sLog = Integer.toString(level);
		int i;
		// The log line is the level number followed by three spaces per level, so level 2 gives
		// "2" plus six spaces before the tag.
		for (i = 0; i < level;i++)
		{
			sLog = sLog + "   ";
		}


		sLog = sLog + emit(false);

		System.out.println(sLog);

		urs.startElement(level,getName(),getAttributes());

		// The value is sent before the children, so a column node's text reaches the handler while
		// its level is still open.
		urs.characters(level,getValue());
		for (i = 0;i< getChildCount();i++)
		{
			Object o = getChild(i);
			if (o instanceof HackNode)
			{
				HackNode hn = (HackNode) o;
				hn.walkSQLLoad(level+1, urs);
			}
		}

		sLog = Integer.toString(level);
		for (i = 0; i < level;i++)
		{
			sLog = sLog + "   ";
		}

		sLog = sLog + emit(true);

		System.out.println(sLog);

		urs.endElement(level,getName());

	}
}
