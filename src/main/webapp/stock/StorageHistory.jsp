<%@ page import="com.lansalio.toolkit.stock.DataSetContainer" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the stock movements of an item at a location: I in, O out, C count, M move
	DataSetContainer moves = (DataSetContainer) request.getAttribute("DataSetContainer");
%>
<html>
<head><title>eSuite: stock history</title></head>
<body>
<h1>Stock history of item <%= html(request.getParameter("item_id")) %> at location <%= html(request.getParameter("loc_id")) %></h1>
<table border="1">
<tr><th>No.</th><th>Type</th><th>Date</th><th>Location</th><th>Quantity</th><th>From location</th><th>Before</th><th>Order</th><th>Line</th><th>Price</th><th>Unit</th><th>Reason</th><th>By</th></tr>
<% if (moves.getRecordNum() > 0) do { %>
<tr><td><%= html(moves.getItem("IO_NO")) %></td><td><%= html(moves.getItem("ACTION_TYPE")) %></td><td><%= html(moves.getItem("ACTION_DATE")) %></td>
<td><%= html(moves.getItem("LOC_ID")) %></td><td><%= html(moves.getItem("QUANTITY")) %></td><td><%= html(moves.getItem("BEF_LOC_ID")) %></td><td><%= html(moves.getItem("BEF_QUANTITY")) %></td>
<td><%= html(moves.getItem("ORDER_ID")) %></td><td><%= html(moves.getItem("ORDER_LINEID")) %></td><td><%= html(moves.getItem("PRICE")) %></td>
<td><%= html(moves.getItem("UNIT_CODE")) %></td><td><%= html(moves.getItem("REASON")) %></td><td><%= html(moves.getItem("USERNAME")) %></td></tr>
<% } while (moves.next()); %>
</table>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
