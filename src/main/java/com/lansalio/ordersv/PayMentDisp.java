/*
 * Prepares the payment page for an order. It requires a live session holding a user, takes the
 * account to use from the user's corp ID, and loads the order, the seller named by SellerID and
 * the order's buyer. It also loads a distributor as a Buyer when one applies. These objects and
 * two strings go on the request as userObj to userObj5 before forwarding to payment1.jsp;
 * failures, including a timed-out login, go to the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Buyer;
import com.lansalio.order.Porder;
import com.lansalio.order.Seller;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet Class
 * get the payMent method info.
 */
public class PayMentDisp extends HttpServlet {

    public void doPost (HttpServletRequest req,HttpServletResponse res)
        throws ServletException, IOException {

        try {
						String strPorderID = req.getParameter("PorderID");
						String strSellerID = req.getParameter("SellerID");
						String strDistributerID = req.getParameter("DistributerID");

						HttpSession usersession = req.getSession(false);
						// A missing session and a missing user raise the same EsuiteException,
						// whose message the error page shows.
						if (usersession == null)
						{
						    throw new EsuiteException("Your login has timed out. Please re-logon");
						}

			      User user = (User) usersession.getValue("userBag");
			      if (user == null)
			      {
						    throw new EsuiteException("Your login has timed out. Please re-logon");
						}

			    String strBuyerID;
					// Both branches take the ID from the user's corp ID, so the section type does
					// not change the result.
					if (user.getSectionType().equals("0"))
					{
							strBuyerID = String.valueOf(user.getCorpID()) ;
					}
					else
					{
							strBuyerID = String.valueOf(user.getCorpID());
					}

					// This account string is passed to the page as userObj3.
					String strUseAccount = strBuyerID;

					//we need to pass the parameter to page...
					Porder po = new Porder(Long.parseLong(strPorderID), false);
					Seller se = new Seller(Long.parseLong(strSellerID));

					// The buyer comes from the order's own buyer ID, not from the session user.
					Buyer by = new Buyer(po.getBuyerID());
					Buyer db = null;
           String strHaveDis = "0";

					// The null check runs first so equals is never called on null. A distributor
					// is loaded only when DistributerID is present, not "0" and different from
					// SellerID: SellerID 7 with DistributerID 7 leaves db null and strHaveDis "0",
					// while DistributerID 9 loads buyer 9 and sets "1".
					if ((strDistributerID!=null)&&(!strDistributerID.equals("0"))&&(!strSellerID.equals(strDistributerID)))
					{
					  db = new Buyer(Long.parseLong(strDistributerID));
						strHaveDis = "1";
					}

          req.setAttribute("userObj",po);
					req.setAttribute("userObj1",se);
          req.setAttribute("userObj2",by);
					req.setAttribute("userObj3",strUseAccount);
					// userObj4 may be null; userObj5 tells the page whether a distributor was
					// loaded.
					req.setAttribute("userObj4",db);
          req.setAttribute("userObj5",strHaveDis);

            String strNextUrl = (String)Utility.getServletDir()+"/MarketPlace/payment1.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
        catch (Exception e) {
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
            req.setAttribute("userErr",e.getMessage());
            String strNextUrl = (String)Utility.getServletDir()+"/theme/ErrorDisp.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
    }
}
