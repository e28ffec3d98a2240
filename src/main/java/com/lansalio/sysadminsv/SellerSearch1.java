package com.lansalio.sysadminsv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.sysadmin.SellerAction;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SellerSearch1 extends HttpServlet {

	public SellerSearch1() {
		super();
	}

	/**
	 * The doPost method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to post.
	 * 
	 * @param req the request send by the client to the server
	 * @param res the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try{			
			String strSellerName = req.getParameter("SellerName");
			String strSellerCode = req.getParameter("SellerCode");
		
			String strPageNo = req.getParameter("PageNo");
			if(strPageNo == null || strPageNo.equals("")){
				strPageNo = "1";
			}
			int PageNo = Integer.parseInt(strPageNo);
			SellerAction sa = new SellerAction();
			sa.search(strSellerName,strSellerCode,10,PageNo);
			req.setAttribute("userObj", sa);
			
			String strNextUrl = new StringBuffer().append(Utility.getServletDir())
			        .append("/sysadmin/SellerList.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		} catch(Exception e){
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir())
				.append("/theme/ErrorDisp.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
	
}
