/*
 * Second step of toolkit product entry. It takes the SellerID and SellerName chosen from the
 * seller list, sets them on the ProductToolkit kept in the session under "SessionObj", and
 * forwards to the page that shows the product before it is saved. Exceptions are logged and
 * forwarded to the error page with the message under "userErr".
 */
package com.lansalio.toolkitsv;

import com.lansalio.esuite.product.ProductToolkit;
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
 * 为会话中的商品设置所选供应商
 *
 */
public class ProductToolkitAdd1 extends HttpServlet {
    @Override
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException  {
	try {
            HttpSession usersession = req.getSession(false);
            // The object is the one stored by ProductToolkitAdd; no login check is made here.
            ProductToolkit pti=( ProductToolkit)usersession.getValue("SessionObj");
            String strSellerID=(String)req.getParameter("SellerID");
            String strSellerName=(String)req.getParameter("SellerName");
            // A missing or non-numeric SellerID makes parseLong throw before any setter runs, so
            // the session object keeps its earlier values.
            pti.setSellerID(Long.parseLong(strSellerID));
            pti.setSellerName(strSellerName);
            // The same object is put back under the same key.
            usersession.putValue("SessionObj", pti);
           String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/toolkit/ProductNotOnMkpDisp.jsp").toString();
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
