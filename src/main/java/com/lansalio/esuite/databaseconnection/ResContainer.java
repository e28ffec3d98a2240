/*
 * Loads exactly one page of a JDBC ResultSet into a Vector of Object arrays and keeps a cursor
 * over that page, with field access by 1-based position or case-insensitive column name. Page size
 * and page number must both be set before fillContainer, which throws otherwise. Rows before the
 * page are skipped by advancing the ResultSet. main runs a sample query, loads page 1 with 15 rows
 * per page, closes the connection and prints the first column of each cached row; the values are
 * still readable after the close because they were copied into the Vector.
 */
package com.lansalio.esuite.databaseconnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Vector;

public class ResContainer {
	private int fieldsNum=0; // 字段数目
	private int currIndex=0; // 当前记录号
	private int pageSize=0;//每页记录数
	private int absolutePage=0;	//当前页号
	private int recordNum=0;// 实际记录数
	/**
	 * Holds only the rows of the loaded page, each an Object array of fieldsNum values.
	 */
	private Vector records; // 用于存放当前页记录的Vector
	private Object[] currRecord=null; // 用于存放当前记录，长度为字段数目
	private String[] fieldsName=null; // 用于存放当前记录的字段名，长度为字段数目
	private ResultSet rs=null;
	 
	 public ResContainer(ResultSet rsValue) throws Exception{
		 // Column count and names are read once here from the metadata. A null ResultSet throws
		 // instead.
		 if (rsValue!=null){
			 rs=rsValue;
			 records=new Vector();
			 ResultSetMetaData rsMD=rs.getMetaData();
			 fieldsNum=rsMD.getColumnCount(); // obtain how many fields
			 fieldsName=new String[fieldsNum];
	 		for (int i=0;i<fieldsNum;i++){
	 			fieldsName[i]=rsMD.getColumnName(i+1); // retrieve each field's name
	 		}
		 }
		 else throw new Exception("Empty result set in database");
	 }

	/**
	 * 将当前页记录从数据库载入到vector数据容器中
	 * @throws Exception void
	 */
	public void fillContainer() throws Exception{
		int from=0;
		int to=0;
	 		// Both checks are needed because the page arithmetic below assumes positive values.
	 		// Setters reject values of 0 or less, so only unset fields reach these throws.
	 		if (0==pageSize)
	 			throw new Exception("Please set page size");
	 		if (0==absolutePage)
	 			throw new Exception("Please set page number");
			// Example: pageSize 15 and page 2 give from 16, so the loop advances past 15 rows.
			from=pageSize*(absolutePage-1)+1;
	 		to=pageSize*absolutePage;
	 		for(int i=1;i<from;i++){/*使游标在i前（对于第1页,i=0,处于第一条记录前）*/
	 			// If fewer rows exist than come before the page, this returns with no rows loaded
	 			// and the cursor not positioned.
	 			if (!rs.next()){
	 				return ;
	 			}
	 		}
			recordNum=0;
			// Stops after pageSize rows or at the end of the result, so the last page can be
			// short. For example, 40 rows with size 15 leave 10 rows on page 3.
			while(recordNum<pageSize && rs.next()){
				currRecord=new Object[fieldsNum];
				for (int i=1;i<=fieldsNum;i++){
					currRecord[i-1]=rs.getObject(i);
				}
				this.records.addElement(currRecord);
				recordNum++;
			}
			// Positions the cursor on row 0 of the page when any row was loaded.
			first();
		
	}

	/**
	 * 把记录集移到第一条记录
	 * @return true: 记录集非空 false:记录集为空
	 */
	public boolean first() {
		if (recordNum==0){
			return false;
		}
		currIndex=0;
	 	currRecord=(Object[])records.firstElement(); // 返回当前记录
		return true;
	}
 
	public int getAbsolutePage(){
		 return absolutePage;
	}
	/**
	 * 返回当前页的实际记录数
	 * @return int
	 */
	public int getActualRecordsNum(){
		 return recordNum;
	}
	/**
	 * 返回当前记录的第i个字段值
	 * @param i
	 * @return Object
	 * @throws Exception
	 */	
	public Object getItem(int i) throws Exception{
 		// Throws when the page holds no rows. An i outside 1..fieldsNum raises
 		// ArrayIndexOutOfBoundsException below.
 		if (0==recordNum) throw new Exception("\u00b1\u00be\u00d2\u00b3\u00ca\u00fd\u00be\u00dd\u00bc\u00af\u00ba\u00cf\u00ce\u00aa\u00bf\u00d5\u00a3\u00a1");
  		return currRecord[i-1];
	}
	 /**
	  * 返回当页的记录集中指定字段名的字段值
	  * @param strFieldName 字段名称
	  * @return Object
	  * @throws Exception
	  */
	 public Object getItem(String strFieldName) throws Exception {
		 int i=0;
	 		// A case-insensitive linear scan over the column names. Running off the end, or a null
	 		// name, throws and is reported as no such item.
	 		try {
	 			while(!strFieldName.equalsIgnoreCase(fieldsName[i])) i++;
	 		} catch (Exception e) {
	 				throw new Exception("No such item in database");
	 		}
	 		// Converts the 0-based scan position to the 1-based index that getItem(int) expects.
	 		return this.getItem(i+1);
	 	}
 	
	 

