/*
 * Handles a form post that rewrites an order's invoice address, shipping address and contact
 * details, then shows the order again. It reads the user from the session and builds a buyer
 * remark from the existing remark, a user-and-date label and the new remark text. It fills an
 * InvoiceAddress and a ShipAddress keyed by the same PorderID and saves the invoice one first,
 * then the ship one. It then loads the order and its items, puts them on the request for the order
 * display page and forwards there. Any exception is logged and forwarded to the error page with
 * its message.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.InvoiceAddress;
import com.lansalio.order.Porder;
import com.lansalio.order.PorderItems;
import com.lansalio.order.ShipAddress;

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
 * save the invoice and ship Address Info
 */
public class AddressSave extends HttpServlet {

    public void doPost (HttpServletRequest req,HttpServletResponse res)
        throws ServletException, IOException {

        try {
					// getSession(false) does not create a session; the user is read from the
					// "userBag" session attribute.
					HttpSession usersession = req.getSession(false);
			    User user = (User)usersession.getValue("userBag");

					// With no user in the session, userID stays empty, so the label below shows
					// "[," followed by the date.
					String userID ="";
					if (user != null)
		                userID = user.getUserID()+"";

					String strBuyerRemark = req.getParameter("BuyerRemark");
					String strNewRemark = req.getParameter("NewRemark");
					String strCourier = req.getParameter("Courier");
					String strSellerOrderCode = req.getParameter("SellerOrderCode");
		      String strFirstName = req.getParameter("FirstName");
		      String strLastName = req.getParameter("LastName");
		      String strPhone = req.getParameter("Phone");
		      String strFax = req.getParameter("Fax");
		      String strEmail = req.getParameter("Email");
		      String strCompany = req.getParameter("Company");

					java.sql.Date dtNow = new java.sql.Date(System.currentTimeMillis());
					// The label starts with a newline so each entry begins on its own line; for
					// user 42 it reads "\n[42,<short date>] - ", with the date in the default
					// locale's short format.
					String label = "\n["+ userID +"," + DateFormat.getDateInstance(DateFormat.SHORT).format(dtNow)+"] - ";
					// The stored remark is built as existing history, then the label, then the new
					// text, so each save adds one more entry; with no BuyerRemark the remark
					// starts with the label alone.
					if (strBuyerRemark != null)
						strBuyerRemark = strBuyerRemark + label;
					else
						strBuyerRemark = label;

					// With no NewRemark the remark ends with a bare label.
					if (strNewRemark != null)
						strBuyerRemark = strBuyerRemark + strNewRemark;

					String strPorderID = req.getParameter("PorderID");
          String strInvoiceAddress = req.getParameter("InvoiceAddress");
          String strInvoiceCity = req.getParameter("InvoiceCity");
          String strInvoiceCountry = req.getParameter("InvoiceCountry");
          String strInvoicePhone = req.getParameter("InvoicePhone");
          String strInvoicePostCode = req.getParameter("InvoicePostCode");
          String strShipAddress = req.getParameter("ShipAddress");
		      String strShipCity = req.getParameter("ShipCity");
		      String strShipCountry = req.getParameter("ShipCountry");
		      String strShipPostCode = req.getParameter("ShipPostCode");
		      String strShipPhone = req.getParameter("ShipPhone");


					boolean blnSave = true;
					//save the invoice info..
					  InvoiceAddress ia = new InvoiceAddress(Long.parseLong(strPorderID));
						ShipAddress sa = new ShipAddress(Long.parseLong(strPorderID));

						ia.setAddress(strInvoiceAddress);
						ia.setCity(strInvoiceCity);
						ia.setCountry(strInvoiceCountry);
						ia.setPhone(strInvoicePhone);
						ia.setPostCode(strInvoicePostCode);

						ia.setBuyerRemark(strBuyerRemark);
						ia.setCourier(strCourier);
						ia.setSellerOrderCode(strSellerOrderCode);
						ia.setFirstName(strFirstName);
						ia.setLastName(strLastName);
						ia.setContactPhone(strPhone);
						ia.setFax(strFax);
						ia.setEmail(strEmail);
						ia.setCompany(strCompany);
						// Unlike the label above, this line needs a user in the session; with
						// none, the resulting exception goes to the error page.
						ia.setUserID(user.getUserID());

						blnSave = ia.save();

						sa.setAddress(strShipAddress);
						sa.setCity(strShipCity);
						sa.setCountry(strShipCountry);
						sa.setPostCode(strShipPostCode);
						sa.setPhone(strShipPhone);

						blnSave = sa.save();

						//we need to pass the parameter to page...
						Porder po = new Porder(Long.parseLong(strPorderID), false);
						// Items are loaded with the arguments 10 and 1, the same pair
						// PerformanceInvoiceSave uses when it redisplays an order.
						PorderItems pois = new PorderItems(Long.parseLong(strPorderID), 10, 1);

            // The display page reads the order under "userObj" and its items under "userObj1".
            req.setAttribute("userObj",po);
            req.setAttribute("userObj1",pois);

            String strNextUrl = (String)Utility.getServletDir()+"/MarketPlace/PorderDisp.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
        catch (Exception e) {
            // Only the exception message is logged and shown; it can be null for exceptions raised
            // without one.
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
            req.setAttribute("userErr",e.getMessage());
            String strNextUrl = (String)Utility.getServletDir()+"/theme/ErrorDisp.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
    }
}
