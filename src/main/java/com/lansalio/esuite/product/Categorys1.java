/*
 * Collects, for one product, the full category path of each type linked to it in t_type_item,
 * together with the type ids. The constructor gathers the type ids. For each id it builds a path
 * by walking t_type_struct upward and prepending each ancestor name with ">>". Paths and ids build
 * up as ";"-separated strings, which becomeVict splits into two Vectors read by the index-based
 * getters. The no-argument constructor leaves both Vectors null.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.ZhCollection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.StringTokenizer;
import java.util.Vector;

public class Categorys1 extends ZhCollection{
	//集合内容
	private Vector mvarCategorys = null;
	/**
	 * Filled in the same order as mvarCategorys, so one index selects a path and its id, as long
	 * as every type has a name row.
	 */
	private Vector mvarCategoryIDs = null;
	private long productID = 0;

	public Categorys1() {
		super();
	}
	
	/*****************************************************************************
	'*通过物品ID取得类别
	'*
	'*
	'*******************************************************************************/
	public Categorys1(long newProductID) throws Exception{
		this.productID = newProductID;
		String strCategorys = "";
		String strCategoryIDs = "";
		
		Connection cn = null;
		boolean blnSaved = true;
		
		try{
			//取得物品类别
			cn = DbConnectOdbc.getConnection();
			
			String sql = "select type_id from t_type_item where item_id=?";
			
			PreparedStatement stmt = cn.prepareStatement(sql);
			stmt.setLong(1,newProductID);
			
			ResultSet rsTypeID = stmt.executeQuery();
			
			String sql1 = "select type_name from ct_type_define where type_id=?";
			PreparedStatement stmt1 = cn.prepareStatement(sql1);
			String sql2 = "select parent_id from t_type_struct where child_id=?";
			PreparedStatement stmt2 = cn.prepareStatement(sql2);
			String sql3 = "select type_name from ct_type_define where type_id=?";
			PreparedStatement stmt3 = cn.prepareStatement(sql3);
			

			// Fixed buffer of 256 slots. The slot after the last id read is set to -1 as an end
			// marker, and the loop below stops there.
			long[] typeIDs = new long[256];
			int i=0;
			
			while(rsTypeID.next()){
				typeIDs[i++]= rsTypeID.getLong(1);
			}
			rsTypeID.close();
			
			
			typeIDs[i] = -1;
			i=0;
			long v_child_id = 0;
			while(typeIDs[i]!=-1){
				v_child_id = typeIDs[i++];
				// Both strings are built by prepending, so entries end up in reverse row order.
				// Example: types A then B give "B;A;".
				strCategoryIDs = v_child_id + ";" + strCategoryIDs;
				
				stmt1.setLong(1,v_child_id);
				ResultSet rsTypeName = stmt1.executeQuery();
				String v_type_name=null;
				
				// A type with no name row still adds an id but no path, so the two lists then
				// differ in length.
				if( rsTypeName.next()){
					v_type_name = rsTypeName.getString(1);
					// Each entry starts as its name plus ">>" and a closing ";". Ancestors found
					// below are prepended to the whole string, which puts them at the front of
					// this newest entry. Example: Bolts under Hardware becomes
					// "Hardware>>Bolts>>;".
					strCategorys = v_type_name + ">>" + ";" + strCategorys;
					rsTypeName.close();
					
					stmt2.setLong(1,v_child_id);
					ResultSet rsParentID = stmt2.executeQuery();
					long parentID=-1;
					// Rebinds stmt2 to each parent found and reruns it until a type has no parent
					// row. A parent without a name row adds nothing, but the walk continues above
					// it.
					for(; rsParentID.next();rsParentID = stmt2.executeQuery()){
						parentID = rsParentID.getLong(1);
						stmt3.setLong(1,parentID);
						rsTypeName = stmt3.executeQuery();
						if(rsTypeName.next()){
							v_type_name = rsTypeName.getString(1);
							strCategorys = v_type_name + ">>" + strCategorys;
						}
						rsTypeName.close();
						stmt2.setLong(1,parentID);
					}		
				}
				rsTypeName.close();
				
			}
			stmt3.close();
			stmt2.close();
			stmt1.close();
			stmt.close();
	
			
			this.becomeVict(strCategorys,strCategoryIDs);
			
		}catch(Exception e){
			throw new EsuiteException(e.getMessage());
		}finally{
			cn.close();
		}
	}
	
	private void becomeVict(String newCates, String newCategoryIDs){
		this.mvarCategorys = new Vector();
		this.mvarCategoryIDs = new Vector();
		// StringTokenizer skips empty tokens, so the trailing ";" adds no blank entry.
		StringTokenizer tokens = new StringTokenizer(newCates,";");
		StringTokenizer tokenIDs = new StringTokenizer(newCategoryIDs,";");

		while(tokens.hasMoreTokens()){
			mvarCategorys.add(tokens.nextToken());
		}
		
		while(tokenIDs.hasMoreTokens()){
			mvarCategoryIDs.add(tokenIDs.nextToken());
		}
	}
	/*****************************************************************************
	'*返回指定位置的类别
	'******************************************************************************/
	public String getCategory(int index){
		String strRet = null;

		strRet = String.valueOf(mvarCategorys.elementAt(index));
		// Drops the trailing ">>" kept on every stored path, so "Hardware>>Bolts>>" is returned as
		// "Hardware>>Bolts".
		strRet = strRet.substring(0,strRet.length() - 2);

		return strRet;
	}
	/*****************************************************************************
	'*返回指定位置的类别条目
	'******************************************************************************/
	public String getCategoryComment(int index){
		return "None";
	}
	/*****************************************************************************
	'*返回指定位置的类别ID
	'******************************************************************************/
	public String getCategoryID(int index){
		return String.valueOf(mvarCategoryIDs.elementAt(index));
	}
	/*****************************************************************************
	'*取得ProductID
	'*******************************************************************************/
	public long getProductID(){
		return this.productID;
	}
	/*****************************************************************************
	'*返回总记录数
	'*******************************************************************************/
	public int getRecordCount(){
		// Counts paths, not ids; returns 0 when the no-argument constructor was used.
		if( mvarCategorys == null){
			return 0;
		}else{
			return mvarCategorys.size();
		}
	}
}
