/*
 * Builds one page of the product list for the buyer's corporation. A Products4 is created from the
 * buyer corporation ID, the product key, the page size and the page number, and stored as
 * "userObj". The "search" parameter chooses the list page: "correct" gives ProductList.jsp, "move"
 * gives MoveProductList.jsp and "select" gives SelectProductList.jsp.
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

public class ProductSearch extends HttpServlet{
	
	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, java.io.IOException{

			String strProductKey = req.getParameter("ProductKey");
			if(strProductKey==null)
				strProductKey = "";
			String strBrand = req.getParameter("Brand");
			if(strBrand==null)
				strBrand = "";

			String strPriceMin = req.getParameter("PriceMin");
			if(strPriceMin==null || strPriceMin.trim().equals(""))
				strPriceMin = "0";

			String strPriceMax = req.getParameter("PriceMax");
			if(strPriceMax==null || strPriceMax.trim().equals(""))
				strPriceMax = "0";
			String strSupplierID = req.getParameter("SupplierID");


			strSupplierID="1";


			// Paging has no defaults here; Integer.parseInt throws on a missing or non-numeric
			// PageSize or PageNo.
			String strPageSize = req.getParameter("PageSize");
			String strPageNo   = req.getParameter("PageNo");                        
			HttpSession session=req.getSession(false);
			User user = (User)session.getValue("userBag");
		    // With no user in the session, the buyer ID passed on is the empty string.
		    String buyerid="";
			if(user!=null)
				buyerid=""+user.getCorpID();

			Products4 pts = new Products4(buyerid,strProductKey,Integer.parseInt(strPageSize),Integer.parseInt(strPageNo));            
			
			System.out.println(pts.getPageNo());
			req.setAttribute("userObj",pts);	
			
			// If search matches none of the three values, strNextUrl stays empty when the request
			// is forwarded.
			String strNextUrl="";
			if(req.getParameter("search").equals("correct") ){
				strNextUrl = Utility.getServletDir()+"/stock/ProductList.jsp";
			}
			if(req.getParameter("search").equals("move") ){
				strNextUrl = Utility.getServletDir()+"/stock/MoveProductList.jsp";
			}
			if(req.getParameter("search").equals("select") ){
				strNextUrl = Utility.getServletDir()+"/stock/SelectProductList.jsp";
			}
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);

	}
}
