/*
 * Saves the property values posted for a product, then shows that product's property list again.
 * doPost hands the product ID and the PropertyID and PropertyValue arrays to PropertyItem.save. It
 * then runs the same PropertyAction search as PropertyList and forwards to the same page. Any
 * exception is logged and its message forwarded to the error page.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.PropertyAction;
import com.lansalio.esuite.product.PropertyItem;
import com.lansalio.esuite.util.GlobalLogger;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PropertySave extends HttpServlet{

	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException{

		  try{

			  
        String strProductID = req.getParameter("ProductID"); 
       // getParameterValues returns null when a field is absent and one entry per occurrence
       // otherwise. Both arrays are passed to the save exactly as received.
       String strPropertyID[] = req.getParameterValues("PropertyID");
        String strPropertyValue[] = req.getParameterValues("PropertyValue");
       
        boolean blnSave=true; 
        // ProductID is parsed here first, so a missing or non-numeric ID fails before anything is
        // saved or searched.
        blnSave = PropertyItem.save(Long.parseLong(strProductID),strPropertyID,strPropertyValue);
        
        
		  // The search runs after the save, so the page lists the values as they stand after this
		  // request.
		  PropertyAction pa = new PropertyAction();
	      pa.searchInProduct(Long.parseLong(strProductID));
		  req.setAttribute("userObj", pa);
		  req.setAttribute("ProductID",strProductID);

			  String strNextUrl = new StringBuffer().append (
			     com.lansalio.esuite.util.Utility.getServletDir())
			        .append("/seller/PropertyList1.jsp").toString();
			  RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
	  		  rd.forward(req,res);

			}catch(Exception e){
				GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
				req.setAttribute("userErr",e.getMessage());
				String strNextUrl = new StringBuffer().append (
						com.lansalio.esuite.util.Utility.getServletDir()).append(
								"/theme/ErrorDisp.jsp").toString();
				RequestDispatcher rd = getServletContext()
						.getRequestDispatcher(strNextUrl);
				rd.forward(req, res);
			}
	}

}
