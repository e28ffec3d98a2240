<% boolean held = false; %>
<%@ include file="/WEB-INF/jspf/stock-correct.jspf" %>
