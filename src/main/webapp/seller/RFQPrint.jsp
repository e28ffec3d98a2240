<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// RFQPrint: an RFQ to print
	Porder po = (Porder) request.getAttribute("userObj");
	PorderItems items = (PorderItems) request.getAttribute("userObj1");
%>
<html>
<head><title>eSuite: RFQ <%= html(po.getRFQID()) %></title></head>
<body>
<h1>Request for quotation <%= html(po.getRFQID()) %></h1>
<p><%= html(po.getBuyerFullName()) %>, <%= html(po.getBuyerAddress()) %>, <%= html(po.getBuyerCity()) %>, <%= html(po.getBuyerCountry()) %>, <%= html(po.getBuyerPhone()) %></p>
<%@ include file="/WEB-INF/jspf/orders/porder-head.jspf" %>
<%@ include file="/WEB-INF/jspf/orders/porder-items.jspf" %>
</body>
</html>
