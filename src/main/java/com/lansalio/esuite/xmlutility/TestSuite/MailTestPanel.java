/*
 * Swing panel for mailing a file. Fields for sender, recipient, subject, mail server and file path
 * sit in stacked rows at the top, and a message text pane fills the center. The Select button
 * fills the read-only file field from a file chooser. Send reads every field plus the message text
 * and hands them to SMTPEngine.sendFile.
 */
package com.lansalio.esuite.xmlutility.TestSuite;

import com.lansalio.esuite.xmlutility.SMTPEngine;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class MailTestPanel extends JPanel implements ActionListener {
	public MailTestPanel() {
		eSubject.setText("ATTACHMENT TEST");
		eSMTP.setText("smtp.rcn.com");
		eFrom.setText("tester@mail.example");
		eTo.setText("tester@mail.example");

		setLayout(new BorderLayout(0, 0));
		getInsets();
		setSize(430, 270);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		add("North", panel);
		label1.setText("FROM:");
		label2.setText("TO:");
		label3.setText("SUBJECT:");
		label4.setText("SMTP:");
		label5.setText("FILE:");
		// Because this field is not editable, the user can change the path only through Select.
		eFile.setEditable(false);
		bSend.addActionListener(this);
		bRefresh.addActionListener(this);

		// Each horizontal box pairs a label with its field, and the vertical BoxLayout on panel
		// stacks the boxes into five rows. The last row also holds both buttons ahead of its
		// label.
		Box b1 = Box.createHorizontalBox(); // row 1
		Box b2 = Box.createHorizontalBox(); // row 2
		Box b3 = Box.createHorizontalBox(); // row 3
		Box b4 = Box.createHorizontalBox(); // row 4
		Box b5 = Box.createHorizontalBox(); // row 5

		b1.add(label1);
		b2.add(label2);
		b3.add(label3);
		b4.add(label4);
		b5.add(bSend);
		b5.add(bRefresh);
		b5.add(label5);

		b1.add(eFrom);
		b2.add(eTo);
		b3.add(eSubject);
		b4.add(eSMTP);
		b5.add(eFile);

		panel.add(b1);
		panel.add(b2);
		panel.add(b3);
		panel.add(b4);
		panel.add(b5);
		add(scroll, "Center");
	}
	/**
	 * The two checks on the event source are independent, and only bSend and bRefresh register
	 * this listener.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == bSend) {
			sendFile();
		}
		if (e.getSource() == bRefresh) {
			refreshFile();
		}
	}
	/**
	 * Field values are passed exactly as typed, with no trimming or empty checks, and debug is
	 * fixed to false.
	 */
	void sendFile() {
		String sFrom = eFrom.getText();
		String sTo = eTo.getText();
		String sSMTP = eSMTP.getText();
		String sSubject = eSubject.getText();
		String sFilename = eFile.getText();
		boolean debug = false;
		String sMsgText = eMessage.getText();
		SMTPEngine.sendFile(sFrom, sTo, sSMTP, sSubject, sFilename, debug, sMsgText);
	}
	/**
	 * Cancelling or closing the chooser returns early and keeps the previous path. Otherwise the
	 * field receives the chosen file's absolute path.
	 */
	void refreshFile() {
		JFileChooser jfc = new JFileChooser();
		int iOpt = jfc.showOpenDialog(this);
		if (iOpt != JFileChooser.APPROVE_OPTION) return;
		File f = jfc.getSelectedFile();
		eFile.setText(f.getAbsolutePath());
	}
	JPanel panel = new JPanel();
	JLabel label1 = new JLabel();
	JLabel label2 = new JLabel();
	JLabel label3 = new JLabel();
	JLabel label4 = new JLabel();
	JLabel label5 = new JLabel();
	JTextField eFrom = new JTextField(20);
	JTextField eTo = new JTextField(20);
	JTextField eSubject = new JTextField(20);
	JTextField eSMTP = new JTextField(20);
	JTextField eFile = new JTextField(20);
	JButton bSend = new JButton("Send");
	JButton bRefresh = new JButton("Select");
	JTextPane eMessage = new JTextPane();
	JScrollPane scroll = new JScrollPane(eMessage);

}
