<%@ page import="com.lansalio.esuite.product.Products4" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Products4 products = (Products4) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: product of the sales order</title></head>
<body>
<h1>Products</h1>
<p>Page <%= products.getPageNo() %> of <%= products.getPageCount() %></p>
<table border="1">
<tr><th>Product</th><th>Brand</th><th>Unit</th><th>Price</th><th>On hand</th><th>Delivery days</th><th>Supplier</th><th>Online</th><th></th></tr>
<% if (products.getRecordCount() > 0) do { %>
<tr><td><%= html(products.getProductName()) %></td><td><%= html(products.getBrand()) %></td><td><%= html(products.getUnit()) %></td>
<td><%= products.getPrice() %></td><td><%= products.getOnHand() %></td><td><%= products.getDeliveryDays() %></td>
<td><%= html(products.getSellerName()) %></td><td><%= html(products.getOnline()) %></td>
<td><form method="post" action="/servlet/com.lansalio.ordersv.SelectItemForSo"><%= hidden("productID", String.valueOf(products.getProductID())) %><input type="submit" value="Add"></form></td></tr>
<% } while (products.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.ordersv.SearchProductForSo">
<%= hidden("ProductKey", products.getProductKey()) %>
Page <input type="text" name="PageNo" value=""> <input type="submit" value="Go">
</form>
</body>
</html>
