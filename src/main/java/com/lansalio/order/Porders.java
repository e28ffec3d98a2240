/*
 * Lists purchase orders from the v_porder view a page at a time. Filters come either through the
 * constructor that takes filter strings, or through setPOrderID, setDateRange and setStatus
 * followed by a call to search. Both paths build a WHERE clause with a getSql overload, then pass
 * a row query and a matching count query, with page size and number, to the inherited init. The
 * getters read columns of the current row through mvarRs.getItem, map status and pay-mode codes to
 * names with PorderState, and turn nulls and exceptions into defaults.
 */
package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.ZhCollection;

import java.sql.Date;

public class Porders extends ZhCollection {
	/**
	 * Filters read by search. Both dates must be set for the range to apply, and a non-zero
	 * pOrderID overrides the other filters.
	 */
	private Date dateMin = null;
	private Date dateMax = null;
	private long pOrderID = 0;
	private String status;
	private long sellerID = 0;
	private String sellerOrderCode = null;

	/**
	 * No query is built here; rows are loaded when search runs.
	 */
	public Porders() {
	}

	/**
	 * The same WHERE text is appended to both queries, so the count matches the rows being paged.
	 */
	public Porders(String newPorderID, String newDateMax, String newDateMin, String newStatus, int newPageSize, int newPageNo) {
		String strSql = new StringBuffer().append("Select * from v_porder ").append(getSql(newPorderID, newDateMax, newDateMin, newStatus)).toString();
		String strSqlCount = new StringBuffer().append("Select count(*) from v_porder ").append(getSql(newPorderID, newDateMax, newDateMin, newStatus)).toString();
		init(strSql, strSqlCount, newPageSize, newPageNo);
	}

