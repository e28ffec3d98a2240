/*
 * Handles a stock-correction request by checking that the session holds a user with right 29,
 * passing the request to a StorageCorrectControlBean to perform the update, and forwarding to a
 * success page. Any exception along the way, including a missing user or right, becomes an errMsg
 * request attribute and a forward to the error page instead.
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

public class StorageUpdateServlet extends HttpServlet{

	public void doPost( HttpServletRequest req,HttpServletResponse res ) throws ServletException, IOException{
		try{
			HttpSession session = req.getSession();
			User user = (User)session.getValue("userBag");
			if(user==null)
				throw new EsuiteException(" User Not In Session");
			// A missing right is reported through the same error page as any other failure.
			boolean bRight = user.validateRight(29L);
			if(!bRight)
				throw new EsuiteException(" Invalid Function");
			StorageCorrectControlBean scc = new StorageCorrectControlBean();
			scc.setRequest(req);
			scc.update();
			
			String successMsg = "Stock in Success";
			req.setAttribute("successMsg", successMsg);
			// Both JSP paths are built under Utility.getServletDir(), so changing that directory
			// moves both pages.
			String goToEnd = new StringBuffer().append(Utility.getServletDir()).append("/stock/StorageCorrectSuccess.jsp").toString();	
			RequestDispatcher rd = getServletContext().getRequestDispatcher(goToEnd);
			rd.forward(req,res);
		}catch( Exception e){
			System.out.println( e.getMessage() );
			// The attribute carries e.toString() rather than only the message printed above.
			String errMsg = e.toString();
			req.setAttribute("errMsg",errMsg);
			try{
				RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(Utility.getServletDir()).append("/stock/StockError.jsp").toString());
				rd.forward(req,res);
			}catch(Exception ee){
				ee.printStackTrace();
			}	
		
		}
	}
	public void doGet( HttpServletRequest req,HttpServletResponse res ) throws ServletException, IOException{
		// GET requests run the same session check, right check and update as POST.
		doPost(req,res);
	}
}
