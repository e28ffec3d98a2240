/*
 * Loads a snapshot of every category, every parent/child link and every product-to-category link
 * into three Vectors when constructed. The categories are then sorted by their full ancestor path.
 * Callers step through the categories cursor-style with begin() and then next(), reading the
 * current one through the getters. Lookups and ancestor walks run in memory against these Vectors,
 * so database changes made later are not seen by an existing instance.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

public class CategoryList {
	private Vector itemSet=new Vector() ;
	private Vector ancestorSet=new Vector() ;
	private Vector productCategorySet=new Vector() ;
	
	protected class Item{
		public long	categoryID ;
		public String	categoryName	;
	}
	/**
	 * Orders categories by their full "Parent - Child" path. A parent therefore sorts directly
	 * before its descendants: for example "Food" < "Food - Fruit" < "Garden".
	 */
	public class TypeComparator implements Comparator {
		public int compare(Object o1,Object o2){
			String s1=getCategoryNameWithAncestor(((Item)o1).categoryID);
			String s2=getCategoryNameWithAncestor(((Item)o2).categoryID);
			return s1.compareTo(s2);
		}
		public boolean equals(Object obj){
			return false;
		}
	}
	protected class AncestorItem{
		public long	childID ;
		public long	parentID	;
	}
	protected class ProductCategoryItem	{
		public long	productID;
		public long	categoryID;
	}
	public CategoryList() throws Exception {
		Query();
	}
	/**
	 * One Statement runs all three queries in turn, and each ResultSet is closed before the next
	 * query is executed.
	 */
	private void Query() throws Exception {
		Connection cn = null ;
		Statement pst = null ;
		ResultSet rs = null ; 
		String strSql="select TYPE_ID,TYPE_NAME from CT_TYPE_DEFINE ";
		String strSql1="select CHILD_ID, PARENT_ID from T_TYPE_STRUCT ";
		String strSql2="select ITEM_ID, TYPE_ID from T_TYPE_ITEM ";
		itemSet.clear() ;
		ancestorSet.clear() ;
		productCategorySet.clear() ;
		try{
			cn = DbConnectOdbc.getConnection() ;
			pst=cn.createStatement();
			rs=pst.executeQuery(strSql) ;
			while(rs.next()){
				Item item=new Item() ;
				item.categoryID= rs.getLong("TYPE_ID") ;
				item.categoryName= rs.getString("TYPE_NAME") ;
				itemSet.add(item) ;
			}
			rs.close() ;
			rs=pst.executeQuery(strSql1);
			while(rs.next()){
				AncestorItem item=new AncestorItem() ;
				item.childID=rs.getLong("CHILD_ID") ;
				item.parentID=rs.getLong("PARENT_ID") ;
				ancestorSet.add(item) ;
			}
			rs.close() ;
			rs=pst.executeQuery(strSql2);
			while(rs.next()){
				ProductCategoryItem item=new ProductCategoryItem() ;
				item.productID=rs.getLong("ITEM_ID") ;
				item.categoryID=rs.getLong("TYPE_ID") ;
				productCategorySet.add(item) ;
			}
			rs.close() ;
			pst.close() ;
			// The sort must come after ancestorSet is filled, because the comparator builds each
			// path from those links; sorting earlier would compare bare names only.
			TypeComparator tcp=new TypeComparator(); 
			Collections.sort(itemSet,tcp);
		} finally {
			cn.close() ;
		}
	}
	/**
	 * Returns the category of the first matching link, so a product linked to several categories
	 * reports only the first loaded; 0 means no link.
	 */
	public long getProductCategoryID(long pID){
		Enumeration enumeration=productCategorySet.elements() ;
		while(enumeration.hasMoreElements()){
			ProductCategoryItem item =(ProductCategoryItem)enumeration.nextElement() ;
			if(item.productID==pID){
				return item.categoryID;
			}
		}
		return 0 ;
	}
	/**
	 * Walks upward from the product's category. For a product in 7 whose parent is 3, and where 3
	 * has no parent, it tests 7 and then 3 against cID. The walk relies on each chain ending at a
	 * type with no parent link.
	 */
	public boolean isProductInCategory(long pID,long cID){
		long categoryID=getProductCategoryID(pID);
		if(categoryID==cID) return true;
		long parentID=0;
		while((parentID=getParentID(categoryID))!=0){
			categoryID=parentID;
			if(categoryID==cID) return true;
		}
		return false;
	}
	/**
	 * 0 doubles as "no parent", so a link whose PARENT_ID is 0 ends an ancestor walk just like a
	 * missing link.
	 */
	private long getParentID(long cID){
		Enumeration enumeration=ancestorSet.elements() ;
		while(enumeration.hasMoreElements()){
			AncestorItem item =(AncestorItem)enumeration.nextElement() ;
			if(item.childID==cID){
				return item.parentID;
			}
		}
		return 0 ;
	}
	public void begin() throws Exception {
		enum_=itemSet.elements() ;
	}
	Enumeration enum_=null;
	private Item currItem=null ;
	/**
	 * Throws if begin() was never called. After it returns false, the getters still report the
	 * last item visited.
	 */
	public boolean next() throws Exception {
		if( enum_ == null ) throw new Exception("CategoryList: call begin() first") ;
		if(enum_.hasMoreElements()){
			currItem=(Item)enum_.nextElement() ;
			return true ;
		}
		return false ;
	}
	public long getCategoryID(){
		if(currItem==null)
			return 0 ;
		else
			return currItem.categoryID ;	
	}
	public String getCategoryName(){
		if(currItem==null)
			return "" ;
		else
			return currItem.categoryName;	
	}
	public Item find(long id) throws Exception{
		Enumeration enumeration=itemSet.elements() ;
		while(enumeration.hasMoreElements()){
			Item itm = (Item)enumeration.nextElement() ;
			if(itm.categoryID==id)
				return itm ;
		}
		return null;
	}
	//从缓存中获得category name
	public String findCategoryName(long cID){
		Enumeration enumeration=itemSet.elements() ;
		while(enumeration.hasMoreElements()){
			Item itm = (Item)enumeration.nextElement() ;
			if(itm.categoryID==cID)
				return itm.categoryName ;
		}
		return "" ;
	}
	public String getCategoryNameWithAncestor() {
		if(currItem==null)
			return "" ;
		else
		{
			long cID=currItem.categoryID;
			return getCategoryNameWithAncestor(cID);
		}
	}
	/**
	 * Prefixes ancestor names until no parent remains. If 7 is "Apple" under 3 "Fruit" under root
	 * 1 "Food", the result is "Food - Fruit - Apple". An unknown ID contributes "".
	 */
	public String getCategoryNameWithAncestor(long cID) {
		String strRet=findCategoryName(cID);
		long parentID=0;
		while((parentID=getParentID(cID))!=0){
			strRet=findCategoryName(parentID)+" - "+strRet;
			cID=parentID;
		}
		return strRet;
	}
}
