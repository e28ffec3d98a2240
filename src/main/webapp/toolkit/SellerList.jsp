<%@ page import="com.lansalio.sysadmin.SellerAction" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	SellerAction sellers = (SellerAction) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: suppliers</title></head>
<body>
<h1>Choose the supplier</h1>
<table border="1">
<tr><th>ID</th><th>Name</th><th>Code</th><th>Contact</th><th>Phone</th><th></th></tr>
<% if (sellers.getRecordCount() > 0) do { %>
<tr><td><%= sellers.getSellerID() %></td><td><%= html(sellers.getSellerName()) %></td><td><%= html(sellers.getSellerCode()) %></td>
<td><%= html(sellers.getContact()) %></td><td><%= html(sellers.getPhone()) %></td>
<td><form method="post" action="/servlet/com.lansalio.toolkitsv.ProductToolkitAdd1"><%= hidden("SellerID", sellers.getSellerID()) %><%= hidden("SellerName", sellers.getSellerName()) %><input type="submit" value="Choose"></form>
<form method="post" action="/servlet/com.lansalio.toolkitsv.SellerDisp"><%= hidden("SellerID", sellers.getSellerID()) %><input type="submit" value="Details"></form></td></tr>
<% } while (sellers.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.toolkitsv.SellerPage">
Page <%= sellers.getPageNo() %> of <%= sellers.getPageCount() %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
