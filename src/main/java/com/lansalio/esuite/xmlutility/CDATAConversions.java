/*
 * Escapes the five XML special characters for element text and undoes it, unwraps CDATA sections
 * and trims trailing spaces; each method turns null into an empty string.
 */
package com.lansalio.esuite.xmlutility;

/*
 * Text to and from XML element content
 */
public class CDATAConversions
{
	/**
	 * "&" comes first so toCDATA escapes it before any entity is added: "<&" gives "&lt;&amp;",
	 * not "&amp;lt;&amp;".
	 */
	static final String[][] sEntities = {{"&", "&amp;"}, {"<", "&lt;"}, {">", "&gt;"}, {"\"", "&quot;"}, {"'", "&apos;"}};

	public static String toCDATA(String sText)
	{
		if (sText == null)
			return "";
		for (int i = 0; i < sEntities.length; i++)
			sText = sText.replace(sEntities[i][0], sEntities[i][1]);
		return sText;
	}

	public static String fromCDATA(String sText)
	{
		if (sText == null)
			return "";
		String sTrimmed = sText.trim();
		if (sTrimmed.startsWith("<![CDATA[") && sTrimmed.endsWith("]]>"))
			return sTrimmed.substring(9, sTrimmed.length() - 3);
		// Walking the pairs backwards decodes "&amp;" last, so "&amp;lt;" becomes "&lt;" and not
		// "<".
		for (int i = sEntities.length - 1; i >= 0; i--)
			sText = sText.replace(sEntities[i][1], sEntities[i][0]);
		return sText;
	}

	public static String stripTrailingBlanks(String sText)
	{
		if (sText == null)
			return "";
		int iEnd = sText.length();
		while (iEnd > 0 && sText.charAt(iEnd - 1) == ' ')
			iEnd--;
		return sText.substring(0, iEnd);
	}
}
