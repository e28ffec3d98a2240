<% boolean held = true; %>
<%@ include file="/WEB-INF/jspf/stock-correct.jspf" %>
