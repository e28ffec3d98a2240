/*
 * Holds one trimmed string value with a maximum length and a required flag, and takes a new value
 * only when it passes those checks.
 */
package com.lansalio.toolkit.customer;

public class StringAttribute
{
	private short 	length = 0;
	private String 	value = null;
	private boolean required = false;
	private boolean unique = false;

	public StringAttribute(short newLength)
	{
		setLength(newLength);
	}
	
	public short getLength() 
	{
		return length;
	}
	
	public String getValue() 
	{
		return value;
	}
	
	public boolean isRequired() 
	{
		return required;
	}
	
	public boolean isUnique() 
	{
		return unique;
	}
	
	/**
	 * Null passes unless required; non-null fails when it is longer than length or empty, so with
	 * length 10 "abc" passes and "" fails.
	 */
	private boolean isValueValid(String newValue) 
	{
		boolean 	valid = true;
		if (newValue==null)
		{
			if (required) valid = false;
		}
		else
		{
			if (newValue.length()>length) 
			{
				valid = false;
			}
			else
			{
				if (newValue.equals("")) valid = false;
			}
		}
		return valid;
	}
	
	public void setLength(short newLength) 
	{
		// Only 1 to 254 is taken; otherwise the old length stays, so new StringAttribute((short)0)
		// keeps length 0 and accepts only null.
		if (newLength > 0 && newLength<255)	length = newLength;
	}
	
	public void setRequired(boolean newRequired) 
	{
		this.required = newRequired;
	}
	
	public void setUnique(boolean newUnique) 
	{
		this.unique = newUnique;
	}
	
	public boolean setValue(String newValue) 
	{
		boolean 	done = false;
		// Trimming first means "  " becomes "" and is rejected; on rejection value is left
		// unchanged and false is returned.
		if (newValue!=null) newValue = newValue.trim();
		if (isValueValid(newValue)) 
		{
			this.value = newValue;
			done = true;
		}
		return done;
	}
}