	/**
	 * Returns the column's string form, or a fixed placeholder text when the column is null. The
	 * result is null if the read throws.
	 */
	public String getCreateDate() {
		String strRet = null;
		try {
			if (mvarRs.getItem("CREATE_DATE")!=null) {
				strRet = String.valueOf(mvarRs.getItem("CREATE_DATE"));
			} else {
				strRet = "\u00ce\u00b4\u00cc\u00ee";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}	

	/**
	 * Renders the bound with java.sql.Date.toString, in yyyy-mm-dd form, or an empty string when
	 * unset.
	 */
	public String getDateMax() {
		if (dateMax!=null) {
			return dateMax.toString();
		} else {
			return "";
		}
	}

	public String getDateMin() {
		if (dateMin!=null) {
			return dateMin.toString();
		} else {
			return "";
		}
	}

	/**
	 * Parses the string form of ITEMNUM; a non-numeric value throws NumberFormatException, which
	 * is caught so the count is 0.
	 */
	public int getItemCount() {
		int intRet = 0;
		try {
			if (mvarRs.getItem("ITEMNUM")!=null) {
				intRet = Integer.parseInt(String.valueOf(mvarRs.getItem("ITEMNUM")));
			} else {
				intRet = 0;
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return intRet;
	}

	/**
	 * A non-null pay-mode code is converted to its display name through PorderState.
	 */
	public String getPayType() {
		String strRet = null;
		try {
			if (mvarRs.getItem("PAY_MODE")!=null) {
				strRet = String.valueOf(mvarRs.getItem("PAY_MODE"));
				PorderState ps = new PorderState(strRet);
				strRet = ps.getStateName();
			} else {
				strRet = "";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}	

	public String getPorderCode() {
		String strRet = null;
		try {
			if (mvarRs.getItem("PORDER_CODE")!=null) {
				strRet = String.valueOf(mvarRs.getItem("PORDER_CODE"));
			} else {
				strRet = "";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}	

	public long getPOrderID() {
		long lngRet = 0;
		try {
			if (mvarRs.getItem("PORDER_ID")!=null) {
				lngRet = Long.parseLong(String.valueOf(mvarRs.getItem("PORDER_ID")));
			} else {
				lngRet = 0;
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return lngRet;
	}

	/**
	 * A null column becomes the text null through String.valueOf, so parseFloat throws and the
	 * caught exception leaves 0 without printing anything.
	 */
	public float getPrice() {
		float floRet = 0;
		try {
			floRet = Float.parseFloat(String.valueOf(mvarRs.getItem("UNIT_PRICE")));
		} catch (Exception e) {
		}
		return floRet;
	}

	public String getSearchStatus() {
		return status;
	}

	public String getSellerName() {
		String strRet = null;
		try {
			if (mvarRs.getItem("SELLER_NAME")!=null) {
				strRet = String.valueOf(mvarRs.getItem("SELLER_NAME"));
			} else {
				strRet = "";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}	

	public String getSellerOrderCode() {
		String strRet = null;
		try {
			if (mvarRs.getItem("SELLER_ORDER_CODE")!=null) {
				strRet = String.valueOf(mvarRs.getItem("SELLER_ORDER_CODE"));
			} else {
				// The same placeholder text as getCreateDate is returned when the column is null.
				strRet = "\u00ce\u00b4\u00cc\u00ee";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}	

	public String getShipDate() {
		String strRet = null;
		try {
			if (mvarRs.getItem("SHIP_DATE")!=null) {
				strRet = String.valueOf(mvarRs.getItem("SHIP_DATE"));
			} else {
				strRet = "";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}	

	// doubles single quotes so a value can sit inside an SQL string literal
	private static String escapeSql(String value) {
		return value.replace("'", "''");
	}

	/**
	 * With a non-zero pOrderID the clause is only the id match, for example " Where PORDER_ID =
	 * 42", and the date and status filters are skipped.
	 */
	private String getSql() {
		String strSql = "";
		String strLine = null;
				
		if (pOrderID!=0) {
			strSql = new StringBuffer().append(" Where PORDER_ID = ").append(pOrderID).toString();		
			return strSql;
		}
		
		// The range needs both bounds; the dates are appended in their java.sql.Date toString
		// form.
		if (dateMax!=null && dateMin!=null) {
			strLine = new StringBuffer().append("Create_date >= ").append(dateMin.toString()).append(" and Create_date <= ").append(dateMax.toString()).toString();
			strSql = strLine;
		}
				
		// For example, a status of O'K gives PORDER_STATUS = 'O''K', which is joined to any date
		// range with "and".
		if (status!=null && !status.equals("")) {
			strLine = new StringBuffer().append("PORDER_STATUS = '").append(escapeSql(status)).append("'").toString();
			if (strSql != null && !strSql.equals("")) {
				strSql = new StringBuffer().append(strSql).append(" and ").append(strLine).toString();
			} else {
				strSql = strLine;
			}
		}		
			
		// Where is added only when some condition exists, so no filters yield an empty string and
		// the query selects the whole view.
		if (strSql!=null && !strSql.equals("")) {
			strSql = new StringBuffer().append("Where ").append(strSql).toString();
		}
		
		return strSql;
	}	
	/**
	 * Works like getSql() but on the constructor's strings. The order id is quoted and escaped,
	 * and a blank id or date counts as absent after trimming. Status is tested untrimmed, so a
	 * status of only spaces is still used.
	 */
	private String getSql(String newPorderID, String newDateMax, String newDateMin, String newStatus) {
		String strSql = "";
		String strLine = null;
		
		if (newPorderID!=null && !newPorderID.trim().equals("")) {
		strSql = new StringBuffer().append(" Where PORDER_ID = '").append(escapeSql(newPorderID)).append("'").toString();		
		return strSql;
		}
		
	if (newDateMax!=null && !newDateMax.trim().equals("") && newDateMin!=null && !newDateMin.trim().equals("")) {
			strLine = new StringBuffer().append("Create_date >= ").append(newDateMin).append(" and Create_date <= ").append(newDateMax).toString();
			strSql = strLine;
		}
		
		if (newStatus!=null && !newStatus.equals("")) {
			strLine = new StringBuffer().append("PORDER_STATUS = '").append(escapeSql(newStatus)).append("'").toString();
			if (strSql != null && !strSql.equals("")) {
				strSql = new StringBuffer().append(strSql).append(" and ").append(strLine).toString();
			} else {
				strSql = strLine;
			}
		}		
		
		if (strSql!=null && !strSql.equals("")) {
			strSql = new StringBuffer().append("Where ").append(strSql).toString();
		}
		
		return strSql;
	}	
	
	/**
	 * Maps the PORDER_STATUS code to its name with PorderState; a null column gives an empty
	 * string.
	 */
	public String getStateName() {
		String strRet = null;
		try {
			if (mvarRs.getItem("PORDER_STATUS")!=null) {
				strRet = String.valueOf(mvarRs.getItem("PORDER_STATUS"));
				PorderState ps = new PorderState(strRet);
				strRet = ps.getStateName();
			} else {
				strRet = "";
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return strRet;
	}

	public float getTotCash() {
		float floRet = 0;
		try {
			floRet = Float.parseFloat(String.valueOf(mvarRs.getItem("TOT_CASH")));
		} catch (Exception e) {
		}
		return floRet;
	}

	/**
	 * Reads the filter fields at call time, so set them first; each call re-initialises paging
	 * with freshly built queries.
	 */
	public void search(int newPageSize, int newPageNo) {
		String strSql = new StringBuffer().append("Select * from v_porder ").append(getSql()).toString();
		String strSqlCount =  new StringBuffer().append("Select count(*) from v_porder ").append(getSql()).toString();
		init(strSql, strSqlCount, newPageSize, newPageNo);
	}

	/**
	 * The minimum comes first, then the maximum; both must be non-null for getSql() to filter by
	 * date.
	 */
	public void setDateRange(Date newDateMin, Date newDateMax) {
		dateMin = newDateMin;
		dateMax = newDateMax;
	}

	public void setPOrderID(long newPOrderID) {
		pOrderID = newPOrderID;
	}	
	
	public void setStatus(String newStatus) {
		status = newStatus;
	}
}
