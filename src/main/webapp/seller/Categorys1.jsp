<%@ page import="com.lansalio.esuite.product.Categorys" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the children of the category userObj4 on the way to the product's category; userObj2 "1": it has none, so it may be chosen
	Categorys categorys = (Categorys) request.getAttribute("userObj");
	Object path = request.getAttribute("userObj1");
	Object productID = request.getAttribute("userObj3");
	Object addOrReplace = request.getAttribute("userObj5");
%>
<html>
<head><title>eSuite: product category</title></head>
<body>
<h1>Choose a category: <%= html(path) %></h1>
<% if ("1".equals(request.getAttribute("userObj2"))) { %>
<form method="post" action="/servlet/com.lansalio.product.ProductCategorySave">
<%= hidden("ProductID", productID) %><%= hidden("CategoryID", request.getAttribute("userObj4")) %><%= hidden("AddOrReplace", addOrReplace) %><input type="submit" value="Put the product here">
</form>
<% } %>
<table border="1">
<tr><th>ID</th><th>Name</th><th></th></tr>
<% if (categorys.getRecordCount() > 0) do { %>
<tr><td><%= categorys.getTypeID() %></td><td><%= html(categorys.getTypeName()) %></td>
<td><form method="post" action="/servlet/com.lansalio.product.CategoryList1"><%= hidden("CategoryID", categorys.getTypeID()) %><%= hidden("Categorys", path) %>
<%= hidden("CategoryName", categorys.getTypeName()) %><%= hidden("ProductID", productID) %><%= hidden("AddOrReplace", addOrReplace) %><input type="submit" value="Open"></form></td></tr>
<% } while (categorys.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.product.CategoryList1">
Page <%= categorys.getPageNo() %> of <%= categorys.getPageCount() %>
<%= hidden("CategoryID", request.getAttribute("userObj4")) %><%= hidden("Categorys", request.getAttribute("userObj6")) %><%= hidden("CategoryName", request.getAttribute("userObj7")) %>
<%= hidden("ProductID", productID) %><%= hidden("AddOrReplace", addOrReplace) %><input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
