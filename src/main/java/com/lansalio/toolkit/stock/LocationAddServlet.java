/*
 * Creates a stock location for a logged-in user. It requires a User in the session under userBag
 * who holds right 30 and has section type "0". It fills a Location from the loc_code and
 * description parameters, takes buyer_id from the user's corporation id, and calls add. Success
 * forwards to LocationAddSuccess.jsp with successMsg set, and any EsuiteException forwards to
 * StockError.jsp with errMsg set.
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

public class LocationAddServlet extends HttpServlet {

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

			String buyerid = "";

			Location loc = new Location();
			loc.setLoc_code(req.getParameter("loc_code"));
			loc.setDescription(req.getParameter("description"));

			// The session user is read again here; only section type "0" may add, and that user's
			// corp id becomes the buyer id.
			if(session.getValue("userBag")!=null){
				User uu=(User)session.getValue("userBag");
				if(!uu.getSectionType().equals("0")){
					   String rightRoleError= " Invalid Access Right";
					   throw new EsuiteException(rightRoleError);
    			}
				// Appending to the empty string makes the corp id text, e.g. corp id 12 gives
				// "12", which Location.add parses back to an int.
				buyerid = buyerid + uu.getCorpID();
			}

			loc.setBuyer_id(buyerid);

			loc.add();

			String successMsg="Add Stock Success";
			req.setAttribute("successMsg",successMsg);
			String goToEnd = Utility.getServletDir()+ "/stock/LocationAddSuccess.jsp";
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
