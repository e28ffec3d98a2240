/*
 * Saves a buyer's RFQ. The posted remark history gets a new line with the user ID and today's
 * short date, followed by the new remark text. With RFQNewSave set, a blank RFQ is created for the
 * chosen seller. Otherwise the existing RFQ is updated with a status chosen from the pressed
 * button, plus the contact fields. Both paths reload the order and its items and forward to
 * MarketPlace/RFQDisp.jsp.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;
import com.lansalio.order.PorderItems;
import com.lansalio.order.Porders2;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RFQSave extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException {
		try {
			HttpSession usersession = req.getSession(false);
			User user = (User)usersession.getValue("userBag");
			// Without a session user the label gets an empty ID.
			String userID = "";
			if (user != null)
				userID = "" + user.getUserID();
			String strBuyerRemark = req.getParameter("BuyerRemark");
			String strNewRemark = req.getParameter("NewRemark");
			Date dtNow = new Date(System.currentTimeMillis()); 
			// The short date uses the default locale's format. For example, user 42 with history
			// "Need quote" and new remark "Any update?" gives "Need quote\n[42,<short date>] - Any
			// update?". The label is appended even when NewRemark is absent.
			String label = "\n[" + userID + "," + DateFormat.getDateInstance(DateFormat.SHORT).format(dtNow) + "] - ";	
			if (strBuyerRemark != null)
				strBuyerRemark += label;
			else 
				strBuyerRemark = label;
			if (strNewRemark != null)
				strBuyerRemark += strNewRemark;
			String strRFQNew = req.getParameter("RFQNewSave");
			// Creation returns the new RFQ ID, and the order is reloaded from it so the page shows
			// stored values.
			if((strRFQNew != null) && (strRFQNew.length() > 0)) {
				String strSellerID = req.getParameter("SellerID");
				long lSellerID = Long.parseLong(strSellerID);
				long rfqID = Porders2.createBlankRFQOrder(user.getUserID(), lSellerID, user.getCorpID(), strBuyerRemark);
				Porder po = new Porder(rfqID, true);
				PorderItems pois = new PorderItems(po.getPorderID(), 10, 1);
				req.setAttribute("userObj",po);
				req.setAttribute("userObj1",pois);
				String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/MarketPlace/RFQDisp.jsp").toString();
				RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
				rd.forward(req, res);
			}
			else {
				String strRFQID = (String)req.getParameter("RFQID");
		
				String strSaveRFQ = req.getParameter("SaveRFQ");
				String strDelete = req.getParameter("DeleteRFQ");
				String strSubmit = req.getParameter("SubmitRFQ");
	
				String strFirstName = req.getParameter("FirstName");
				String strLastName = req.getParameter("LastName");
				String strEmail = req.getParameter("Email");
				String strPhone = req.getParameter("Phone");
				String strFax = req.getParameter("Fax");
				String strCompany = req.getParameter("Company");
				String strSellerOrderCode = req.getParameter("SellerOrderCode");
				String strCourier = req.getParameter("Courier");
				// Only presence is tested. DeleteRFQ gives "D" and wins over SubmitRFQ, which
				// gives "B"; with neither present the status stays "A".
				String status = "A";
				if (strDelete != null)
					status = "D";
				else if (strSubmit != null)
					status = "B";
				// The items are looked up by the reloaded order's own ID, passing 10 and 1.
				Porder po = new Porder(Long.parseLong(strRFQID), true);
				po.saveRFQ(strBuyerRemark, status, strFirstName, strLastName, strEmail, strPhone, strFax, strCompany, strSellerOrderCode, strCourier, user.getUserID());
				PorderItems pois = new PorderItems(po.getPorderID(), 10, 1);
				req.setAttribute("userObj",po);
				req.setAttribute("userObj1",pois);
				String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/MarketPlace/RFQDisp.jsp").toString();
				RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
				rd.forward(req, res);
			}

		}
		catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
