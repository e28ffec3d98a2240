/*
 * Runs a location search for a session user who holds right 30. The request is handed to Search,
 * and the container returned by locationSel is stored under the attribute DataSetContainer for
 * LocationManagerSearchResults.jsp to display. A missing user or right raises EsuiteException,
 * which is caught and forwarded to StockError.jsp with errMsg set.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LocationManagerSearchServlet extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		try{
			HttpSession session = req.getSession();
			 User user = (User)session.getValue("userBag");
		       //  Effective Human
		    if(user== null) {
		      throw new EsuiteException(" User Not In Session");
		    }
		   //Effective Right
    		boolean bRight = user.validateRight(30);
    		if(!bRight){
    			 throw new EsuiteException(" Invalid Function");
    		}
			Search sea = new Search();
			sea.setRequest(req);
			DataSetContainer rc=sea.locationSel();

			// The results page must read the container under this exact attribute name.
			req.setAttribute("DataSetContainer", rc);
			String goToEnd = Utility.getServletDir()+ "/stock/LocationManagerSearchResults.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(goToEnd);
			rd.forward(req, res);
		}catch(EsuiteException e){
			System.out.println(e.getMessage());
			String errMsg=e.toString();
			req.setAttribute("errMsg", errMsg);
			try {
			    RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir() + "/stock/StockError.jsp");
			    rd.forward(req, res);
			} catch (Exception ex) {
			      ex.printStackTrace();
			}
		}
	}

	/**
	 * GET is handled exactly as POST.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res)
		  throws ServletException, IOException {

	  doPost(req,res);
	}

}
