<%@ page import="com.lansalio.esuite.user.User" %>
<%
	// after an online registration (no one logged on) or a profile update
	User user = (User) session.getValue("userBag");
%>
<html>
<head><title>eSuite: company saved</title></head>
<body>
<h1>Company saved</h1>
<% if (user == null) { %>
<p>Your company has been registered.</p>
<p><a href="/index.html">Log on</a></p>
<% } else { %>
<p>The company profile has been saved.</p>
<p><a href="/logon/index_<%= user.getSectionType().equals("0") ? "buyer" : "seller" %>.jsp">Home</a></p>
<% } %>
</body>
</html>
