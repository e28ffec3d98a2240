/*
 * Prepares the category picker used when assigning a product to a category. It loads one page of
 * child categories under the chosen parent and builds the breadcrumb path text. It then decides
 * whether the parent may be saved as the product's category and forwards everything to
 * Categorys1.jsp as attributes userObj through userObj7. Any exception, including a missing or
 * non-numeric CategoryID or PageNo, is logged and shown on the shared error page instead.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.Category;
import com.lansalio.esuite.product.Categorys;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CategoryList1 extends HttpServlet {
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try{
       String strFatherID = req.getParameter("CategoryID");
			 String strCategorys = req.getParameter("Categorys");
			 String strCategoryName = req.getParameter("CategoryName");
			 String strProductID = req.getParameter("ProductID");
			 String strAddOrReplace = req.getParameter("AddOrReplace");
			 String strPageNo = req.getParameter("PageNo");
			 // A missing or blank page number falls back to the first page.
			 if (strPageNo == null || strPageNo.equals("")) strPageNo = "1";
			 // Fetches page strPageNo of the parent's children at 10 entries per page; a null
			 // CategoryID makes Long.parseLong throw, which lands in the catch block.
			 Categorys cts = new Categorys(Long.parseLong(strFatherID), 10, Integer.parseInt(strPageNo));
			 String strCate =null;
			 // The breadcrumb appends the current name after ">>", e.g. Categorys "Tools" and
			 // CategoryName "Saws" give "Tools>>Saws"; with no prior path it is just the name,
			 // which may be null.
			 if (strCategorys != null && !strCategorys.trim().equals("")) 
			 	strCate = strCategorys + ">>" + strCategoryName;
			 else strCate = strCategoryName;
			 
			 // Only a leaf parent can be saved: "1" when getChildCount returns 0, otherwise "0".
			 String strCanSave = "1";
			 if (Category.getChildCount(Long.parseLong(strFatherID)) == 0)
			 	strCanSave = "1";
			 else
			 	strCanSave = "0";
       // The JSP reads these positional attribute names, so what each userObjN holds must stay in
       // step with Categorys1.jsp.
       req.setAttribute("userObj", cts);
			 req.setAttribute("userObj1", strCate);
			 req.setAttribute("userObj2", strCanSave);
			 req.setAttribute("userObj3", strProductID);
			 req.setAttribute("userObj4", strFatherID);
			 req.setAttribute("userObj5", strAddOrReplace);
			 req.setAttribute("userObj6", strCategorys);
			 req.setAttribute("userObj7", strCategoryName);
       String strNextUrl = Utility.getServletDir() + "/seller/Categorys1.jsp";
       RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
       rd.forward(req, res);
		}
		catch (Exception e){
		  // Logs the message at SEVERE and hands it to the shared error page under userErr.
		  GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
