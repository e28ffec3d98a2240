/*
 * Holds an RsContainEx with one page of a query, together with the page size, the page number and
 * a total page count computed from a separate count query, and forwards cursor moves to it. The
 * four-argument init must run before any getter. The two-argument init loads all rows, ignores
 * strSqlCount and leaves the page fields unchanged.
 */
package com.lansalio.esuite.databaseconnection;

public class ZhCollection {
	protected RsContainEx mvarRs=null;
	private int pageSize=0;
	private int pageNo=0;
	private int pageCount=0;
	public  int getPageCount(){
		return pageCount;
	}
	
	public int getPageNo(){
		// Reports page 0 whenever the loaded page has no rows.
		if (0==getRecordCount()){
			pageNo=0;
		}
		return pageNo;
	}

	public int getPageSize(){	
		return pageSize;
	}
	
	public int getRecordCount(){
		return mvarRs.getActualRecordsNum();
	}
	public void init(String strSql,String strSqlCount,int intPageSize,int intPageNo){
		 
		try {
			mvarRs=new  RsContainEx(strSql,intPageSize,intPageNo);//传入全sql语句（outSql),每页记录数，当前页号
			// The count SQL must return the total row count in column 1, which getPageCount rounds
			// up to whole pages.
			pageCount=(int)RsContainEx.getPageCount(strSqlCount,intPageSize);//传入count（number）的sql(outSQlcount)和每页记录数
			this.pageSize=intPageSize;
			this.pageNo=intPageNo;
		} catch(Exception e){
			System.out.print("zhCollection:init"+e.getMessage());
		}
	}
	public boolean next() {
	 
		// Any exception from the container, including an empty page, becomes false.
		try{
			return mvarRs.next(); //返回记录集的一条记录
		}	catch(Exception e){ 
			return false;
		}
	}
	public boolean first(){
		 
		try{
			return mvarRs.first();
		}	catch(Exception e){
		
			return false;
		}
	}
	public int getCurrentIndex(){
	 
		return mvarRs.getCurrentIndex();
	}
	
	public void init(String strSql,String strSqlCount){
		 
		try {
			mvarRs=new  RsContainEx(strSql);

		} catch(Exception e){
			System.out.print("zhCollection:init"+e.getMessage());
		}
	}
	
}
