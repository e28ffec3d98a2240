<%@ page import="com.lansalio.esuite.user.User" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	User user = (User) session.getValue("userBag");
	if (user == null) {
		response.sendRedirect("/index.html");
		return;
	}
%>
<html>
<head><title>eSuite</title></head>
<body>
<h1>eSuite: <%= html(user.getCorpName()) %></h1>
<p>Logged on as <%= html(user.getUserName()) %> (<%= html(user.getUserCode()) %>)</p>

<%@ include file="/WEB-INF/jspf/home/seller-orders.jspf" %>
<%@ include file="/WEB-INF/jspf/home/seller-catalogue.jspf" %>
<%@ include file="/WEB-INF/jspf/home/seller-company.jspf" %>

<form method="post" action="/servlet/com.lansalio.logon.LogoutServlet">
<input type="submit" value="Log out">
</form>
</body>
</html>
