<%@ page import="com.lansalio.esuite.product.Products4" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Products4 products = (Products4) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: my toolkit</title></head>
<body>
<h1>My toolkit: <%= html(products.getProductKey()) %></h1>
<table border="1">
<tr><th>ID</th><th>Name</th><th>Brand</th><th>Supplier</th><th>Price</th><th>Unit</th><th>On hand</th><th>Delivery days</th><th>Catalogue</th><th>Valid</th><th>State</th><th></th></tr>
<% if (products.getRecordCount() > 0) do { %>
<tr><td><%= products.getProductID() %></td><td><%= html(products.getProductName()) %></td><td><%= html(products.getBrand()) %></td>
<td><%= html(products.getSellerName()) %></td><td><%= products.getPrice() %></td><td><%= html(products.getUnit()) %></td><td><%= products.getOnHand() %></td>
<td><%= products.getDeliveryDays() %></td><td><%= html(products.getOnline()) %></td><td><%= html(products.getValid()) %></td><td><%= html(products.getProductState()) %></td>
<td><form method="post" action="/servlet/com.lansalio.product.ProductDisp"><%= hidden("ProductID", products.getProductID()) %><input type="submit" value="View"></form>
<% if (products.getPricePolicy()) { %><form method="post" action="/servlet/com.lansalio.toolkitsv.DispPrice"><%= hidden("ProductID", products.getProductID()) %><input type="submit" value="Price breaks"></form><% } %>
<form method="post" action="/servlet/com.lansalio.product.ProductDel"><%= hidden("ProductID", products.getProductID()) %><input type="submit" value="Remove"></form></td></tr>
<% } while (products.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.product.ProductSearch2">
Page <%= products.getPageNo() %> of <%= products.getPageCount() %>
<%= hidden("ProductKey", products.getProductKey()) %><input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<form method="post" action="/servlet/com.lansalio.product.ProductSearchOnline"><input type="submit" value="Add catalogue products"></form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
