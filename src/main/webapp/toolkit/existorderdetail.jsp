<%@ page import="com.lansalio.order.SOrder,com.lansalio.order.SOItem,com.lansalio.order.SOItemInfo,com.lansalio.esuite.user.User,java.util.ArrayList" %>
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

	// the order's editable fields as hidden copies, for SoDeleteItem
	static String edits(SOrder so, ArrayList items) {
		StringBuffer fields = new StringBuffer(hidden("customerOrder", so.getCustomerOrderID())
				+ hidden("deliveryDays", so.getDeliveryDays() < 0 ? "" : String.valueOf(so.getDeliveryDays()))
				+ hidden("task", so.getTask()) + hidden("remark", so.getRemark()));
		for (int i = 0; i < items.size(); i++) {
			SOItem item = (SOItem) items.get(i);
			fields.append(hidden("productCount", String.valueOf(item.getSONumber())));
			fields.append(hidden("price", item.getPrice()));
		}
		return fields.toString();
	}

	// the unit's name, or its code when the unit table does not name it
	static String unit(SOItemInfo info, User user) {
		try {
			return info.getUnit(user.getLanguage());
		} catch (Exception e) {
			return info.getSOItemObj().getUnitCode();
		}
	}
%>
<%
	SOrder so = (SOrder) request.getAttribute("soObj");
	ArrayList items = (ArrayList) session.getValue("soItemList");
	User user = (User) session.getValue("userBag");
	String statusSo = (String) request.getAttribute("statusSo");
	String id = String.valueOf(so.getSOrderID());
%>
<html>
<head><title>eSuite: sales order</title></head>
<body>
<h1>Sales order <%= html(so.getSOrderCode()) %></h1>
<table>
<tr><td>Customer</td><td><%= html(so.getCustomerCode()) %> <%= html(so.getCustomerName()) %></td></tr>
<tr><td>Date</td><td><%= html(so.getCreateDate()) %></td></tr>
<tr><td>Status</td><td><%= html(statusName(so.getSOrderStatus())) %></td></tr>
<tr><td>Car</td><td><%= html(so.getCarID()) %></td></tr>
<tr><td>Total</td><td><%= html(so.getTotCash()) %></td></tr>
<tr><td>Shipped</td><td><%= html(so.getShipDate()) %></td></tr>
</table>
<form method="post" action="/servlet/com.lansalio.ordersv.Soupdate">
<%= hidden("sorderID", id) %>
<table>
<%= field("Customer's order", "customerOrder", so.getCustomerOrderID()) %>
<%= field("Delivery days", "deliveryDays", so.getDeliveryDays() < 0 ? "" : String.valueOf(so.getDeliveryDays())) %>
<%= field("Task", "task", so.getTask()) %>
<%= field("Remark", "remark", so.getRemark()) %>
</table>
<table border="1">
<tr><th>Line</th><th>Product</th><th>Unit</th><th>Quantity</th><th>Price</th></tr>
<% for (int i = 0; i < items.size(); i++) { SOItem item = (SOItem) items.get(i); SOItemInfo info = new SOItemInfo(item); %>
<tr><td><%= item.getSOrderLineID() %></td><td><%= html(info.getDescription()) %></td><td><%= html(unit(info, user)) %></td>
<td><input type="text" name="productCount" value="<%= item.getSONumber() %>"></td>
<td><input type="text" name="price" value="<%= html(item.getPrice()) %>"></td></tr>
<% } %>
</table>
<input type="submit" value="Save changes">
</form>
<% for (int i = 0; i < items.size(); i++) { SOItem item = (SOItem) items.get(i); %>
<form method="post" action="/servlet/com.lansalio.ordersv.SoDeleteItem">
<%= hidden("sorderID", id) %><%= hidden("customerCode", so.getCustomerCode()) %><%= hidden("custormerName", so.getCustomerName()) %>
<%= hidden("createDate", so.getCreateDate()) %><%= hidden("sorderCode", so.getSOrderCode()) %><%= edits(so, items) %>
<%= hidden("sessionline", String.valueOf(i + 1)) %><%= hidden("lineID", String.valueOf(item.getSOrderLineID())) %>
<input type="submit" value="Remove line <%= item.getSOrderLineID() %>">
</form>
<% } %>
<form method="post" action="/servlet/com.lansalio.ordersv.SorderExistPayment"><%= hidden("sorderID", id) %><%= hidden("statusSo", statusSo) %><input type="submit" value="Payment"></form>
<form method="post" action="/servlet/com.lansalio.ordersv.SoPrint"><%= hidden("sorderID", id) %><%= hidden("statusSo", statusSo) %><input type="submit" value="Print"></form>
<form method="post" action="/servlet/com.lansalio.ordersv.Soship"><%= hidden("sorderID", id) %><input type="submit" value="Ship"></form>
<form method="post" action="/servlet/com.lansalio.ordersv.SoDelete"><%= hidden("sorderID", id) %><input type="submit" value="Delete"></form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
