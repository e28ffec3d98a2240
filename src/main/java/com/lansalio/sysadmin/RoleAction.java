/*
 * Lists roles from t_Role for one CORP_ID bucket derived from a company ID. The constructor picks
 * the bucket. Each search builds a row query and a matching count query and hands both to the
 * inherited init. After that, the RoleBase getters read the results.
 */
package com.lansalio.sysadmin;

public class RoleAction extends RoleBase
{
	private long corpID;

	public RoleAction( long cID)
	{
		// Thresholds are checked highest first, so 250000 gives 1, 150000 gives 2 and 99999 gives
		// 3.
		if( cID>=200000 )
			corpID = 1;
		else if( cID >= 100000 )
			corpID = 2;
		else
			corpID = 3;
	}

	public void searchAll()
	{
		String strSql = "Select * from t_Role where CORP_ID = "+corpID;
		String strSqlCount = "Select count(*) from t_Role where CORP_ID = "+corpID;

		init(strSql, strSqlCount);
	}

	public void searchInUser( long newUserID )
	{
		String strSql = "Select a.* from t_Role a where a.Role_id in(Select b.Role_id from t_user_role b where b.userid="+newUserID+") and a.CORP_ID = "+corpID;
		String strSqlCount = "Select count(*) from t_Role a where a.Role_id in(Select b.Role_id from t_user_role b where b.userid="+newUserID+") and CORP_ID = "+corpID;

		init(strSql, strSqlCount);
	}

	public void searchNoInUser( long newUserID )
	{
		String strSql = "Select a.* from t_Role a where a.Role_id not in(Select b.Role_id from t_user_role b where b.userid="+newUserID+") and CORP_ID = "+corpID;
		String strSqlCount = "Select count(*) from t_Role a where a.Role_id not in(Select b.Role_id from t_user_role b where b.userid="+newUserID+")"+" and CORP_ID = "+corpID;

		init(strSql, strSqlCount);
	}

}
