/*
 * Opens the edit form for one category by forwarding the CategoryID and FatherID form values
 * unchanged, as request attributes of the same names, to sysadmin/CategoryChange.jsp. Failures are
 * logged at SEVERE and shown on ErrorDisp.jsp through userErr.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.Category;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CategoryChange extends HttpServlet
{
    public void doPost(HttpServletRequest req,HttpServletResponse res) throws ServletException,IOException{
        try{
            String strCategoryID = req.getParameter("CategoryID");
            String strFatherID = req.getParameter("FatherID");
            // Parsing the ID here sends a missing or non-numeric CategoryID to the error page
            // instead of the form.
            Category pi = new Category(Long.parseLong(strCategoryID)) ;

            // The attributes carry the original strings, not the parsed ID.
            req.setAttribute("CategoryID",strCategoryID);
            req.setAttribute("FatherID",strFatherID);
            String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/sysadmin/CategoryChange.jsp").
                                toString();
            RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);
          }catch(Exception e){
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
            req.setAttribute("userErr",e.getMessage());
            String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").
                                toString();
            RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);
          }
    }
}
