<% String searchServlet = "SellerSearch"; %>
<%@ include file="/WEB-INF/jspf/sellers.jspf" %>
