/*
 * Holds one comment tag, recognised only when a single tag string both starts with "<!--" and ends
 * with "-->".
 */
package com.lansalio.esuite.xmlutility.Hack;

public class HackComment
{
	String m_sComment;
	public static boolean ISComment(String s)
	{
		return s.startsWith("<!--") && s.endsWith("-->");
	}
	HackComment(String sComment)
	{
		m_sComment = sComment;
	}
	public String toString()
	{
		return m_sComment;
	}
}
