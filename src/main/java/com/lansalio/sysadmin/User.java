/*
 * Holds one t_user row as plain fields and moves it between the object and the database. Passing
 * an id to the constructor loads that row; save inserts under a fresh sequence id when userID is 0
 * and otherwise updates, and after an insert it records the new id so later saves update. The
 * static methods work from ids alone: assignRoles and deleteRoles add or remove t_user_role links,
 * and delete removes a user together with its links in one transaction. Each method takes its own
 * connection from DbConnectOdbc and closes it in the normal path.
 */
package com.lansalio.sysadmin;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;

public class User{
	private  String userName="";
	private String passWord="";
	private String userSex="1";
	private String address ="";
	private String zip="";
	private String country="";
	private String province ="";
	private String city ="";
	private String phone ="";
	private String fax="";
	private String email="";
	private  long corpID;
	private String sectionType="";
	private long userID;
	private  String userType="1";
	private String userCode="";
	private String valid="";
	private String title="";
	private String department="";
	private String remark="";
	private String firstName = "";
	private String lastName = "";
	private long roleID;
	private long branchID;
	private Date createDate;
	private String seePrice = "";

	public User() {
	}

	/**
	 * When no row matches, every field keeps its default and userID stays 0, so a later save
	 * inserts a new user. Any failure is rethrown as EsuiteException carrying only the message.
	 */
	public User(long newUserID) throws Exception {
		try{
			String t;
			String strSql = new StringBuffer().append("Select * from t_user Where userid=").append(newUserID).toString();
			Connection cn = DbConnectOdbc.getConnection();
			PreparedStatement pst = cn.prepareStatement(strSql);
			ResultSet rs = pst.executeQuery();
			if(rs.next()){
				userID = newUserID;
				// Null text columns become empty strings, except User_Type, which falls back to
				// "1"; so a NULL Sex_type gives "" even though the field starts as "1".
				userName = (t=rs.getString("UserName")) != null ? t : "";
				passWord =  (t=rs.getString("PassWord")) != null ? t : "";
				userCode =  (t=rs.getString("UserCode")) != null ? t : "";
				userSex =  (t=rs.getString("Sex_type")) != null ? t : "";
				address =  (t=rs.getString("user_Address")) != null ? t : "";
				country =  (t=rs.getString("user_Country")) != null ? t : "";
				province =  (t=rs.getString("user_Province")) != null ? t : "";
				city =  (t=rs.getString("user_City")) != null ? t : "";
				zip = (t=rs.getString("user_PostCode")) != null ? t : "";
				email = (t=rs.getString("user_email")) != null ? t : "";
				phone = (t=rs.getString("user_telphone")) != null ? t : "";
				fax = (t=rs.getString("user_fax")) != null ? t : "";
				userType = (t=rs.getString("User_Type")) != null ? t : "1";
				valid = (t=rs.getString("Valid_status")) != null ? t : "";
				title = (t=rs.getString("User_Title")) != null ? t : "";
				department = (t=rs.getString("User_Department")) != null ? t : "";
				remark = (t=rs.getString("Remark")) != null ? t : "";
				createDate = rs.getDate("CREATE_DATE");
                // These columns are stored without a null check, so firstName, lastName and
                // seePrice may hold null; their getters turn null into "". For the numeric
                // columns, getLong gives 0 on SQL NULL.
                firstName = rs.getString("FIRST_NAME");
                lastName = rs.getString("LAST_NAME");
                roleID = rs.getLong("ROLE_ID");
                branchID = rs.getLong("BRANCH_ID");
                corpID = rs.getLong("CORP_ID");
                seePrice = rs.getString("SEE_PRICE");
			}
			rs.close();
			pst.close();
			cn.close();
			
		}catch(Exception e) {
			throw new EsuiteException(e.getMessage());
		}
	}

