/*
 * Wraps one draw from the T_CUSTOMER.CUSTOMER_ID sequence through SequenceID, made at construction
 * and again on each generate() call.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.SequenceID;

public class CustomerIdGenerator
{
	private long id = -1;

	public CustomerIdGenerator() throws Exception
	{
		generate();
	}

	public void generate() throws Exception
	{
	   id = SequenceID.getNextVal1( "T_CUSTOMER.CUSTOMER_ID" );
	}

	public long getId()
	{   return id;
	}
}
