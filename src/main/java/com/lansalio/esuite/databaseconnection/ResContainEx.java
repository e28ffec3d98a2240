/*
 * Copies rows from a JDBC ResultSet into a Vector of Object arrays, then moves a cursor over the
 * copied rows and reads fields by 1-based position or by case-insensitive column name. The
 * constructor reads the column names from the metadata. If setPageSize and setAbsolutePage are
 * both called before fillContainer, only that page is loaded; otherwise every row is loaded.
 * fillContainer also records whether the loaded page is the first or the last, for isFirstPage and
 * isLastPage.
 */
package com.lansalio.esuite.databaseconnection;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

public class ResContainEx {
	private Vector records; // 用于存放所有记录
	private Object[] currRecord=null; // 用于存放当前记录，长度为字段数目
	private String[] fieldsName=null; // 用于存放各字段名称，长度为字段数目
	private ResultSet rs=null;
	private int fieldsNum=0; // 字段数目
	private int currIndex=0; // 当前记录号
	private int pageSize=0;//#每页记录数
	private int absolutePage=0;	//当前页号
	private int recordNum=0;//每页实际记录数
	/**
	 * Only fillContainer sets this, and only to true: when it loads everything or page 1.
	 * Otherwise it stays false.
	 */
	private boolean bFirst=false;
	private boolean bLast=false;
	public ResContainEx(ResultSet rsValue) throws Exception {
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
		else throw new Exception("Search result is null");
	}
/**
 * 将记录从数据库载入到vector数据容器中（未设定分页时载入全部记录）
 * @throws Exception void
 */
public void fillContainer() throws SQLException{
	int from=0;
	int to=0;
 	// Unless both a page size and a page number are set, the whole result is read, and that single
 	// page counts as both first and last.
 	if (pageSize==0 || absolutePage==0){
 		bFirst=true;
 		bLast=true;
		recordNum=0;
		//把所有的记录加入到数据容器rs
		while(rs.next()){
			currRecord=new Object[fieldsNum];
			for (int i=1;i<=fieldsNum;i++){
				currRecord[i-1]=rs.getObject(i);
			}
			this.records.addElement(currRecord);
			recordNum++;
		}
	}
	else
	{
		// Example: pageSize 10 and page 3 give from 21, so the loop below skips rows 1 to 20.
		from=pageSize*(absolutePage-1)+1;
		to=pageSize*absolutePage;
		if (1==absolutePage)
			bFirst=true;
		for(int i=1;i<from;i++){
			// If the result ends before the page starts, this returns without calling first() or
			// setting bLast, and recordNum keeps its earlier value (0 on a fresh object).
			if (!rs.next()){
				return ;
			}
		}
		recordNum=0;
		while(recordNum<pageSize && rs.next()){
			currRecord=new Object[fieldsNum];
			for (int i=1;i<=fieldsNum;i++){
				currRecord[i-1]=rs.getObject(i);
			}
			this.records.addElement(currRecord);
			recordNum++;
		}
		// Reads one more row only to test whether another page follows. With 10 rows, pageSize 10
		// and page 1, no row follows, so bLast becomes true.
		if (recordNum>=pageSize &&rs.next())
			bLast=false;
		else
			bLast=true;
	}
	// Puts the cursor on the first loaded row so that getItem works right after filling.
	first();
	
}
	public boolean first() {
		// With no rows loaded, this returns false and leaves currIndex and currRecord unchanged.
		if (recordNum==0){
			return false;
		}
		currIndex=0;
	 	currRecord=(Object[])records.firstElement();
		return true;
	 }
	 public int getAbsolutePage(){
		 return absolutePage;
	 }
	 public int getActualRecordsNum(){
		 return recordNum;
	 }
 public boolean isEmpty(){
	 return (0==recordNum);
 }
 public Object getItem(int i) throws Exception{
			if (0==recordNum){ 
				throw new Exception("Empty records in this page");
			}
	  		// i is 1-based. An i outside 1..fieldsNum raises ArrayIndexOutOfBoundsException from
	  		// this array access.
	  		return currRecord[i-1];
	 }
	 public Object getItem(String strFieldName) throws Exception {
		 	int i=0;
	 		// A linear scan in which the first matching name wins. Running past the last name, or
	 		// a null name, throws, and that becomes "No corresponding data".
	 		try {
	 			while(!strFieldName.equalsIgnoreCase(fieldsName[i])) i++;
	 		} catch (Exception e) {
	 				throw new Exception("No corresponding data");
	 		}
	 		return getItem(i+1);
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
			throw new Exception("Record is empty");
		}
 		try {
 			// At the last row, elementAt throws. The index is stepped back so the cursor stays on
 			// the last row and false is returned.
 			currRecord=(Object[])records.elementAt(++currIndex);
 		} catch (ArrayIndexOutOfBoundsException e) {
 			//超界
 			currRecord=(Object[])records.elementAt(--currIndex);
 			return false;
 		}
 		return true;
 	}
 public boolean previous() throws Exception{
		if (0==recordNum) {
			throw new Exception("Record set is empty");
		}
		try {
			// Mirrors next(): at index 0, the step to -1 throws and is undone, so the cursor stays
			// on the first row.
			currRecord=(Object[])records.elementAt(--currIndex);
		} catch (ArrayIndexOutOfBoundsException e) {
			currRecord=(Object[])records.elementAt(++currIndex);
			return false;
		}
		return true;
 }
 public void setAbsolutePage(int iPage) throws Exception {
			 // Only stores the number. It takes effect at the next fillContainer call.
			 if (iPage>0){
				 absolutePage=iPage;
			 }
			 else throw new Exception("Page # must > 0");
 }
 public void setPageSize(int iSize) throws Exception{
			 if (iSize>0){
				 pageSize=iSize;
			 }
			 else throw new Exception("Record # must > 0");
 }
 public int getCurrIndex(){
	 return currIndex;
 }

 /**
  * 判断是否为第一页，如果结果为第一页，可优化判断执行上一页的按钮可用与否
  * @return boolean: true: 第一页; false: 非第一页
  */
 public boolean isFirstPage(){
	return bFirst;
 }
 /**
  * 判断是否为最后一页，如果结果为最后一页，可优化判断执行下一页的按钮可用与否
  * @return boolean: true: 最后一页, false: 非最后一页
  */
 public boolean isLastPage(){
	return bLast;
 }
}
