<% String changeServlet = "PorderChangeBuyer"; boolean sellerPrices = false; %>
<%@ include file="/WEB-INF/jspf/orders/porder-changes.jspf" %>
