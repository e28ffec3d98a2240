/*
 * Holds up to a fixed number of long ids, 10 by default, filled in order and read back through a
 * cursor that starts before the first id.
 */
package com.lansalio.toolkit.customer;

public class ObjectIdPage
{
	private short cursor = -1;
	private long[] ids = null;
	private short numberOfId = 0;
	private short pageSize = 10;
//	Constructors
	public ObjectIdPage()
	{	
		initialize();
	}
	
	public ObjectIdPage(short newPageSize)
	{
		if (newPageSize > 0)
		{
			pageSize = newPageSize;
		}
		initialize();
	}
	
//	Methods
	public boolean addId(long newId)
	{
		boolean done = false;
		// Ids of zero or less are refused, so a zero slot in the array always means unused.
		if (newId > 0)
		{
			if (numberOfId < pageSize)
			{
				numberOfId++;
				ids[numberOfId - 1] = newId;
				done = true;
			}
		}
		return done;
	}	//	addId()
	
	public boolean first()
	{
		return setCursor((short)0);
	}
	
	public short getCursor()
	{
		return cursor;
	}
	
	public long getId()
	{
		// Valid only after first, next or setCursor has succeeded; with the cursor at -1 the array
		// access throws.
		return ids[cursor];
	}
	
	public short getNumberOfId()
	{
		return numberOfId;
	}
	
	public short getPageSize()
	{
		return pageSize;
	}
	
	public void initialize()
	{
		short i = 0;
		cursor = -1;
		numberOfId = 0;
		ids = new long[pageSize];
		for (i = 0; i < pageSize; i++)
		{
			ids[i] = 0L;
		}
	}
	
	public boolean isFull()
	{
		boolean full = false;
		if (numberOfId == pageSize)
		{
			full = true;
		}
		return full;
	}
	
	public boolean next()
	{
		boolean done = false;
		// next moves the cursor from -1 to 0 on its first call, so a loop of while(next()) visits
		// each stored id once.
		if (cursor < (numberOfId - 1))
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
			if (newCursor < numberOfId)
			{
				cursor = newCursor;
				done = true;
			}
		}
		return done;
	}
}
