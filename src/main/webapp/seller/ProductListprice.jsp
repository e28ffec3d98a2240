<%@ page import="com.lansalio.esuite.product.Products2" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Products2 products = (Products2) request.getAttribute("userObj");
	Object buyerType = request.getAttribute("buyerType");
%>
<html>
<head><title>eSuite: price breaks</title></head>
<body>
<h1>Products to price for buyer level <%= html(buyerType) %></h1>
<table border="1">
<tr><th>ID</th><th>Name</th><th>Brand</th><th>Price</th><th>Unit</th><th></th></tr>
<% if (products.getRecordCount() > 0) do { %>
<tr><td><%= products.getProductID() %></td><td><%= html(products.getProductName()) %></td><td><%= html(products.getBrand()) %></td>
<td><%= products.getPrice() %></td><td><%= html(products.getStandUnit()) %></td>
<td><form method="post" action="/servlet/com.lansalio.product.ProductPrice"><%= hidden("choice", products.getProductID()) %><%= hidden("buyerType", buyerType) %><input type="submit" value="Price breaks"></form></td></tr>
<% } while (products.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.product.ProductSearchforPrice">
Page <%= products.getPageNo() %> of <%= products.getPageCount() %>
<%= hidden("ProdcutKey", products.getProductKey()) %><%= hidden("buyerType", buyerType) %><input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
