/*
 * Final step of toolkit product entry. It saves the ProductToolkit that the earlier steps left in
 * the session under "SessionObj". It then forwards to the save result page with "Success" or
 * "Failed" under "userObj". Exceptions are logged and sent to the error page with the message
 * under "userErr".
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
 * 商品保存
 *
 */
public class ProductToolkitAdd2 extends HttpServlet {
    @Override
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException  {
	try {
            HttpSession usersession = req.getSession(false);
            // Calling this without the earlier steps leaves no usable object, so the save call
            // throws and the catch shows the error page.
            ProductToolkit pti=( ProductToolkit)usersession.getValue("SessionObj");
            boolean blnSaved=true;
            // The boolean returned by save picks the message. The object stays in the session
            // afterwards.
            blnSaved=pti.save();
            String strMsg="";
            if(blnSaved)
                strMsg="Success";
            else
                strMsg="Failed";
            req.setAttribute("userObj", strMsg);
           String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/seller/ProductCateSave.jsp").toString();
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
