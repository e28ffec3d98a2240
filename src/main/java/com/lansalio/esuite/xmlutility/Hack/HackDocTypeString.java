/*
 * Gathers a DOCTYPE declaration that may run over several lines into one CRLF-joined string.
 * Reading stops at the first later line that contains "]>", and end of input before that raises an
 * IOException.
 */
package com.lansalio.esuite.xmlutility.Hack;

import java.io.BufferedReader;
import java.io.IOException;

public class HackDocTypeString
{
	String m_sDocType;
	static boolean IsBeginDocType(String s)
	{
		return s.startsWith("<!DOCTYPE");
	}
	boolean IsEndDocType(String s)
	{
		return s.indexOf("]>") >= 0;
	}
	public HackDocTypeString(String sDocType)
	{
		m_sDocType = sDocType;
	}
	public HackDocTypeString(String sLine, BufferedReader br) throws IOException
	{
		if (!IsBeginDocType(sLine))
			throw new IOException("not start of DocType");
		m_sDocType = sLine;
		// Only the lines after the first are tested. For "<!DOCTYPE t [", "<!ELEMENT t ANY>", "]>"
		// all three lines are kept, and a CRLF ends the string.
		while (true)
		{
			m_sDocType = m_sDocType + "\r\n";
			sLine = br.readLine();
			if (sLine == null)
				throw new IOException("premature EOF");
			m_sDocType = m_sDocType + sLine;
			if (IsEndDocType(sLine))
				break;
		}
		m_sDocType = m_sDocType + "\r\n";
	}
	public String toString()
	{
		return m_sDocType;
	}
}
