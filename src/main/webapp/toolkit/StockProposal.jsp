<%@ page import="com.lansalio.toolkit.stock.ManagePOProposal" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the purchase proposals of a product type (proType, a type id) and seller name (vendor); none on the first call
	ManagePOProposal proposal = (ManagePOProposal) request.getAttribute("proposal");
	String proType = (String) request.getAttribute("proType");
	String vendor = (String) request.getAttribute("vendor");
%>
<html>
<head><title>eSuite: purchase proposals</title></head>
<body>
<h1>Purchase proposals</h1>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.SearchProposalServlet">
<table>
<%= field("Product type (id)", "proType", proType) %>
<%= field("Seller", "vendor", vendor) %>
</table>
<input type="submit" value="Find proposals">
</form>
<% if (proposal != null) { %>
<table border="1">
<tr><th>ID</th><th>Item</th><th>Name</th><th>Spec</th><th>Brand</th><th>Unit</th><th>Price</th><th>Seller</th><th>Catalogue</th><th>Delivery days</th><th>Quantity</th><th></th></tr>
<% int i = 0; if (proposal.getRecordCount() > 0) do { %>
<tr><td><%= proposal.getProposalID() %></td><td><%= proposal.getItemID() %></td><td><%= html(proposal.getItemName()) %></td><td><%= html(proposal.getSpec()) %></td>
<td><%= html(proposal.getBrand()) %></td><td><%= html(proposal.getUnitCode()) %></td><td><%= proposal.getPrice() %></td><td><%= html(proposal.getSellerName()) %></td>
<td><%= html(proposal.getCatalogFlag()) %></td><td><%= proposal.getDeliveryDays() %></td>
<td><form method="post" action="/servlet/com.lansalio.toolkit.stock.ModifyPOProposalServlet">
<%= hidden("check" + i, "Y") %><%= hidden("propID" + i, proposal.getProposalID()) %><%= hidden("proType", proType) %><%= hidden("vendor", vendor) %>
<input type="text" name="quantity<%= i %>" value="<%= proposal.getPropNumber() %>" size="6"><input type="submit" value="Change"></form></td>
<td><form method="post" action="/servlet/com.lansalio.toolkit.stock.DeleteProposalServlet">
<%= hidden("proposalID", proposal.getProposalID()) %><%= hidden("proType", proType) %><%= hidden("vendor", vendor) %><input type="submit" value="Delete"></form></td></tr>
<% i++; } while (proposal.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.SearchProposalServlet">
Page <%= proposal.getPageNo() %> of <%= proposal.getPageCount() %>
<%= hidden("proType", proType) %><%= hidden("vendor", vendor) %><input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>

<h2>Purchase orders from the proposals</h2>
<form method="post" action="/servlet/com.lansalio.toolkit.proposal.CreatePOForProposalSvt">
<% i = 0; if (proposal.first()) do { %>
<input type="checkbox" name="check<%= i %>" value="Y"><%= html(proposal.getItemName()) %> from <%= html(proposal.getSellerName()) %>: <%= proposal.getPropNumber() %>
<%= hidden("itemID" + i, proposal.getItemID()) %><%= hidden("propID" + i, proposal.getProposalID()) %><%= hidden("quantity" + i, proposal.getPropNumber()) %><br>
<% i++; } while (proposal.next()); %>
<%= hidden("proType", proType) %><%= hidden("vendor", vendor) %><input type="submit" value="Create purchase orders for the ticked proposals">
</form>
<form method="post" action="/servlet/com.lansalio.toolkit.proposal.PrintAllProposalSvt">
<%= hidden("proType", proType) %><%= hidden("vendor", vendor) %><input type="submit" value="Print the proposals">
</form>
<% } %>
<form method="post" action="/servlet/com.lansalio.toolkit.proposal.CaculateAgainSvt">
<input type="submit" value="Recalculate the proposals from stock">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
