<%@ page import="com.lansalio.order.SOrder,com.lansalio.order.SOItem,com.lansalio.order.SOItemInfo,com.lansalio.esuite.user.User,java.math.BigDecimal,java.util.ArrayList" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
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
<%
	SOrder so = (SOrder) request.getAttribute("soObj");
	ArrayList items = (ArrayList) session.getValue("soItemList");
	User user = (User) session.getValue("userBag");
	BigDecimal total = new BigDecimal(0);
%>
<html>
<head><title>eSuite: sales order <%= html(so.getSOrderCode()) %></title></head>
<body>
<h1>Sales order <%= html(so.getSOrderCode()) %></h1>
<table>
<tr><td>Customer</td><td><%= html(so.getCustomerCode()) %> <%= html(so.getCustomerName()) %></td></tr>
<tr><td>Date</td><td><%= html(so.getCreateDate()) %></td></tr>
<tr><td>Customer's order</td><td><%= html(so.getCustomerOrderID()) %></td></tr>
<tr><td>Car</td><td><%= html(so.getCarID()) %></td></tr>
<tr><td>Delivery days</td><td><%= so.getDeliveryDays() < 0 ? "" : String.valueOf(so.getDeliveryDays()) %></td></tr>
<tr><td>Task</td><td><%= html(so.getTask()) %></td></tr>
<tr><td>Remark</td><td><%= html(so.getRemark()) %></td></tr>
</table>
<table border="1">
<tr><th>Line</th><th>Product</th><th>Unit</th><th>Quantity</th><th>Price</th><th>Amount</th></tr>
<% for (int i = 0; items != null && i < items.size(); i++) {
	SOItem item = (SOItem) items.get(i);
	SOItemInfo info = new SOItemInfo(item);
	BigDecimal amount = item.getPrice() == null || item.getSONumber() < 0 ? null : item.getPrice().multiply(new BigDecimal(item.getSONumber()));
	if (amount != null)
		total = total.add(amount);
%>
<tr><td><%= item.getSOrderLineID() %></td><td><%= html(info.getDescription()) %></td><td><%= html(unit(info, user)) %></td>
<td><%= item.getSONumber() < 0 ? "" : String.valueOf(item.getSONumber()) %></td><td><%= html(item.getPrice()) %></td><td><%= html(amount) %></td></tr>
<% } %>
<tr><td colspan="5">Total</td><td><%= total %></td></tr>
</table>
</body>
</html>
