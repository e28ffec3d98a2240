/*
 * Builds one page of the product list, as ProductSearch does, but supplies default paging values.
 * The result is forwarded to the "1" variant of the list page that the "search" parameter chooses.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.product.Products4;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Utility;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ProductSearch1 extends HttpServlet{
	public void doPost(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, java.io.IOException{

		String strProductKey = req.getParameter("ProductKey");
		if(strProductKey==null)
			strProductKey = "";
		int PageSize = 0 ;
		int PageNo   = 0 ;

		// Traced defaults: with no paging parameters, PageSize becomes 10 and PageNo becomes 1.
		// With PageNo=3 and PageSize=20 both are parsed. A PageSize sent without PageNo stays 0,
		// and a PageNo sent without PageSize makes parseInt throw.
		if(req.getParameter("PageSize") == null){ 
			PageSize = 10;				  
		}
		if(req.getParameter("PageNo") == null){
			PageNo = 1 ;
		}
		else{                                                                                                                                                    
			PageSize = Integer.parseInt(req.getParameter("PageSize"));
			PageNo   = Integer.parseInt(req.getParameter("PageNo"));
		}


		HttpSession session=req.getSession(false);
		User user = (User)session.getValue("userBag");
		// With no user in the session, the buyer ID passed to Products4 is the empty string.
		String buyerid="";
		if(user!=null)
			buyerid=""+user.getCorpID();

		Products4 pts = new Products4(buyerid,strProductKey,PageSize,PageNo);            

		req.setAttribute("userObj",pts);	
		String strNextUrl="";
		// The three checks are independent. A search value outside "correct", "move" and "select"
		// leaves the URL empty, and a missing one throws NullPointerException.
		if(req.getParameter("search").equals("correct") ){
			strNextUrl = Utility.getServletDir()+"/stock/ProductList1.jsp";
		}
		if(req.getParameter("search").equals("move") ){
			strNextUrl = Utility.getServletDir()+"/stock/MoveProductList1.jsp";
		}
		if(req.getParameter("search").equals("select") ){
			strNextUrl = Utility.getServletDir()+"/stock/SelectProductList1.jsp";
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
		rd.forward(req, res);

	}
}
