/*
 * Turns a text file of XML into a light tree without a full parser, then replays it into an
 * UpdateStatementStack. Read pulls lines, hands multi-line CDATA and DOCTYPE blocks to their
 * reading constructors, and splits all other lines into text and tags in processLine. add keeps a
 * stack of open HackNodes, so each new element becomes a child of the node on top and text becomes
 * that node's value. The returned Vector holds only top-level items, and dump walks each top-level
 * HackNode starting at level 1.
 */
package com.lansalio.esuite.xmlutility.Hack;

import com.lansalio.esuite.xmlutility.CDATAConversions;
import com.lansalio.esuite.xmlutility.UpdateStatementStack;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Stack;
import java.util.Vector;

public class HackDocument
{
	public HackDocument()
	{
	}
	public void dump(Vector v, UpdateStatementStack urs) 
	{
		System.out.println("Start of dump");
		for (int i =0;i < v.size();i++)
		{
			Object o = v.elementAt(i);
			if (o instanceof HackPIString)
			{
				HackPIString hpi = (HackPIString) o;
				System.out.println("PIString:" + hpi.toString());
			}
			if (o instanceof HackDocTypeString)
			{
				HackDocTypeString dtd = (HackDocTypeString) o;
				System.out.println("DTD:" + dtd.toString());
			}
			if (o instanceof HackComment)
			{
				HackComment hc = (HackComment) o;
				System.out.println("Comment:" + hc.toString());
			}
			if (o instanceof HackNode)
			{
				HackNode hn = (HackNode) o;
				hn.walkSQLLoad(1,urs);
			}
		}
	}

	/**
	 * The BufferedReader is shared with the CDATA and DOCTYPE constructors, which consume their
	 * continuation lines, so this loop resumes after each block. The stack exists for one call
	 * only.
	 */
	public Vector Read(String sFileName) throws IOException
	{
		Stack stack = new Stack();
		Vector v = new Vector();
		FileReader fr = new FileReader(sFileName);
		BufferedReader br = new BufferedReader(fr);
		v = new Vector();
		while(true)
		{
			String sLine = br.readLine();
			if (sLine == null)
				break;
			if (HackCDATAString.IsBeginCDATAString(sLine))
			{
				HackCDATAString hd = new HackCDATAString(sLine,br);
				add(stack,v,hd);
			}
			else
			if (HackDocTypeString.IsBeginDocType(sLine))
			{
				HackDocTypeString hd = new HackDocTypeString(sLine,br);
				add(stack,v,hd);
			}
			else
				processLine(sLine,stack,v);
		}
		br.close();
		fr.close();
		return v;
	}
	/**
	 * Set to true to trace pushes, pops and value assignments on standard output.
	 */
	boolean bShowStack = false;
	/**
	 * With an empty stack, an opening HackNode becomes a root and is both pushed and stored in v.
	 * Blank strings are skipped, and other objects such as comments, PIs, DOCTYPE and CDATA go
	 * straight to v.
	 */
	public void add(Stack stack, Vector v, Object o)
	{
		if (stack.empty())
		{
			if (o instanceof HackNode)
			{
				stack.push(o);
				if (bShowStack)
				{
					HackNode hn = (HackNode) o;
					System.out.print("PUSH:" + hn.getName() + "depth" + stack.size());
				}
				v.add(o);
			}
			else
			if (o instanceof String)
			{
				String sv = (String) o;
				if (sv.length() > 0)
				{
					v.add(sv);
				}
			}
			else
				v.add(o);
		}
		else
		{
			HackNode htop = (HackNode) stack.peek();
			String htName = htop.getName();
			if (o instanceof HackNode)
			{
				HackNode hn = (HackNode) o;
				String hnName = htop.getName();
				// A closing tag pops the current node, so later items attach to its parent.
				if (hn.isCloser())
				{
					if (hnName.equals(htName))
					{
						if (bShowStack)
							System.out.print("POP:");
						stack.pop();//remove element
					}
				}
				else
				{
					// An opening tag is attached to the current node before it is pushed, so it
					// stays reachable from the root after it is popped.
					htop.add(hn);
					stack.push(hn);
					if (bShowStack)
						System.out.print("PUSH:");
				}
				if (bShowStack)
				{
					System.out.print(htop.getName() + " | " +  hn.getName());
					System.out.println("| depth: " + stack.size());
				}
			}
			else
			if (o instanceof String)
			{
				String sv = (String) o;
				if (bShowStack)
					System.out.println("SET:" + htName + "=" + sv);
				// Text replaces any earlier value of the node. For "<a>x<b>y</b>z</a>", node a
				// ends with the converted form of z.
				if (sv.length() > 0)
					htop.setValue(CDATAConversions.fromCDATA(sv));
			}
			else
			 htop.add(o);
		}
	}

	/**
	 * Splits one line into the text before each tag and the tag itself, and feeds both to add in
	 * document order. For "<a>text</a>" it adds "" and "<a>", then "text" and "</a>", and stops
	 * because that '>' is the last character.
	 */
	void processLine(String sLine, Stack stack, Vector v)
	{
		while(true)
		{
			int iStart = sLine.indexOf('<');
			if (iStart < 0)
			{
				add(stack,v,sLine);
				return;
			}
			int iEnd = sLine.indexOf('>',iStart);
			if (iEnd < 0)
			{
				return;
			}
			String sPrev = sLine.substring(0,iStart);
			String sElement= sLine.substring(iStart,iEnd+1);
			// Text is added before its tag so that it belongs to the element still open at that
			// point.
			add(stack,v,sPrev);
			if (HackComment.ISComment(sElement))
			{
				HackComment hc = new HackComment(sElement);
				add(stack,v,hc);
			}
			else
			if (HackPIString.ISPI(sElement))
			{
				HackPIString hpi = new HackPIString(sElement);
				add(stack,v,hpi);
			}
			else
			{
				HackNode hn = HackNode.parse(sElement);
				add(stack,v,hn);
			}
			int iLen = sLine.length();
			if (iEnd+1 >= iLen)
				break;
			sLine = sLine.substring(iEnd+1);
		}
	}
}
