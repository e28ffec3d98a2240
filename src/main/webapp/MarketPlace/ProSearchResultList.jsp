<%@ page import="com.lansalio.esuite.product.Products2" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the products found by keyword, ten a page
	Products2 products = (Products2) request.getAttribute("products2");
%>
<html>
<head><title>eSuite: products</title></head>
<body>
<h1>Products for <%= html(request.getAttribute("keyCode")) %> (page <%= products.getPageNo() %> of <%= products.getPageCount() %>)</h1>
<table border="1">
<tr><th>ID</th><th>Product</th><th>Brand</th><th>Seller</th><th>Price</th><th>Unit</th><th>Minimum</th><th>Multiple</th><th>Delivery days</th><th></th></tr>
<% StringBuilder cart = new StringBuilder(); // the rows of the cart form below
	int i = 0;
	if (products.getRecordCount() > 0) do {
		cart.append("<tr><td><input type=\"checkbox\" name=\"check" + i + "\" value=\"Y\"></td><td>" + html(products.getProductName()) + "</td><td>"
				+ html(products.getSellerName()) + "</td><td><input type=\"text\" name=\"quantity" + i + "\" value=\"" + Math.max(1, products.getMinQuty()) + "\">"
				+ hidden("itemID" + i, products.getProductID()) + hidden("unitCode" + i, products.getStandUnit()) + hidden("sellerID" + i, products.getSellerID())
				+ hidden("delivTime" + i, products.getDeliveryDay()) + hidden("MKPPrice" + i, products.getPrice()) + "</td></tr>\n"); %>
<tr><td><%= products.getProductID() %></td><td><%= html(products.getProductName()) %></td><td><%= html(products.getBrand()) %></td>
<td><%= html(products.getSellerName()) %></td><td><%= products.getPrice() %></td><td><%= html(products.getStandUnit()) %></td>
<td><%= products.getMinQuty() %></td><td><%= products.getMultiple() %></td><td><%= products.getDeliveryDay() %></td>
<td><form method="post" action="/servlet/com.lansalio.marketplace.ProDetailsListServlet"><%= hidden("itemID", products.getProductID()) %><input type="submit" value="Details"></form></td></tr>
<% i++; } while (products.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.marketplace.ProSearchServlet">
<%= hidden("pagination", "byKey") %><%= hidden("keyCode1", request.getParameter("keyCode1")) %>
Page <input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<h2>Add to the cart</h2>
<form method="post" action="/servlet/com.lansalio.marketplace.LoadShoppingCartServlet">
<%= hidden("FillCart", "FillCart") %>
<table border="1">
<tr><th></th><th>Product</th><th>Seller</th><th>Quantity</th></tr>
<%= cart %>
</table>
<input type="submit" value="Add the ticked products to the cart">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