	/**
	 * Inserts one t_user_role row per entry of newRoleIDs with a single reused statement; an empty
	 * array inserts nothing and returns true. Each id goes through Long.parseLong, so a
	 * non-numeric entry stops the loop after the earlier rows were executed, and the failure comes
	 * back as a plain Exception with the message. The method returns true whenever it returns at
	 * all.
	 */
	public static boolean assignRoles(long newUserID, String[] newRoleIDs) throws Exception{
		boolean blnSave = true;
		Connection cn = null;
		PreparedStatement pst = null;
		try{
			cn = DbConnectOdbc.getConnection();
			String strSql = "Insert into t_user_role(userid,Role_ID) values(?,?)";
			pst = cn.prepareStatement(strSql);
			long lngRoleID = 0;
			for (int i =0;i < newRoleIDs.length;i++){
				pst.setBigDecimal(1,new BigDecimal((double) newUserID));
				lngRoleID = Long.parseLong(newRoleIDs[i]);
				pst.setBigDecimal(2,new BigDecimal((double) lngRoleID));
				pst.execute();
			}
			pst.close();
		}catch(Exception e){
			blnSave = false;
			throw new Exception(e.getMessage());
		}finally{
			if (!cn.isClosed()){
				cn.close();
			}
		}
		return blnSave;
	}

	public static boolean delete(long newUserID)throws Exception {
		boolean blnSave = true;
		Connection cn = null;
		Statement st = null;
		try{
			cn = DbConnectOdbc.getConnection();
			// With auto-commit off, the t_user_role rows and the t_user row are removed together:
			// commit after both deletes, rollback if either fails, then the error is rethrown as
			// EsuiteException.
			cn.setAutoCommit(false);
			st = cn.createStatement();
			String strSql = new StringBuffer().append("delete from t_user_role where userid=").append(newUserID).toString();
			st.executeUpdate(strSql);
			strSql = new StringBuffer().append("delete from t_user where userid=").append(newUserID).toString();
			st.executeUpdate(strSql);
			cn.commit();
			st.close();
		}catch(Exception e){
			blnSave = false;
			cn.rollback();
			throw new EsuiteException(e.getMessage());
		}finally{
			if (!cn.isClosed()){
				cn.close();
			}
		}
		return blnSave;
	}

	/**
	 * Removes the t_user_role row for each listed role id; an id with no matching link deletes
	 * nothing. A parse or database error stops the loop and surfaces as EsuiteException, and true
	 * is the only value returned.
	 */
	public static boolean deleteRoles(long newUserID, String[] newRoleIDs)throws Exception {
		boolean blnSave = true;
		Connection cn = null;
		PreparedStatement pst = null;
		try{
			cn = DbConnectOdbc.getConnection();
			String strSql = "delete from t_user_role where userid=? and Role_ID=?";
			pst = cn.prepareStatement(strSql);
			long lngRoleID = 0;
			for (int i =0;i < newRoleIDs.length;i++){
				pst.setBigDecimal(1,new BigDecimal((double) newUserID));
				lngRoleID = Long.parseLong(newRoleIDs[i]);
				pst.setBigDecimal(2,new BigDecimal((double) lngRoleID));
				pst.execute();
			}
			pst.close();
		}catch(Exception e){
			throw new EsuiteException(e.getMessage());
		}finally{
			if (!cn.isClosed()){
				cn.close();
			}
		}
		return blnSave;
	}

