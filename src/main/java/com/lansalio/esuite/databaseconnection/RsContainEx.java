/*
 * Runs a SQL query on a connection from DbConnectOdbc, copies one page or all rows into a
 * ResContainEx held in m_rs, and closes the connection. It then forwards cursor moves and field
 * reads to that container, with typed getters that map null to 0, "" or null. getPageCount runs a
 * separate count query and turns the count into a page total. Loading happens in the
 * three-argument and one-argument constructors and in init and initNoPage. Errors there are
 * printed or logged rather than thrown, so after a failure m_rs may be unset, and the forwarding
 * methods then throw NullPointerException.
 */
package com.lansalio.esuite.databaseconnection;

import com.lansalio.esuite.util.GlobalLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.logging.Level;

public class RsContainEx {
	private ResContainEx m_rs;
	public  RsContainEx(){
		
	}
	/**
	 * PageSize is the number of rows per page, and PageSite is the 1-based page number.
	 */
	public RsContainEx(String sql,int PageSize,int PageSite) throws Exception{
		Connection cn=null;
		try {
			cn=DbConnectOdbc.getConnection();
			Statement st=cn.createStatement();
	 		ResultSet rs=st.executeQuery(sql); //通过连接得到数据库语句的结果集		
	 		m_rs=new ResContainEx(rs);//将结果集按连续的存入到自定义数据空间,传入结果集,m_rs是自定义的
	 		m_rs.setAbsolutePage(PageSite);//显示数据的页的位置当前页号
	 		m_rs.setPageSize(PageSize);	//当前页的记录数
			m_rs.fillContainer(); //启动数据容器装载数据功能
	 		// Closing the ResultSet and Statement here is possible because fillContainer has
	 		// already copied the page into m_rs.
	 		rs.close();
	 		st.close();
		} catch (Exception e){
			GlobalLogger.getLogger().log(Level.SEVERE,e.getMessage());
			System.out.println(e.getMessage());
		}finally{
			// Closes the connection whether or not loading succeeded.
			if(cn!=null &&!cn.isClosed()) cn.close();
		}
		
	}
	public boolean isEmpty(){
		return m_rs.isEmpty();
	}
	public int getAbsolutePage(){
		return m_rs.getAbsolutePage();
	}
	public int getActualRecordsNum(){
		return m_rs.getActualRecordsNum();
	}
	public Object getItem(int i) throws Exception{
		return m_rs.getItem(i);
	}
	public Object getItem(String strFieldName) throws Exception {		 
		return m_rs.getItem(strFieldName);
	}
	/**
	 * The count SQL must return the count in column 1. If it returns several rows, the last one's
	 * value is used.
	 */
	public static long getPageCount(String sql,long PageSize){  //sql is a string statement
		long lngCount=0;
		long lngPageCount=0;
		try {
			Connection cn=DbConnectOdbc.getConnection();  //the method is defined at class DbConnectOdbc
			Statement st=cn.createStatement();
			ResultSet rs=st.executeQuery(sql);
		 	while (rs.next()){
		 		lngCount=rs.getLong(1);
		 	}
		 	if (lngCount==0) {
		 		lngPageCount=0;
		 	}
		 	else{
		 		// Integer division truncates, and the line below rounds up. For example, a count
		 		// of 23 with PageSize 10 gives 2, then 3. With PageSize 0 and a nonzero count, an
		 		// ArithmeticException is caught and 0 is returned.
		 		lngPageCount=(long)(lngCount)/PageSize;
		 	}
		 	if (lngPageCount*PageSize<lngCount) lngPageCount=lngPageCount+1;
		 	rs.close();
		 	st.close();
		 	cn.close();
	 	 	return lngPageCount;
	 	 	
	 	}
		catch (Exception e){
			System.out.println("getPageCount: "+e.getMessage());
		}
		 return lngPageCount;
	}
	public int getPageNo(){
		return m_rs.getAbsolutePage();
	}
	public int getPageSize(){
		// Returns the number of rows actually loaded on the page, not the configured page size.
		return m_rs.getActualRecordsNum();
	}
	/**
	 * Reloads this object in place with the given page. The result is true even when loading
	 * failed, so failure shows only in the printed message.
	 */
	public boolean init(String sql,int PageSize,int PageNo){
		try{
			Connection cn=DbConnectOdbc.getConnection();
			Statement st=cn.createStatement();
	 		ResultSet rs=st.executeQuery(sql);
	 		m_rs=new ResContainEx(rs);
	 		m_rs.setAbsolutePage(PageNo);//显示数据的页的位置当前页号
	 		m_rs.setPageSize(PageSize);	//当前页的记录数
			m_rs.fillContainer(); //启动数据容器装载数据功能
	 		rs.close();
	 		st.close();
	 		cn.close();
		}catch(Exception e){
			System.out.println("RsContainEx:init"+e.getMessage());
		}
		return true;
	}
	
