/*
 * Enters received stock. Once a "userBag" User with right 27 is found, it hands the request to a
 * new StorageEnterControlBean, calls storageEnter, and forwards to the entry success page with
 * "successMsg" set. EsuiteExceptions go to the stock error page with "errMsg", and doGet delegates
 * to doPost.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class StorageEnterServlet extends HttpServlet {

    public void doPost(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException {
    	try{

    		HttpSession session = req.getSession();
    		User user = (User)session.getValue("userBag");
    		if(user == null) {
    			throw new EsuiteException(" User Not In Session");
    		}

    		boolean bRight = user.validateRight(27L);
    		if(!bRight) {
    			throw new EsuiteException(" Invalid Function");
    		}

    		StorageEnterControlBean sec = new StorageEnterControlBean();
    		sec.setRequest(req);
    		sec.storageEnter();

    		// storageEnter returns normally after logging an SQLException from its own work, so
    		// only exceptions it rethrows keep this success forward from running.
    		String successMsg = "Enter Stock Success";
            req.setAttribute("successMsg", successMsg);

    		String goToEnd = Utility.getServletDir() + "/stock/StorageEnterSuccess.jsp";
    		RequestDispatcher rd = getServletContext().getRequestDispatcher(goToEnd);

    		rd.forward(req, res);

    	} catch(SQLException sqle) {
    		// An SQLException that reaches here, such as one from a failed rollback inside
    		// storageEnter, is only logged, and no page is forwarded.
    		System.out.println(sqle.getMessage());
    	} catch(EsuiteException e) {
    		System.out.println(e.getMessage());
    		String errMsg = e.toString();
    		req.setAttribute("errMsg", errMsg);
    		try {
    			RequestDispatcher rd = getServletContext()
    			.getRequestDispatcher(Utility.getServletDir() + "/stock/StockError.jsp");
    			rd.forward(req, res);
    		} catch(Exception ex) {
    			ex.printStackTrace();
    		}
    	}
    }
    public void doGet(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException {
    	doPost(req, res);
    }

}