	/**
	 * Chooses insert or update by userID, where 0 means the user has no row yet. Errors are
	 * rethrown as EsuiteException with only the message.
	 */
	public boolean save()throws Exception {
		boolean blnSave = true;
		Connection cn = null;
		PreparedStatement pst = null;
		try{
			String strSql ;
			cn = DbConnectOdbc.getConnection();
			long lngID=0;
			if (userID == 0){
				Date dt = new Date(System.currentTimeMillis());
				// The new id is copied into userID only after the insert runs, so a failed insert
				// leaves the object still marked as new.
				lngID = SequenceID.getNextVal1("t_user.userid");
				strSql = "Insert into t_user(USERID,USERNAME,PASSWORD,UserCode,SEX_TYPE,USER_ADDRESS,USER_POSTCODE,"+
				"USER_COUNTRY,USER_PROVINCE,USER_CITY,USER_TELPHONE,USER_FAX,USER_EMAIL,SECTION_TYPE,CORP_ID,"+
				"User_TYPE,Valid_Status,USER_TITLE, USER_DEPARTMENT, REMARK, CREATE_DATE, FIRST_NAME, LAST_NAME," +
				" BRANCH_ID, ROLE_ID, SEE_PRICE)"
				+" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				pst = cn.prepareStatement(strSql);
				// i counts the placeholder position, so the setter calls must follow the column
				// list one to one; a new column has to be added at the same spot in both.
				int i =  1;
				pst.setLong(i++,lngID);
				pst.setString(i++,userName);
				pst.setString(i++,passWord);
				pst.setString(i++,userCode);
				pst.setString(i++,userSex);
				pst.setString(i++,address);
				pst.setString(i++,zip);
				pst.setString(i++,country);
				pst.setString(i++,province);
				pst.setString(i++,city);
				pst.setString(i++,phone);
				pst.setString(i++,fax);
				pst.setString(i++,email);
				pst.setString(i++,sectionType);
				pst.setBigDecimal(i++, new BigDecimal((double) corpID));
				pst.setString(i++,userType);
				pst.setString(i++,valid);
				pst.setString(i++,title);
				pst.setString(i++,department);
				pst.setString(i++,remark);
				// CREATE_DATE gets the current date, but this object's createDate is not set, so
				// getCreateDate stays null until the user is loaded again.
				pst.setDate(i++,dt);
                pst.setString(i++,firstName);
                pst.setString(i++,lastName);
                pst.setLong(i++,branchID);
                pst.setLong(i++,roleID);
                pst.setString(i++,seePrice);
				pst.execute();
				pst.close();
				userID = lngID;
			}else{
				// The update leaves SECTION_TYPE, CORP_ID, User_TYPE and CREATE_DATE untouched, so
				// save cannot change them once the row exists.
				strSql = "update t_user set USERNAME=?,UserCode=?,SEX_TYPE=?,"+
				"USER_ADDRESS=?,USER_POSTCODE=?,USER_COUNTRY=?,USER_PROVINCE=?,USER_CITY=?,"+
				"USER_TELPHONE=?,USER_FAX=?,USER_EMAIL=?,valid_status=?,USER_TITLE=?,USER_DEPARTMENT=?," +
				"REMARK=?, FIRST_NAME=?, LAST_NAME=?," ;
				// the password is only changed when a non-blank one is set
				if ((passWord != null) && (passWord.trim().length() > 0)) {
					strSql = strSql +"PASSWORD=?,";
				}
				strSql = strSql +"BRANCH_ID=?, ROLE_ID=?, SEE_PRICE=? ";
				// userID is a long appended as a literal, so it takes no placeholder.
				strSql = strSql +" where userid=" + userID;
				pst = cn.prepareStatement(strSql);
				int i =  1;
				pst.setString(i++,userName);
				pst.setString(i++,userCode);
				pst.setString(i++,userSex);
				pst.setString(i++,address);
				pst.setString(i++,zip);
				pst.setString(i++,country);
				pst.setString(i++,province);
				pst.setString(i++,city);
				pst.setString(i++,phone);
				pst.setString(i++,fax);
				pst.setString(i++,email);
				pst.setString(i++,valid);
				pst.setString(i++,title);
				pst.setString(i++,department);
				pst.setString(i++,remark);
				pst.setString(i++,firstName);
				pst.setString(i++,lastName);
				// This test must match the one that built the SQL, or every later index shifts:
				// with a password, PASSWORD is parameter 18 and BRANCH_ID 19; without one,
				// BRANCH_ID is 18. The password is tested after trimming but stored as given.
				if ((passWord != null) && (passWord.trim().length() > 0)) {
					pst.setString(i++, passWord);
				}
                pst.setLong(i++,branchID);
                pst.setLong(i++,roleID);
                pst.setString(i++,seePrice);
				pst.execute();
				pst.close();
			}
			
		}catch(Exception e){
			throw new EsuiteException(e.getMessage());
		}finally{
			if (!cn.isClosed()){
				cn.close();
			}
		}
		return blnSave;
	}

