<%@ page import="com.lansalio.esuite.product.Categorys" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Categorys categorys = (Categorys) request.getAttribute("userObj");
	String path = categorys.getAncestorString();
%>
<html>
<head><title>eSuite: categories</title></head>
<body>
<h1>Categories: <%= html(path) %></h1>
<table border="1">
<tr><th>ID</th><th>Name</th><th>Code</th><th></th></tr>
<% if (categorys.getRecordCount() > 0) do { %>
<tr><td><%= categorys.getTypeID() %></td><td><%= html(categorys.getTypeName()) %></td><td><%= html(categorys.getTypeCode()) %></td>
<td><form method="post" action="/servlet/com.lansalio.product.CategoryListChild"><%= hidden("FatherID", categorys.getTypeID()) %><input type="submit" value="Open"></form>
<form method="post" action="/servlet/com.lansalio.product.CategoryChange"><%= hidden("CategoryID", categorys.getTypeID()) %><%= hidden("FatherID", categorys.getFatherID()) %><input type="submit" value="Rename"></form>
<form method="post" action="/servlet/com.lansalio.product.CategoryDel1"><%= hidden("CategoryID", categorys.getTypeID()) %><%= hidden("FatherID", categorys.getFatherID()) %><%= hidden("PageNo", categorys.getPageNo()) %><input type="submit" value="Delete"></form></td></tr>
<% } while (categorys.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.product.CategoryListChild">
Page <%= categorys.getPageNo() %> of <%= categorys.getPageCount() %>
<%= hidden("FatherID", categorys.getFatherID()) %><input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<% if (categorys.getFatherID() != 0) { %>
<form method="post" action="/servlet/com.lansalio.product.CategoryListChild"><%= hidden("FatherID", categorys.getGrandpaID()) %><input type="submit" value="Up"></form>
<% } %>
<form method="post" action="/servlet/com.lansalio.product.CategoryAdd">
<%= hidden("FatherID", categorys.getFatherID()) %><%= hidden("FatherName", path) %><input type="submit" value="Add categories here">
</form>
</body>
</html>
