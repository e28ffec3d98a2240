<% String shipServlet = "PorderShipShipper"; boolean shipper = true; %>
<%@ include file="/WEB-INF/jspf/orders/shipping.jspf" %>
