/*
 * Collects a CDATA block that spans several lines into one string. It reads from the caller's
 * reader until a line that is exactly "]]>", and end of input before that raises an IOException.
 */
package com.lansalio.esuite.xmlutility.Hack;

import java.io.BufferedReader;
import java.io.IOException;

public class HackCDATAString
{
	String m_sCDATA;
	public static boolean IsBeginCDATAString(String sLine)
	{
		return sLine.startsWith("<![CDATA[");
	}
	boolean IsEndCDATAString(String sLine)
	{
		return sLine.equals("]]>");
	}
	public HackCDATAString(String sCDATA)
	{
		m_sCDATA = sCDATA;
	}
	public HackCDATAString(String sLine, BufferedReader br) throws IOException
	{
		if (!IsBeginCDATAString(sLine))
			throw(new IOException("Not A CData"));
		m_sCDATA = sLine;
		while (true)
		{
			sLine = br.readLine();
			if (sLine == null)
				throw(new IOException("Premature EOF"));
			// Lines are joined with CRLF. For "<![CDATA[", "abc", "]]>" the result is
			// "<![CDATA[\r\nabc\r\n]]>\r\n".
			m_sCDATA = m_sCDATA + "\r\n";
			m_sCDATA = m_sCDATA + sLine;
			if (IsEndCDATAString(sLine))
				break;
		}
		m_sCDATA = m_sCDATA + "\r\n";
	}
}
