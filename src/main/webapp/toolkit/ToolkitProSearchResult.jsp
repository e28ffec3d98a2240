<%@ page import="com.lansalio.esuite.product.Products4" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the toolkit products found; tick the ones to propose and give the quantities
	Products4 toolkit = (Products4) request.getAttribute("toolkit");
	String primKey = (String) request.getAttribute("primKey");
%>
<html>
<head><title>eSuite: toolkit products</title></head>
<body>
<h1>Toolkit products</h1>
<form method="post" action="/servlet/com.lansalio.toolkit.proposal.AddProToProposalSvt">
<table border="1">
<tr><th></th><th>ID</th><th>Name</th><th>Brand</th><th>Category</th><th>Price</th><th>Unit</th><th>Seller</th><th>Catalogue</th><th>On hand</th><th>Delivery days</th><th>Quantity</th></tr>
<% int i = 0; if (toolkit.getRecordCount() > 0) do { %>
<tr><td><input type="checkbox" name="check<%= i %>" value="Y"><%= hidden("itemID" + i, toolkit.getProductID()) %><%= hidden("unitCode" + i, toolkit.getUnit()) %>
<%= hidden("sellerID" + i, toolkit.getSellerID()) %><%= hidden("price" + i, toolkit.getPrice()) %><%= hidden("onLine" + i, toolkit.getOnline()) %></td>
<td><%= toolkit.getProductID() %></td><td><%= html(toolkit.getProductName()) %></td><td><%= html(toolkit.getBrand()) %></td><td><%= html(toolkit.getCategoryName()) %></td>
<td><%= toolkit.getPrice() %></td><td><%= html(toolkit.getUnit()) %></td><td><%= html(toolkit.getSellerName()) %></td><td><%= html(toolkit.getOnline()) %></td>
<td><%= toolkit.getOnHand() %></td><td><%= toolkit.getDeliveryDays() %></td><td><input type="text" name="quantity<%= i %>" value="" size="6"></td></tr>
<% i++; } while (toolkit.next()); %>
</table>
<input type="submit" value="Add the ticked products to the proposals">
</form>
<form method="post" action="/servlet/com.lansalio.toolkit.proposal.SearchProForProposal">
Page <%= toolkit.getPageNo() %> of <%= toolkit.getPageCount() %>
<%= hidden("primKey", primKey) %><input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
