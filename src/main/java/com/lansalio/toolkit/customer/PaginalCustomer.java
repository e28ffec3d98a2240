/*
 * Holds one page of up to 20 customers, filled in order through addItem and read back by placing
 * the cursor and calling getCustomer. The page number is a separate label that package code sets;
 * nothing here derives it.
 */
package com.lansalio.toolkit.customer;

public class PaginalCustomer 
{
	private Customer[] items = null;
	private int pageNo = 0;
	private short cursor = -1;
	private short pageSize = 20;
	private short numberOfItem = 0;
//	Constructors
	public PaginalCustomer()
	{	
		items = new Customer[pageSize];
	}
	
//	Methods
	public boolean addItem(Customer newCustomer)
	{
		boolean done = false;
		// Null customers are accepted here and still take a slot.
		if (numberOfItem < pageSize)
		{
			numberOfItem++;
			items[numberOfItem - 1] = newCustomer;
			done = true;
		}
		return done;
	}	//	addItem()
	
	public boolean first()
	{
		return setCursor((short)0);
	}
	
	public short getCursor()
	{
		return cursor;
	}
	
	public int getPageNo()
	{
		return pageNo;
	}
	
	public short getPageSize()
	{
		return pageSize;
	}
	
	public boolean isFull()
	{		
		if (numberOfItem < pageSize)
		{
			return false;
		}
		return true;
	}
	
	public boolean next()
	{
		if (cursor < (numberOfItem - 1))
		{
			cursor++;
			return true;
		}
			return false;
	}
	
	protected boolean setCursor(short newCursor)
	{
		boolean done = false;
		if (newCursor > -1)
		{
			if (newCursor < numberOfItem)
			{
				cursor = newCursor;
				done = true;
			}
		}
		return done;
	}
	
	protected void setPageNo(short newPageNo)
	{
		pageNo = newPageNo;
	}

public Customer getCustomer()
  {
    // The cursor starts at -1, so first or next must succeed before this is called.
    return items[cursor];
  }
  
  public short getNumberOfItem()
  {
  	return numberOfItem;
  }
}
