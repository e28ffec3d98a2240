<%@ page import="com.lansalio.esuite.product.Products2" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Products2 products = (Products2) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: catalogue products</title></head>
<body>
<h1>Catalogue products not in my toolkit: <%= html(products.getProductKey()) %></h1>
<form method="post" action="/servlet/com.lansalio.product.ProductAddTkt">
<table border="1">
<tr><th></th><th>ID</th><th>Name</th><th>Brand</th><th>Supplier</th><th>Price</th><th>Unit</th><th>Delivery days</th></tr>
<% if (products.getRecordCount() > 0) do { %>
<tr><td><input type="checkbox" name="ProductID" value="<%= products.getProductID() %>"></td><td><%= products.getProductID() %></td>
<td><%= html(products.getProductName()) %></td><td><%= html(products.getBrand()) %></td><td><%= html(products.getSellerName()) %></td>
<td><%= products.getPrice() %></td><td><%= html(products.getStandUnit()) %></td><td><%= products.getDeliveryDay() %></td></tr>
<% } while (products.next()); %>
</table>
<input type="submit" value="Add to my toolkit">
</form>
<form method="post" action="/servlet/com.lansalio.product.ProductSearchOnline">
Page <%= products.getPageNo() %> of <%= products.getPageCount() %>
<%= hidden("ProductKey", products.getProductKey()) %><input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
