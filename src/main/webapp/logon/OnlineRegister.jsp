<%@ page import="com.lansalio.logon.OnlineRegister,com.lansalio.logon.OnlineRegisterSearch" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// online registration of a buyer or seller company: the form posts back here, which saves it
	String message = null;
	if (request.getParameter("company") != null) {
		try {
			OnlineRegister reg = new OnlineRegister();
			reg.setRegisterType(Integer.parseInt(request.getParameter("registerType")));
			reg.setCompany(request.getParameter("company"));
			reg.setShortCom(request.getParameter("shortCom"));
			String logtime = request.getParameter("logtime");
			if (logtime != null && !logtime.equals("")) {
				reg.Datevalidate(logtime);
				reg.setLogtime(java.sql.Date.valueOf(logtime));
			}
			reg.setAddress(request.getParameter("address"));
			reg.setCity(request.getParameter("city"));
			reg.setProvince(request.getParameter("province"));
			reg.setCountry(request.getParameter("country"));
			reg.setPostcode(request.getParameter("postcode"));
			reg.setOperation(request.getParameter("operation"));
			reg.setContact(request.getParameter("contact"));
			reg.setPhone(request.getParameter("phone"));
			reg.setFax(request.getParameter("fax"));
			reg.setEmail(request.getParameter("email"));
			reg.setURL(request.getParameter("URL"));
			reg.setBank(request.getParameter("bank"));
			reg.setBankaccount(request.getParameter("bankaccount"));
			reg.setTaxno(request.getParameter("taxno"));
			String yearincome = request.getParameter("yearincome");
			if (yearincome != null && !yearincome.equals(""))
				reg.setYearincome(Long.parseLong(yearincome));
			reg.setRemark(request.getParameter("remark"));
			reg.setFpaddress(request.getParameter("fpaddress"));
			reg.setFpcity(request.getParameter("fpcity"));
			reg.setFppostcode(request.getParameter("fppostcode"));
			reg.setFpstate(request.getParameter("fpstate"));
			reg.setFpcountry(request.getParameter("fpcountry"));
			reg.setFpphone(request.getParameter("fpphone"));
			reg.setFhaddress(request.getParameter("fhaddress"));
			reg.setFhcity(request.getParameter("fhcity"));
			reg.setFhpostcode(request.getParameter("fhpostcode"));
			reg.setFhstate(request.getParameter("fhstate"));
			reg.setFhcountry(request.getParameter("fhcountry"));
			reg.setFhphone(request.getParameter("fhphone"));
			reg.save();
			pageContext.forward("/logon/registerok.jsp");
			return;
		} catch (Exception e) {
			message = "Registration failed: " + e.getMessage();
		}
	}
	OnlineRegisterSearch company = new OnlineRegisterSearch();
%>
<html>
<head><title>eSuite: register a company</title></head>
<body>
<h1>Register a company</h1>
<% if (message != null) { %><p><font color="red"><%= html(message) %></font></p><% } %>
<form method="post" action="/logon/OnlineRegister.jsp">
<table>
<%= field("Register as (0 buyer, 1 seller)", "registerType", "0") %>
<%= field("Company name", "company", "") %>
<%= field("Short name", "shortCom", "") %>
<%= field("Registered (yyyy-mm-dd)", "logtime", "") %>
<%@ include file="/WEB-INF/jspf/company.jspf" %>
</table>
<input type="submit" value="Register">
</form>
<p><a href="/index.html">Log on</a></p>
</body>
</html>
