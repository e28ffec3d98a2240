/*
 * Swing panel that logs into a POP3 mailbox with the typed host, user and password, reads the
 * INBOX read-only and shows one row per message in the CViewTableTab given by setViewTableTab.
 * That tab must be set before Receive is pressed; otherwise the call on the null tab throws inside
 * receive and the exception text shows in the status label.
 */
package com.lansalio.esuite.xmlutility.TestSuite;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/*
 * Reads the mail of a POP3 mailbox and lists it in the View Table tab
 */
public class ReceivePane extends JPanel implements ActionListener {
	public ReceivePane() {
		setLayout(new BorderLayout(0, 0));
		ePOP3.setText("127.0.0.1");
		eUser.setText("tester@mail.example");
		Box panel = new Box(BoxLayout.Y_AXIS);
		panel.add(row("POP3:", ePOP3));
		panel.add(row("USER:", eUser));
		panel.add(row("PASSWORD:", ePassword));
		Box b = Box.createHorizontalBox();
		b.add(bReceive);
		b.add(lStatus);
		panel.add(b);
		add("North", panel);
		bReceive.addActionListener(this);
	}
	Box row(String sLabel, JTextField field) {
		Box b = Box.createHorizontalBox();
		b.add(new JLabel(sLabel));
		b.add(field);
		return b;
	}
	public void setViewTableTab(CViewTableTab cvt) {
		m_cvt = cvt;
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == bReceive) {
			receive();
		}
	}
	void receive() {
		try {
			// A fresh session from the system properties with no authenticator; the credentials go
			// straight to connect.
			Session session = Session.getInstance(System.getProperties(), null);
			Store store = session.getStore("pop3");
			store.connect(ePOP3.getText(), eUser.getText(), new String(ePassword.getPassword()));
			Folder folder = store.getFolder("INBOX");
			folder.open(Folder.READ_ONLY);
			Message[] msgs = folder.getMessages();
			Vector vRows = new Vector();
			for (int i = 0; i < msgs.length; i++) {
				String[] sCols = new String[4];
				// Only the first sender address is shown; a message without a From header gets an
				// empty cell.
				sCols[0] = msgs[i].getFrom() == null ? "" : msgs[i].getFrom()[0].toString();
				sCols[1] = msgs[i].getSubject();
				// String.valueOf turns a missing sent date into the text "null".
				sCols[2] = String.valueOf(msgs[i].getSentDate());
				sCols[3] = "";
				// Only the top-level parts of a multipart message are checked; each part with a
				// file name adds it, space-separated, so parts a.pdf and b.txt give "a.pdf b.txt".
				if (msgs[i].getContent() instanceof Multipart) {
					Multipart mp = (Multipart) msgs[i].getContent();
					for (int j = 0; j < mp.getCount(); j++) {
						Part p = mp.getBodyPart(j);
						if (p.getFileName() != null)
							sCols[3] = sCols[3] + (sCols[3].length() > 0 ? " " : "") + p.getFileName();
					}
				}
				vRows.addElement(sCols);
			}
			// All rows are built while the folder is open, since the messages are read through it;
			// the folder closes without expunging.
			folder.close(false);
			store.close();
			m_cvt.setTableTitle("Mail of " + eUser.getText() + " at " + ePOP3.getText());
			m_cvt.setColHdrs(sColHdrs);
			m_cvt.populate(vRows);
			m_cvt.refreshView();
			lStatus.setText(" " + msgs.length + " message(s)");
		}
		catch (Exception e) {
			lStatus.setText(" " + e);
			e.printStackTrace();
		}
	}
	/**
	 * Headers for the four cells of each row array, in the same order.
	 */
	String[] sColHdrs = {"From", "Subject", "Sent", "Attachments"};
	CViewTableTab m_cvt;
	JTextField ePOP3 = new JTextField(20);
	JTextField eUser = new JTextField(20);
	JPasswordField ePassword = new JPasswordField(20);
	JButton bReceive = new JButton("Receive");
	JLabel lStatus = new JLabel();
}
