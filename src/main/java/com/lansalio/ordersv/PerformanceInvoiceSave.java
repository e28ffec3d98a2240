/*
 * Saves the editable header of an RFQ-form order, then either redisplays it or hands it on to
 * purchase-order creation. It builds the buyer remark the same way AddressSave does and reads the
 * contact, seller-order-code and courier fields. It picks status "E" or "0" by whether ConvertRFQ
 * was sent and calls saveRFQ on the order loaded by RFQID. Without ConvertRFQ the order and its
 * items go to PerformanceInvoiceDisp.jsp; with it, the order ID goes to CreatePOInfo.jsp as
 * "porderIDs".
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;
import com.lansalio.order.PorderItems;

import java.io.IOException;
import java.text.DateFormat;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet Class
 * get the PerformanceInvoice Info
 */
public class PerformanceInvoiceSave extends HttpServlet {

    public void doPost (HttpServletRequest req,HttpServletResponse res)
        throws ServletException, IOException {

        try {
				    HttpSession usersession = req.getSession(false);
				    User user = (User)usersession.getValue("userBag");

				    String userID ="";
				    if (user != null)
				    userID = user.getUserID()+"";

				    String strBuyerRemark = req.getParameter("BuyerRemark");
						String strNewRemark = req.getParameter("NewRemark");

				    java.sql.Date dtNow = new java.sql.Date(System.currentTimeMillis());
						// The remark becomes existing history, then a newline-led "[user,short
						// date] - " label, then the new text; with no user the id part of the
						// label is empty.
						String label = "\n["+ userID +"," + DateFormat.getDateInstance(DateFormat.SHORT).format(dtNow)+"] - ";
						if (strBuyerRemark != null)
							strBuyerRemark = strBuyerRemark + label;
						else
				      strBuyerRemark = label;

				    if (strNewRemark != null)
				    strBuyerRemark = strBuyerRemark + strNewRemark;

						String strRFQID = req.getParameter("RFQID");
						String strSaveRFQ = req.getParameter("SaveRFQ");
						String strConvert = req.getParameter("ConvertRFQ");


            //contact and address
		        String strFirstName = req.getParameter("FirstName");
		        String strLastName = req.getParameter("LastName");
		        String strEmail = req.getParameter("Email");
		        String strPhone = req.getParameter("Phone");
		        String strFax = req.getParameter("Fax");
		        String strCompany = req.getParameter("Company");
            String strSellerOrderCode = req.getParameter("SellerOrderCode");

            String strCourier = req.getParameter("Courier");

            //status
            String status = "E";
            // Only the presence of ConvertRFQ matters: any value, even empty, sets "0", while an
            // absent parameter keeps "E", the status PerformanceInvoiceList1 searches for.
            if (strConvert != null)
            status = "0";

            //save the RFQ
            Porder po = new Porder(Long.parseLong(strRFQID), true);
            // This call needs a user in the session. The arguments are positional strings, so
            // their order must match saveRFQ's parameters.
            po.saveRFQ(strBuyerRemark,status,strFirstName,strLastName,strEmail,strPhone,strFax,strCompany,strSellerOrderCode,strCourier,user.getUserID());

						String strNextUrl = null;

						//If not Convert RFQ
						if (strConvert == null)
						{
				    //we need to pass the parameter to page...
				    	PorderItems pois = new PorderItems(po.getPorderID(), 10, 1);
            	req.setAttribute("userObj",po);
            	req.setAttribute("userObj1",pois);

				    	strNextUrl = (String)Utility.getServletDir()+"/MarketPlace/PerformanceInvoiceDisp.jsp";
				    }
				    else  //Else Convert RFQ
				    {
				    	// The order ID is passed as a string, built by concatenation.
				    	req.setAttribute("porderIDs", po.getPorderID()+"");
				    	strNextUrl = (String)Utility.getServletDir()+"/MarketPlace/CreatePOInfo.jsp";
				    }

            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
        catch (Exception e) {
            // Save failures and a missing user both end here with the exception message in
            // "userErr".
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
            req.setAttribute("userErr",e.getMessage());
            String strNextUrl = (String)Utility.getServletDir()+"/theme/ErrorDisp.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
    }
}
