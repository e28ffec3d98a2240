<%@ page import="com.lansalio.sysadmin.LogonList" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the logon history, newest first, ten lines a page
	String pageNo = request.getParameter("PageNo");
	int pageNumber = pageNo == null || pageNo.length() == 0 ? 1 : Integer.parseInt(pageNo);
	LogonList logons = new LogonList(pageNumber, 10);
%>
<html>
<head><title>eSuite: logon history</title></head>
<body>
<h1>Logon history, page <%= pageNumber %></h1>
<table border="1">
<tr><th>Time</th><th>Logon</th><th>User</th><th>Company</th></tr>
<% logons.begin(); while (logons.next()) { %>
<tr><td><%= html(logons.getTime()) %></td><td><%= html(logons.getLogonID()) %></td><td><%= html(logons.getUserName()) %></td><td><%= html(logons.getCorpName()) %></td></tr>
<% } %>
</table>
<% if (!logons.isEOF()) { %>
<form method="post" action="/sysadmin/LogonList.jsp"><%= hidden("PageNo", pageNumber + 1) %><input type="submit" value="Older"></form>
<% } %>
<p><a href="/logon/index_sysadmin.jsp">Home</a></p>
</body>
</html>
