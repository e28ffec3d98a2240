/*
 * Holds one buyer id, which the servlets set from the user's corporate id.
 */
package com.lansalio.toolkit.customer;

public class SQLFactory
{
	private long buyerId;
	// Constructor
	public SQLFactory()
	{
	}
	// Methods
	public long getBuyerId()
	{
		return buyerId;
	}
	public void setBuyerId(long newBuyerId)
	{
		buyerId = newBuyerId;
	}
	
}
