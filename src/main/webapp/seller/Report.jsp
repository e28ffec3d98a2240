<%@ page import="com.lansalio.order.PordersReport,com.lansalio.esuite.user.SalesAndBranch,com.lansalio.esuite.product.CategoryList" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// ReportSearch: the seller's RFQ and purchase order figures, by dates, category, branch or sales rep, buyer and product
	PordersReport report = (PordersReport) request.getAttribute("PordersReport");
	SalesAndBranch salesAndBranch = (SalesAndBranch) request.getAttribute("SalesAndBranch");
	CategoryList categories = (CategoryList) request.getAttribute("CategoryList");
	String branchSales = request.getParameter("BranchSales");
%>
<html>
<head><title>eSuite: sales report</title></head>
<body>
<h1>Sales report <%= html(report.getSearchDateMin()) %> to <%= html(report.getSearchDateMax()) %></h1>
<table border="1">
<tr><td>RFQs</td><td><%= report.getRFQs() %></td></tr>
<tr><td>Closed orders</td><td><%= report.getOrders() %></td></tr>
<tr><td>Closed order revenue</td><td><%= report.getOrderRevenue() %></td></tr>
<tr><td>Pending orders</td><td><%= report.getPendingOrders() %></td></tr>
<tr><td>Pending order revenue</td><td><%= report.getPendingOrderRevenue() %></td></tr>
<tr><td>Shipped orders</td><td><%= report.getShippedOrders() %></td></tr>
<tr><td>Product revenue</td><td><%= html(report.getProductRevenue()) %></td></tr>
<tr><td>Order changes</td><td><%= report.getOrderModifications() %></td></tr>
</table>
<form method="post" action="/servlet/com.lansalio.ordersv.ReportSearch">
<table>
<%= field("From (yyyy-mm-dd)", "minDate", report.getSearchDateMin()) %>
<%= field("To (yyyy-mm-dd)", "maxDate", report.getSearchDateMax()) %>
<tr><td>Category</td><td><select name="Category"><option value="0">All</option>
<% categories.begin(); while (categories.next()) { %><option value="<%= categories.getCategoryID() %>"<%= categories.getCategoryID() == report.getSearchCategoryID() ? " selected" : "" %>><%= html(categories.getCategoryNameWithAncestor()) %></option><% } %>
</select></td></tr>
<tr><td>Branch or sales rep</td><td><select name="BranchSales"><option value="0">All</option>
<% salesAndBranch.branchBegin(); while (salesAndBranch.branchNext()) { String value = "B" + salesAndBranch.getBranchID(); %><option value="<%= value %>"<%= value.equals(branchSales) ? " selected" : "" %>>Branch <%= html(salesAndBranch.getBranchName()) %></option><% } %>
<% salesAndBranch.salesBegin(); while (salesAndBranch.salesNext()) { String value = "S" + salesAndBranch.getSalesID(); %><option value="<%= value %>"<%= value.equals(branchSales) ? " selected" : "" %>><%= html(salesAndBranch.getSalesBranchString()) %></option><% } %>
</select></td></tr>
<%= field("Buyer id (0 = all)", "BuyerID", String.valueOf(report.getSearchBuyerID())) %>
<%= field("Product id", "ProductID", report.getSearchProductID() == 0 ? "" : String.valueOf(report.getSearchProductID())) %>
</table>
<input type="submit" value="Report">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
