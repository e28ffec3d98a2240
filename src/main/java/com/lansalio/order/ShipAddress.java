/*
 * Reads and writes the shipping-address columns stored on a t_porder row, keyed by the order ID.
 * The loading constructor fetches the ship_ columns through RsContainEx and fills the fields only
 * when exactly one row matches. save writes six address fields back with a prepared update.
 * shipFlag is kept in memory only; it is neither loaded nor saved.
 */
package com.lansalio.order;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;


public class ShipAddress {
	


	private String address;	//地址
	
	private String city;		//城市
	
	private String postCode;	//邮码
	
	private String country;		//国家
	
	private String phone;		//联系电话
	
	private String shipFlag;	//送货单标记
	
	private long porderID;	//订单ID	
	
	private String province;
	
	
	
	/**
	 * 默认构造函数
	 */
	public ShipAddress(){
	}
	
	
	/**
	 * 用一个已存在的订单初始化送货地址
	 * 
	 * @param newPorderID : 订单ID
	 */
	public ShipAddress(long newPorderID){
		
		try {
			
				
			// The ID is a long, so concatenating it adds only digits and an optional sign to the
			// SQL.
			String strSql = "Select ship_address,ship_city,ship_postcode,ship_country,ship_province,ship_phone from t_porder where porder_id = " + newPorderID;
			RsContainEx rs = new RsContainEx(strSql,10,1);
			
			// Zero or several rows leave every field null and porderID 0, and no error is raised.
			if(rs.getActualRecordsNum() == 1){
				porderID = newPorderID;
				address = rs.getString("ship_address");
				city = rs.getString("ship_city");
				postCode = rs.getString("ship_postCode");
				country = rs.getString("ship_country");
				phone = rs.getString("ship_phone");
				province = rs.getString("ship_Province");				
			}
			
			
		}
		catch( Exception e)
		{
		  // Failures are printed to standard output and not passed to the caller.
		  System.out.println("ShipAddress:ShipAddress" + e.getMessage());
		}
	}
	
	/**
	 * 获得送货地址
	 * 
	 * @return
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 获得城市
	 * 
	 * @return
	 */
	public String getCity() {
		return city;
	}

	/**
	 * 获得国家
	 * 
	 * @return
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * 获得联系电话
	 *  
	 * @return
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * 获得邮政编码
	 * 
	 * @return
	 */
	public String getPostCode() {
		return postCode;
	}

	/**
	 * 获得省
	 * 
	 * @return
	 */
	public String getProvince() {
		return province;
	}		
	
	/**
	 * 获得送货地址ID
	 * 
	 * @return
	 */
	public long getShipAddressID() {
		// Returns the order ID, because the address lives on the order row.
		return porderID;
	}


 
	/**
	 * 获得送货单标记
	 * 
	 * @return
	 */
	public String getShipFlag() {
		return shipFlag;
	}
	
	/**
	 * 保存送货地址信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public boolean save() throws Exception{
			
		// save either returns true or throws; failures never produce false.
		boolean blnSave = true;
		
		Connection cn = null;
		PreparedStatement pst = null;
		
		try {
			
			cn = DbConnectOdbc.getConnection();
			
			String strSql = "Update t_porder set ship_Address = ?,ship_City = ?,ship_PostCode = ?,ship_Country = ?,ship_Phone = ?,ship_province = ? Where porder_ID = ?";
					
			pst = cn.prepareStatement(strSql);
			pst.setString(1,address);
			pst.setString(2,city);
			pst.setString(3,postCode);
			pst.setString(4,country);
			pst.setString(5,phone);
			pst.setString(6,province);
			// The order key is bound as a BigDecimal built from a double of porderID.
			pst.setBigDecimal(7,new BigDecimal((double) porderID));	
           	// The updated row count is not read, so an ID that matches no row still ends in true.
           	pst.execute();
           	pst.close();
           	
		}
		catch(Exception e)
		 {
		   // Any exception, SQL or otherwise, is wrapped into an EsuiteException that carries only
		   // its message.
		   throw new EsuiteException(e.getMessage());
		 }
		 finally
		 {	
		 	// The connection is closed only if it is still open.
		 	if (!cn.isClosed()) cn.close();
		 	
		 }
		
		return blnSave;
	}

	/**
	 * 设定地址
	 * 
	 * @param newAddress
	 */
	public void setAddress(String newAddress) {
		address = newAddress;
	}

	/**
	 * 设定城市
	 * 
	 * @param newCity
	 */
	public void setCity(String newCity) {
		city = newCity;
	}

	/**
	 * 设定国家
	 * 
	 * @param newCountry
	 */
	public void setCountry(String newCountry) {
		country = newCountry;
	}

	/**
	 * 设定联系电话
	 * 
	 * @param newPhone
	 */
	public void setPhone(String newPhone) {
		phone = newPhone;
	}

	/**
	 * 设定邮政编码
	 * 
	 * @param newPostCode
	 */
	public void setPostCode(String newPostCode) {
		postCode = newPostCode;
	}

	/**
	 * 设定省
	 * 
	 * @param newProvince
	 */
	public void setProvince(String newProvince) {
		province = newProvince;
	}

	

	/**
	 * 设定送货单标记
	 * 
	 * @param newShipFlag
	 */
	public void setShipFlag(String newShipFlag) {
		// Kept in memory only; save does not write it.
		shipFlag = newShipFlag;
	}

}
