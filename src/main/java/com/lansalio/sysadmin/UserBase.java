/*
 * Read accessors over the current row of the inherited result set mvarRs. Only the user code, user
 * id, user name and valid status getters read columns; the others return an empty string, or 0 for
 * getCorpID, whatever the row holds. Each column reader falls back to its default when reading
 * fails, so callers get a value instead of an exception.
 */
package com.lansalio.sysadmin;

import com.lansalio.esuite.databaseconnection.ZhCollection;

public class UserBase extends ZhCollection{

	public UserBase() {
	
	}

	public String getAddress(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	public String getCity(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	public long getCorpID(){
		long lngRet = 0;
		try{
			return lngRet;
		}catch(Exception e){
			return lngRet;
		}
	}

	public String getCountry(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	public String getEmail(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	public String getFax(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	public String getPassWord(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	public String getPhone(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	public String getProvince(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	public String getSectionType(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	/**
	 * A SQL NULL in UserCode returns null, since the assignment succeeds; a failed read, such as
	 * no current row, leaves the empty string.
	 */
	public String getUserCode(){
		String strRet = "";
		try{
			strRet = mvarRs.getString("UserCode");
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	/**
	 * getLong gives 0 for SQL NULL, so 0 may mean a null id or a failed read.
	 */
	public long getUserID(){
		long lngRet = 0;
		try{
			lngRet = mvarRs.getLong("userid");
			return lngRet;
		}catch(Exception e){
			return lngRet;
		}
	}

	public String getUserName(){
		String strRet = "";
		try{
			strRet = mvarRs.getString("UserName");
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	public String getUserSex(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	public String getUserType(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	/**
	 * A NULL valid_status returns null; a failed read returns "".
	 */
	public String getValid(){
		String strRet = "";
		try{
			strRet = mvarRs.getString("valid_status");
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}

	public String getZip(){
		String strRet = "";
		try{
			return strRet;
		}catch(Exception e){
			return strRet;
		}
	}
}
