/*
 * Adds child categories under a parent and then shows the parent's refreshed child list. The
 * posted ChildName values go to Category.addChildren with the parsed FatherID, and a message is
 * sent for each non-blank name. A Categorys built from FatherID, 5 and the page number is then
 * forwarded as userObj to CategoryList2.jsp. Any exception is logged and shown on ErrorDisp.jsp
 * via userErr.
 */
package com.lansalio.product;

import com.lansalio.esuite.message.AboutMSG;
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

public class CategoryAdd1 extends HttpServlet
{
    public void doPost(HttpServletRequest req,HttpServletResponse res) throws ServletException,IOException
    {
        try{
          String strFatherID = req.getParameter("FatherID");
          String[] strChildName = req.getParameterValues("ChildName");
          String strFatherName = req.getParameter("FatherName");
          // The whole array, blank entries included, is passed to addChildren; the blank check
          // below filters only the messages.
          Category.addChildren(Long.parseLong(strFatherID),strChildName);
//reback information
              for (int i=0;i<strChildName.length;i++)
              {
               // Null, empty and whitespace-only names are skipped, so an entry of "  " trims to
               // length 0 and sends no message.
               if(strChildName[i]!=null&&strChildName[i].trim().length()>0)
                AboutMSG.sendNewFmtMessage(strChildName[i],"new type {0} has been added");
              }
              String strPageNo = req.getParameter("PageNo");
               // A missing or empty PageNo defaults to page 1; a non-numeric one fails
               // Integer.parseInt and goes to the error page.
               if(strPageNo==null||strPageNo.equals(""))
                strPageNo = "1";
            Categorys cts = new Categorys(Long.parseLong(strFatherID),5,Integer.parseInt(strPageNo));

            req.setAttribute("userObj", cts);
            String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/theme/CategoryList2.jsp").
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
