/*
 * Builds a seller's order report from a posted date range and filters, and hands it to the seller
 * report page. doPost requires a logged-in user and uses that user's corp ID as the seller. It
 * parses the filters, then builds a SalesAndBranch, a CategoryList and a PordersReport and puts
 * all three on the request for Report.jsp. Any exception, including a bad date or number, is
 * logged and its message is shown through the shared error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.product.CategoryList;
import com.lansalio.esuite.user.SalesAndBranch;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.PordersReport;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ReportSearch extends HttpServlet {
	public void doPost(HttpServletRequest req,HttpServletResponse res)throws ServletException,IOException{
		try {
			// getSession(false) returns null instead of creating a session, so a request with no
			// live session ends on the error page with the re-logon message.
			HttpSession usersession = req.getSession(false);
			if (usersession == null)
				throw new Exception("Your login has timed out. Please re-logon");
			User user = (User) usersession.getValue("userBag");
			long sellerID = 0;
			if (user == null)
				throw new Exception("Your login has timed out. Please re-logon");
			else{
				sellerID = user.getCorpID();
			}
			
			String strBeginDate = req.getParameter("minDate");
			String strEndDate = req.getParameter("maxDate");
			Date beginDate = null;
			if(strBeginDate == null || strBeginDate.trim().length() <=0){
				throw new Exception("Need to enter start date");
			}else{
				// Both dates must be in yyyy-MM-dd form; text SimpleDateFormat cannot parse throws
				// ParseException, whose message reaches the error page.
				beginDate = new Date(new SimpleDateFormat("yyyy-MM-dd").parse(strBeginDate).getTime());
			}
			Date endDate = null;
			if(strEndDate == null || strEndDate.trim().length() <=0){
				throw new Exception("Need to enter end date");
			}else{
				endDate = new Date(new SimpleDateFormat("yyyy-MM-dd").parse(strEndDate).getTime());
			}
			
			String strCategoryID = req.getParameter("Category");
			// Category and BuyerID are required numbers; a missing or non-numeric value throws
			// NumberFormatException and ends on the error page.
			long categoryID = Long.parseLong(strCategoryID);
			
			// "0" means all; otherwise a 'B' (branch) or sales prefix followed by the id
			String strBranchSales = req.getParameter("BranchSales");
			long branchSalesID = 0;
			boolean isSales = true;
			// For example, "B12" gives isSales false and id 12, "S7" gives isSales true and id 7,
			// and "0" keeps id 0 with isSales true; any first character other than 'B' counts as
			// sales.
			if(!strBranchSales.equals("0")){
				if(strBranchSales.charAt(0) == 'B'){
					isSales = false;
				}
			   branchSalesID = Long.parseLong(strBranchSales.substring(1));
			}
			String strBuyerID = req.getParameter("BuyerID");
			long buyerID = Long.parseLong(strBuyerID);
			
			String strProductID = req.getParameter("ProductID");
			long lProductID   = 0;
			// ProductID is optional; blank or absent leaves it at 0.
			if(strProductID != null && strProductID.trim().length() >0){
				lProductID = Long.parseLong(strProductID);
			}
			
			SalesAndBranch sAb = new SalesAndBranch(sellerID);
			CategoryList categoryList = new CategoryList();
			PordersReport rpt = new PordersReport(categoryID,branchSalesID,isSales,buyerID,lProductID,beginDate,endDate,sAb,categoryList,sellerID);
			req.setAttribute("SalesAndBranch", sAb);
			req.setAttribute("CategoryList",categoryList);
			req.setAttribute("PordersReport", rpt);
			
			// forward jsp
			String strNextUrl = new StringBuffer()
					.append(Utility.getServletDir())
					.append("/seller/Report.jsp")
					.toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(
					strNextUrl);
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
