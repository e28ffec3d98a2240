<%@ page import="com.lansalio.esuite.user.User,com.lansalio.logon.OnlineRegisterSearch" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the own company's profile, posted to OnlineRegisterUpdateServlet
	User user = (User) session.getValue("userBag");
	if (user == null) {
		response.sendRedirect("/index.html");
		return;
	}
	OnlineRegisterSearch company = new OnlineRegisterSearch(user.getCorpID(), user.getSectionType());
	// a seller's registration date is its create date
	Object logtime = user.getSectionType().equals("1") ? company.getCreatedate() : company.getLogtime();
%>
<html>
<head><title>eSuite: company profile</title></head>
<body>
<h1>Company profile: <%= html(company.getCompanyname()) %></h1>
<form method="post" action="/servlet/com.lansalio.logon.OnlineRegisterUpdateServlet">
<%= hidden("corp_id", user.getCorpID()) %><%= hidden("userType", user.getSectionType()) %>
<table>
<tr><td>Short name</td><td><%= html(company.getShortname()) %></td></tr>
<%= field("Registered (yyyy-mm-dd)", "logtime", logtime) %>
<%@ include file="/WEB-INF/jspf/company.jspf" %>
</table>
<input type="submit" value="Save">
</form>
</body>
</html>
