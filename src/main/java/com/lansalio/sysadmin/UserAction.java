/*
 * Builds a listing query and a matching count query over t_user for one corporation id and passes
 * both to the inherited init.
 */
package com.lansalio.sysadmin;

public class UserAction extends UserBase{

	public void searchByCorp(long newCorpID){
		String strSql = new StringBuffer().append("Select * from t_user where Corp_id=").append(newCorpID).toString();
		String strSqlCount = new StringBuffer().append("Select count(*) from t_user where Corp_id=").append(newCorpID).toString();
		init(strSql,strSqlCount);
	}
}
