<%@ page import="com.lansalio.order.SOrder,com.lansalio.order.SOItem,com.lansalio.order.SOItemInfo,com.lansalio.esuite.user.User,java.util.ArrayList" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%!
	// the order head as SoAddItem and SoCar read it
	static String head(SOrder so) {
		return hidden("sorderID", String.valueOf(so.getSOrderID())) + hidden("customerID", String.valueOf(so.getCustomID()))
				+ hidden("custormerTypecode", so.getCustomTypeCode()) + hidden("customerCode", so.getCustomerCode())
				+ hidden("custormerName", so.getCustomerName()) + hidden("createDate", so.getCreateDate())
				+ hidden("sorderCode", so.getSOrderCode());
	}

	// the fields that the user edits, as hidden copies
	static String edits(SOrder so, ArrayList items) {
		StringBuffer fields = new StringBuffer(hidden("customerOrder", so.getCustomerOrderID())
				+ hidden("deliveryDays", so.getDeliveryDays() < 0 ? "" : String.valueOf(so.getDeliveryDays()))
				+ hidden("task", so.getTask()) + hidden("remark", so.getRemark()));
		for (int i = 0; items != null && i < items.size(); i++) {
			SOItem item = (SOItem) items.get(i);
			fields.append(hidden("productCount", item.getSONumber() < 0 ? "" : String.valueOf(item.getSONumber())));
			fields.append(hidden("price", item.getPrice()));
		}
		return fields.toString();
	}
%>
<%
	SOrder so = (SOrder) request.getAttribute("soObj");
	ArrayList items = (ArrayList) session.getValue("soItemList");
	User user = (User) session.getValue("userBag");
	boolean saved = "3".equals(so.getOperationFlag()) || "4".equals(so.getOperationFlag());
%>
<html>
<head><title>eSuite: new sales order</title></head>
<body>
<h1>Sales order <%= html(so.getSOrderCode()) %></h1>
<table>
<tr><td>Customer</td><td><%= html(so.getCustomerCode()) %> <%= html(so.getCustomerName()) %></td></tr>
<tr><td>Date</td><td><%= html(so.getCreateDate()) %></td></tr>
<tr><td>Car</td><td><%= html(so.getCarID()) %></td></tr>
<% if (saved) { %>
<tr><td>Customer's order</td><td><%= html(so.getCustomerOrderID()) %></td></tr>
<tr><td>Delivery days</td><td><%= so.getDeliveryDays() < 0 ? "" : String.valueOf(so.getDeliveryDays()) %></td></tr>
<tr><td>Task</td><td><%= html(so.getTask()) %></td></tr>
<tr><td>Remark</td><td><%= html(so.getRemark()) %></td></tr>
<% } %>
</table>
<% if (saved) { %>
<p>The order is saved.</p>
<table border="1">
<tr><th>Line</th><th>Product</th><th>Unit</th><th>Quantity</th><th>Price</th></tr>
<% for (int i = 0; items != null && i < items.size(); i++) { SOItem item = (SOItem) items.get(i); SOItemInfo info = new SOItemInfo(item); %>
<tr><td><%= item.getSOrderLineID() %></td><td><%= html(info.getDescription()) %></td><td><%= html(unit(info, user)) %></td><td><%= item.getSONumber() %></td><td><%= html(item.getPrice()) %></td></tr>
<% } %>
</table>
<form method="post" action="/servlet/com.lansalio.ordersv.SoPrint"><%= hidden("sorderID", String.valueOf(so.getSOrderID())) %><input type="submit" value="Print"></form>
<form method="post" action="/servlet/com.lansalio.ordersv.SoPaymentInfo"><%= hidden("sorderID", String.valueOf(so.getSOrderID())) %><input type="submit" value="Payment"></form>
<% } else { %>
<form method="post" action="/servlet/com.lansalio.ordersv.SorderSave">
<table>
<%= field("Customer's order", "customerOrder", so.getCustomerOrderID()) %>
<%= field("Delivery days", "deliveryDays", so.getDeliveryDays() < 0 ? "" : String.valueOf(so.getDeliveryDays())) %>
<%= field("Task", "task", so.getTask()) %>
<%= field("Remark", "remark", so.getRemark()) %>
</table>
<table border="1">
<tr><th>Line</th><th>Product</th><th>Unit</th><th>Quantity</th><th>Price</th></tr>
<% for (int i = 0; items != null && i < items.size(); i++) { SOItem item = (SOItem) items.get(i); SOItemInfo info = new SOItemInfo(item); %>
<tr><td><%= item.getSOrderLineID() %></td><td><%= html(info.getDescription()) %></td><td><%= html(unit(info, user)) %></td>
<td><input type="text" name="productCount" value="<%= item.getSONumber() < 0 ? "" : String.valueOf(item.getSONumber()) %>"></td>
<td><input type="text" name="price" value="<%= html(item.getPrice()) %>"></td></tr>
<% } %>
</table>
<input type="submit" value="Save the order">
</form>
<form method="post" action="/servlet/com.lansalio.ordersv.SoCar"><%= head(so) %><%= edits(so, items) %><input type="submit" value="Choose a car"></form>
<form method="post" action="/servlet/com.lansalio.ordersv.SoAddItem"><%= head(so) %><%= edits(so, items) %><input type="submit" value="Add a product"></form>
<% for (int i = 0; items != null && i < items.size(); i++) { %>
<form method="post" action="/servlet/com.lansalio.ordersv.RemoveItemFromNewSO"><%= edits(so, items) %><%= hidden("lineID", String.valueOf(i + 1)) %><input type="submit" value="Remove line <%= i + 1 %>"></form>
<% } %>
<% if (session.getValue("soHead") != null) { %>
<form method="post" action="/servlet/com.lansalio.ordersv.SoPrint"><%= hidden("newOrderFalg", "1") %><input type="submit" value="Print"></form>
<% } %>
<% } %>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
<%!
	// the unit's name, or its code when the unit table does not name it
	static String unit(SOItemInfo info, User user) {
		try {
			return info.getUnit(user.getLanguage());
		} catch (Exception e) {
			return info.getSOItemObj().getUnitCode();
		}
	}
%>
