<%@ page import="com.lansalio.esuite.product.Categorys1" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Categorys1 categorys = (Categorys1) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: product categories</title></head>
<body>
<h1>Categories of product <%= categorys.getProductID() %></h1>
<table border="1">
<tr><th>ID</th><th>Category</th><th></th></tr>
<% for (int i = 0; i < categorys.getRecordCount(); i++) { %>
<tr><td><%= html(categorys.getCategoryID(i)) %></td><td><%= html(categorys.getCategory(i)) %></td>
<td><form method="post" action="/servlet/com.lansalio.product.CategoryList2"><%= hidden("CategoryID", "0") %><%= hidden("TypeID", categorys.getCategoryID(i)) %>
<%= hidden("ProductID", categorys.getProductID()) %><%= hidden("AddOrReplace", categorys.getCategoryID(i)) %><input type="submit" value="Replace"></form>
<form method="post" action="/servlet/com.lansalio.product.CategoryDel"><%= hidden("ProductID", categorys.getProductID()) %><%= hidden("CategoryID", categorys.getCategoryID(i)) %><input type="submit" value="Remove"></form></td></tr>
<% } %>
</table>
<form method="post" action="/servlet/com.lansalio.product.CategoryList1">
<%= hidden("CategoryID", "0") %><%= hidden("ProductID", categorys.getProductID()) %><%= hidden("AddOrReplace", "0") %><input type="submit" value="Add a category">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
