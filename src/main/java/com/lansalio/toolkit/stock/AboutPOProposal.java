/*
 * Wraps one purchase proposal row and the product it refers to, and offers static and instance
 * helpers to list, save and check access to proposals in t_proposal. setInstance must run first:
 * it stores the Proposal and, based on its catalog flag, loads either a Product or a Product1 for
 * the item. The product getters then read from whichever one was loaded. Static getMyProposal
 * collects proposal IDs for a buyer, insert updates or creates the row for a buyer and item pair,
 * and validateRight forwards to the error page when the session user lacks a right.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.common.Unit;
import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.product.Product;
import com.lansalio.esuite.product.Product1;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Utility;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AboutPOProposal
{
	/**
	 * Set by setInstance; every getter that reads it returns a fallback value (-1, null or an
	 * empty string) while it is null.
	 */
	private Proposal Instance = null;
	private Product1 notMKPproduct = null;
	private Product MKPproduct = null;

	/**
	 * Product getters check MKPproduct before notMKPproduct, so if repeated setInstance calls have
	 * set both, the catalog product wins; with neither loaded this returns null.
	 */
	public String getBrand()
	{
		if (MKPproduct != null)
			return MKPproduct.getBrand();
		else {
			if (notMKPproduct != null)
				return notMKPproduct.getBrand();
		} 
		return null;
	}

	public String getDescription()
	{
		if (MKPproduct != null)
			return MKPproduct.getDescription();
		else {
			if (notMKPproduct != null)
				return notMKPproduct.getDescription();
		} 
		return null;
	}

	public Proposal getInstance()
	{
		return this.Instance;
	}

	/**
	 * Unlike getBrand, returns an empty string rather than null when no product is loaded.
	 */
	public String getMKP()
	{
		if (MKPproduct != null)
			return MKPproduct.getMkp();
		else {
			if (notMKPproduct != null)
				return notMKPproduct.getMkp();
		} 
		return "";
	}

	/**
	 * Returns every proposal_id whose buyer_id matches, in the order the query yields them, or an
	 * empty container when none match. Any SQLException is rethrown as EsuiteException carrying
	 * only its message, and the connection is closed in the finally block.
	 */
	public static IDContainer getMyProposal(long buyer)
			throws EsuiteException
	{
		IDContainer items = new IDContainer();
		try {
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();

				String SQLString = "select proposal_id from t_proposal where buyer_id = ? ";
				stmt = dbConn.prepareStatement(SQLString);
				stmt.setLong(1, buyer);
				rs = stmt.executeQuery();

				while (rs.next()) {
					items.add(rs.getLong("proposal_id"));
				}
				stmt.close();
				return items;
			} finally {
				if ((null != dbConn) && (!dbConn.isClosed()))
				{
					dbConn.close();
				}
			}
		} catch (SQLException e) {
			throw new EsuiteException(e.getMessage());
		}
	}

	public static IDContainer getMyProposal(User user)
			throws EsuiteException
	{
		// Only users whose section type is "0" may list proposals, and their corporate ID is used
		// as the buyer ID; any other section type raises an access-right error.
		if (user.getSectionType().equals("0")) {
			return getMyProposal(user.getCorpID());
		}
		throw new EsuiteException(" Invalid Access Right");
	}

	public float getPrice()
	{
		if (MKPproduct != null)
			return MKPproduct.getPrice();
		else {
			if (notMKPproduct != null)
				return notMKPproduct.getPrice();
		} 
		// -1.0 means no product is loaded, so callers must not treat a negative price as real.
		return -1.0F;
	}

	public long getQuantity()
	{
		if (Instance != null)
			return Instance.getPropNumber();
		return -1L;
	}

	public Date getRequestTime()
	{
		if (Instance != null) {
			return Instance.getRequestDate();
		}

		return null;
	}

	public String getSellerName()
	{
		if (MKPproduct != null)
			return MKPproduct.getSellerName();
		else {
			if (notMKPproduct != null)
				return notMKPproduct.getSellerName();
		} 
		return null;
	}

	/**
	 * Looks up the name for the proposal's unit code in the given language through Unit; an empty
	 * string means no proposal is set.
	 */
	public String getUnit(String Language)
			throws EsuiteException
	{
		if (Instance != null) {
			String unitCode = Instance.getUnitCode();
			Unit unitObj = new Unit(unitCode, Language);
			return unitObj.getUnitName();
		}

		return "";
	}

	/**
	 * Works as an upsert keyed by the buyer and item pair. If a row exists, its fields are
	 * overwritten and its existing proposal_id is returned; otherwise a new ID is drawn from the
	 * sequence and a row is inserted. Either path sets request_date to the database's sysdate, and
	 * writing anything other than exactly one row raises EsuiteException.
	 */
	public long insert(Proposal param)
			throws EsuiteException
	{
		try
		{
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();

				String SQLString = "select proposal_id from t_proposal where buyer_id = ? and item_id = ? ";
				stmt = dbConn.prepareStatement(SQLString);
				stmt.setLong(1, param.getBuyerID());
				stmt.setLong(2, param.getItemID());
				rs = stmt.executeQuery();
				long key;
				if (rs.next())
				{
					key = rs.getLong("proposal_id");
					rs.close();

					// The update matches by buyer_id and item_id rather than by the key just read,
					// so several rows sharing that pair would all change and make num exceed 1.
					SQLString = "update t_proposal set unit_code = ?, prop_number = ?, request_date = sysdate, catalog_flag = ?, seller_id = ?, price = ? where buyer_id = ? and  item_id = ? ";
					stmt = dbConn.prepareStatement(SQLString);
					stmt.setString(1, param.getUnitCode());
					stmt.setLong(2, param.getPropNumber());
					stmt.setString(3, param.getCatalogFlag());
					stmt.setLong(4, param.getSellerID());
					stmt.setBigDecimal(5, param.getPrice());
					stmt.setLong(6, param.getBuyerID());
					stmt.setLong(7, param.getItemID());
					int num = stmt.executeUpdate();
					stmt.close();
					if (num != 1) {
						throw new EsuiteException("  DB Modify Error");
					}
				}
				else
				{
					rs.close();

					// The ID is taken before the insert so the same value can be both stored and
					// returned to the caller.
					key = SequenceID.getNextVal1("s_t_proposal.proposal_id");

					SQLString = "insert into t_proposal ( proposal_id, buyer_id, item_id, unit_code, prop_number, request_date, catalog_flag, seller_id, price ) values ( ?,?,?,?,?,sysdate,?,?,? ) ";
					stmt = dbConn.prepareStatement(SQLString);
					stmt.setLong(1, key);
					stmt.setLong(2, param.getBuyerID());
					stmt.setLong(3, param.getItemID());
					stmt.setString(4, param.getUnitCode());
					stmt.setLong(5, param.getPropNumber());
					stmt.setString(6, param.getCatalogFlag());
					stmt.setLong(7, param.getSellerID());
					stmt.setBigDecimal(8, param.getPrice());
					int num = stmt.executeUpdate();
					stmt.close();
					if (num != 1) {
						throw new EsuiteException("  DB Modify Error");
					}
				}
				return key;
			}
			finally
			{
				if ((null != dbConn) && (!dbConn.isClosed()))
				{
					dbConn.close();
				}
			}
		} catch (SQLException e) {
			throw new EsuiteException(e.getMessage());
		}
	}

	/**
	 * A catalog flag of "Y", in any case, loads the item as a Product; any other value loads it as
	 * a Product1. The other product field is left as it was. A null proposal or null flag throws
	 * NullPointerException.
	 */
	public void setInstance(Proposal newInstance)
	{
		this.Instance = newInstance;
		if (this.Instance.getCatalogFlag().equalsIgnoreCase("Y"))
			this.MKPproduct = new Product(this.Instance.getItemID());
		else
			this.notMKPproduct = new Product1(this.Instance.getItemID());
	}

	/**
	 * Any failure, including a user missing from the session, is caught as Throwable and becomes a
	 * forward to the error page with an access-right exception attached. Errors while forwarding
	 * are only printed to standard output. The method returns normally either way, so its caller
	 * cannot tell from it whether access was granted.
	 */
	void validateRight(long FuncID, ServletContext application, HttpSession session, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			User user = (User)session.getValue("userBag");
			if (!user.validateRight(FuncID))
				throw new Exception();
		}
		catch (Throwable t) {
			try {
				request.setAttribute("eSuiteException", new EsuiteException(" Invalid Access Right"));
				RequestDispatcher rd = application.getRequestDispatcher(new StringBuffer().append(Utility.getServletDir()).append("/errorPage/error.jsp").toString());
				rd.forward(request, response);
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
		}
	}
}
