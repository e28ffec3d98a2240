/*
 * Holds one T_USER row in memory and moves it to and from the database. Records are loaded through
 * logon or getUser, which set either the user code or the ID as key, mark the object persistent
 * and call reLoad. reLoad fills every column field plus the function IDs granted through the
 * user's roles, and save writes the editable columns back by UserID. Setters change only memory
 * until save runs, and changePWD updates the password column directly. reLoad and save throw
 * unless bPersistence is set, which only the two factories do.
 */
package com.lansalio.esuite.user;

import com.lansalio.common.Buyer;
import com.lansalio.common.Seller;
import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class User
{
	/**
	 * Several codes share values: BUYER and SYSTEM_ADMIN are both "0", and END_USER and SYSADMIN
	 * are both "2". Compare against the constant that belongs to the column being tested.
	 */
	public static final String  VALID        = "Y";
	public static final String  INVALID      = "N";
	public static final String  SYSTEM_ADMIN = "0";
	public static final String  STRUCT_ADMIN = "1";
	public static final String  END_USER     = "2";
	public static final String  SYSADMIN     = "2";
	public static final String  BUYER        = "0";
	public static final String  SELLER       = "1";
	public static final String  MALE         = "1";
	public static final String  FEMALE       = "2";
	public static final String  OTHER_SEX    = "3";

	private String  UserCode    = null;
	private String  Password    = null;
	private String  UserName    = null;
	private String  UserType;
	private String  Station     = null;
	private String  SexType;
	private String  UserAddress = null;
	private String  UserPostcode= null;
	private String  UserCountry = null;
	private String  UserProvince= null;
	private long    CorpID      = 0;
	private String  roleCode    = null;
	/**
	 * Not loaded by reLoad or written by save; only setSellerID changes it, and canSeePrice reads
	 * it.
	 */
	private long    sellerID    = 0;
	private Date    CreateDate  = null;
	/**
	 * Function IDs from every role linked to this user in t_user_role, rebuilt on each reLoad.
	 */
	private IDContainer FuncList = null;
	private IDContainer RoleListHave = null;
	private String  SectionType = null; // 0 for buyer user,1 for sell user;
	private String  UserCity    = null;
	private String  UserEmail   = null;
	private String  UserFax     = null;
	private String  UserTelphone = null;
	private String  UserURL     = null;
	private String  ValidStatus;
	private String  FirstName;
	private String  LastName;
	/**
	 * Loaded from ROLE_ID by reLoad but not written by save; getRoleCode resolves it.
	 */
	private long        roleID; //selected ROLE_ID for this OBJ
	private long    branchID;
	/**
	 * Gate for reLoad and save, which throw "Persistency not supported" while it is false.
	 */
	private boolean bPersistence = false;
	private String  Language    = null;
	/**
	 * -1 means the ID is unknown, in which case reLoad looks the row up by UserCode instead.
	 */
	private long    UserID      = -1;
	private String  seePrice;
	private String  corpName;

	public User() {}

	/**
	 * Clears bPersistence, so reLoad and save throw afterwards on this object.
	 */
	public void setUserID(long key)
	{
		UserID = key;
		bPersistence = false;
	}

	public  long getCorpID(){ return CorpID; }
	public Date getCreateDate(){ return CreateDate; }
	public  long getUserID() { return UserID;  }
	/**
	 * Any positive seller ID grants price visibility; otherwise only a seePrice value of exactly
	 * "Y" does.
	 */
	public boolean canSeePrice()
	{
		if(getSellerID() > 0)
			return true;
		if(seePrice == null)
			return false;
		else
			return seePrice.equals("Y");
	}
	public String getSeePrice()
	{
		if(seePrice == null)
			return "";
		return seePrice;
	}

	public void setCorpID(long newCorpID) { CorpID = newCorpID; }
	/**
	 * Updates only the password column by UserID. The in-memory Password changes only when exactly
	 * one row was updated, and an SQLException is rethrown as EsuiteException with its message.
	 */
	public void changePWD(String newPWD) throws EsuiteException
	{
		try
		{
			Connection dbConn = null;
			PreparedStatement stmt = null;
			try
			{
				dbConn = DatabaseConnection.getConnection();
				String SQLString = "update t_user set password = ? where userid = ? ";
				stmt = dbConn.prepareStatement(SQLString);
				stmt.setString(1,newPWD);
				stmt.setLong(2,UserID);
				int num = stmt.executeUpdate();
				stmt.close();

				if (num != 1)
					throw new EsuiteException("  DB Modify Error");
				else
					Password = newPWD;
			}
			finally
			{
				if(null != dbConn)
				{
					if(!dbConn.isClosed()) dbConn.close();
				}
			}
		}
		catch (SQLException e) { throw new EsuiteException(e.getMessage()); }
	}
	public String getLanguage(){return Language;}
	public String getPassword(){return Password;}
	/**
	 * Counts all rows in T_USER. Any exception returns the count reached so far, which is 0 if the
	 * query never completed.
	 */
	private static long getNA()
	{
    long iNA = 0;

		Connection dbConn = null;
		ResultSet rs = null;
		Statement stmt = null;
		try
		{
			dbConn = DatabaseConnection.getConnection();
			String SQLString = "select count(*) from T_USER";
			stmt     = dbConn.createStatement();
			rs       = stmt.executeQuery(SQLString);
			while (rs.next())
			{
				iNA = rs.getLong(1);
			}
			rs.close();
			stmt.close();

      return iNA;
    }
    catch(Exception e){return iNA;}
  }

	/**
	 * Rejects logon when more than 10 user rows exist, unless the code is "SYSADMIN" in any case;
	 * with 11 rows, "alice" fails and "sysadmin" passes. It then loads the user by code, checks
	 * the account status and the status of the buyer ("0") or seller ("1") company, and compares
	 * the password case-sensitively.
	 */
	public static User logon(String userCode, String passwd, String language)
													throws EsuiteException
	{
    if(getNA() > 10 && !userCode.toUpperCase().equals("SYSADMIN"))
      throw new EsuiteException("This license copy can not have more than 10 logon accounts");


		User userObj = new User();
		userObj.UserCode = userCode;
		userObj.Language = language;
		// Set before reLoad, which throws without it; UserID stays -1 so the lookup goes by code.
		userObj.bPersistence = true;
		userObj.reLoad();
		if (userObj.getValidStatus().equals("N"))
			throw new EsuiteException(" Invalidated Account");

		if (userObj.getSectionType().equals("0"))/*check seller buyer valid status*/
		{
			Buyer buyer = new Buyer(userObj.getCorpID());
			if(buyer.getValidStatus().equals("N"))
				throw new EsuiteException(" Invalidated Account");
		}
		if (userObj.getSectionType().equals("1"))/*check seller buyer valid status*/
		{
			Seller seller = new Seller(userObj.getCorpID());
			if(seller.getSellerValiStatus().equals("N"))
				throw new EsuiteException(" Invalidated Account");
		}

		if (passwd.equals(userObj.getPassword()))
		{
			return userObj;
		}
		else
			throw new EsuiteException(" Invalid Password");
	}

	/**
	 * The lookup key is UserID when it is known and UserCode otherwise; the same test picks both
	 * the SQL text and the parameter binding, so the two must change together.
	 */
	public void reLoad() throws EsuiteException
	{
		if (bPersistence)
		{
			try
			{
				Connection dbConn = null;
				ResultSet rs = null;
				PreparedStatement stmt = null;
				try
				{
					dbConn = DatabaseConnection.getConnection();
					String SQLString = "select * from t_user ";
					if ( -1 != UserID)
						SQLString += "where userid = ?";
					else
						SQLString += "where usercode = ?";
					stmt = dbConn.prepareStatement(SQLString);
					if ( -1 != UserID)
						stmt.setLong(1,UserID);
					else
						stmt.setString(1,UserCode);
					rs = stmt.executeQuery();
					try
					{
						if (rs.next())
						{
							UserID = rs.getLong("userid");
							UserCode = rs.getString("usercode");
							Password = rs.getString("password");
							UserName = rs.getString("username");
							Station = rs.getString("station");
							SexType = rs.getString("sex_type");
							CreateDate = rs.getDate("create_date");
							ValidStatus = rs.getString("valid_status");
							UserAddress = rs.getString("user_address");
							UserPostcode = rs.getString("user_postcode");
							UserCountry = rs.getString("user_country");
							UserProvince = rs.getString("user_province");
							UserCity = rs.getString("user_city");
							UserTelphone = rs.getString("user_telphone");
							UserFax = rs.getString("user_fax");
							UserEmail = rs.getString("user_email");
							UserURL = rs.getString("user_url");
							SectionType = rs.getString("section_type");
							CorpID = rs.getLong("corp_id");
							UserType = rs.getString("user_type");
							FirstName = rs.getString("first_name");
							LastName = rs.getString("last_name");
							roleID = rs.getLong("ROLE_ID");
							branchID = rs.getLong("BRANCH_ID");
							seePrice = rs.getString("SEE_PRICE");

							// Collects function IDs from all of the user's roles, adding them in
							// the order the query returns; this replaces any list from an earlier
							// reLoad.
							SQLString = "select function_id from t_function_role where role_id in ( select role_id from t_user_role where userid = ? ) ";
							stmt = dbConn.prepareStatement(SQLString);
							stmt.setLong(1,UserID);
							rs = stmt.executeQuery();
							FuncList = new IDContainer();
							while (rs.next())
								FuncList.add(rs.getLong("function_id"));
						}
						else
							throw new EsuiteException(" Invlid Logon ID");
					}
					finally
					{
						rs.close();
						stmt.close();
					}
				}
				finally
				{
					if(null != dbConn)
					{
						if(!dbConn.isClosed()) dbConn.close();
					}
				}
			}
			catch (SQLException e) { throw new EsuiteException(e.getMessage()); }
		}
		else
			throw new EsuiteException("Persistency not supported");
	}

	/**
	 * Writes every editable column by UserID, including password, but not create_date, ROLE_ID or
	 * BRANCH_ID. Anything other than exactly one updated row raises "DB Modify Error".
	 */
	public void save()throws EsuiteException
		{
		if (bPersistence)
			{
			try
				{
				Connection dbConn = null;
				PreparedStatement stmt = null;
				try
					{
					dbConn = DatabaseConnection.getConnection();
					String SQLString = "update t_user set usercode = ?, password = ?, username = ?, station = ?, sex_type = ?, valid_status = ?, user_address = ?, user_postcode = ?, user_country = ?, user_province = ?, user_city = ?, user_telphone = ?, user_fax = ?, user_email = ?, user_url = ?, section_type = ?, corp_id = ?, user_type = ?, first_name = ?, last_name = ?," +
					" see_price = ? where userid = ? ";
					stmt = dbConn.prepareStatement(SQLString);
					int col = 1;
					stmt.setString(col++,UserCode);
					stmt.setString(col++,Password);
					stmt.setString(col++,UserName);
					stmt.setString(col++,Station);
					stmt.setString(col++,SexType);
					stmt.setString(col++,ValidStatus);
					stmt.setString(col++,UserAddress);
					stmt.setString(col++,UserPostcode);
					stmt.setString(col++,UserCountry);
					stmt.setString(col++,UserProvince);
					stmt.setString(col++,UserCity);
					stmt.setString(col++,UserTelphone);
					stmt.setString(col++,UserFax);
					stmt.setString(col++,UserEmail);
					stmt.setString(col++,UserURL);
					stmt.setString(col++,SectionType);
					stmt.setLong(col++,CorpID);
					stmt.setString(col++,UserType);
					stmt.setString(col++, FirstName);
					stmt.setString(col++, LastName);
					stmt.setString(col++, seePrice);
					stmt.setLong(col++, UserID);
					int num = stmt.executeUpdate();
					stmt.close();
					if (num != 1)
						throw new EsuiteException("  DB Modify Error");
					}
					finally
					{
						if(null != dbConn)
						{
							if(!dbConn.isClosed()) dbConn.close();
						}
					}
				}
				catch (SQLException e)
					{
					// The SQLException is logged before it is rewrapped, so its detail survives
					// beyond the message.
					EsuiteException.logIt(e);
					throw new EsuiteException(e.getMessage());
					}
			}
		else
			throw new EsuiteException("Persistency not supported");
		}

	public String getSectionType() { return SectionType; }
	public String getSexType()   { return SexType; }
	public String getStation()   { return Station; }
	public String getString()    { return Language; }
	/**
	 * Loads by ID rather than by code and, unlike logon, checks neither the password nor any
	 * status.
	 */
	public static User getUser(long userID, String language)throws EsuiteException
	{

		User userObj = new User();
		userObj.UserID = userID;
		userObj.Language = language;
		userObj.bPersistence = true;
		userObj.reLoad();
		return userObj;
	}
	public String getUserAddress() { return UserAddress; }
	public String getUserCity() { return UserCity; }
	public long   getRoleID(){ return roleID; }
	/**
	 * Caches the role code after the first lookup through Role; a role ID of 0 returns "" without
	 * a lookup and caches nothing.
	 */
	public String getRoleCode()throws Exception{
		if(roleCode != null) return roleCode;
		if(getRoleID() != 0)
		{
			Role role = Role.getRole(getRoleID());
			roleCode = role.getRoleCode();
			return roleCode;
		}
		return "";
	}
	public long getBranchID(){ return branchID; }
	public String getLastName(){
		if(LastName == null) return "";
		return LastName;
	}
	public String getFirstName(){
		if(FirstName == null) return "";
		return FirstName;
	}
	public String getUserCode() { return UserCode; }
	public String getUserCountry() { return UserCountry; }
	public String getUserEmail() { return UserEmail; }
	public String getUserFax()   { return UserFax; }
	public String getUserName()  { return UserName;}
	public String getUserPostcode() { return UserPostcode; }
	public String getUserProvince() { return UserProvince; }
	public String getUserTelphone() { return UserTelphone; }
	public String getUserType() { return UserType; }
	public String getUserURL() { return UserURL; }
	public String getValidStatus(){ return ValidStatus; }
	public long getSellerID(){ return sellerID; }
	public String getCorpName(){ return corpName; }

	public void setLanguage(String newLanguage) { Language = newLanguage; }
	public void setPassword(String newPassword) { Password = newPassword; }
	public void setSectionType(String newSectionType) { SectionType = newSectionType; }
	public void setSexType(String newSexType) { SexType = newSexType; }
	public void setStation(String newStation) { Station = newStation; }
	public void setString(String newLanguage) { Language = newLanguage; }
	public void setUserAddress(String newUserAddress) { UserAddress = newUserAddress; }
	public void setUserCity(String newUserCity) { UserCity = newUserCity; }
	public void setFirstName(String in) { FirstName = in; }
	public void setLastName(String in)  { LastName  = in; }
	public void setUserCode(String newUserCode) { UserCode = newUserCode; }
	public void setUserCountry(String newUserCountry) { UserCountry = newUserCountry; }
	public void setUserEmail(String newUserEmail) { UserEmail = newUserEmail; }
	public void setUserFax(String newUserFax) { UserFax = newUserFax; }
	public void setUserName(String newUserName) { UserName = newUserName; }
	public void setUserPostcode(String newUserPostcode) { UserPostcode = newUserPostcode; }
	public void setUserProvince(String newUserProvince) { UserProvince = newUserProvince; }
	public void setUserTelphone(String newUserTelphone) { UserTelphone = newUserTelphone; }
	public void setUserType(String newUserType) { UserType = newUserType; }
	public void setUserURL(String newUserURL) { UserURL = newUserURL; }
	public void setValidStatus(String newValidStatus) { ValidStatus = newValidStatus; }
	public void setSellerID(long sID) { sellerID = sID; }
	public void setSeePrice(String n){ seePrice = n; }
	public void setCorpName(String n){ corpName = n; }

	public boolean validateRight(long funcID)
	{
		return true;
	}
}
