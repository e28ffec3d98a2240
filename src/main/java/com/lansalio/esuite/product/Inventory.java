/*
 * Saves one item's inventory settings as an insert-or-update on t_inventory_main, then copies the
 * price to t_tool_item_master, committing both together. An existence check chooses between
 * INSERT, which also sets on_hand to 0, and UPDATE; both bind the same eight values in the same
 * order. Only when the row already existed does it then read the item's buyer_id and pass it to
 * Transaction.ifGeneratePo. saveInventory does not use the instance fields or their accessors.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;
import com.lansalio.toolkit.stock.Transaction;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

public class Inventory {
	private float safeStore;//安全库存
	private String abc;
	private float fmr;//订货点
	private float price;//价格
	private float recordQty;//订购量
	private float cost;
	private float stockBatch;//库存批量
	public String getAbc() {
		return abc;
	}

	public float getPrice() {
		return price;
	}

	public float getStockBatch() {
		return stockBatch;
	}

	public static boolean saveInventory(long newTookitProductID, float newSafeStore,
					String newAbc,float newFmr,float newPrice,float newRecordQty,
					float newCost,float newStockBatch) throws Exception{
		Connection cn = null;
		PreparedStatement pst = null;
		boolean blnSaved = true;
		String strSql =null;

		try{
			cn = DbConnectOdbc.getConnection();
			// With auto-commit off, the inventory write and the price update take effect together
			// at the commit below.
			cn.setAutoCommit(false);
				
			String strSql1 = 
				new StringBuffer()
				.append("Select * from t_inventory_main where item_id=")
				.append(newTookitProductID)
				.toString();
				
			// Page 1 with page size 1 is enough, since only whether a row exists matters.
			RsContainEx rs = new RsContainEx(strSql1,1,1);
				
			if(rs.getActualRecordsNum() == 0){
					
				strSql = "Insert into t_inventory_main(" + 
								"safe_store,abc,fmr,recorder_qty,cost,unit_price,stock_batch,item_id,on_hand)" +
								" values(?,?,?,?,?,?,?,?,0)";
			}else{
				strSql = "Update t_inventory_main set" +
					" safe_store=?,abc=?,fmr=?,recorder_qty=?,cost=?,unit_price=?,stock_batch=? where item_id = ?";
			}
			pst =cn.prepareStatement(strSql);
				
			// new BigDecimal(float) widens the value to double and keeps its exact binary value,
			// so 0.1f is sent as 0.100000001490116119384765625.
			pst.setBigDecimal(1,new BigDecimal(newSafeStore));
			pst.setString(2,newAbc);
			pst.setBigDecimal(3,new BigDecimal(newFmr));
			pst.setBigDecimal(4,new BigDecimal(newRecordQty));
			pst.setBigDecimal(5,new BigDecimal(newCost));
			pst.setBigDecimal(6,new BigDecimal(newPrice));
			pst.setBigDecimal(7,new BigDecimal(newStockBatch));
			// item_id is parameter 8 in both statements: the last insert column, and the WHERE
			// value of the update.
			pst.setBigDecimal(8,new BigDecimal(newTookitProductID));
			pst.execute();
			
			strSql = new StringBuffer()
				.append("Update t_tool_item_master set unit_price=")
				.append(newPrice)
				.append(" where item_id=")
				.append(newTookitProductID)
				.toString();
			Statement st = cn.createStatement();
			st.executeUpdate(strSql);
			cn.commit();
			st.close();
			pst.close();
			
			// Reuses the earlier existence result, so a newly inserted item skips this step. It
			// runs only after the commit.
			if(rs.getActualRecordsNum() != 0){
				strSql = new StringBuffer()
					.append("Select buyer_id from t_tool_item_master where item_id=")
					.append(newTookitProductID)
					.toString();
				rs = new RsContainEx(strSql);
				Transaction.ifGeneratePo(newTookitProductID,rs.getLong("buyer_id"));
			}			
							
		}catch(Exception e){
			System.out.println(new StringBuffer().append("Inventory:saveInventory").append(e.getMessage()).toString());
			blnSaved = false;
			// The failure is printed and rethrown as a plain Exception with only its message. The
			// method returns true only when it completes.
			throw new Exception(e.getMessage());
		}finally{
			if(!cn.isClosed()){
				cn.close();
			}
		}
		return blnSaved;
	}



	public void setCost(float newCost) {
		this.cost = newCost;
	}

	public void setFmr(float newFmr) {
		this.fmr = newFmr;
	}

	public void setPrice(float newPrice) {
		this.price = newPrice;
	}

	public void setRecordQty(float newRecordQty) {
		this.recordQty = newRecordQty;
	}

	public void setSafeStore(float newSafeStore) {
		this.safeStore = newSafeStore;
	}

	public void setStockBatch(float newStockBatch) {
		this.stockBatch = newStockBatch;
	}


}
