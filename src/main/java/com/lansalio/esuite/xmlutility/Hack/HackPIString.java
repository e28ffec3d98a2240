/*
 * Holds one processing-instruction tag, recognised only when a single tag string starts with "<?"
 * and ends with "?>".
 */
package com.lansalio.esuite.xmlutility.Hack;

public class HackPIString
{
	String m_sPI;
	public static boolean ISPI(String s)
	{
		return s.startsWith("<?") && s.endsWith("?>");
	}
	HackPIString(String sPI)
	{
		m_sPI = sPI;
	}
	public String toString()
	{
		return m_sPI;
	}
}
