<%@ page import="com.lansalio.esuite.user.User" %>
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
<h1>eSuite: <%= user.getCorpName() %></h1>
<p>Logged on as <%= user.getUserName() %> (<%= user.getUserCode() %>)</p>

<form method="post" action="/servlet/com.lansalio.logon.LogoutServlet">
<input type="submit" value="Log out">
</form>
</body>
</html>
