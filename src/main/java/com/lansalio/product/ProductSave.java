/*
 * Creates a new product for the logged-in seller from the product form and reopens the product
 * page on it. The form values are copied onto a fresh Product, numeric fields are parsed to long,
 * and the seller ID comes from the session user's corporate ID before save() stores the product.
 * The page then gets the product as "userObj" and its ID as "ProductID". Parse failures, a missing
 * session and save errors all end on the shared error page.
 */
package com.lansalio.product;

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

public class ProductSave extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,
			IOException {
		try {
			
			//Preload
			String strComment = req.getParameter("Comment");
			
			String strDeliverTime =  req.getParameter("DeliveryTime");
			
			String strDescription =  req.getParameter("Description");
			
			String strMinimum =  req.getParameter("Minimum");
			
			String strPicture =  req.getParameter("Picture");
			
			String strSound =  req.getParameter("Sound");
			
			String strStatus =  req.getParameter("Status");
			
			String strUM =  req.getParameter("UM");
			
			String strURL =  req.getParameter("URL");
			
			String strMultiple = req.getParameter("Multiple");
			
			
			
			Product pi =  new Product();
			
			// This is set before any parsing, so even when a later step fails the request already
			// carries this Product.
			req.setAttribute("userObj", pi);
			
			//Save 
			pi.setComment(strComment);
			// String.valueOf turns a missing DeliveryTime into the text "null", so parseLong still
			// throws NumberFormatException; Minimum and Multiple likewise must be whole numbers.
			pi.setDeliverTime(Long.parseLong(String.valueOf(strDeliverTime)) );
			pi.setDescription( strDescription);
			pi.setMinimum( Long.parseLong(strMinimum) );
			pi.setMultiple( Long.parseLong(strMultiple) );
			pi.setPicture(strPicture);
			pi.setSound(strSound);
			pi.setStatus(strStatus);
			pi.setUM(strUM);
			pi.setURL(strURL);
			// Without a session or a "userBag" user this throws NullPointerException, and the
			// request ends on the error page.
			pi.setSellerID(((com.lansalio.esuite.user.User) req.getSession(false).getValue("userBag")).getCorpID());
			
			pi.save(); 
			
			req.setAttribute("userObj", pi);  
			
			// The ID is read after save(), so the page gets it as it stands once the product is
			// stored.
			req.setAttribute("ProductID" , String.valueOf(pi.getProductID()));
			
			
			String strNextUrl = new StringBuffer().append(
				Utility.getServletDir()).append("/seller/Product.jsp")
			.toString();
			
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		} catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(
					Utility.getServletDir()).append("/theme/ErrorDisp.jsp")
					.toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(
					strNextUrl);
			rd.forward(req, res);
		}

	}
}
