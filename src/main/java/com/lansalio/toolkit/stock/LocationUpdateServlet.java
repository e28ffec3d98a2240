/*
 * Updates or deletes several stock locations in one request. Each parameter whose name begins with
 * cgi marks one row: the rest of the name is the row suffix, and the value is the location id.
 * When parameter tag is "u" each row is loaded, given new loc_code and description values from the
 * suffixed parameters, and written back; any other tag deletes each row. An EsuiteException from
 * any row stops the loop and forwards to StockError.jsp, so rows already handled stay changed.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LocationUpdateServlet  extends HttpServlet {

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

			Enumeration keys = req.getParameterNames();

			while(keys.hasMoreElements()){
				String key=(String)keys.nextElement();

				// Example: a parameter cgi7 with value 42 gives suffix "7", so location 42 takes
				// its new values from loc_code7 and description7.
				if(key.substring(0,3).equals("cgi")){

					String id=key.substring(3);

					if(req.getParameter("tag").equals("u")){

						// Loading first fills loc_id and buyer_id, which update needs and the form
						// does not send.
						Location loc = new Location(req.getParameter("cgi"+id));
						loc.setLoc_code(req.getParameter("loc_code"+id));
						loc.setDescription(req.getParameter("description"+id));
						loc.update();
					}
					else{
						// A blank Location is enough here, since del takes the id as its argument.
						Location locc = new Location();
						locc.del(req.getParameter("cgi"+id));
					}
				}
			}

			// The message depends only on tag, so it is set even when no cgi parameter was sent.
			String successMsg="";
			if(req.getParameter("tag").equals("u")){
				successMsg="Update Success";
			}
			else{
				successMsg="Delete Success";
			}
			req.setAttribute("successMsg",successMsg);
			String goToEnd = Utility.getServletDir()+ "/stock/LocationUpdateSuccess.jsp";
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
