/*
 * Assigns a posted template to a posted product through Product.changeTemplate and forwards a
 * result message to the seller save page under userObj. On success the message carries an HTML
 * form that posts the product ID back to the property-list servlet behind a Return button. On a
 * false result it is plain text. Exceptions are logged and shown on the shared error page.
 */
package com.lansalio.sellersv;

import com.lansalio.esuite.product.Product;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProductChangeTemplate extends HttpServlet {

      public void doPost(HttpServletRequest req,HttpServletResponse res)
			throws ServletException,IOException {
        try {
          String strProductID = req.getParameter("ProductID");
		  String strTemplateID = req.getParameter("TemplateID");

          // A null or empty TemplateID stops here with the message No Template on the error page.
          // ProductID gets no such check and fails only if Long.parseLong rejects it.
          if(strTemplateID == null || strTemplateID.equals("")) throw new Exception("No Template");
		  
		  boolean blnSaved = true;
             blnSaved = Product.changeTemplate(Long.parseLong(strProductID), Long.parseLong(strTemplateID));

		  String strMsg = "";
		  if(blnSaved) {
		      strMsg = "Modification Success<form action=\"/servlet/com.lansalio.product.PropertyList\" method=\"post\"><input type=\"hidden\" name=\"ProductID\" value=\"" + strProductID + "\">" +
	                   "<input type=submit value=Return class=b0>" +
					   "</form>";
		  } else {
		      strMsg = "Modification Failed";
		  }
		  req.setAttribute("userObj",strMsg);
		  String strNextUrl = Utility.getServletDir() + "/seller/ProductCateSave.jsp";
		  RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
		  rd.forward(req,res);
        } catch(Exception e) { 
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
		  req.setAttribute("userErr", e.getMessage());
		  String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
		  RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
		  rd.forward(req,res);
        }
      }
}
