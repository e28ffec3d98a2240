/*
 * Runs the same category-picker flow, but resolves a type name as well. It reads the first 20
 * children of the parent and scans them for the entry whose type ID matches TypeID to get its
 * display name. It then derives the breadcrumb and the leaf-only save flag and forwards to
 * Categorys2.jsp. The Categorys list is walked with next() during the scan and then rebuilt, so
 * the object handed to the JSP is a fresh one.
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

public class CategoryList2 extends HttpServlet {
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try{
		 String strFatherID = req.getParameter("CategoryID");
		 String strCategorys = req.getParameter("Categorys");
		 // Null breadcrumb parts become empty strings, so the path built below never contains the
		 // text "null".
		 if (strCategorys == null) strCategorys = "";
		 String strCategoryName = req.getParameter("CategoryName");
		 if (strCategoryName == null) strCategoryName = "";
		 String  strProductID = req.getParameter("ProductID");
		 String  strAddOrReplace = req.getParameter("AddOrReplace");
		 String  strTypeID = req.getParameter("TypeID");
		 String  strTypeName = null;
		 // Only the first page of 20 children is searched, so a matching type beyond that page
		 // leaves strTypeName null.
		 Categorys  cts = new Categorys(Long.parseLong(strFatherID), 20, 1);
		 // The do-while checks the entry the list is on before the first next() call; if several
		 // entries match, the last one wins, and a missing TypeID makes parseLong throw into the
		 // catch block.
		 do{
		  if (cts.getTypeID() == Long.parseLong(strTypeID)) strTypeName = cts.getTypeName(); 
		 }while (cts.next());
		 // Rebuilt after the scan so the JSP receives a new list rather than the one the loop
		 // advanced to its end.
		 cts = new Categorys(Long.parseLong(strFatherID), 20, 1);
		 
		 // Parent 0 with no matching child is labelled "Root"; any other unmatched parent keeps a
		 // null type name.
		 if (strFatherID.equals("0") && strTypeName == null) strTypeName = "Root";
		 String  strCate = null;
		 
		 // Both parts are non-null here, so "" and "Saws" give "Saws" while "Tools" and "Saws"
		 // give "Tools>>Saws".
		 if (strCategorys != null && !strCategorys.trim().equals("")) 
		 	strCate = strCategorys + ">>" + strCategoryName;
		 else strCate = strCategoryName;
		 
	   // "1" only when the parent has no child categories, otherwise "0".
	   String  strCanSave = "1";
		 if (Category.getChildCount(Long.parseLong(strFatherID)) == 0)
		 	strCanSave = "1";
		 else 
		 	strCanSave = "0";
     req.setAttribute("userObj", cts);
	   req.setAttribute("userObj1", strCate);
		 req.setAttribute("userObj2", strCanSave);
		 req.setAttribute("userObj3", strProductID);
		 req.setAttribute("userObj4", strFatherID);
		 req.setAttribute("userObj5", strAddOrReplace);
		 // Here userObj6 and userObj7 carry the type ID and resolved type name, unlike the
		 // first-step page, which puts the path parts in those slots.
		 req.setAttribute("userObj6", strTypeID);
		 req.setAttribute("userObj7", strTypeName);
     String strNextUrl = Utility.getServletDir() + "/seller/Categorys2.jsp";
     RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
     rd.forward(req, res);
		}
		catch (Exception e){
		  GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
		  req.setAttribute("userErr", e.getMessage());
		  String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
		  RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
		  rd.forward(req, res);
		}
	}
}