	public boolean next()  throws Exception{
		return m_rs.next();
	}
	
	/**
	 * No page is set, so fillContainer loads every row of the query.
	 */
	public RsContainEx(String sql) throws Exception{
		Connection cn=null;
		 	
		try {
			
			cn=DbConnectOdbc.getConnection();
			Statement st=cn.createStatement();
	 		ResultSet rs=st.executeQuery(sql);
	 		m_rs=new ResContainEx(rs);
	 		m_rs.fillContainer();
	 		rs.close();
	 		st.close();
		} 
		catch (Exception e){
			System.out.println(e.getMessage());
		}
		finally {
			if (cn!=null && !cn.isClosed()) cn.close();
		}
	}
	public boolean first() throws Exception{
		return m_rs.first();
	}
	public int getCurrentIndex() {
		return m_rs.getCurrIndex();
	}
	public float getFloat(String strFieldName) throws Exception{
		 	
		// The value is converted through its string form, so a non-numeric value throws
		// NumberFormatException, and a null becomes 0.
		if (m_rs.getItem(strFieldName)!=null)
			return Float.parseFloat(String.valueOf(m_rs.getItem(strFieldName)));
		else
			return 0;
	}
	public int getInt(String strFieldName) throws Exception {
		if (m_rs.getItem(strFieldName)!=null)
			return Integer.parseInt(String.valueOf(m_rs.getItem(strFieldName)));
		else
			return 0;
	}
	public long getLong(String strFieldName) throws Exception {
		if (m_rs.getItem(strFieldName)!=null)
			return Long.parseLong(String.valueOf(m_rs.getItem(strFieldName)));
		else
			return 0;
	}
	 /**
  	* 返回指定字段名的string格式的值
  	* @param strFieldName
  	* @return
  	*/	
	public String getString(String strFieldName) throws Exception {
		if (m_rs.getItem(strFieldName)!=null)
			return String.valueOf(m_rs.getItem(strFieldName));
		else
			return "";
	}
	
	/**
	 * A casting getter: a non-null value that is not a java.sql.Date raises ClassCastException.
	 */
	public java.sql.Date getDate(String strFieldName) throws Exception {
		if (m_rs.getItem(strFieldName)!=null)
			return (java.sql.Date)m_rs.getItem(strFieldName);
		else
			return null;
	}
	 /**
	  * Loads every row without paging, and also returns true whether or not loading succeeded.
	  */
	 public boolean initNoPage(String sql){

	 Connection cn=null;
			try {
				cn=DbConnectOdbc.getConnection();
				Statement st=cn.createStatement();
		 		ResultSet rs=st.executeQuery(sql); //通过连接得到数据库语句的结果集		
		 		m_rs=new ResContainEx(rs);//将结果集按连续的存入到自定义数据空间,传入结果集,m_rs是自定义的
		  		m_rs.fillContainer(); //启动数据容器装载数据功能
		 		rs.close();
		 		st.close();
		 		cn.close();
			} catch (Exception e){
				GlobalLogger.getLogger().log(Level.SEVERE,e.getMessage());
				System.out.println("RsContainEx:init"+e.getMessage());
			}

			return true;
	 }
}
