package com.lansalio.esuite.xmlutility;

import java.util.BitSet;
import java.util.Vector;

public class StringStringArrayGatherer implements ResultSetEngineCallback
{

	Vector m_v = new Vector();
	String[] sColumns = null;
	int m_nSelColumns;
	int iCol;
	int iSelColumn;
	BitSet m_bs;
	/*
	 * Flag as to whether to return a vector even if there is only 1 selected column
	 */
	boolean m_bVector;
	Vector m_vector;	

	public StringStringArrayGatherer(BitSet bs, boolean bVector)
	{
		/*
		 * m_bs = set of columns to keep from each row
		 */

		m_bs = bs;
		m_vector = new Vector();
		m_bVector = bVector;

		m_nSelColumns = 0;
		if( bs != null)
		{
			for( int i = 0; i < 32; i++)
			{
				if( bs.get(i))
				{
					m_nSelColumns++;
				}
			}
		}
	}

	public void startResultSet(String sTableName)
	{
	}

	// Called once, before the first row is processed
	public void firstQuery()
	{
	}

	public void startQuery(int nColumns)
	{
		if( m_bs == null)
		{
			sColumns = new String[nColumns];
		}
		else 
		{
			if( m_nSelColumns > 0)
			{
				// If the number of columns is 1 and we are expecting
				// a vector, then go back to the long hand method
		
				if( m_nSelColumns != 1 || ! m_bVector)
				{
					sColumns = new String[m_nSelColumns];
				}
			}
		}
		iSelColumn = 0;
		iCol = 0;
	}

	public void doColumn(int iColumn, String sColName, String sColType, String sColValue)
	{
		// Either store this column as the next array position or - 
		// If we have a match - as the next match

		if( m_bs == null)
		{
			sColumns[iCol] = sColValue;
			iCol++;
		}
		else 
		{
			if( sColumns == null)
			{
				// Store the selected column directly
				// If there is only one column, we don't want to return it as a SS array

				m_vector.add(sColValue);

			}
			else
			if( m_bs.get(iColumn) == true)
			{

				sColumns[iSelColumn] = sColValue;
				iSelColumn++;
			}
		}
	}

	public void endQuery()
	{
		// Do not add empty lines

		if( sColumns != null)
		{
			m_vector.add(sColumns);
		}
	}

	public void endResultSet()
	{
	}

	public Vector getSSArray()
	{
		return m_vector;
	}
}
