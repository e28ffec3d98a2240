/*
 * Holds one child/parent link of the category tree in memory, with the main-type flag encoded as
 * the char '1' or '0'. Until setMainType is called the flag is '\0', so isMainType() is false.
 * save() and delete() return false without doing anything, and recordID is never assigned here, so
 * getRecordID() returns 0.
 */
package com.lansalio.esuite.product;

public class CategoryStruct {
	private char mainType;
	private long recordID;
	private long childID;
	private long parentID;
	private boolean m_addNew;
	public CategoryStruct(long lngChildID,long lngParentID,boolean addNew){
		childID=lngChildID;
		parentID=lngParentID;
		m_addNew=addNew;
	}
	public boolean delete() throws Exception {
		return false;
	}
	public long getChildID(){
		return childID;
	}
	public long getParentID(){
		return parentID;
	}
	public long getRecordID(){
		return recordID;
	}
	public boolean isMainType() {
		if(mainType=='1')
			return true;
		else
			return false;
	}
	public boolean save() throws Exception {
		return false;
	}
	public void setMainType(boolean blnMainType) {
		if(blnMainType){
			mainType='1';
		}else{
			mainType='0';
		}
	}
}
