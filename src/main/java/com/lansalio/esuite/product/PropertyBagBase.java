/*
 * Holds property records in a Hashtable keyed by property ID string; each value is a PropertyBag
 * with ID, name, data type, unit and value. The index getters step through the Hashtable's element
 * enumeration to the index-th entry, so index order is whatever the Hashtable yields, not
 * insertion order, and it can change after setProperty or removeProperty. Subclasses provide save.
 */
package com.lansalio.esuite.product;

import java.util.Enumeration;
import java.util.Hashtable;

abstract public class PropertyBagBase 
{
	//一个(内部)键/值的对的集合--该集合之中每个键/值对记录了一笔属性信息
	private Hashtable mvarBag = null;

	//这是一个类(PropertyBag)以便接受属性数据，而不关心它的内部结构
	class PropertyBag
	{
		/**
		 * The fields are public so the outer class fills and reads them directly.
		 */
		public String propertyID = null;
		public String propertyName = null;
		//属性类型字符串只为c/n/d
		public String dataType = null;
		public String dataUnit = null;
		public String propertyValue = null;
	}
		
	public PropertyBagBase()
	{
		//新建属性集合
		mvarBag = new Hashtable();
	}
	
	/* *********************************************
	 * 							Properties										 
	 * *********************************************/
	public String getDataType(int index)
	{
		// With three entries, index 2 skips two elements and returns the third. An index below 0
		// or at least getRecordCount leaves pb null, so the return throws NullPointerException.
		PropertyBag pb = null;

		Enumeration enObjs = mvarBag.elements();
		int i = 0;
		while(enObjs.hasMoreElements())
		{
			if(i == index)
			{
				pb = (PropertyBag)enObjs.nextElement();
				break;
			}
			else
			{
				//舍弃一个属性元素
				enObjs.nextElement();
				i++;
			}
		}
		
		return pb.dataType;
	}
	
	/**
	 * Same walk as getDataType, returning the unit.
	 */
	public String getDataUnit(int index)
	{
		PropertyBag pb = null;

		Enumeration enObjs = mvarBag.elements();
		int i = 0;
		while(enObjs.hasMoreElements())
		{
			if(i == index)
			{
				pb = (PropertyBag)enObjs.nextElement();
				break;
			}
			else
			{
				//舍弃一个属性元素
				enObjs.nextElement();
				i++;
			}
		}
		
		return pb.dataUnit;
	}
	
	/**
	 * Same walk as getDataType, returning the ID.
	 */
	public String getPropertyID(int index)
	{
		PropertyBag pb = null;

		Enumeration enObjs = mvarBag.elements();
		int i = 0;
		while(enObjs.hasMoreElements())
		{
			if(i == index)
			{
				pb = (PropertyBag)enObjs.nextElement();
				break;
			}
			else
			{
				//舍弃一个属性元素
				enObjs.nextElement();
				i++;
			}
		}
		
		return pb.propertyID;
	}
	
	/**
	 * Same walk as getDataType, returning the name.
	 */
	public String getPropertyName(int index)
	{
		PropertyBag pb = null;

		Enumeration enObjs = mvarBag.elements();
		int i = 0;
		while(enObjs.hasMoreElements())
		{
			if(i == index)
			{
				pb = (PropertyBag)enObjs.nextElement();
				break;
			}
			else
			{
				//舍弃一个属性元素
				enObjs.nextElement();
				i++;
			}
		}
		
		return pb.propertyName;
	}
	
	/**
	 * Same walk as getDataType, returning the value.
	 */
	public String getPropertyValue(int index)
	{
		PropertyBag pb = null;

		Enumeration enObjs = mvarBag.elements();
		int i = 0;
		while(enObjs.hasMoreElements())
		{
			if(i == index)
			{
				pb = (PropertyBag)enObjs.nextElement();
				break;
			}
			else
			{
				//舍弃一个属性元素
				enObjs.nextElement();
				i++;
			}
		}
		
		return pb.propertyValue;
	}
	
	public String getPropertyValue(String PropertyID)
	{
		Object oTemp = null;

		// Direct lookup by key; an ID not in the bag gives a null pb and a NullPointerException on
		// return.
		oTemp = mvarBag.get(PropertyID);
		PropertyBag pb = null;
		pb = (PropertyBag)oTemp;

		return pb.propertyValue;
	}
	
	public int getRecordCount()
	{
		return mvarBag.size();
	}
	
	/* *********************************************
	 * 							Methods										 
	 * *********************************************/
	
	public boolean inBag(String PropertyID)
	{
		// A linear scan of the keys with equals, giving the same answer as a key lookup.
		Enumeration enuKeys = mvarBag.keys();

		while(enuKeys.hasMoreElements())
		{
			Object oKey = enuKeys.nextElement();
			if(oKey.equals(PropertyID))
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean removeProperty(String PropertyID)
	{
		// Returns true even when the ID was not present.
		mvarBag.remove(PropertyID);
		return true;	
	}
		
	//Save方法派给每个继承类各自的实现－－不同的存储介质/接口可能会引起操作的不同
	abstract public boolean save()throws Exception;
	
	//把属性各字段封装到类(PropertyBag)中，再以属性ID为键放入HashTable
	public void setProperty(String PropertyID, String PropertyName, String PropertyValue, 
					  String DataType, String DataUnit)
	{
		PropertyBag pb = new PropertyBag();
		pb.propertyID = PropertyID;
		pb.propertyName = PropertyName;
		pb.propertyValue = PropertyValue;
		pb.dataType = DataType;
		pb.dataUnit = DataUnit;
		
		// An existing ID is replaced, not duplicated; Hashtable rejects a null key, so PropertyID
		// must be non-null.
		mvarBag.put(PropertyID, pb);
	}

	public String getDataTypeName(int index)
	{
		String strRet=null;
		char chrDataType='a';
		strRet=getDataType(index);
			// Only the first character counts: "n" or "Number" give "Number", any other letter
			// returns the stored type unchanged, and an empty or null type throws.
			chrDataType =strRet.charAt(0);
			chrDataType=Character.toUpperCase(chrDataType);
			switch(chrDataType)
			{
			case 'C' :
					strRet="Char";
					break;

			case 'N' :
					strRet="Number";
					break;
			case 'D' :
					strRet="Date";
					break;
			default:
					break;

			}

		return strRet;
	}
	

	/**
	 * Leaves name, type and unit null, so getDataTypeName on such an entry throws.
	 */
	public void setProperty(String PropertyID, String PropertyValue)
	{
		PropertyBag pb = new PropertyBag();
		pb.propertyID = PropertyID;
		pb.propertyValue = PropertyValue;
		mvarBag.put(PropertyID, pb);
	}
}
