/*
 * Performs the stock moves posted from a form: after the session and right-26 checks it hands the
 * request to StorageMoveControlBean.update, then forwards to StorageMoveSuccess.jsp with
 * successMsg set.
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

public class StorageMoveServlet extends HttpServlet
{
	public void doPost (HttpServletRequest req, HttpServletResponse res)throws ServletException, IOException  
	{
                
	    try
	    {
	        HttpSession session = req.getSession();
	        User user = (User) session.getValue("userBag");

	        if (user==null)
	        {
	            throw new EsuiteException(" User Not In Session");
	        }
	        boolean bRight = user.validateRight(26L);
	        if (!bRight)
	        {
	            throw new EsuiteException(" Invalid Function");
	        }
	        
	        StorageMoveControlBean smc = new StorageMoveControlBean();
	        smc.setRequest(req);
	        
	        // An EsuiteException from update, including its access and database errors, skips the
	        // success page.
	        smc.update();
	        
	        String successMsg		= "Move Success";
	        req.setAttribute("successMsg", successMsg);
	        
	        String goToEnd = Utility.getServletDir() + "/stock/StorageMoveSuccess.jsp";
	        RequestDispatcher rd = getServletContext().getRequestDispatcher(goToEnd);
	        rd.forward(req,res);
	        
	    }
	    catch (EsuiteException e)
	    {
	        System.out.println(e.getMessage());
	        String errMsg = e.toString();
	        req.setAttribute("errMsg", errMsg);
	        try
	        {
	            RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir() + "/stock/StockError.jsp");
	            rd.forward(req,res);
	        }
	        catch (Exception ex)
	        {
	            ex.printStackTrace();
	        }
	    }
	}
	
	/**
	 * GET requests take the same path as POST.
	 */
	public void doGet (HttpServletRequest req, HttpServletResponse res)throws ServletException, IOException 
	{
		doPost(req, res);
	}	
}
