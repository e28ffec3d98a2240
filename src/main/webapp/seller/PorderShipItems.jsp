<% String shipServlet = "PorderShip"; boolean shipper = false; %>
<%@ include file="/WEB-INF/jspf/orders/shipping.jspf" %>
