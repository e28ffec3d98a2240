/*
 * Searches sales orders or purchase orders for the picking pages. It needs a User in the session
 * and first clears any soHead and soItemList left from an earlier order view. If orderType is 0,
 * it builds a SELECT on t_sorder from the non-empty filters, runs it through AboutSO.searchSO, and
 * stores the result in the session as soObj so that SOPage can page through it. Otherwise it
 * passes the raw filters to Porders1.searchAsSo with a page size of 10. Any exception is logged
 * and shown through dispmessage.jsp with a back flag.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.AboutSO;
import com.lansalio.order.Porders1;

import java.io.IOException;
import java.sql.Date;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SearchSO extends HttpServlet
{
	// doubles single quotes so a value can sit inside an SQL string literal
	private static String quote(String value)
	{
		// For example, O'Neil becomes O''Neil, so the apostrophe stays inside the literal.
		return value.replace("'","''");
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		try
		{
			HttpSession session=req.getSession();
			if	(session.getValue("userBag") == null)
			  {
				  throw new EsuiteException(" User Not In Session");
			  }
			User user=(User)session.getValue("userBag");
			// soItemList is the item list that SoDetail stores. Removing it and soHead keeps them
			// from outliving a new search.
			if(session.getValue("soHead")!=null)
			{
				session.removeValue("soHead");
			}
			if(session.getValue("soItemList")!=null)
			{
				session.removeValue("soItemList");
			}
			String strSorderCode=req.getParameter("sorderCode");
			String strCustomerName=req.getParameter("customerName");
			String strStatusSo=req.getParameter("statusSo");
			String strStatusPo=req.getParameter("statusPo");
			String strDateMin=req.getParameter("dateMin");
			String strDateMax=req.getParameter("dateMax");
			String strOrderType=req.getParameter("orderType");
			String strPageNo=req.getParameter("PageNo");
			String strSQLSo=null;
			// haveAnd stays null until the first condition is added, and each later filter is then
			// joined with and instead of where. For example, status S1 and code A7 give where
			// sorder_status = 'S1' and sorder_code = 'A7'.
			String haveAnd=null;
			if(strStatusSo!=null&&!(strStatusSo.equals("")))
			{
				strSQLSo=new StringBuffer().append("select sorder_id,create_date,sorder_code,task,ship_date,pay_code,sorder_status from t_sorder where sorder_status = '").append(quote(strStatusSo)).append("' ").toString();
				haveAnd="pass";
			}
			else
			{
				strSQLSo="select sorder_id,create_date,sorder_code,task,ship_date,pay_code,sorder_status from t_sorder ";
			}
			if(strSorderCode!=null&&!(strSorderCode.equals("")))
			{
				if(haveAnd!=null)
				{
					strSQLSo=new StringBuffer().append(strSQLSo).append("and sorder_code = '").append(quote(strSorderCode)).append("' ").toString();
				}
				else
				{
					strSQLSo=new StringBuffer().append(strSQLSo).append("where sorder_code = '").append(quote(strSorderCode)).append("' ").toString();
					haveAnd="pass";
				}
			}
			if(strCustomerName!=null&&!(strCustomerName.equals("")))
			{
				if(haveAnd!=null)
				{
					strSQLSo=new StringBuffer().append(strSQLSo).append("and custom_id in ( select custom_id from t_customer where corp_name = '").append(quote(strCustomerName)).append("') ").toString();
				}
				else
				{
					strSQLSo=new StringBuffer().append(strSQLSo).append("where custom_id in ( select custom_id from t_customer where corp_name = '").append(quote(strCustomerName)).append("') ").toString();
					haveAnd="pass";
				}
			}
			// The dates must come as a pair. A single bound is rejected before any date is parsed.
			if(strDateMin!=null&&!(strDateMin.equals("")))
			{
				if(strDateMax==null||strDateMax.equals(""))
				{
					throw new EsuiteException(" Date Condition Short");
				}
			}
			if(strDateMax!=null&&!(strDateMax.equals("")))
			{
				if(strDateMin==null||strDateMin.equals(""))
				{
					throw new EsuiteException(" Date Condition Short");
				}
			}
			try
			{
				// Date.valueOf is called only to check the yyyy-mm-dd form and its results are
				// discarded. Any parse failure becomes a date format error.
				if(strDateMin!=null&&!(strDateMin.equals(""))&&strDateMax!=null&&!(strDateMax.equals("")))
				{
					Date.valueOf(strDateMin);
					Date.valueOf(strDateMax);
				}
			}
			catch(Exception e)
			{
				throw new EsuiteException(" Date Format Error");
			}
			if(strDateMin!=null&&!(strDateMin.equals("")))
			{
				if(haveAnd!=null)
				{
					// The date strings are appended without quote(), and only strings that
					// Date.valueOf accepted above reach this point. Both bounds are inclusive.
					strSQLSo=new StringBuffer().append(strSQLSo).append("and create_date >=to_date( '").append(strDateMin).append("','yyyy-mm-dd') ").append("and create_date <=to_date('").append(strDateMax).append("','yyyy-mm-dd')").toString();
				}
				else
				{
					strSQLSo=new StringBuffer().append(strSQLSo).append("where create_date >=to_date( '").append(strDateMin).append("','yyyy-mm-dd') ").append("and create_date <=to_date('").append(strDateMax).append("','yyyy-mm-dd')").toString();
					haveAnd="pass";
				}
			}
			// orderType must be present, because a null value throws here and the request ends on
			// the error page.
			if(strOrderType.equals("0"))
			{
				IDContainer soObj=AboutSO.searchSO(strSQLSo);
				session.putValue("soObj",soObj);
				req.setAttribute("statusSo",strStatusSo);
				req.setAttribute("soObj",soObj);
				String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/stock/pick0.jsp").toString();
				RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
				rd.forward(req,res);
			}
			else
			{
				Porders1 pos=new Porders1();
				pos.setBuyerID(user.getCorpID());
				// This path does not use the SQL built above or statusSo. It filters by statusPo
				// with the user's corporation as buyer, and PageNo must be numeric.
				pos.searchAsSo( strSorderCode,strCustomerName,strStatusPo,strDateMin,strDateMax,10,Integer.parseInt(strPageNo));
				req.setAttribute("userObj",pos);
				String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/stock/pick00.jsp").toString();
				RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
				rd.forward(req,res);
			}
		}
		catch(Exception e)
		{
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			// back is set to pass together with the message for dispmessage.jsp.
			req.setAttribute("dispmessage",e.getMessage());
			req.setAttribute("back","pass");
			String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/toolkit/dispmessage.jsp").toString();
			RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req,res);
		}
	}
}
