/*
 * Shows the price list for one product as seen by the logged-in user's company. doPost needs an
 * existing session holding a User under "userBag" and takes that user's corporate ID as the buyer.
 * It loads prices with ProductPrices.searchPrice and forwards to the toolkit price page with the
 * result under "userObj". Any exception, such as a timed-out login or a non-numeric ProductID, is
 * logged and forwarded to the shared error page with its message under "userErr".
 */
package com.lansalio.toolkitsv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.product.ProductPrices;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 采购工具箱,产品报价
 *
 */
public class DispPrice extends HttpServlet {
    @Override
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException  {
	try {
             String strBuyerID=null;
             User user=null;
             // getSession(false) never creates a session, so a request without one ends on the
             // error page rather than reaching the User lookup.
             HttpSession usersession = req.getSession(false);
             if(usersession==null)
            throw new EsuiteException("Your login has timed out. Please re-logon");
            user =(User)usersession.getValue("userBag");
             if(user==null)
            throw new EsuiteException("Your login has timed out. Please re-logon");
            // Both branches set the buyer ID to the corporate ID as a decimal string, which is
            // parsed back below; corp 42 gives "42" and then 42L.
            if(user.getSectionType().equals("0"))
            strBuyerID=String.valueOf(user.getCorpID());
            else
            strBuyerID=String.valueOf(user.getCorpID());

            String strProductID=(String)req.getParameter("ProductID");
            ProductPrices pps=new ProductPrices();
            // A missing or non-numeric ProductID makes Long.parseLong throw NumberFormatException,
            // which the catch turns into the error page.
            pps.searchPrice(Long.parseLong(strBuyerID),Long.parseLong(strProductID));
            req.setAttribute("userObj", pps);
           // The target path is the servlet directory from Utility followed by
           // "/toolkit/ProductPrices.jsp".
           String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/toolkit/ProductPrices.jsp").toString();
           RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
           rd.forward(req, res);
        } catch(Exception  e) {
           GlobalLogger.getLogger().log(Level.SEVERE,e.getMessage());
		req.setAttribute("userErr",e.getMessage());
           String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
          RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
          rd.forward(req, res);
	}
    }
}
