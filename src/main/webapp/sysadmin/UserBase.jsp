<%@ page import="com.lansalio.sysadmin.User,com.lansalio.sysadmin.RoleAction,com.lansalio.sysadmin.BranchList" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// AddUser shows the new account form; the form posts back here, which saves the account and its roles
	if (request.getParameter("UserCode") != null) {
		String message;
		try {
			User user = new User();
			user.setCorpID(Long.parseLong(request.getParameter("CorpID")));
			user.setSectionType(request.getParameter("SectionType"));
			user.setUserCode(request.getParameter("UserCode"));
			user.setPassWord(request.getParameter("PassWord"));
			user.setUserName(request.getParameter("UserName"));
			user.setFirstName(request.getParameter("FirstName"));
			user.setLastName(request.getParameter("LastName"));
			user.setEmail(request.getParameter("Email"));
			user.setPhone(request.getParameter("Phone"));
			user.setTitle(request.getParameter("Title"));
			user.setDepartment(request.getParameter("Department"));
			user.setValid(request.getParameter("ValidStatus"));
			user.setSeePrice(request.getParameter("SeePrice"));
			String branch = request.getParameter("BranchID");
			if (branch != null && branch.length() > 0)
				user.setBranchID(Long.parseLong(branch));
			String[] roles = request.getParameterValues("RoleID");
			if (roles != null)
				user.setRoleID(Long.parseLong(roles[0]));
			user.save();
			if (roles != null)
				User.assignRoles(user.getUserID(), roles);
			message = "Account " + user.getUserCode() + " saved";
		} catch (Exception e) {
			message = "Save failed: " + e.getMessage();
		}
%>
<html>
<head><title>eSuite: logon account</title></head>
<body>
<p><%= html(message) %></p>
<form method="post" action="/servlet/com.lansalio.sysadminsv.CorpUser">
<%= hidden("CorpID", request.getParameter("CorpID")) %><%= hidden("SectionType", request.getParameter("SectionType")) %>
<input type="submit" value="Accounts of the company">
</form>
</body>
</html>
<%
		return;
	}
	RoleAction roles = (RoleAction) request.getAttribute("userObj2");
	BranchList branches = (BranchList) request.getAttribute("userObj3");
%>
<html>
<head><title>eSuite: new logon account</title></head>
<body>
<h1>New logon account of company <%= html(request.getAttribute("userObj")) %></h1>
<form method="post" action="/sysadmin/UserBase.jsp">
<%= hidden("CorpID", request.getAttribute("userObj")) %><%= hidden("SectionType", request.getAttribute("userObj1")) %>
<table>
<%= field("Logon code", "UserCode", "") %>
<tr><td>Password</td><td><input type="password" name="PassWord"></td></tr>
<%= field("Name", "UserName", "") %>
<%= field("First name", "FirstName", "") %>
<%= field("Last name", "LastName", "") %>
<%= field("E-mail", "Email", "") %>
<%= field("Phone", "Phone", "") %>
<%= field("Title", "Title", "") %>
<%= field("Department", "Department", "") %>
<%= field("Valid (Y/N)", "ValidStatus", "Y") %>
<%= field("Sees prices (Y/N)", "SeePrice", "Y") %>
<tr><td>Branch</td><td><select name="BranchID"><option value=""></option>
<% branches.begin(); while (branches.next()) { %><option value="<%= branches.getBranchID() %>"><%= html(branches.getBranchName()) %></option><% } %>
</select></td></tr>
<tr><td>Roles</td><td>
<% if (roles.getRecordCount() > 0) do { %><input type="checkbox" name="RoleID" value="<%= roles.getRoleID() %>"><%= html(roles.getRoleName()) %> (<%= html(roles.getRoleDesc()) %>)<br><% } while (roles.next()); %>
</td></tr>
</table>
<input type="submit" value="Save">
</form>
</body>
</html>
