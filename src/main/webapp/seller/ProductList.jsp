<%@ page import="com.lansalio.esuite.product.Products1" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Products1 products = (Products1) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: supplier's catalogue</title></head>
<body>
<h1>Catalogue of supplier <%= products.getSupplierID() %></h1>
<table border="1">
<tr><th>ID</th><th>Name</th><th>Brand</th><th>Category</th><th>Price</th><th>Pack</th><th>Minimum</th><th>State</th></tr>
<% if (products.getRecordCount() > 0) do { %>
<tr><td><%= products.getProductID() %></td><td><%= html(products.getProductName()) %></td><td><%= html(products.getBrand()) %></td>
<td><%= html(products.getCategoryName()) %></td><td><%= products.getPrice() %></td><td><%= products.getMultiple() %></td>
<td><%= html(products.getQuty()) %></td><td><%= html(products.getState()) %></td></tr>
<% } while (products.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.product.ProductSearch">
Page <%= products.getPageNo() %> of <%= products.getPageCount() %>
<%= hidden("ProductKey", products.getProductKey()) %><%= hidden("Brand", request.getParameter("Brand")) %>
<%= hidden("PriceMin", products.getPriceMin()) %><%= hidden("PriceMax", products.getPriceMax()) %>
<%= hidden("SupplierID", products.getSupplierID()) %><%= hidden("PageSize", products.getPageSize()) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
