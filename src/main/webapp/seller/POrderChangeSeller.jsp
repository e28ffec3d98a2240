<% String changeServlet = "PorderChangeSeller"; boolean sellerPrices = true; %>
<%@ include file="/WEB-INF/jspf/orders/porder-changes.jspf" %>
