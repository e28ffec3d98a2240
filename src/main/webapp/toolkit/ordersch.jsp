<%@ page import="com.lansalio.order.SOrder,com.lansalio.order.AboutSO,com.lansalio.esuite.IDContainer" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%!
	// the name of a sales order status
	static String statusName(String status) {
		String[] names = {"0", "Created", "1", "Deleted", "2", "Paid", "3", "Shipped"};
		for (int i = 0; i < names.length; i += 2)
			if (names[i].equals(status))
				return names[i + 1];
		return status;
	}
%>
<%
	IDContainer ids = (IDContainer) request.getAttribute("soObj");
	String statusSo = (String) request.getAttribute("statusSo");
	String pageNo = (String) request.getAttribute("pageNo");
	int pageNumber = pageNo == null || pageNo.trim().equals("") ? 1 : Integer.parseInt(pageNo.trim());
	int pageSize = 10;
	long pageCount = (ids.getNum() + pageSize - 1) / pageSize;
	ids.reset();
	for (int i = 0; i < (pageNumber - 1) * pageSize && ids.hasMoreElements(); i++)
		ids.nextElement();
%>
<html>
<head><title>eSuite: sales orders</title></head>
<body>
<h1>Sales orders</h1>
<p><%= ids.getNum() %> orders, page <%= pageNumber %> of <%= pageCount %></p>
<table border="1">
<tr><th>Code</th><th>Date</th><th>Customer</th><th>Task</th><th>Status</th><th>Shipped</th><th>Total</th><th>Paid</th><th></th></tr>
<% for (int i = 0; i < pageSize && ids.hasMoreElements(); i++) { AboutSO so = new AboutSO(new SOrder(ids.nextElement())); %>
<tr><td><%= html(so.getSOrderCode()) %></td><td><%= html(so.getCreateDate()) %></td><td><%= html(so.getCustomerName()) %></td>
<td><%= html(so.getTask()) %></td><td><%= html(statusName(so.getSOrderStatus())) %></td><td><%= html(so.getShipDate()) %></td>
<td><%= html(so.getTotCash()) %></td><td><%= html(so.getTotalCashPaid()) %></td>
<td><form method="post" action="/servlet/com.lansalio.ordersv.SoDetail"><%= hidden("sorderID", String.valueOf(so.getSOrderID())) %><%= hidden("statusSo", statusSo) %><input type="submit" value="Open"></form></td></tr>
<% } %>
</table>
<form method="post" action="/servlet/com.lansalio.ordersv.SOPage">
Page <input type="text" name="PageNo" value=""> <input type="submit" value="Go">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
