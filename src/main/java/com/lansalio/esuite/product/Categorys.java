/*
 * Lists, one page at a time, the category types one level below a given parent, and describes
 * where that parent sits in the type tree. The constructor picks the query, loads the requested
 * page through RsContainEx and stores the total page count. Callers then move through rows with
 * next() and read the current row with the getters. A parent id of 0 means the top level.
 * getAncestorString does not use the loaded page; it opens its own connection and walks the parent
 * links in t_type_struct.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Categorys {
	//类别 1种类；2父子
	private int intStructType = 0;
	
	//结果集
	private RsContainEx mvarRs = null;
	
	//页数
	private int pageCount = 0;
	
	//页码
	private int pageNo = 0;
	
	//页大小
	private int pageSize = 0;
	
	/**
	 * Parent whose children are listed. Only 0 selects the top level; any other value, negative
	 * ones included, takes the child branch.
	 */
	private long fatherID = 0;
	/**
	 * Parent of fatherID as read from t_type_struct. It stays 0 at the top level or when fatherID
	 * has no parent row, and only the first matching row is kept.
	 */
	private long grandpaID = 0;
	
	/*****************************************************************************
	'*类型类别名称通过父ID
	'*
	'*FatherTypeID:Long  父类别ID
    '*pageSize:int 设置记录集MaxSize
    '*pageNo:int 设置记录集CurrentPage
	'*
	'*******************************************************************************/
	public Categorys(long FatherTypeID, int intPageSize, int intPageNo) throws Exception{
		
		String strSql;
		String strSqlCount;
		
		this.pageSize = intPageSize;
		this.pageNo = intPageNo;
		this.fatherID = FatherTypeID;

		try{
			strSql = null; 
			strSqlCount = null;
			//如果是顶级类
			if( this.fatherID == 0){
				this.intStructType = 1;
				// Top-level types are those that never appear as a child in t_type_struct. Unlike
				// the child query, this one asks for no ordering.
				strSql = "select * from Ct_type_define where Type_id not in(Select  Child_id from t_type_struct)";
				strSqlCount = "select count(*) from Ct_type_define where Type_id not in(Select  Child_id from t_type_struct)";
			}else {
				
				//获取grandpaID
				Connection cn = DbConnectOdbc.getConnection();
				// The grandparent is looked up before the listing query is built, on a separate
				// connection that is closed right after.
				strSql = new StringBuffer().append("select PARENT_ID from T_TYPE_STRUCT where CHILD_ID = ").append(this.fatherID).toString();
				Statement pst = cn.createStatement();
				ResultSet rs = pst.executeQuery(strSql);
				if(rs.next()){
					this.grandpaID = rs.getLong("PARENT_ID");
				}
				rs.close();
				pst.close();
				cn.close();
				
				// In CV_TYPE_CHILDREN the TYPE_ID column holds the parent, so getTypeID reads each
				// row's own id from CHILD_ID in this mode.
				this.intStructType = 2;
				strSql = new StringBuffer().append( "Select * from CV_TYPE_CHILDREN Where TYPE_ID = ").append(FatherTypeID).append(" order by type_name").toString();
				strSqlCount = new StringBuffer().append( "Select count(*) from CV_TYPE_CHILDREN Where TYPE_ID = ").append(FatherTypeID).toString();
			}
			 // The row query and the count query use the same filter, so the page count matches
			 // the rows that can be paged through.
			 this.mvarRs = new RsContainEx(strSql, intPageSize, intPageNo);
			 this.pageCount = Integer.parseInt(String.valueOf(RsContainEx.getPageCount(strSqlCount,intPageSize)));
		}catch(Exception e){

			// Any failure is rethrown as EsuiteException with only its message, so the original
			// exception type is not passed on.
			throw new EsuiteException(e.getMessage());
		}
	}
	
	public String getAncestorString() throws SQLException ,Exception{
		String strAccestor = "";
		String strAcc1 = "";
		String SQL1 = "";
		PreparedStatement tStmt = null;
		PreparedStatement tStmt1 = null;
		Connection cnn = null;
		ResultSet tRS = null;
		long eParentID = 0;
		long fid = 0;

		// Ids of 0 or below return the fixed text "Root" without touching the database.
		if ((this.fatherID <= 0)) {
			return "Root";
		}else{
			eParentID = -1;
			fid = this.fatherID;
		}
		try {
			cnn = DbConnectOdbc.getConnection();
			SQL1 = "SELECT type_name FROM ct_type_define  WHERE ct_type_define.type_id=?";
			tStmt = cnn.prepareStatement(SQL1);
			tStmt.setLong(1,this.fatherID);
		
			// This loop runs at most once. The first row gives the parent's own name and the body
			// returns; with no row, control falls through to the exception below.
			for (tRS = tStmt.executeQuery();tRS.next();){
				strAccestor = tRS.getString(1);
				SQL1 = "SELECT ct_type_define.type_name, t_type_struct.parent_id FROM ct_type_define, t_type_struct  WHERE t_type_struct.child_id = ? AND ct_type_define.type_id = t_type_struct.parent_id";
				tStmt1 = cnn.prepareStatement(SQL1);
				tStmt1.setLong(1,fid);
		
				//逐级向上查找父类别
				for (tRS=tStmt1.executeQuery();tRS.next();tRS=tStmt1.executeQuery()){
					strAcc1 = tRS.getString(1);
					eParentID = tRS.getLong(2);
					strAccestor = strAcc1 + ">" + strAccestor;
					tStmt1.setLong(1, eParentID);
				}
				tRS.close();
				tStmt1.close();
				return strAccestor;
			}
			throw new Exception("father id not valid: " + this.fatherID);
		}finally{
			// Runs on every exit, including the early return inside the loop.
			cnn.close();
		}
	}
	/*****************************************************************************
	'*Get The MainUnit ID
	'*获取物品种类主计量
	'*******************************************************************************/
	public long getMainUnit(){
		long lngRet = 0;
		try{
			// Any failure, such as a missing or non-numeric MAIN_UNIT value, yields 0.
			lngRet = Long.parseLong(String.valueOf(mvarRs.getItem("MAIN_UNIT")));
		}catch(Exception e){
			lngRet = 0;
		}
		return lngRet;
	}
	/*****************************************************************************
	'*Get The Page Count
	'*获取总页数
	'********************************************************************************/
	public int getPageCount(){
		return this.pageCount;
		
	}
	/*****************************************************************************
	'*Get The CurrentPage
	'*获取当前页
	'********************************************************************************/
	public int getPageNo(){
		// When there are no pages, the page number is reported as 0 instead of the value passed
		// in.
		if( this.pageCount ==0 ){
			return 0;
		}else{
			return this.pageNo;
		}
	}
	/*****************************************************************************
	'*Get The PageSize
	'*获取页大小
	'********************************************************************************/
	public int getPageSize(){
		return this.pageSize;
	}
	/*****************************************************************************
	'*Get The Actual Number Of Records In MvarRs Recordset
	'*返回记录集实际记录数
	'*******************************************************************************/
	public int getRecordCount(){
		return this.mvarRs.getActualRecordsNum();
	}
	/*****************************************************************************
	'*Get The Type Code
	'*获取类型代码
	'********************************************************************************/
	public String getTypeCode(){
		String strRet = null;
		try{
			strRet =String.valueOf(mvarRs.getItem("TYPE_CODE"));
		}catch(Exception e){
			strRet = null;
		}
		return strRet;
	}
	/*****************************************************************************
	'*Get The Type ID Of The Current Record
	'*获取当前记录的类型ID号
	'********************************************************************************/
	public long getTypeID(){
		long lngRet = 0;
		try{
			// Mode 1 rows come from Ct_type_define, where the row's id is TYPE_ID. Mode 2 rows
			// come from the child view, where it is CHILD_ID. A read or parse failure gives 0.
			if( this.intStructType == 1 ){
				lngRet =Long.parseLong(String.valueOf(mvarRs.getItem("TYPE_ID")));
			}else{
				lngRet =Long.parseLong(String.valueOf(mvarRs.getItem("CHILD_ID")));
			}
		}catch(Exception e){
			lngRet = 0;
		}
		return lngRet;
	}
	/*****************************************************************************
	'*Get The Type Name Of The Current Record
	'*获取当前记录的类型名称
	'**********************************************************************************/
	public String getTypeName(){
		String strRet = null;
		try{
			strRet = String.valueOf(mvarRs.getItem("TYPE_NAME"));

		}catch(Exception e){
			strRet = null;
		}
		return strRet;
	}
	/*****************************************************************************
	'*Validation testing the integrity of the object properties
	'*对类测试,确认其完整性
	'*******************************************************************************/
	public boolean isValidate(){
		// No checks are made; the result is always true.
		boolean blnValidate = true;
		return blnValidate;
	}
	/*****************************************************************************
	'*Go To Next Record
	'*移动到下一条记录
	'E*******************************************************************************/
	public boolean next(){
		boolean blnSucess = true;
		try{
			// Exceptions are turned into false, so a failed move looks the same as reaching the
			// end.
			blnSucess = mvarRs.next();
		}catch(Exception e){
			blnSucess = false;
		}
		return blnSucess; 
	}
	//返回父ID
	public long getFatherID(){
		return this.fatherID;
	}
	//返回祖先ID
	public long getGrandpaID(){
		return this.grandpaID;
	}

}
