package com.lansalio.esuite.user;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * Function in the 'Esuite' system
 *
 */
public class Function {
	private long FunctionID = -1;
	private String FunctionCode = null;
	private String FunctionName = null;
	private String FunctionType = null;
	private String FunctionValid = null;
	private String FunctionRemark = null;
	private String Language = null;



    private Function(){}

    public static Function getFunction(long id, String language) throws Exception{
    	Function func = new Function();
    	func.FunctionID = id;
    	func.Language = language;
    	func.reLoad();
    	return func;
    }
    /**
     * get the function code
     *
     * @return the function code
     */
	public String getFunctionCode() {
		return FunctionCode;
	}


    /**
     * get the functionValid
     *
     * @return the functionValid
     */
	public String getFunctionValid() {
		return FunctionValid;
	}

    /**
     * get the function ID
     *
     * @return the functionID
     */

	public long getFunctionID() {
		return FunctionID;
	}

	/**
     * get the function name
     *
     * @return the function name
     */
	public String getFunctionName() {
		return FunctionName;
	}

    /**
     * get the function remark
     *
     * @return the function remark
     */
	public String getFunctionRemark() {
		return FunctionRemark;
	}

    /**
     * get the function type
     *
     * @return the function type
     */
	public String getFunctionType() {
		return FunctionType;
	}

    /**
     * get the language
     *
     * @return the language
     */
	public String getLanguage() {
		return Language;
	}

    /** reload function
	 * Reloads the function infomation from the database.
     */
	public void reLoad()
    throws EsuiteException
    {
		// the language is a table name prefix and cannot be bound as a parameter
		if (null != Language && !Language.matches("[A-Za-z0-9_.]*"))
		{
			throw new EsuiteException(" Invalid Language");
		}
		try
		{
	        Connection dbConn = null;
	        ResultSet rs = null;
	        PreparedStatement stmt = null;

	        try
	        {
	            dbConn = DatabaseConnection.getConnection();

	            String SQLString = new StringBuffer()
	            					.append("select function_id, function_code, function_name, function_type, function_valid, function_remark  from ")
	            					.append(Language)
	            					.append("t_function ")
	            					.append(" where function_id = ?").toString();
	            stmt = dbConn.prepareStatement(SQLString);
	            stmt.setLong(1, FunctionID);

	            rs = stmt.executeQuery();
	            try
	            {
		            if (rs.next())
		            {
		                // it must be only one record
		            	FunctionID = rs.getLong("function_id");
		            	FunctionCode = rs.getString("function_code");
		                FunctionName = rs.getString("function_name");
		                FunctionType = rs.getString("function_type");
		                FunctionValid = rs.getString("function_valid");
		                FunctionRemark = rs.getString("function_remark");
		            } else
		            {
		                throw new EsuiteException(" Invalid Function");
		            }
	            } finally
	            {
	                rs.close();
	                stmt.close();
	            }

	        } finally
	        {
	            if (null != dbConn && !dbConn.isClosed())
	            {
	                dbConn.close();
	            }
	        }

		} catch (SQLException e)
		{
            EsuiteException.logIt(e);
			throw new EsuiteException(e.getMessage());
		}
    }

    /**
     * set functionCode
     * @param newFunctionCode The new functionCode value to associate with this instance.
     */
	private void setFunctionCode(String newFunctionCode) {
		this.FunctionCode = newFunctionCode;
	}

    /**
     * set functionID
     * @param newFunctionID The new functionID value to associate with this instance.
     */
	private void setFunctionID(long newFunctionID) {
		this.FunctionID = newFunctionID;
	}

    /**
     * set the function name
     * @param newFunctionName The new functionName value to associate with this instance
     */
	private void setFunctionName(String newFunctionName) {
		this.FunctionName = newFunctionName;
	}

    /**
     * set function Remark
     * @param newFunctionRemark The new functionRemark value to associate with this instance.
     */
	private void setFunctionRemark(String newFunctionRemark) {
		this.FunctionRemark = newFunctionRemark;
	}

    /**
     * set functionType
     * @param newFunctionType The new functionType value to associate with this instance.
     */
	private void setFunctionType(String newFunctionType) {
		this.FunctionType = newFunctionType;
	}

    /**
     * set functionValid
     * @param newFunctionValid The new functionValid value to associate with this instance.
     */
	private void setFunctionValid(String newFunctionValid) {
		this.FunctionValid = newFunctionValid;
	}

    /**
     * set language
     * @param newLanguage The new language value to associate with this instance.
     */
	private void setLanguage(String newLanguage) {
		this.Language = newLanguage;
	}
}
