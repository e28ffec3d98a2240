/*
 * Pages through the line items of one purchase order: a constructor builds a row query and a count
 * query and passes both, with page size and page number, to the inherited init. After that, each
 * getter reads one column of the current row from the inherited mvarRs. The getters never throw;
 * on any exception they return a default (0, an empty string, or null in a few cases), and most of
 * them print the message to standard output. The first constructor joins item-master and
 * order-header columns plus a shipped-amount subquery, while the second joins t_tool_item_master
 * for only the item name, code and unit.
 */
package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.ZhCollection;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class PorderItems extends ZhCollection {
	/**
	 * Order id given to either constructor, kept so getPOID can report the order without reading a
	 * row.
	 */
	private long poID;

	public PorderItems(long newPorderID, int newPageSize, int newPageNo) {
		poID = newPorderID;
		// SHIP_AMOUNT is a correlated subquery that sums shipment-item amounts for the same order
		// and item, so each line carries its total shipped so far. Rows are ordered by line id so
		// that pages come out in line order.
		String strSql = new StringBuffer()
				.append("select a.*,b.item_NAME,b.item_code,b.stand_unit, b.STOCK_NADIR, b.WRAP_QTY, b.ITEM_REMARK, d.BUYER_ID, d.SELLER_ID, d.PORDER_STATUS, d.PAYMENT_STATUS, d.SHIPPING_STATUS, (select sum(c.SHIP_AMOUNT) from T_SHIPMENT_ITEM c where c.PO_ID=a.PORDER_ID and c.ITEM_ID=a.ITEM_ID) as SHIP_AMOUNT  from t_porder_item a,ct_item_master b, t_porder d where a.item_id=b.item_id and a.PORDER_ID=d.PORDER_ID and a.Porder_ID=")
				.append(newPorderID).append(" order by a.Porder_LineID")
				.toString();
		// The count joins the same item table as the row query, so it counts only lines whose item
		// id is found in ct_item_master.
		String strSqlCount = new StringBuffer()
				.append("select count(*) from t_porder_item a,ct_item_master b  where a.item_id=b.item_id and a.Porder_ID=")
				.append(newPorderID).toString();
		init(strSql, strSqlCount, newPageSize, newPageNo);
	}

	public PorderItems(long newPorderID, int newPageSize, int newPageNo,
			boolean newNotOnLine) {
		poID = newPorderID;
		String strSql = new StringBuffer()
				.append("select a.*,b.item_NAME,b.item_code,b.stand_unit from t_porder_item a,t_tool_item_master b  where a.item_id=b.item_id and a.Porder_ID=")
				.append(newPorderID).append(" order by a.Porder_LineID")
				.toString();
		String strSqlCount = new StringBuffer()
				.append("select count(*) from t_porder_item a,t_tool_item_master b  where a.item_id=b.item_id and a.Porder_ID=")
				.append(newPorderID).append(" order by a.Porder_LineID")
				.toString();
		init(strSql, strSqlCount, newPageSize, newPageNo);
	}

	public long getPOID() {
		return poID;
	}

	/**
	 * Like every numeric getter here, this returns 0 when the read throws, because the local
	 * starts at 0 and is returned after the catch.
	 */
	public long getShopNumber() {
		long intRet = 0;
		try {
			intRet = mvarRs.getLong("SHOPPING_NUMBER");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return intRet;
	}

	public long getApproveNumber() {
		long intRet = 0;
		try {
			intRet = mvarRs.getLong("APPROV_NUMBER");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return intRet;
	}

	/**
	 * Formats as yyyy-MM-dd, so month and day are zero-padded to two digits. A null date or any
	 * exception gives an empty string, and nothing is printed.
	 */
	public String getApprovedDate() {
		try {
			Date approvedDate = mvarRs.getDate("Approved_Date");
			if (approvedDate != null) {
				return new SimpleDateFormat("yyyy-MM-dd").format(approvedDate);
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Reads Require_Date with the same format as getRequireDate, so both return the same text for
	 * a row.
	 */
	public String getDesireDate() {
		try {
			Date desireDate = mvarRs.getDate("Require_Date");
			if (desireDate != null) {
				return new SimpleDateFormat("yyyy-MM-dd").format(desireDate);
			}
		} catch (Exception e) {
		}
		return "";
	}

	public String getDeliveryDate() {
		String strRet = "";
		try {
			Date dt = mvarRs.getDate("deliverary_date");
			if (dt != null) {
				strRet = new SimpleDateFormat("yyyy-MM-dd").format(dt);
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}
	
	/**
	 * Reads the SHIP_AMOUNT subquery column, which only the first constructor's query selects.
	 */
	public long getShipNumber() {
		long lngRet = 0;
		try {
			lngRet = mvarRs.getLong("SHIP_AMOUNT");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return lngRet;
	}

	public long getItemNo() {
		long intRet = 0;
		try {
			intRet = mvarRs.getLong("PORDER_LINEID");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return intRet;
	}

	public float getPrice() {
		float floRet = 0;
		try {
			floRet = mvarRs.getFloat("Price");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return floRet;
	}

	public String getProductCode() {
		String strRet = "";
		try {
			strRet = mvarRs.getString("Item_Code");
			if (strRet == null) {
				strRet = "";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}

	public long getProductID() {
		long lngRet = 0;
		try {
			lngRet = mvarRs.getLong("Item_ID");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return lngRet;
	}

	/**
	 * Reads APPROV_NUMBER, the same column as getApproveNumber.
	 */
	public long getRealGet() {
		long intRet = 0;
		try {
			intRet = mvarRs.getLong("APPROV_NUMBER");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return intRet;
	}

	public long getReceiveNumber() {
		long lngRet = 0;
		try {
			lngRet = mvarRs.getLong("Receive_number");
		} catch (Exception e) {
			// Unlike the other getters, this prefixes the class and method name to the printed
			// message.
			System.out.println(new StringBuffer().append(
					"PorderItems:getReceiveNumber").append(e.getMessage())
					.toString());
		}
		return lngRet;
	}

	public String getRemark() {
		String strRet = "";
		try {
			strRet = mvarRs.getString("REMARK");
			if (strRet == null) {
				strRet = "";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}

	public String getRequireDate() {
		try {
			Date desireDate = mvarRs.getDate("Require_Date");
			if (desireDate != null) {
				return new SimpleDateFormat("yyyy-MM-dd").format(desireDate);
			}
		} catch (Exception e) {
		}
		return "";
	}

	public String getSpec() {
		String strRet = "";
		try {
			strRet = mvarRs.getString("ITEM_NAME");
			if (strRet == null) {
				strRet = "";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}
	
	/**
	 * The local starts as null, but a null column is mapped to an empty string, so only an
	 * exception leaves null as the result.
	 */
	public String getDescription() {
		String strRet = null;
		try {
			strRet = mvarRs.getString("ITEM_REMARK");
			if (strRet==null) {
				strRet = "";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}	

	/**
	 * Same pattern as getDescription: null only if the read throws.
	 */
	public String getUM() {
		String strRet = null;
		try {
			strRet = mvarRs.getString("stand_unit");
			if (strRet == null) {
				strRet = "";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}	
	
	public long getMinimum() {
		long min = 0L;
		try {
			min = mvarRs.getLong("STOCK_NADIR");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return min;
	}	
	
	public long getMultiple() {
		long m = 0L;
		try {
			m = mvarRs.getLong("WRAP_QTY");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return m;
	}	
	
	public long getBuyerID() {
		long m = 0L;
		try {
			m = mvarRs.getLong("BUYER_ID");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return m;
	}	

	public long getSellerID() {
		long m = 0L;
		try {
			m = mvarRs.getLong("SELLER_ID");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return m;
	}	
	
	/**
	 * A non-empty status code is turned into its display name by PorderState. A null column is
	 * returned as null and an empty one as the empty string.
	 */
	public String getPorderStatus() {
		String m = "";
		try {
			m = mvarRs.getString("PORDER_STATUS");
			if (m != null && m.length() != 0) {
				PorderState ps = new PorderState(m);
				return ps.getStateName();
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return m;
	}	
	
	/**
	 * The Incomplete default is overwritten by the column read before the check, so it is returned
	 * only if that read throws. A null column returns null and an empty one returns the empty
	 * string.
	 */
	public String getPaymentStatus() {
		String m = "Incomplete";
		try {
			m = mvarRs.getString("PAYMENT_STATUS");
			if (m != null && m.length() != 0) {
				PorderState ps = new PorderState(m);
				return ps.getStateName();
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return m;
	}	

	/**
	 * Same rules as getPaymentStatus, applied to SHIPPING_STATUS.
	 */
	public String getShippingStatus() {
		String m = "Incomplete";
		try {
			m = mvarRs.getString("SHIPPING_STATUS");
			if (m != null && m.length() != 0) {
				PorderState ps = new PorderState(m);
				return ps.getStateName();
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return m;
	}
	
	
}