	/**
	 * 返回每页最大的记录数
	 * @return int
	 */
	public int getPageSize(){
	 	return pageSize;
	}
	 
	public boolean last(){
		 if (recordNum==0){
			 return false;
		 }
		 // Index of the last row on the page. For example, 10 rows give 9.
		 currIndex=recordNum-1;
		 currRecord = (Object[])records.lastElement(); // 返回当前记录
		 return true;
	}
 	 /**
 	 * 把记录集移到下一条记录
 	 * @return true: 下一条记录 false:已经位于最后一条
 	 * @throws Exception: 记录集为空
 	 */
	public boolean next() throws Exception {
	 	if (0==recordNum) {
	 		throw new Exception("Empty Record");
	 	}
 		try {
 			// Past the last row, elementAt throws. The index is restored, the cursor keeps the
 			// last row and false is returned.
 			currRecord=(Object[])records.elementAt(++currIndex);
 		} catch (ArrayIndexOutOfBoundsException e) {
 			//超界
 			currRecord=(Object[])records.elementAt(--currIndex);
 			return false;
 		}
 		return true;
 	}
 	/**
 	 * 把记录集移到上一条记录
 	 * @return true: 上一条记录 false:已经位于第一条记录
 	 * @throws Exception 记录集为空
 	 */
 	public boolean previous() throws Exception {
	 	if (0==recordNum) {
	 		throw new Exception("Empty Record");
	 	}
 		try {
 			// Before row 0, the index -1 throws and is restored, so the cursor keeps the first row
 			// and false is returned.
 			currRecord=(Object[])records.elementAt(--currIndex);
 		} catch (ArrayIndexOutOfBoundsException e) {
 			//超界
 			currRecord=(Object[])records.elementAt(++currIndex);
 			return false;
 		}
 		return true;
 	}
 	/**
 	 * 根据页面大小设定绝对页号
 	 * @param iPage
 	 * @throws Exception
 	 */
 	public void setAbsolutePage(int iPage) throws Exception {
		 if (iPage>0){
			 absolutePage=iPage;
		 }
		 else throw new Exception("Page # must be > 0");
	}

 	/**
 	 * 设定每页的记录数
 	 * @param iSize
 	 * @throws Exception
 	 */
 	public void setPageSize(int iSize) throws Exception{
		 if (iSize>0){
			 pageSize=iSize;
		 }
		 else throw new Exception("Page size must be > 0");
	}
 	/**
 	 * 返回当前游标的位置
 	 * @return int
 	 */
 	public int getCurrentIndex(){
		 return currIndex;
	}
 	/**
 	 * Shows the required call order: construct with the ResultSet, set page and size, fill, and
 	 * only then close the connection.
 	 */
 	public static void main(String[] args) {
 		Connection connection=null;
 		ResultSet rs=null;
 		ResContainer rsEx=null;
 		try{
 			connection=DbConnectOdbc.getConnection();
	 		Statement st=connection.createStatement(); /**创建语句*/
	 		rs=st.executeQuery("select * from t_type_define where Type_id not in(Select  Child_id from t_type_struct)");
	 		
	 		rsEx=new ResContainer(rs);
	 		rsEx.setAbsolutePage(1);
	 		rsEx.setPageSize(15);
			rsEx.fillContainer();
	 		connection.close(); 
	 		// getActualRecordsNum here is the number of rows loaded on this page.
	 		System.out.println("Page: "+rsEx.getAbsolutePage()+"Total Page: "+rsEx.getActualRecordsNum()+" ");
	 		System.out.println("DEPTNO\tDNAME\tLOC");
	 		System.out.println("------\t-----\t---");
			// A do-while prints the first row without calling next(), which relies on
			// fillContainer having positioned the cursor. With an empty page, getItem throws and
			// the empty catch ends the run silently.
			do {
				System.out.println(rsEx.getItem(1)+"\t");
			} while (rsEx.next());
 			}
 		catch(Exception e){}
 		
 	}
}
