<%@ page import="com.lansalio.order.Porder,com.lansalio.order.ShipmentItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// ShipPrint: the shipment of a purchase order, to print
	Porder po = (Porder) request.getAttribute("userObj");
	ShipmentItems shipments = (ShipmentItems) request.getAttribute("userObj1");
%>
<html>
<head><title>eSuite: shipment of purchase order <%= po.getPorderID() %></title></head>
<body>
<h1>Shipment of purchase order <%= po.getPorderID() %></h1>
<p>From <%= html(po.getSellerFullName()) %>, <%= html(po.getSellerAddress()) %>, <%= html(po.getSellerCity()) %>, <%= html(po.getSellerCountry()) %></p>
<p>To <%= html(po.getBuyerName()) %>, <%= html(po.getShipAddress()) %>, <%= html(po.getShipPostCode()) %> <%= html(po.getShipCity()) %>, <%= html(po.getShipCountry()) %>, <%= html(po.getShipPhone()) %></p>
<p>Courier <%= html(po.getCourier()) %> <%= html(po.getCourierCode()) %>, tracking <%= html(po.getTrackingNo()) %>, <%= po.getNoCatons() %> cartons,
<%= po.getWeight() %> kg, ship date <%= html(po.getShipDate()) %>, job <%= html(po.getJobNo()) %>, FOB <%= html(po.getFOB()) %></p>
<%@ include file="/WEB-INF/jspf/orders/shipments.jspf" %>
</body>
</html>
