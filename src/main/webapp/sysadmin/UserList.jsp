<%@ page import="com.lansalio.sysadmin.UserAction" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	UserAction users = (UserAction) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: logon accounts</title></head>
<body>
<h1>Logon accounts of company <%= html(request.getParameter("CorpID")) %></h1>
<table border="1">
<tr><th>ID</th><th>Code</th><th>Name</th><th>Valid</th></tr>
<% if (users.getRecordCount() > 0) do { %>
<tr><td><%= users.getUserID() %></td><td><%= html(users.getUserCode()) %></td><td><%= html(users.getUserName()) %></td><td><%= html(users.getValid()) %></td></tr>
<% } while (users.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.sysadminsv.AddUser">
<%= hidden("CorpID", request.getParameter("CorpID")) %><%= hidden("SectionType", request.getParameter("SectionType")) %>
<input type="submit" value="Add an account">
</form>
</body>
</html>
