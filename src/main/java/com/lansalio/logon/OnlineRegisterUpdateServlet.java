/*
 * Handles the registration edit form. It copies request parameters into an OnlineRegister, updates
 * the buyer or seller row chosen by corp_id and userType, and forwards to the success page. Any
 * exception along the way, whether from parsing, date checking or the database, is logged, and the
 * request goes to the error page with the message in the userErr request attribute.
 */
package com.lansalio.logon;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.sql.Date;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OnlineRegisterUpdateServlet extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {

		try {
			String strUserType = req.getParameter("userType");
			String strCorp_id = req.getParameter("corp_id");

			String strAddress = req.getParameter("address");
			String strCity = req.getParameter("city");
			String strProvince = req.getParameter("province");
			String strCountry = req.getParameter("country");
			String strPostcode = req.getParameter("postcode");
			String strLogtime = req.getParameter("logtime");
			String strOperation = req.getParameter("operation");
			String strContact = req.getParameter("contact");
			String strPhone = req.getParameter("phone");
			String strFax = req.getParameter("fax");
			String strEmail = req.getParameter("email");
			String strURL = req.getParameter("URL");
			String strBank = req.getParameter("bank");
			String strBankaccount = req.getParameter("bankaccount");
			String strTaxno = req.getParameter("taxno");
			String strYearincome = req.getParameter("yearincome");
			String strRemark = req.getParameter("remark");
			String strFpaddress = req.getParameter("fpaddress");
			String strFpcity = req.getParameter("fpcity");
			String strFppostcode = req.getParameter("fppostcode");
			String strFpstate = req.getParameter("fpstate");
			String strFpcountry = req.getParameter("fpcountry");
			String strFpphone = req.getParameter("fpphone");
			String strFhaddress = req.getParameter("fhaddress");
			String strFhcity = req.getParameter("fhcity");
			String strFhpostcode = req.getParameter("fhpostcode");
			String strFhstate = req.getParameter("fhstate");
			String strFhcountry = req.getParameter("fhcountry");
			String strFhphone = req.getParameter("fhphone");
			OnlineRegister reg = new OnlineRegister();
			reg.setAddress(strAddress);
			reg.setCity(strCity);
			reg.setProvince(strProvince);
			reg.setCountry(strCountry);
			reg.setPostcode(strPostcode);
		    // A missing or empty logtime leaves the date null. Otherwise Datevalidate rejects a
		    // malformed value with an EsuiteException before Date.valueOf converts it.
		    if (strLogtime != null && !strLogtime.equals("")){
		    	reg.Datevalidate(strLogtime);
		    	reg.setLogtime(Date.valueOf(strLogtime));
		    }
			reg.setOperation(strOperation);
			reg.setContact(strContact);
			reg.setPhone(strPhone);
			reg.setFax(strFax);
			reg.setEmail(strEmail);
			reg.setURL(strURL);
			reg.setBank(strBank);
			reg.setBankaccount(strBankaccount);
			reg.setTaxno(strTaxno);
			// A missing yearincome parameter makes equals throw, and an empty one leaves the
			// income at 0. A non-numeric value fails in parseLong. Each of these failures ends on
			// the error page.
			if(!strYearincome.equals(""))
				reg.setYearincome(Long.parseLong(strYearincome));
			reg.setRemark(strRemark);
			reg.setFpaddress(strFpaddress);
			reg.setFpcity(strFpcity);
			reg.setFppostcode(strFppostcode);
			reg.setFpstate(strFpstate);
			reg.setFpcountry(strFpcountry);
			reg.setFpphone(strFpphone);
			reg.setFhaddress(strFhaddress);
			reg.setFhcity(strFhcity);
			reg.setFhpostcode(strFhpostcode);
			reg.setFhstate(strFhstate);
			reg.setFhcountry(strFhcountry);
			reg.setFhphone(strFhphone);
			// corp_id is parsed as an int and widened to long, so a missing corp_id or one outside
			// int range fails here. userType is passed on as the "0" or "1" type string that
			// update expects.
			reg.update(Integer.parseInt(strCorp_id), strUserType);
				

			// Both forward targets are built under Utility.getServletDir().
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append(
						"/logon/registerok.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(
					strNextUrl);
			rd.forward(req, res);
		} catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			// getMessage can return null, and whatever it returns is what the error page receives
			// as userErr.
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
