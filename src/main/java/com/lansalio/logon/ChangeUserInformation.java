/*
 * Updates the logged-in user's profile from the posted form and writes it with User.save. When a
 * non-blank SMTP host or reply-to value is given, it also updates those company-wide settings
 * through SystemAdmin. It then sends a formatted notice about the change and redirects to a
 * confirmation page. Any exception forwards its message to the theme error page.
 */
package com.lansalio.logon;

import com.lansalio.common.SystemAdmin;
import com.lansalio.esuite.message.AboutMSG;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ChangeUserInformation extends HttpServlet {
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try {
			// Each field is passed to its setter exactly as received, so a field absent from the
			// form reaches the setter as null.
			String userName = req.getParameter("userName");
			String userSexType = req.getParameter("userSexType");
			String userStation = req.getParameter("userStation");
			String userAddress = req.getParameter("userAddress");
			String userPostcode = req.getParameter("userPostcode");
			String userCity = req.getParameter("userCity");
			String userProvince = req.getParameter("userProvince");
			String userCountry = req.getParameter("userCountry");
			String userTelphone = req.getParameter("userTelphone");
			String userFax = req.getParameter("userFax");
			String userEmail = req.getParameter("userEmail");
			String userUrl = req.getParameter("userUrl");
			String SMTPHost = req.getParameter("SMTPHost");
			String SystemReplyTo = req.getParameter("SystemReplyTo");
			HttpSession usersession = req.getSession(false);
			// The setters below change the User object held in the session, so later requests in
			// this session see the new values.
			User updateUser = (User) usersession.getValue("userBag");
			updateUser.getUserID();
			// The corp id is read once and serves both as the SystemAdmin key and as both ids of
			// the notice below.
			long lCorpID = updateUser.getCorpID();
			updateUser.setUserName(userName);
			updateUser.setSexType(userSexType);
			updateUser.setStation(userStation);
			updateUser.setUserAddress(userAddress);
			updateUser.setUserPostcode(userPostcode);
			updateUser.setUserCity(userCity);
			updateUser.setUserProvince(userProvince);
			updateUser.setUserCountry(userCountry);
			updateUser.setUserTelphone(userTelphone);
			updateUser.setUserFax(userFax);
			updateUser.setUserEmail(userEmail);
			updateUser.setUserURL(userUrl);
			updateUser.save();
			// Either non-blank value triggers the update, and both setters are then called. The
			// other value is written as received even if it is null or blank.
			if ((SMTPHost != null && SMTPHost.trim().length() > 0) || (SystemReplyTo != null && SystemReplyTo.trim().length() > 0)) {
				SystemAdmin adm = new SystemAdmin(lCorpID);
				adm.setSMTPHost(SMTPHost);
				adm.setSystemReplyTo(SystemReplyTo);
				adm.save();
			}
			// userName is passed along with a pattern that holds a {0} placeholder.
			AboutMSG.sendNewFmtMessage(lCorpID, lCorpID, userName, "user {0} has been changed");

			// A redirect rather than a forward, so reloading the confirmation page does not post
			// the form again.
			res.sendRedirect(new StringBuffer().append(Utility.getServletDir()).append("/logon/updatepersonalok.html")
					.toString());
		}

		catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp")
					.toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
