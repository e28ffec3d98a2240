<%@ page import="com.lansalio.esuite.product.Products2" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Products2 products = (Products2) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: my catalogue</title></head>
<body>
<h1>My catalogue: <%= html(products.getProductKey()) %></h1>
<table border="1">
<tr><th>ID</th><th>Name</th><th>Brand</th><th>Price</th><th>Unit</th><th>Minimum</th><th>Pack</th><th>Delivery days</th><th>State</th><th></th></tr>
<% if (products.getRecordCount() > 0) do { %>
<tr><td><%= products.getProductID() %></td><td><%= html(products.getProductName()) %></td><td><%= html(products.getBrand()) %></td>
<td><%= products.getPrice() %></td><td><%= html(products.getStandUnit()) %></td><td><%= products.getMinQuty() %></td><td><%= products.getMultiple() %></td>
<td><%= products.getDeliveryDay() %></td><td><%= html(products.getState()) %></td>
<td><form method="post" action="/servlet/com.lansalio.product.ProductUpdate"><%= hidden("choice", products.getProductID()) %><%= hidden("ProductKey", products.getProductKey()) %><input type="submit" value="Edit"></form>
<form method="post" action="/servlet/com.lansalio.product.ProductDetail"><%= hidden("ProductID", products.getProductID()) %><input type="submit" value="Detail"></form>
<form method="post" action="/servlet/com.lansalio.product.ProductDel1"><%= hidden("ProductID", products.getProductID()) %><input type="submit" value="Deactivate"></form></td></tr>
<% } while (products.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.product.ProductSearch1">
Page <%= products.getPageNo() %> of <%= products.getPageCount() %>
<%= hidden("ProdcutKey", products.getProductKey()) %><input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
