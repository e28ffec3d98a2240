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

<%@ include file="/WEB-INF/jspf/home/buyer-marketplace.jspf" %>
<%@ include file="/WEB-INF/jspf/home/buyer-orders.jspf" %>
<%@ include file="/WEB-INF/jspf/home/buyer-toolkit.jspf" %>
<%@ include file="/WEB-INF/jspf/home/buyer-customers.jspf" %>
<%@ include file="/WEB-INF/jspf/home/buyer-sales.jspf" %>
<%@ include file="/WEB-INF/jspf/home/buyer-stock.jspf" %>
<%@ include file="/WEB-INF/jspf/home/buyer-company.jspf" %>

<form method="post" action="/servlet/com.lansalio.logon.LogoutServlet">
<input type="submit" value="Log out">
</form>
</body>
</html>
