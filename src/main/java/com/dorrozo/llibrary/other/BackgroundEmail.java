package com.dorrozo.llibrary.other;

import com.dorrozo.llibrary.base.theApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jakarta.activation.DataHandler;
import jakarta.activation.FileDataSource;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * Sends one e-mail over SMTP without user interaction (Jakarta Mail). The server is a setting:
 * the system properties "mail.smtp.host" and "mail.smtp.port" (Jakarta Mail's own keys; its
 * defaults are localhost and 25). The sender is Jakarta Mail's local address ("mail.from", else
 * user@host). send() blocks until the server has accepted or refused the message.
 */
public class BackgroundEmail {

	private String to;
	private String subject = "";
	private String body = "";
	private final List<File> attachments = new ArrayList<File>();

	public void setTo(String _to) {
		to = _to;
	}

	public void setSubject(String _subject) {
		subject = _subject;
	}

	public void setBody(String _body) {
		body = _body;
	}

	/**
	 * A bare file name is one of the application's private files (Context.openFileOutput), as the
	 * debug log is; a path is taken as it is. The file is read when the mail is sent.
	 */
	public void addAttachment(String fileName) throws Exception {
		File f = new File(fileName);
		if (!f.isAbsolute() && fileName.indexOf(File.separatorChar) < 0 && theApplication.getAppContext() != null) {
			f = theApplication.getAppContext().getFileStreamPath(fileName);
		}
		attachments.add(f);
	}

	/**
	 * Returns true once the SMTP server has accepted the message, false if it could not be built
	 * or sent.
	 */
	public boolean send() {
		try {
			Properties props = new Properties();
			props.putAll(System.getProperties());
			Session session = Session.getInstance(props);

			MimeMessage msg = new MimeMessage(session);
			msg.setFrom();
			msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			msg.setSubject(subject);

			Multipart multipart = new MimeMultipart();
			MimeBodyPart text = new MimeBodyPart();
			text.setText(body);
			multipart.addBodyPart(text);
			for (File f : attachments) {
				MimeBodyPart part = new MimeBodyPart();
				part.setDataHandler(new DataHandler(new FileDataSource(f)));
				part.setFileName(f.getName());
				multipart.addBodyPart(part);
			}
			msg.setContent(multipart);

			Transport.send(msg);
			return true;
		} catch (MessagingException e) {
			e.printStackTrace();
			return false;
		}
	}
}