	public String getAddress(){
		return address;
	}

	public String getCity(){
		return city;
	}

	public long getCorpID(){
		return corpID;
	}

	public String getCountry(){
		return country;
	}

	public String getEmail(){
		return email;
	}

	public String getFax(){
		return fax;
	}

	public String getPassWord(){
		return passWord;
	}

	public String getPhone(){
		return phone;
	}

	public String getProvince(){
		return province;
	}

	public String getSectionType(){
		return sectionType;
	}

	public String getUserCode(){
		return userCode;
	}

	public long getUserID(){
		return userID;
	}

	public String getUserName(){
		return userName;
	}

	public String getUserSex(){
		return userSex;
	}

	public String getUserType(){
		return userType;
	}

	public String getValid(){
		return valid;
	}

	public String getTitle() {
		return title;
	}

	public String getDepartment(){
		return department;
	}

	public String getRemark() {
		return remark;
	}

	public Date getCreateDate() {
		return createDate;
   }

    /**
     * Formats as four-digit year, month and day joined by hyphens; with no createDate, as for a
     * user never loaded, it gives "".
     */
    public String getCreateDateString() {
    	if (createDate == null) return ("");
    	return ((new SimpleDateFormat("yyyy-MM-dd")).format(createDate));
	}

    public long getRoleID() {
    	return roleID;
    }

    public long getBranchID() {
    	return branchID;
    }

    public String getFirstName(){ 
    	if (firstName == null) return("");
        return firstName;
    }

    public String getLastName(){
    	if (lastName == null) return("");
        return lastName;
    }

    public String getSeePrice() {
    	if (seePrice == null) return "";
    	return seePrice;
    }

	public String getZip(){
		return zip;
	}

	public void setAddress(String newAddress){
		address = newAddress;
	}

	public void setCity(String newCity){
		city = newCity;
	}

	public void setCorpID(long newCorpID){
		corpID = newCorpID;
	}

	public void setCountry(String newCountry){
		country = newCountry;
	}

	public void setEmail(String newEmail){
		email = newEmail;
	}

	public void setFax(String newFax){
		fax = newFax;
	}

	public void setPassWord(String newPassWord){
		passWord = newPassWord;
	}

	public void setPhone(String newPhone){
		phone = newPhone;
	}

	public void setProvince(String newProvince){
		province = newProvince;
	}

	public void setSectionType(String newSectionType){
		sectionType = newSectionType;
	}

	public void setUserCode(String newUserCode){
		userCode = newUserCode;
	}

	public void setUserID(long newUserID){
		userID = newUserID;
	}

	public void setUserName(String newUserName){
		this.userName = newUserName;
	}

	public void setUserSex(String newUserSex){
		userSex = newUserSex;
	}

	/**
	 * A null argument is ignored, so userType keeps its value, "1" unless set or loaded.
	 */
	public void setUserType(String newUserType){
		if (newUserType != null){
			userType = newUserType;
		}
	}

	public void setValid(String newValid){
		valid = newValid;
	}

	public void setZip(String newZip){
		zip = newZip;
	}

	public void setTitle(String n) { title = n;}

	public void setDepartment(String n) { department = n;}

	public void setRemark(String n) { remark = n;}

	public void setFirstName(String n){firstName = n;}

	public void setLastName(String n) {lastName = n;}

    public void setBranchID(long n) { branchID = n;}

    public void setRoleID(long n) { roleID = n;}

    public void setSeePrice(String n) {seePrice = n;}

}
