/*
 * Holds up to 100 customer types, filled in order through addItem and read back through a cursor
 * using first, next and getItem.
 */
package com.lansalio.toolkit.customer;

public class PaginalCustomerType
{
	private CustomerType[] items = null;
	private int pageNo = 0;
	private short cursor = -1;
	private short pageSize = 100;
	private short numberOfItem = 0;
//	Constructors
	public PaginalCustomerType()
	{	
		items = new CustomerType[pageSize];
	}
	
//	Methods
	public boolean first()
	{
		return setCursor((short)0);
	}
	
	public short getCursor()
	{
		return cursor;
	}
	
	public int getNumberOfItem() {
		// Returns the array length, which is always 100, not the number of items added; next and
		// isFull use numberOfItem for the filled count.
		int i = items.length;
		return i;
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

	public boolean addItem(CustomerType newType) {
		boolean done = false;
		if (numberOfItem < pageSize) {
			numberOfItem++;
			items[numberOfItem - 1] = newType;
			done = true;
		}
		return done;
	} // addItem()
	
	public CustomerType getItem() {
		// The cursor must first be placed by first or next; at its starting value of -1 this
		// access throws.
		return items[cursor];
	}
}
