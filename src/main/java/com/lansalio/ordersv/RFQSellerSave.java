/*
 * Saves a seller's reply to an RFQ. Per-line price, approve number and approved date arrays are
 * parsed in parallel, and the seller remark history is extended the same way as on the buyer side.
 * Blank tax, shipping-days and shipping-fee fields default to zero, and a status is chosen from
 * the pressed button. Everything then goes to the static Porder.RFQSellerSave. The RFQ and its
 * items are reloaded and forwarded to seller/RFQDetail.jsp; any failure goes to the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;
import com.lansalio.order.PorderItems;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RFQSellerSave extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException {
		try	{
			String strRFQID = req.getParameter("RFQID");
			String strPorderID = req.getParameter("PorderID");
			String strTaxRate = req.getParameter("TaxRate");
			String strShipDays = req.getParameter("ShipDays");
			String strShipFee = req.getParameter("ShipRate");
			String[] strPrice = req.getParameterValues("Price");
			String[] strApproveNumber = req.getParameterValues("ApproveNumber");
			String[] strApprovedDate = req.getParameterValues("ApprovedDate");
			String[] strLineID = req.getParameterValues("LineID");

			float[] fPrice = null;
			long[] lApproveNumber = null;
			java.sql.Date[] dtApprovedDate = null;
			long itemLength = 0;
			// The Price count sets the length of every array. ApproveNumber and ApprovedDate are
			// read at the same indices, so each must have at least as many entries, or an
			// ArrayIndexOutOfBoundsException sends the request to the error page. With no Price
			// values, the arrays stay null and itemLength stays 0.
			if (strPrice != null)
			{
				itemLength = strPrice.length;
				fPrice = new float[strPrice.length];
				lApproveNumber = new long[strPrice.length];
				dtApprovedDate = new java.sql.Date[strPrice.length];	
				SimpleDateFormat  dtFormat  =  new  SimpleDateFormat("yyyy-MM-dd"); 			
				for (int i=0; i<strPrice.length; i++)
				{
					// The values are trimmed before parsing, so " 12.5 " becomes 12.5f. A blank
					// price or approve number throws NumberFormatException.
					fPrice[i] = Float.parseFloat(strPrice[i].trim()); 
					lApproveNumber[i] = Long.parseLong(strApproveNumber[i].trim());
					// A blank approved date is stored as null; any other value is parsed as
					// yyyy-MM-dd by a lenient SimpleDateFormat.
					if (strApprovedDate[i] == null || strApprovedDate[i].trim().length() == 0)
						dtApprovedDate[i] = null;
					else
						dtApprovedDate[i] = new java.sql.Date(dtFormat.parse(strApprovedDate[i]).getTime());
				}
			}
			HttpSession usersession = req.getSession(false);
			User user = (User)usersession.getValue("userBag");
			String userID = "";
			if (user != null)
				userID = "" + user.getUserID();
			String strSellerRemark = req.getParameter("SellerRemark");
			Date dtNow = new Date(System.currentTimeMillis()); 
			// This is the same history label as on the buyer side, e.g. "\n[42,<short date>] - "
			// followed by the new remark, if any.
			String label = "\n[" + userID + "," + DateFormat.getDateInstance(DateFormat.SHORT).format(dtNow) + "] - ";	
			String strNewRemark = req.getParameter("NewRemark");
			if (strSellerRemark != null)
				strSellerRemark += label;
			else 
				strSellerRemark = label;
			if (strNewRemark != null)
				strSellerRemark += strNewRemark;
	
			// Defaulting to "0" keeps the parses below from failing on blanks. The tax rate is
			// parsed as an int, so a value such as "7.5" still throws, while the shipping fee
			// accepts decimals.
			if (strTaxRate == null || strTaxRate.equals("")) 
				strTaxRate = "0";
			if (strShipDays == null || strShipDays.equals("")) 
				strShipDays = "0";
			if (strShipFee == null || strShipFee.equals("")) 
				strShipFee = "0";
	
			String strFirstName = req.getParameter("FirstName");
			String strLastName = req.getParameter("LastName");
			String strPhone = req.getParameter("Phone");
			String strFax = req.getParameter("Fax");
			String strEmail = req.getParameter("Email");
			String strCompany = req.getParameter("Company");
			String strSellerOrderCode = req.getParameter("SellerOrderCode");
			String strCourier = req.getParameter("Courier");
			String strCustNo = req.getParameter("CustNo");
			String strProductType = req.getParameter("ProductType");
			String strSalesName = req.getParameter("SalesName");
			String strSalesEmail = req.getParameter("SalesEmail");
			String strSalesPhone = req.getParameter("SalesPhone");
			String strSalesFax = req.getParameter("SalesFax");
			String strSave = req.getParameter("SaveRFQ");
			String strReject = req.getParameter("RejectRFQ");
			String strPerformanceInvoice = req.getParameter("PerformanceInvoiceRFQ");
			// Only presence is tested. RejectRFQ gives "C" and wins over SaveRFQ, which gives "S";
			// with neither present the status is "E".
			String status = "E";
			if (strReject != null)
				status = "C";
			else if (strSave != null)
				status = "S";

			// All numeric arguments are parsed inside this call, so any parse failure aborts
			// before anything is saved. The line IDs are passed as raw strings.
			Porder.RFQSellerSave(Long.parseLong(strRFQID), Long.parseLong(strPorderID), itemLength, 
											fPrice, lApproveNumber, dtApprovedDate, strLineID, 
											Integer.parseInt(strTaxRate), Float.parseFloat(strShipFee), 
											Long.parseLong(strShipDays), strSellerRemark, status, strFirstName, strLastName, 
											strPhone, strFax, strEmail, strCompany, strSellerOrderCode, strCourier,
											strCustNo, strProductType, strSalesName, strSalesEmail, strSalesPhone, strSalesFax, user.getUserID());
				// The RFQ is reloaded after saving, and its items are fetched by the reloaded
				// order's ID, passing 10 and 1.
				Porder po = new Porder(Long.parseLong(strRFQID), true);
				PorderItems pois = new PorderItems(po.getPorderID(), 10, 1);
				req.setAttribute("userObj",po);
				req.setAttribute("userObj1",pois);
				String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/seller/RFQDetail.jsp").toString();
				RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
				rd.forward(req, res);
		}
		catch( Exception e )
		{
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
