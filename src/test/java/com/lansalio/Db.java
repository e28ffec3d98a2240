package com.lansalio;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.SequenceID;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * The tests' own rows in the eSuite database, through the application's settings bundle.
 */
public class Db {

	public static int update(String sql, Object... args) throws Exception {
		try (Connection conn = DatabaseConnection.getConnection(); PreparedStatement stmt = prepare(conn, sql, args)) {
			return stmt.executeUpdate();
		}
	}

	/** The first column of the first row, as a string; null when there is no row */
	public static String value(String sql, Object... args) throws Exception {
		try (Connection conn = DatabaseConnection.getConnection(); PreparedStatement stmt = prepare(conn, sql, args);
				ResultSet rs = stmt.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	private static PreparedStatement prepare(Connection conn, String sql, Object... args) throws Exception {
		PreparedStatement stmt = conn.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
			stmt.setObject(i + 1, args[i]);
		return stmt;
	}

	/**
	 * A company and one logon account for it, made once: sectionType "0" a buyer, "1" a seller.
	 * The account's password is its code. Returns the company's id.
	 */
	public static long company(String userCode, String sectionType) throws Exception {
		String corpID = value("select corp_id from t_user where usercode = ?", userCode);
		if (corpID != null)
			return Long.parseLong(corpID);
		boolean buyer = sectionType.equals("0");
		long id = SequenceID.getNextVal1(buyer ? "t_buyer.buyer_id" : "t_seller.seller_id");
		if (buyer)
			update("insert into t_buyer (buyer_id, name, buyer_code, email, valid_status) values (?, ?, ?, ?, 'Y')",
					id, userCode + " company", userCode, userCode + "@esuite.example");
		else
			update("insert into t_seller (seller_id, seller_name, seller_code, email, buyer_id, valid_status) values (?, ?, ?, ?, 1, 'Y')",
					id, userCode + " company", userCode, userCode + "@esuite.example");
		update("insert into t_user (userid, corp_id, usercode, password, username, section_type, valid_status, see_price) "
				+ "values (?, ?, ?, ?, ?, ?, 'Y', 'Y')",
				SequenceID.getNextVal1("t_user.userid"), id, userCode, userCode, userCode + " user", sectionType);
		return id;
	}
}
