/*
 * Reads role columns from the current row of the inherited mvarRs. Each getter catches any
 * exception and returns an empty string or 0, so a failed read looks like an empty value.
 */
package com.lansalio.sysadmin;

import com.lansalio.esuite.databaseconnection.ZhCollection;

/**
*包装对象中类数据表中扩展属性而产生的类
* 其中包括 ID、 描述信息、 名称
*/
public class RoleBase extends ZhCollection
{
	public String getRoleCode()
	{
		String strRet="";
		try{
			strRet=mvarRs.getString("Role_Code");
		}
		catch(Exception e)
		{}
		return strRet;
	}

	public String getRoleDesc()
	{
		String strRet="";
		try{
			// The description comes from the Role_Comment column.
			strRet=mvarRs.getString("Role_Comment");
		}
		catch(Exception e)
		{}
		return strRet;
	}

	public long getRoleID()
	{
		long lngRet=0;
		try{
			lngRet=mvarRs.getLong("Role_ID");
		}
		catch(Exception e)
		{}
		return lngRet;
	}

	public long getCorpID()
	{
		long lngRet=0;
		try{
			// This column holds the same bucket value that RoleAction filters on.
			lngRet=mvarRs.getLong("CORP_ID");
		}
		catch(Exception e)
		{}
		return lngRet;
	}

	public String getRoleName()
	{
		String strRet="";
		try{
			strRet=mvarRs.getString("Role_Name");
		}
		catch(Exception e)
		{}
		return strRet;
	}

}
