/*
 * Wraps one row of CT_TYPE_DEFINE as an instance that can be loaded by ID, edited through setters
 * and saved or deleted. Static helpers work on the category tree kept in T_TYPE_STRUCT
 * (child/parent links) and on product links in T_TYPE_ITEM. They also count rows and fetch paged
 * results through RsContainEx. The multi-step writes saveAsChild, addChildren and delete(long)
 * each run on one connection with autocommit off and commit at the end. A type with no
 * T_TYPE_STRUCT row as a child is treated as a root.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class Category {
	private boolean m_addnew=false;
	private boolean m_change=false;

	private long typeID;
	/**
	 * New categories default to template 1; both insert paths write this value into TEMPLET_ID.
	 */
	private long templateID=1;
	private String typeCode;
	private String typeName;
	private String mainUnit;
	
	public Category() {
		m_addnew = true;
	}
	/**
	 * Loads code, name and template for one type ID; MAIN_UNIT is not read, so mainUnit stays null
	 * after loading.
	 */
	public Category(long ID){
		try{
			String strSql="Select * from ct_type_define where type_id="+ID;
			
			RsContainEx rs=new RsContainEx(strSql);
			// Fields are read before next() is called, so with several matching rows the last one
			// wins; on any exception the message is printed and the fields keep their defaults
			// (typeID 0, templateID 1).
			do{
			typeID=rs.getLong("Type_ID");
			typeCode=rs.getString("TYPE_CODE");
			typeName=rs.getString("TYPE_NAME");
			templateID=rs.getLong("TEMPLET_ID");
			}while(rs.next());
		}
		catch(Exception e){
			int i=1;
			System.out.println(e);
		}
	}
	/*
	删除类型
	*/
	public boolean delete() throws Exception {
		// Returns true only when at least one row was removed; a failing statement is reported as
		// false rather than thrown. This removes only the definition row and leaves T_TYPE_STRUCT
		// links in place, unlike the static delete(long).
		boolean blnDeleted = true ;
		Connection cn=null ;
		Statement st=null ;
		String strSql="Delete From CT_TYPE_DEFINE Where TYPE_ID="+typeID;
        try{
        	cn=DbConnectOdbc.getConnection();
        	st=cn.createStatement() ;
	        int intEffect=0;
	        intEffect = st.executeUpdate(strSql) ;
	        if(intEffect>0) blnDeleted = true ;
	        else blnDeleted = false ;
	        st.close() ;
        } catch(Exception e){
        	blnDeleted = false ;
        } finally {
        	cn.close() ;
        }
		return blnDeleted ;
	}
	public boolean save() throws Exception {
        boolean blnSucess=true ;
        String strSql=null ;
        Connection cn=null ;
        PreparedStatement st=null ;
        //判断是哪一个动作
        try{
        	cn=DbConnectOdbc.getConnection();
        	//如果是新增的
			if(typeID==0){
        		strSql="Insert into CT_TYPE_DEFINE(TYPE_CODE,TYPE_NAME,TEMPLET_ID,MAIN_UNIT) Values(?,?,?,?)" ;
        		st=cn.prepareStatement(strSql);
        		st.setString(1,typeCode);
        		st.setString(2,typeName);
        		st.setBigDecimal(3,new java.math.BigDecimal((double) templateID));
        		st.setString(4,mainUnit);
        		blnSucess=st.executeUpdate()>0;
        	} else {
        	//否则是update
        		strSql="UPDATE CT_TYPE_DEFINE SET TYPE_CODE = ?,TYPE_NAME = ? Where TYPE_ID=?" ;
        		st=cn.prepareStatement(strSql) ;
				st.setString(1,typeCode) ;
				st.setString(2,typeName) ;
				st.setLong(3,typeID);
        		blnSucess=st.executeUpdate()>0 ;
        		if(blnSucess) m_addnew=false ;
 			}
 			st.close() ;
        } catch(Exception ex){
        	blnSucess=false;
			// Failures are rethrown as a plain Exception carrying only the original message, so
			// the caller loses the original exception type.
			throw new Exception(ex.getMessage());
        } finally {
        	cn.close() ;
        }
        return blnSucess ;
	}
	/**
	 * Refuses to delete while the type still has child types or linked products. Otherwise it
	 * removes the type's own link to its parent and then its definition, and commits both
	 * together.
	 */
	public static boolean delete(long lngTypeID)throws Exception {
		Connection cn=null;
		boolean blnSaved=true ;
		try{
			cn=DbConnectOdbc.getConnection();
			cn.setAutoCommit(false);
			//测试是否存在子项
			String sql="select child_id from t_type_struct where parent_id=?";
			PreparedStatement stmt=cn.prepareStatement(sql);
			stmt.setLong(1,lngTypeID);
			ResultSet rs=stmt.executeQuery();
			// Any child row at all is enough to stop the deletion; the connection is closed before
			// throwing, and the finally block checks isClosed() so it does not close it twice.
			if(rs.next()){
				rs.close();
				stmt.close();
				if(!cn.isClosed()) cn.close() ;
				throw new Exception("Please delete all child types first");
			}
			rs.close();
			stmt.close();
			//测试目录下是否存在产品
			sql="select item_id from t_type_item where type_id = ?";
			stmt=cn.prepareStatement(sql);
			stmt.setLong(1,lngTypeID);
			rs=stmt.executeQuery();
			if(rs.next()){
				rs.close();
				stmt.close();
				if(!cn.isClosed()) cn.close() ;
				throw new Exception("Please delete all products in this type first");
			}
			rs.close();
			stmt.close();
			//开始删除
			//删除item结构
			sql="delete from t_type_struct where child_id =?";
			stmt=cn.prepareStatement(sql);
			stmt.setLong(1,lngTypeID);
			stmt.executeUpdate();
			stmt.close();
			//删除item定义
			sql="delete from ct_type_define  where type_id=?";
			stmt=cn.prepareStatement(sql);
			stmt.setLong(1,lngTypeID);
			stmt.executeUpdate();
			cn.commit();
			stmt.close();
		}catch(Exception e){
			blnSaved=false ;
			System.out.println("Category:addChildren"+e.getMessage()) ;
			throw new Exception(e.getMessage()) ;
		} finally {
			if(!cn.isClosed()) cn.close() ;
		}
		return blnSaved ;
	}
	
	/*
	获得指定节点下子节点的数量
	*/
	public static long getChildCount(long FatherID){
		long lngRecordCount=0;
		try{
		String strSqlCount=null;
		//如果是根目录，则不在T_TYPE_STRUCT中的记录就是根目录
		if(FatherID==0){
			strSqlCount="select count(*) from ct_type_define"+
					" where Type_id not in(Select  Child_id from t_type_struct)";
		}else{
			//否则查询CV_TYPE_CHILDREN
			strSqlCount="Select count(*) from CV_TYPE_CHILDREN Where TYPE_ID = "+FatherID;
		}
		RsContainEx rs=new RsContainEx(strSqlCount,1,1);
		lngRecordCount=0;
		do{
            // The count is parsed through its string form, so it works whatever numeric object
            // getItem returns as long as its text is an integer; otherwise the parse fails and the
            // empty catch leaves 0.
            lngRecordCount=Long.parseLong(String.valueOf(rs.getItem(1)));
		}while(rs.next());
		}catch(Exception e){}
		return lngRecordCount ;
	}
	public static long getProductPages(long lngTypeID,long PageSize){
		String strSql="Select Count(*) from V_TYPE_ITEM WHERE TYPE_ID="+lngTypeID;
		long lngRet=RsContainEx.getPageCount(strSql,PageSize);
		return lngRet;
	}
	/**
	 * Returns null when the query fails, so callers must check before use.
	 */
	public static RsContainEx getProducts(long lngTypeID,int PageSize,int PageNo){
		RsContainEx rs=null;
		try{
		String strSql="Select * from V_TYPE_ITEM WHERE TYPE_ID="+lngTypeID;
		rs=new RsContainEx(strSql,PageSize,PageNo);
		}catch(Exception e){}
		return rs ;
	}
	/***************************************************************************************************
	获得该大类下含有产品的数量
	***************************************************************************************************/
	public static long getProductsCount(long lngTypeID){
		long	lngRet=0;
		try{
			// upper() makes the validity check case-insensitive, so both 'Y' and 'y' count;
			// products with any other status are excluded.
			String strSql="Select count(*) from t_type_item a,ct_item_master b where a.item_id=b.item_id and upper(b.web_valid_status)='Y' and a.type_id="+lngTypeID;
			RsContainEx rs=new RsContainEx(strSql,1,1);
			lngRet=0;
			lngRet=Long.parseLong(String.valueOf(rs.getItem(1)));
		}catch(Exception e){}
		return lngRet;
	}
	
	public boolean saveAsChild(long FatherID,boolean isMainType) throws Exception {
        String strSql0="Insert into CT_TYPE_DEFINE(TYPE_ID,TYPE_CODE,TYPE_NAME,TEMPLET_ID,MAIN_UNIT) Values(?,?,?,?,?)";
		// The struct record ID is drawn from its sequence before the transaction starts and even
		// when FatherID is 0, so a sequence value is consumed either way.
		long lID=SequenceID.getNextVal1("T_TYPE_STRUCT.RECORD_ID");
		String strSql1="insert into T_TYPE_STRUCT(RECORD_ID,MAIN_TYPE,CHILD_ID,PARENT_ID) values("+lID+",?,?,?)";
		String strMainType=null;
		// The main-type flag is stored as the text "1" or "0", the same encoding
		// CategoryStruct.setMainType uses.
		if(isMainType){
			strMainType="1";
		}else{
			strMainType="0";
		}
		long lngTypeID=0;
		ResultSet rs=null;
        boolean blnSaveSucess=true;
        boolean blnSucess=true;
		Connection cn=DbConnectOdbc.getConnection();
        PreparedStatement st0=null ;
        PreparedStatement st1=null ;
        try{
          	// The new type ID comes from a sequence and is written explicitly, but it is not
          	// copied into this object's typeID field.
          	lngTypeID=SequenceID.getNextVal1("CT_TYPE_DEFINE.TYPE_ID");
		  	cn.setAutoCommit(false);
			st0=cn.prepareStatement(strSql0);
			st0.setBigDecimal(1,new java.math.BigDecimal((double) lngTypeID));
    		st0.setString(2,typeCode);
    		st0.setString(3,typeName);
    		st0.setBigDecimal(4,new java.math.BigDecimal((double) templateID));
    		st0.setString(5,mainUnit);
    		st0.execute();
    		st0.close();
			// With FatherID 0 no link row is written, which makes the new type a root under
			// getChildCount's rule.
			if(FatherID!=0){
		        //Save T_TYPE_STRUCT
				st1=cn.prepareStatement(strSql1);
				st1.setString(1,strMainType);
				st1.setBigDecimal(2,new java.math.BigDecimal((double) lngTypeID));
				st1.setBigDecimal(3,new java.math.BigDecimal((double) FatherID));
        		st1.execute() ;
        	}
			cn.commit();
     		if(st1!=null) st1.close() ;
			cn.close() ;
        }catch(Exception e){
			// On failure the transaction is rolled back and false is returned instead of an
			// exception; errors while rolling back or closing are ignored.
			blnSaveSucess = false ;
			try{
				cn.rollback();
				cn.close() ;
			}catch(Exception ex){
			}
		}
        return blnSaveSucess ;
	}
	public static boolean addChildren(long newFatherID,String[] newChildren)throws Exception {
		Connection cn=null;
		boolean blnSaved=true ;
		try{
			cn=DbConnectOdbc.getConnection();
			cn.setAutoCommit(false);
			// Each non-blank name is compared, after trimming and case-sensitively, with every
			// earlier entry. For {"A","B"," A"} the third entry matches index 0, and the method
			// throws "Duplicate new Child name: 'A'." before anything is inserted.
			for(int i=1;i<newChildren.length;i++){
				if(newChildren[i].trim().length()>0){
					for(int j=0;j<i;j++){
						if(newChildren[i].trim().equals(newChildren[j].trim())){
							throw new Exception("Duplicate new Child name: '"+newChildren[j].trim()+"'.");
						}
					}
				}
			}
			
			//get parent type's childs
			String strSql0="select ct_type_define.type_name from ct_type_define,t_type_struct where ct_type_define.type_id=t_type_struct.child_id and t_type_struct.parent_id=?";
			PreparedStatement stmt0=cn.prepareStatement(strSql0);
			stmt0.setLong(1,newFatherID);
			ResultSet	rs	=stmt0.executeQuery();
			while(rs.next()){
				String name = rs.getString(1);
				for(int i=0;i<newChildren.length;i++){
					// New names are trimmed before comparison but stored names are compared as
					// read, so an existing name with surrounding spaces does not block an equal
					// trimmed one.
					if(newChildren[i].trim().length()> 0 && newChildren[i].trim().equals(name))
						throw new Exception("New child name: '"+name+"' already exist."); 
				}
			}
			rs.close();
			stmt0.close(); 
			//saved them
			
			String strSql1="insert into ct_type_define(type_id,type_name,type_code) values(?,?,'None')";
			PreparedStatement stmt1=cn.prepareStatement(strSql1);
			String strSql2="insert into t_type_struct(child_id,parent_id,record_id) values(?,?,?)";
			PreparedStatement stmt2=cn.prepareStatement(strSql2);
			for(int i=0;i<newChildren.length;i++){
				if(!newChildren[i].trim().equals("")){
						// Both sequences are advanced for every non-blank entry, even when
						// newFatherID is not positive and no link row is written.
						long typeID=SequenceID.getNextVal1("ct_type_define.type_id"); 
						long recordID=SequenceID.getNextVal1("t_type_define.record_id"); 
						stmt1.setLong(1,typeID);
						// The name is stored untrimmed, although the duplicate checks above
						// compared trimmed text.
						stmt1.setString(2,newChildren[i]);
						stmt1.executeUpdate();
						// A newFatherID of 0 or less creates the children as root types with no
						// link row.
						if(newFatherID>0)
						{
							stmt2.setLong(1,typeID);
							stmt2.setLong(2,newFatherID);
							stmt2.setLong(3,recordID);
							stmt2.executeUpdate();
							
						}
				}
			}
			stmt1.close();
			stmt2.close();
			cn.commit();
			// Autocommit is restored before the connection is released in the finally block.
			cn.setAutoCommit(true);
		}catch(Exception e){
			blnSaved=false ;
			System.out.println("Category:addChildren"+e.getMessage()) ;
			throw new Exception(e.getMessage()) ;
		} finally {
			if(!cn.isClosed()) cn.close() ;
		}
		return blnSaved ;
	}
	public String getMainUnit(){
		return mainUnit;
	}
	/**
	 * Counts pages through T_V_TYPE_ITEM for this instance's typeID, while the static overload
	 * queries V_TYPE_ITEM.
	 */
	public long getProductPages(int PageSize){
		long lngSize=RsContainEx.getPageCount("Select count(*) from T_V_TYPE_ITEM where TYPE_ID="+typeID,PageSize);
		return lngSize;
	}
	public long getTemplateID(){
		return templateID;
	}
	public String getTypeCode(){
		return typeCode;
	}
	public long getTypeID(){
		return typeID;
	}
	public String getTypeName(){
		return typeName;
	}
/**
 * 验证类型定义是否有效，目前总是返回 true
 */
public boolean isValidate(){
	boolean blnValidate=true;
	return true ;
}
	public void setMainUnit(String newMainUnit) {
		mainUnit = newMainUnit;
	}

	public void setTemplateID(long newTemplateID) {
		templateID = newTemplateID;
	}

	public void setTypeCode(String newTypeCode) {
		typeCode = newTypeCode;
	}

	public void setTypeName(String newTypeName) {
		typeName = newTypeName;
	}
	public ProductItem createProduct(){
		return null;
	}	
/**
 * Calls the static getProductsCount for type ID 5 through an instance and prints the result.
 */
public static void main(String args[]){
	Category c=new Category();
	long count=c.getProductsCount(5);
	System.out.println(count);
}
}
