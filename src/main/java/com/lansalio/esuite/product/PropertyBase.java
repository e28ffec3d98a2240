/*
 * Getters for the columns of the current row of the inherited mvarRs, as produced by queries such
 * as those in PropertyAction. Each getter swallows its exception and returns null or 0.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.ZhCollection;

/**
* <p>Title: 属性数据访问基类</p>
*/
public class PropertyBase extends ZhCollection 
{

    public PropertyBase()
    {
    }

    /*
    返回商品属性的数据类型(d/n/c)
    */
    public String getDataType()
    {
        String strRet = null;
        try{
            strRet = String.valueOf(mvarRs.getItem("DATA_TYPE"));
        }catch(Exception e){}
        return strRet;
    }

    /**
     * If the read fails, chrDataType stays 'a' and falls to default, so null is returned; the
     * labels carry a " Type" suffix, unlike PropertyBagBase.getDataTypeName.
     */
    public String getDataTypeName()
	{
		String strRet=null;
		char chrDataType='a';
		try{
			chrDataType =mvarRs.getItem("DATA_TYPE").toString().charAt(0);
		}catch(Exception e){}
			chrDataType=Character.toUpperCase(chrDataType);
			switch(chrDataType)
			{
			case 'C' :
					strRet="Char Type";
					break;

			case 'N' :
					strRet="Number Type";
					break;
			case 'D' :
					strRet="Date Type";
					break;
			default:
					break;

			}

		return strRet;
	}

    /*
    返回商品属性的数据单位
    */
    public String getDataUnit()
    {
        String strRet = null;
        try{
            strRet  = String.valueOf(mvarRs.getItem("DATA_UNIT"));
        }catch(Exception e){}
        return strRet;
    }

    /*
    返回商品的ID
    */
    public long getProductID()
    {
        long lngRet = 0;
        try{
            // Among the PropertyAction queries, only searchInProduct selects Item_ID.
            lngRet = mvarRs.getLong("Item_ID");
        }catch(Exception e){}
        return lngRet;
    }

    /*
    返回属性ID
    */
    public long getPropertyID()
    {
        long lngRet = 0;
        try{
            lngRet = mvarRs.getLong("PROPERTY_ID");
        }catch(Exception e){}
        return lngRet;
    }

    /*
    返回属性名称
    */
    public String getPropertyName()
    {
        String strRet = null;
        try{
            strRet = mvarRs.getString("PROPERTY_NAME");

        }catch(Exception e){}
        return strRet;
    }

    /*
    返回属性值
    */
    public String getPropertyValue()
    {
        String strRet = null;
        try{
            strRet = mvarRs.getString("PROPERTY_VALUE");
        }catch(Exception e){}
        return strRet;
    }

}
