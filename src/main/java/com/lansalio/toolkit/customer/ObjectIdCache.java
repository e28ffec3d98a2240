/*
 * Holds a fixed number of id pages in the order they were added, with a cursor over them. Pages
 * are appended with addPage, then read by placing the cursor with first, next or setCursor before
 * calling getPage.
 */
package com.lansalio.toolkit.customer;

public class ObjectIdCache
{
	private short cursor = -1;
	private ObjectIdPage[] pages = null;
	private short cacheSize = 10;
	private short numberOfPage = 0;
//	Constructors
	public ObjectIdCache()
	{	
		initialize();
	}
	
	public ObjectIdCache(short newCacheSize)
	{
		// A size of zero or less keeps the default capacity of 10.
		if (newCacheSize > 0)
		{
			cacheSize = newCacheSize;
		}
		initialize();
	}
	
//	Methods
	public boolean addPage(ObjectIdPage newPage)
	{
		boolean done = false;
		if (newPage != null)
		{
			// Once capacity is reached, further pages are refused and false is returned.
			if (numberOfPage < cacheSize)
			{
				numberOfPage++;
				pages[numberOfPage - 1] = newPage;
				done = true;
			}
		}
		return done;
	}	//	addPage()
	
	public boolean first()
	{
		return setCursor((short)0);
	}
	
	public short getCacheSize()
	{
		return cacheSize;
	}
	
	public short getCursor()
	{
		return cursor;
	}
	
	public short getNumberOfPage()
	{
		return numberOfPage;
	}
	
	public ObjectIdPage getPage()
	{
		// The cursor starts at -1, so calling this before a successful first, next or setCursor
		// throws ArrayIndexOutOfBoundsException.
		return pages[cursor];
	}
	
	public void initialize()
	{
		short i = 0;
		cursor = -1;
		numberOfPage = 0;
		pages = new ObjectIdPage[cacheSize];
		for (i = 0; i < cacheSize; i++)
		{
			pages[i] = null;
		}
	}
	
	public boolean next()
	{
		boolean done = false;
		if (cursor < (numberOfPage - 1))
		{
			cursor++;
			done = true;
		}
		return done;
	}
	
	protected boolean setCursor(short newCursor)
	{
		boolean done = false;
		if (newCursor > -1)
		{
			if (newCursor < numberOfPage)
			{
				cursor = newCursor;
				done = true;
			}
		}
		return done;
	}
}
