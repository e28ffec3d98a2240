<%@ page import="com.lansalio.esuite.user.User,com.lansalio.marketplace.ShoppingCart" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the ticked cart entries (PCartID: their ids, comma separated), to be confirmed as purchase orders
	String pCartIDs = (String) request.getAttribute("PCartID");
	User user = (User) session.getValue("userBag");
	ShoppingCart cart = new ShoppingCart(user.getUserID(), 1000, 1);
	String ids = "," + pCartIDs + ",";
%>
<html>
<head><title>eSuite: order</title></head>
<body>
<% if (pCartIDs == null) { %>
<p>No cart entry was ticked.</p>
<% } else { %>
<h1>Order these cart entries</h1>
<table border="1">
<tr><th>Product</th><th>Seller</th><th>Quantity</th><th>Unit</th><th>Price</th><th>Wanted by</th><th>Remark</th></tr>
<% if (cart.getPCartID() != 0) do { if (ids.indexOf("," + cart.getPCartID() + ",") >= 0) { %>
<tr><td><%= html(cart.getSpec()) %></td><td><%= html(cart.getSellerName()) %></td><td><%= cart.getPurNumber() %></td><td><%= html(cart.getUnitCode()) %></td>
<td><%= cart.getPrice() %></td><td><%= html(cart.getDesireDate()) %></td><td><%= html(cart.getRemark()) %></td></tr>
<% } } while (cart.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.marketplace.CreatePOServlet">
<%= hidden("PCartID", pCartIDs) %><input type="submit" value="Create the purchase orders">
</form>
<% } %>
<form method="post" action="/servlet/com.lansalio.marketplace.ViewShoppingCartServlet">
<input type="submit" value="Shopping cart">
</form>
</body>
</html>
