<%@ page import="com.lansalio.toolkit.stock.ManagePOProposal" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	ManagePOProposal proposal = (ManagePOProposal) request.getAttribute("proposal");
%>
<html>
<head><title>eSuite: purchase proposals</title></head>
<body>
<h1>Purchase proposals</h1>
<p>Seller: <%= html(proposal.getVendor()) %>, <%= proposal.getRecordCount() %> proposals</p>
<table border="1">
<tr><th>ID</th><th>Item</th><th>Name</th><th>Spec</th><th>Brand</th><th>Unit</th><th>Price</th><th>Quantity</th><th>Seller</th><th>Delivery days</th><th>Catalogue</th></tr>
<% if (proposal.getRecordCount() > 0) do { %>
<tr><td><%= proposal.getProposalID() %></td><td><%= proposal.getItemID() %></td><td><%= html(proposal.getItemName()) %></td><td><%= html(proposal.getSpec()) %></td>
<td><%= html(proposal.getBrand()) %></td><td><%= html(proposal.getUnitCode()) %></td><td><%= proposal.getPrice() %></td><td><%= proposal.getPropNumber() %></td>
<td><%= html(proposal.getSellerName()) %></td><td><%= proposal.getDeliveryDays() %></td><td><%= html(proposal.getCatalogFlag()) %></td></tr>
<% } while (proposal.next()); %>
</table>
</body>
</html>
