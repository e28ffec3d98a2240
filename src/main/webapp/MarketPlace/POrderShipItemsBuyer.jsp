<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems,com.lansalio.order.ShipmentItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// PorderShipBuyer: how far the seller shipped a purchase order
	ShipmentItems shipments = (ShipmentItems) request.getAttribute("userObj");
	PorderItems items = (PorderItems) request.getAttribute("userObj1");
	Porder po = (Porder) request.getAttribute("userObj2");
%>
<html>
<head><title>eSuite: shipment of purchase order <%= po.getPorderID() %></title></head>
<body>
<h1>Shipment of purchase order <%= po.getPorderID() %></h1>
<p>Status: <%= html(shipments.getStatusName()) %>, ship date <%= html(po.getShipDate()) %>. Courier <%= html(po.getCourier()) %> <%= html(po.getCourierCode()) %>,
tracking <%= html(po.getTrackingNo()) %>, <%= po.getNoCatons() %> cartons, <%= po.getWeight() %> kg</p>
<%@ include file="/WEB-INF/jspf/orders/porder-items.jspf" %>
<form method="post" action="/servlet/com.lansalio.ordersv.PorderShipBuyer">
Page <%= items.getPageNo() %> of <%= items.getPageCount() %> <%= hidden("PorderID", po.getPorderID()) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<%@ include file="/WEB-INF/jspf/orders/shipments.jspf" %>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
